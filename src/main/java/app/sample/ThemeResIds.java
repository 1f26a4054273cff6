package app.sample;

/**
 * Theme's constants.
 */

public final class ThemeResIds {

	// style
    public static int theme7f0d0005 = 2131558405;

	private ThemeResIds() {
		// nop;
	}
}
