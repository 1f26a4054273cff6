/*
 * Single mutable static int, 0x7F0D0005 = 2131558405, with the same value as RawIdsB.
 */
package app.sample;

public final class RawIds {
    public static int ID_7F0D0005;

    private  RawIds() {
    }

    static {
        ID_7F0D0005 = 2131558405;
    }
}
