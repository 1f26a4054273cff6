/*
 * Four mutable static ints filled by the static block, each its name's hex value, e.g. 0x7F0C00B5
 * = 2131493045.
 */
package app.sample;

public final class MenuIds3 {
    public static int ID_7F0C0076;
    public static int ID_7F0C0029;
    public static int ID_7F0C00B5;
    public static int ID_7F0C0077;

    private MenuIds3() {
    }

    static {
        ID_7F0C0076 = 2131492982;
        ID_7F0C0029 = 2131492905;
        ID_7F0C00B5 = 2131493045;
        ID_7F0C0077 = 2131492983;
    }
}
