/*
 * Holds seven named int values as public, non-final static fields. Every value also appears in
 * ColorResIds3, and four of them appear in SkinResIds as well.
 */
package app.sample;

/**
 * String's constants.
 */

public final class StringResIds3 {

	// string
	public static int stringId7f060043 = 2131099715;
	public static int stringId7f060042 = 2131099714;
    public static int stringId7f06004e = 2131099726;
    public static int stringId7f060044 = 2131099716;
    public static int stringId7f06004f = 2131099727;
    public static int stringId7f060050 = 2131099728;
    public static int stringId7f060049 = 2131099721;

	private StringResIds3() {
		// nop;
	}
}
