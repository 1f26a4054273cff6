/*
 * Holds four named int values as public, non-final static fields. All four are also found in
 * ColorResIds3 and StringResIds3.
 */
package app.sample;

/**
 * Skin's constants.
 */

public final class SkinResIds {

	public static int resId7f060050 = 2131099728;
	public static int resId7f060043 = 2131099715;
	public static int resId7f060042 = 2131099714;
	public static int resId7f06004e = 2131099726;

	private SkinResIds() {
		// nop;
	}
}
