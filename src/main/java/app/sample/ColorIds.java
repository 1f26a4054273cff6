/*
 * Two static blocks fill two field groups in declaration order: the hex-named fields get numbers
 * whose hex matches their suffix, and the COLOR_ fields get the decimal number in their name.
 */
package app.sample;

public final class ColorIds {
    public static int color7f0401af;
    public static int color7f0400ac;
    public static int color7f0400ae;
    public static int color7f0400a6;
    public static int color7f0400a7;
    public static int color7f0400ad;
    public static int color7f0400ab;
    public static int color7f0400a8;
    public static int color7f0400a4;
    public static int color7f04002a;
    public static int color7f0400a9;
    public static int color7f0400aa;

    private ColorIds() {
    }

    static {
        // These 12 values are the same set the hex-named LayoutIds fields hold; color7f0400ac, for
        // example, equals AttrIds.ATTR_2130968748.
        color7f0401af = 2130969007;
        color7f0400ac = 2130968748;
        color7f0400ae = 2130968750;
        color7f0400a6 = 2130968742;
        color7f0400a7 = 2130968743;
        color7f0400ad = 2130968749;
        color7f0400ab = 2130968747;
        color7f0400a8 = 2130968744;
        color7f0400a4 = 2130968740;
        color7f04002a = 2130968618;
        color7f0400a9 = 2130968745;
        color7f0400aa = 2130968746;
    }

    public static int COLOR_2131099714;
    public static int COLOR_2131099715;
    public static int COLOR_2131099726;
    public static int COLOR_2131099728;

    static {
        // 2131099714 is 0x7F060042, so this group sits in a different hex range from the 0x7F04
        // fields above.
        ColorIds.COLOR_2131099714 = 2131099714;
        ColorIds.COLOR_2131099715 = 2131099715;
        ColorIds.COLOR_2131099726 = 2131099726;
        ColorIds.COLOR_2131099728 = 2131099728;
    }
}
