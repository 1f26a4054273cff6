/*
 * Sets seven int fields whose hex suffix equals their value; LabelIds holds the same seven numbers
 * under matching suffixes, for example 2132148475 for 7f1600fb.
 */
package app.sample;

public final class ColorStateIds {
    public static int colorState7f1600fb;
    public static int colorState7f1600f8;
    public static int colorState7f160167;
    public static int colorState7f160166;
    public static int colorState7f1600f5;
    public static int colorState7f1600f6;
    public static int colorState7f1600fd;

    private ColorStateIds() {
    }

    static {
        // Example: 0x7F1600FB = 2132148224 + 251 = 2132148475.
        colorState7f1600fb = 2132148475;
        colorState7f1600f8 = 2132148472;
        colorState7f160167 = 2132148583;
        colorState7f160166 = 2132148582;
        colorState7f1600f5 = 2132148469;
        colorState7f1600f6 = 2132148470;
        colorState7f1600fd = 2132148477;
    }
}
