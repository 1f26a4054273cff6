/*
 * Holds twelve int constants; each value matches the hex in its field name, for example
 * res_7f0401af = 0x7f0401af = 2130969007. The fields are static but not final.
 */
package app.sample;

public final class ResourceIds04 {
    public static int res_7f0400ad = 2130968749;
    public static int res_7f0400aa = 2130968746;
    public static int res_7f0400ac = 2130968748;
    public static int res_7f04002a = 2130968618;
    public static int res_7f0400a6 = 2130968742;
    public static int res_7f0400a7 = 2130968743;
    public static int res_7f0400ab = 2130968747;
    public static int res_7f0400a4 = 2130968740;
    public static int res_7f0400a9 = 2130968745;
    public static int res_7f0400a8 = 2130968744;
    public static int res_7f0400ae = 2130968750;
    public static int res_7f0401af = 2130969007;

    private ResourceIds04() {
    }
}
