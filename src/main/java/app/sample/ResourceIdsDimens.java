/*
 * Seven public static int ids, each named by its value in hex, e.g. res7f1600f5 = 0x7f1600f5 =
 * 2132148469.
 */
package app.sample;

public final class ResourceIdsDimens {
    public static int res7f1600f5 = 2132148469;
    public static int res7f1600f6 = 2132148470;
    public static int res7f1600f8 = 2132148472;
    public static int res7f1600fb = 2132148475;
    public static int res7f1600fd = 2132148477;
    public static int res7f160166 = 2132148582;
    public static int res7f160167 = 2132148583;

    private ResourceIdsDimens() {}
}
