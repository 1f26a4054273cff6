package app.sample;

/**
 * Style's constants.
 */
public final class StyleResIds3 {

	// style
	public static int style7f0d0005 = 2131558405;

	private StyleResIds3() {
		// nop;
	}
}
