/*
 * Holds twelve integers in public static fields that are not final, filling 2131296377 to
 * 2131296388 with no gaps; ButtonResIds2 holds the same twelve values under other names.
 */
package app.sample;

public final class ButtonResIds {

    public static int buttonC = 2131296380;

    public static int buttonD = 2131296381;

    public static int buttonE = 2131296377;

    public static int buttonF = 2131296384;

    public static int buttonG = 2131296388;

    public static int buttonL = 2131296379;

    public static int buttonSmallC = 2131296378;

    public static int buttonSmallG = 2131296382;

    public static int buttonSmallH = 2131296387;

    public static int buttonSmallI = 2131296383;

    public static int buttonSmallJ = 2131296386;

    public static int buttonSmallK = 2131296385;

    //防止实例化
    private ButtonResIds() {}

}
