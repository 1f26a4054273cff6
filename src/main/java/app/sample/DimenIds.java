/*
 * Sets 20 int fields during class initialization to the number spelled in hex by each name's
 * suffix; SizeIds holds exactly the same 20 numbers under the same suffixes.
 */
package app.sample;

public final class DimenIds {
    /**
     * Public and non-final, so each read happens at run time, and a reassignment anywhere changes
     * what every later caller sees.
     */
    public static int dimen7f1600a7;
    public static int dimen7f1600a8;
    public static int dimen7f160167;
    public static int dimen7f1600f8;
    public static int dimen7f1600a5;
    public static int dimen7f1600fa;
    public static int dimen7f1600a6;
    public static int dimen7f1600f5;
    public static int dimen7f1600fc;
    public static int dimen7f1600fd;
    public static int dimen7f1600f6;
    public static int dimen7f1600fb;
    public static int dimen7f1600a2;
    public static int dimen7f1600f7;
    public static int dimen7f160166;
    public static int dimen7f1600f9;
    public static int dimen7f1600a4;
    public static int dimen7f1600a3;
    public static int dimen7f1600a1;
    public static int dimen7f1600fe;

    private DimenIds() {
    }

    static {
        // Worked example: dimen7f1600a7 is 0x7F160000 = 2132148224 plus 0xA7 = 167, giving
        // 2132148391; the a1 to a8 and f5 to fe runs plus 166 and 167 make up the 20.
        dimen7f1600a7 = 2132148391;
        dimen7f1600a8 = 2132148392;
        dimen7f160167 = 2132148583;
        dimen7f1600f8 = 2132148472;
        dimen7f1600a5 = 2132148389;
        dimen7f1600fa = 2132148474;
        dimen7f1600a6 = 2132148390;
        dimen7f1600f5 = 2132148469;
        dimen7f1600fc = 2132148476;
        dimen7f1600fd = 2132148477;
        dimen7f1600f6 = 2132148470;
        dimen7f1600fb = 2132148475;
        dimen7f1600a2 = 2132148386;
        dimen7f1600f7 = 2132148471;
        dimen7f160166 = 2132148582;
        dimen7f1600f9 = 2132148473;
        dimen7f1600a4 = 2132148388;
        dimen7f1600a3 = 2132148387;
        dimen7f1600a1 = 2132148385;
        dimen7f1600fe = 2132148478;
    }
}
