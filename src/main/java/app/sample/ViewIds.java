/*
 * Two static blocks, run in declaration order, fill two groups of twelve int fields that hold the
 * same numbers, 2131296377 through 2131296388: the first group names each value in hex, the second
 * in decimal.
 */
package app.sample;

public final class ViewIds {
    /**
     * Public and not final, so callers read these at run time, and a write from any class changes
     * the value for all readers.
     */
    public static int view7f090080;
    public static int view7f09007e;
    public static int view7f09007b;
    public static int view7f09007d;
    public static int view7f090081;
    public static int view7f090083;
    public static int view7f09007f;
    public static int view7f090082;
    public static int view7f090079;
    public static int view7f090084;
    public static int view7f09007a;
    public static int view7f09007c;

    private ViewIds() {
    }

    static {
        // Example: view7f090080 is 0x7F090000 = 2131296256 plus 0x80 = 128, giving 2131296384, the
        // same as VIEW_2131296384 below and MipmapIds.mipmap7f090080.
        view7f090080 = 2131296384;
        view7f09007e = 2131296382;
        view7f09007b = 2131296379;
        view7f09007d = 2131296381;
        view7f090081 = 2131296385;
        view7f090083 = 2131296387;
        view7f09007f = 2131296383;
        view7f090082 = 2131296386;
        view7f090079 = 2131296377;
        view7f090084 = 2131296388;
        view7f09007a = 2131296378;
        view7f09007c = 2131296380;
    }

    public static int VIEW_2131296380;
    public static int VIEW_2131296379;
    public static int VIEW_2131296378;
    public static int VIEW_2131296377;
    public static int VIEW_2131296387;
    public static int VIEW_2131296381;
    public static int VIEW_2131296382;
    public static int VIEW_2131296388;
    public static int VIEW_2131296384;
    public static int VIEW_2131296383;
    public static int VIEW_2131296385;
    public static int VIEW_2131296386;

    static {
        // Each decimal name repeats its value outright; ViewIds2 declares the same twelve VIEW_
        // numbers.
        ViewIds.VIEW_2131296380 = 2131296380;
        ViewIds.VIEW_2131296379 = 2131296379;
        ViewIds.VIEW_2131296378 = 2131296378;
        ViewIds.VIEW_2131296377 = 2131296377;
        ViewIds.VIEW_2131296387 = 2131296387;
        ViewIds.VIEW_2131296381 = 2131296381;
        ViewIds.VIEW_2131296382 = 2131296382;
        ViewIds.VIEW_2131296388 = 2131296388;
        ViewIds.VIEW_2131296384 = 2131296384;
        ViewIds.VIEW_2131296383 = 2131296383;
        ViewIds.VIEW_2131296385 = 2131296385;
        ViewIds.VIEW_2131296386 = 2131296386;
    }
}
