package app.sample;

/**
 * Holder class without constants.
 */
public final class EmptyConstantsHolder {

	private EmptyConstantsHolder() {
		// nop;
	}

}
