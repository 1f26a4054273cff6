/*
 * Sets seven int fields to the numbers their hex suffixes spell, the same seven ColorStateIds
 * holds; each also appears in DimenIds, SizeIds and TextIds.
 */
package app.sample;

public final class LabelIds {
    public static int label7f1600f8;
    public static int label7f1600f6;
    public static int label7f160166;
    public static int label7f160167;
    public static int label7f1600fb;
    public static int label7f1600fd;
    public static int label7f1600f5;

    private LabelIds() {
    }

    static {
        // label7f1600f8 is 2132148224 + 0xF8 = 248, giving 2132148472.
        label7f1600f8 = 2132148472;
        label7f1600f6 = 2132148470;
        label7f160166 = 2132148582;
        label7f160167 = 2132148583;
        label7f1600fb = 2132148475;
        label7f1600fd = 2132148477;
        label7f1600f5 = 2132148469;
    }
}
