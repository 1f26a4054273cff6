/*
 * Twenty-one public static non-final int ids named by the hex form of their values, listed in no
 * set order. They cover 0x7f0f001f to 0x7f0f0034 except 0x7f0f0025.
 */
package app.sample;

public final class ResourceIdsExtra {
    public static int res7f0f0027 = 2131689511;
    public static int res7f0f002c = 2131689516;
    public static int res7f0f002d = 2131689517;
    public static int res7f0f0030 = 2131689520;
    public static int res7f0f0034 = 2131689524;
    public static int res7f0f0033 = 2131689523;
    public static int res7f0f0024 = 2131689508;
    public static int res7f0f0022 = 2131689506;
    public static int res7f0f002e = 2131689518;
    public static int res7f0f0026 = 2131689510;
    public static int res7f0f0020 = 2131689504;
    public static int res7f0f0021 = 2131689505;
    public static int res7f0f0028 = 2131689512;
    public static int res7f0f0029 = 2131689513;
    public static int res7f0f0031 = 2131689521;
    public static int res7f0f0023 = 2131689507;
    public static int res7f0f002a = 2131689514;
    public static int res7f0f002b = 2131689515;
    public static int res7f0f002f = 2131689519;
    /**
     * Lowest value here: 0x7f0f0000 = 2131689472 plus 0x1f = 31 gives 2131689503. ResourceIdsSmall
     * and ResourceIdsStyle repeat six of these ids unchanged.
     */
    public static int res7f0f001f = 2131689503;
    public static int res7f0f0032 = 2131689522;

    private ResourceIdsExtra() {}
}
