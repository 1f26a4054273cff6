/*
 * Same six names and values as ThemeIds2 in another order, e.g. 0x7F0F002F = 2131689519; the order
 * of assignment doesn't matter since no line reads another field.
 */
package app.sample;

public final class ThemeIdsB {
    public static int ID_7F0F002F;
    public static int ID_7F0F0033;
    public static int ID_7F0F002E;
    public static int ID_7F0F0026;
    public static int ID_7F0F0034;
    public static int ID_7F0F0027;

    private ThemeIdsB() {
    }

    static {
        ID_7F0F002F = 2131689519;
        ID_7F0F0033 = 2131689523;
        ID_7F0F002E = 2131689518;
        ID_7F0F0026 = 2131689510;
        ID_7F0F0034 = 2131689524;
        ID_7F0F0027 = 2131689511;
    }
}
