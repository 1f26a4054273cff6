/*
 * Holds the same twelve integers as ButtonResIds, 2131296377 to 2131296388, under different names,
 * and no name here holds its look-alike's value there: buttonC2 is 2131296386, which ButtonResIds
 * gives to buttonSmallJ, not buttonC.
 */
package app.sample;

public final class ButtonResIds2 {

    public static int buttonC2 = 2131296386;

    public static int buttonD2 = 2131296382;

    public static int buttonE2 = 2131296388;

    public static int buttonF2 = 2131296385;

    public static int buttonG2 = 2131296377;

    public static int buttonL2 = 2131296381;

    public static int buttonC3 = 2131296383;

    public static int buttonG3 = 2131296378;

    public static int buttonH2 = 2131296384;

    public static int buttonI2 = 2131296387;

    public static int buttonJ2 = 2131296380;

    public static int buttonK2 = 2131296379;

    //防止实例化
    private ButtonResIds2() {}

}
