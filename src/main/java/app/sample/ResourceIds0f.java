/*
 * Six constants, all present in ResourceIds0fFull with equal values, for example res_7f0f0034 =
 * 2131689524.
 */
package app.sample;

public final class ResourceIds0f {
    public static int res_7f0f0034 = 2131689524;
    public static int res_7f0f002f = 2131689519;
    public static int res_7f0f0027 = 2131689511;
    public static int res_7f0f002e = 2131689518;
    public static int res_7f0f0026 = 2131689510;
    public static int res_7f0f0033 = 2131689523;

    private ResourceIds0f() {
    }
}
