/*
 * Holds twenty distinct drawable resource IDs in public static fields that are not final, so their
 * values can change at runtime.
 */
package app.sample;

public final class DrawableIds7 {
    private DrawableIds7() { }

    // @formatter:off
    public static int drawableId1 = 2131230831;
    /**
     * The values form two runs, 2131230796 to 2131230800 and 2131230820 to 2131230834, listed out
     * of order, so a field's number says nothing about its value's order.
     */
    public static int drawableId2 = 2131230822;
    public static int drawableId3 = 2131230826;
    public static int drawableId4 = 2131230828;
    public static int drawableId5 = 2131230830;
    public static int drawableId6 = 2131230797;
    public static int drawableId7 = 2131230800;
    public static int drawableId8 = 2131230798;
    public static int drawableId9 = 2131230832;
    public static int drawableId10 = 2131230834;
    public static int drawableId11 = 2131230827;
    public static int drawableId12 = 2131230796;
    public static int drawableId13 = 2131230825;
    public static int drawableId14 = 2131230821;
    public static int drawableId15 = 2131230829;
    public static int drawableId16 = 2131230833;
    public static int drawableId17 = 2131230799;
    public static int drawableId18 = 2131230824;
    public static int drawableId19 = 2131230823;
    public static int drawableId20 = 2131230820;

    // @formatter:on

}
