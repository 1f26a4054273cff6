/*
 * Six mutable static ints set once by the static block, each its name's hex value, e.g. 0x7F0F0026
 * = 2131689510; ThemeIdsB holds identical values.
 */
package app.sample;

public final class ThemeIds2 {
    public static int ID_7F0F0026;
    public static int ID_7F0F0034;
    public static int ID_7F0F002F;
    public static int ID_7F0F0033;
    public static int ID_7F0F0027;
    public static int ID_7F0F002E;

    private ThemeIds2() {
    }

    static {
        ID_7F0F0026 = 2131689510;
        ID_7F0F0034 = 2131689524;
        ID_7F0F002F = 2131689519;
        ID_7F0F0033 = 2131689523;
        ID_7F0F0027 = 2131689511;
        ID_7F0F002E = 2131689518;
    }
}
