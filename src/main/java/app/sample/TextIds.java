/*
 * Sets 13 int fields to the numbers their hex suffixes spell: 0x7F1600F5 through 0x7F1600FE plus
 * 0x7F160166 to 0x7F160168. All but text7f160168 also appear in DimenIds and SizeIds.
 */
package app.sample;

public final class TextIds {
    /**
     * Public and non-final, so callers read these at run time.
     */
    public static int text7f1600fd;
    public static int text7f160167;
    public static int text7f1600fe;
    public static int text7f1600f8;
    public static int text7f1600f6;
    public static int text7f1600fc;
    public static int text7f160168;
    public static int text7f1600fb;
    public static int text7f160166;
    public static int text7f1600fa;
    public static int text7f1600f7;
    public static int text7f1600f5;
    public static int text7f1600f9;

    private TextIds() {
    }

    static {
        // Example: text7f1600fd is 2132148224 + 253 = 2132148477.
        text7f1600fd = 2132148477;
        text7f160167 = 2132148583;
        text7f1600fe = 2132148478;
        text7f1600f8 = 2132148472;
        text7f1600f6 = 2132148470;
        text7f1600fc = 2132148476;
        text7f160168 = 2132148584;
        text7f1600fb = 2132148475;
        text7f160166 = 2132148582;
        text7f1600fa = 2132148474;
        text7f1600f7 = 2132148471;
        text7f1600f5 = 2132148469;
        text7f1600f9 = 2132148473;
    }
}
