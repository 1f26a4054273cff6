/*
 * Fills two field groups in order: twelve hex-named fields hold the same numbers as the hex-named
 * ColorIds fields, and five LAYOUT_ fields hold the decimal number in their names.
 */
package app.sample;

public final class LayoutIds {
    /**
     * Public and not final, so every read sees the current value, and any write replaces it for
     * all callers.
     */
    public static int layout7f0400a7;
    public static int layout7f0400a6;
    public static int layout7f0400a8;
    public static int layout7f0401af;
    public static int layout7f0400ad;
    public static int layout7f0400a9;
    public static int layout7f0400a4;
    public static int layout7f0400ae;
    public static int layout7f0400ac;
    public static int layout7f0400aa;
    public static int layout7f0400ab;
    public static int layout7f04002a;

    private LayoutIds() {
    }

    static {
        layout7f0400a7 = 2130968743;
        layout7f0400a6 = 2130968742;
        layout7f0400a8 = 2130968744;
        layout7f0401af = 2130969007;
        layout7f0400ad = 2130968749;
        layout7f0400a9 = 2130968745;
        layout7f0400a4 = 2130968740;
        layout7f0400ae = 2130968750;
        layout7f0400ac = 2130968748;
        layout7f0400aa = 2130968746;
        layout7f0400ab = 2130968747;
        layout7f04002a = 2130968618;
    }

    public static int LAYOUT_2131558402;
    public static int LAYOUT_2131558401;
    public static int LAYOUT_2131558404;
    public static int LAYOUT_2131558403;
    public static int LAYOUT_2131558405;

    static {
        // 2131558401 to 2131558405 are 0x7F0D0001 to 0x7F0D0005; LAYOUT_2131558405 holds the same
        // number as StringIds.string7f0d0005 and StringIds2.string7f0d0005.
        LayoutIds.LAYOUT_2131558402 = 2131558402;
        LayoutIds.LAYOUT_2131558401 = 2131558401;
        LayoutIds.LAYOUT_2131558404 = 2131558404;
        LayoutIds.LAYOUT_2131558403 = 2131558403;
        LayoutIds.LAYOUT_2131558405 = 2131558405;
    }
}
