/*
 * Holds four distinct color resource IDs in public static fields that are not final, so any code
 * may reassign them.
 */
package app.sample;

public final class ColorIds8 {
    private ColorIds8() { }

    // @formatter:off
    public static int colorId1 = 2131099714;
    public static int colorId2 = 2131099726;
    public static int colorId3 = 2131099728;
    public static int colorId4 = 2131099715;

    // @formatter:on

}
