/*
 * Sets 20 int fields to the numbers spelled by their hex suffixes, the exact set DimenIds holds;
 * declaration order differs, so match the two classes by suffix.
 */
package app.sample;

public final class SizeIds {
    /**
     * Non-final public statics: values are read at run time and can be reassigned from anywhere,
     * changing them for all readers.
     */
    public static int size7f1600a1;
    public static int size7f1600fb;
    public static int size7f1600fa;
    public static int size7f1600fe;
    public static int size7f1600a7;
    public static int size7f1600f8;
    public static int size7f1600f6;
    public static int size7f1600f7;
    public static int size7f1600a4;
    public static int size7f1600f9;
    public static int size7f160166;
    public static int size7f1600a3;
    public static int size7f1600a2;
    public static int size7f1600fd;
    public static int size7f1600a8;
    public static int size7f1600fc;
    public static int size7f1600a5;
    public static int size7f160167;
    public static int size7f1600f5;
    public static int size7f1600a6;

    private SizeIds() {
    }

    static {
        // Example: size7f1600a1 is 0x7F160000 + 0xA1 = 2132148224 + 161 = 2132148385, the smallest
        // value here; 2132148478 for 7f1600fe is the largest apart from the 166 and 167 entries.
        size7f1600a1 = 2132148385;
        size7f1600fb = 2132148475;
        size7f1600fa = 2132148474;
        size7f1600fe = 2132148478;
        size7f1600a7 = 2132148391;
        size7f1600f8 = 2132148472;
        size7f1600f6 = 2132148470;
        size7f1600f7 = 2132148471;
        size7f1600a4 = 2132148388;
        size7f1600f9 = 2132148473;
        size7f160166 = 2132148582;
        size7f1600a3 = 2132148387;
        size7f1600a2 = 2132148386;
        size7f1600fd = 2132148477;
        size7f1600a8 = 2132148392;
        size7f1600fc = 2132148476;
        size7f1600a5 = 2132148389;
        size7f160167 = 2132148583;
        size7f1600f5 = 2132148469;
        size7f1600a6 = 2132148390;
    }
}
