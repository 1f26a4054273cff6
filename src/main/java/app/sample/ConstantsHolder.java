package app.sample;

/**
 * Holder class without constants.
 * Holds no members and cannot be instantiated.
 */
public final class ConstantsHolder {

	private ConstantsHolder() {
		// nop;
	}
}
