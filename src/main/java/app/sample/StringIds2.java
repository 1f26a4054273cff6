/*
 * Holds one field set to 2131558405, the same as StringIds.string7f0d0005.
 */
package app.sample;

public final class StringIds2 {
    public static int string7f0d0005;

    private StringIds2() {
    }

    static {
        string7f0d0005 = 2131558405;
    }
}
