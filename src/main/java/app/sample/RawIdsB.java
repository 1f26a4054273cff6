/*
 * Same name and value as RawIds, 2131558405, held in a separate field.
 */
package app.sample;

public final class RawIdsB {
    public static int ID_7F0D0005;

    private RawIdsB() {
    }

    static {
        ID_7F0D0005 = 2131558405;
    }
}
