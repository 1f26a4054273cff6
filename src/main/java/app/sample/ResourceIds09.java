/*
 * Twelve int constants for entries 0x79 to 0x84. They have the same names and values as
 * ResourceIds09Alt, listed in a different order; for example res_7f090079 = 0x7f090079 =
 * 2131296377.
 */
package app.sample;

public final class ResourceIds09 {
    public static int res_7f09007e = 2131296382;
    public static int res_7f090082 = 2131296386;
    public static int res_7f090080 = 2131296384;
    public static int res_7f09007b = 2131296379;
    public static int res_7f09007d = 2131296381;
    public static int res_7f09007c = 2131296380;
    public static int res_7f090081 = 2131296385;
    public static int res_7f090079 = 2131296377;
    public static int res_7f090083 = 2131296387;
    public static int res_7f090084 = 2131296388;
    public static int res_7f09007a = 2131296378;
    public static int res_7f09007f = 2131296383;

    private ResourceIds09() {
    }
}
