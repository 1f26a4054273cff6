/*
 * Seven public static int fields, not final, read statically from a class that cannot be
 * instantiated.
 */
package app.sample;

public final class StyleIds3 {
    public static int styleE = 0x7f160167;
    public static int styleG = 0x7f1600f5;
    public static int styleL = 0x7f1600f6;
    public static int stylec = 0x7f1600f8;
    public static int styleg = 0x7f160166;
    public static int styleh = 0x7f1600fb;
    public static int stylej = 0x7f1600fd;

    private StyleIds3() {/* cannot be instantiated */}
}
