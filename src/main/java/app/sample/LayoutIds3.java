/*
 * Four mutable static ints set once by the static block, each equal to its name's hex, e.g.
 * 0x7F060042 = 2131099714.
 */
package app.sample;

public final class LayoutIds3 {
    public static int ID_7F060042;
    public static int ID_7F06004E;
    public static int ID_7F060050;
    public static int ID_7F060043;

    private LayoutIds3() {
    }

    static {
        ID_7F060042 = 2131099714;
        ID_7F06004E = 2131099726;
        ID_7F060050 = 2131099728;
        ID_7F060043 = 2131099715;
    }
}
