/*
 * Holds twenty-two integers in public static fields that are not final, read by name elsewhere;
 * the private constructor keeps the class from being instantiated. The values form two runs with
 * no gaps, 2131230796 to 2131230802 and 2131230820 to 2131230834, and no value repeats, so each
 * name maps to a distinct number while the field order follows neither run.
 */
package app.sample;

public final class DrawableResIds {

    public static int drawableI = 2131230801;

    public static int drawableB = 2131230830;

    public static int drawableC = 2131230821;

    public static int drawableD = 2131230797;

    public static int drawableE = 2131230822;

    public static int drawableF = 2131230833;

    public static int drawableG = 2131230799;

    public static int drawableH = 2131230832;

    public static int drawableJ = 2131230826;

    public static int drawableL = 2131230800;

    public static int drawableM = 2131230829;

    public static int drawableSmallC = 2131230828;

    public static int drawableSmallD = 2131230834;

    public static int drawableSmallE = 2131230825;

    public static int drawableSmallA = 2131230802;

    public static int drawableSmallF = 2131230796;

    public static int drawableSmallG = 2131230831;

    public static int drawableSmallI = 2131230820;

    public static int drawableSmallL = 2131230827;

    public static int drawableSmallK = 2131230798;

    public static int drawableSmallH = 2131230823;

    public static int drawableSmallJ = 2131230824;

    private DrawableResIds() {}

}
