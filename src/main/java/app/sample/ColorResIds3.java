/*
 * Holds nine named int values as public, non-final static fields. Seven of them reappear in
 * StringResIds3 and four in SkinResIds.
 */
package app.sample;

/**
 * Color's constants.
 */

public final class ColorResIds3 {

	// color
	public static int color7f060044 = 2131099716;
	public static int color7f06004e = 2131099726;
	public static int color7f060043 = 2131099715;
    public static int color7f060031 = 2131099697;
	public static int color7f060050 = 2131099728;
    public static int color7f060030 = 2131099696;
    public static int color7f060042 = 2131099714;
    public static int color7f06004f = 2131099727;
    public static int color7f060049 = 2131099721;

	private ColorResIds3() {
		// nop;
	}
}
