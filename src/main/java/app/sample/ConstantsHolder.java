package app.sample;

/**
 * Holder class without constants.
 */
public final class ConstantsHolder {

	private ConstantsHolder() {
		// nop;
	}
}
