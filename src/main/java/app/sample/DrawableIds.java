/*
 * Holds two groups of public static int values and no behaviour. Twenty-two numbered slot fields
 * are set by their initializers. Twenty-two more fields are each named after a number, and the
 * static block sets each one to that number. Both groups hold the same twenty-two distinct values
 * in a different order: 2131230796 to 2131230802 and 2131230820 to 2131230834.
 */
package app.sample;

public final class DrawableIds {
    /**
     * The private constructor stops instantiation from outside, so the class is used only through
     * its static fields.
     */
    private DrawableIds() {
    }

    /**
     * These fields are not final. Readers therefore get the value at run time rather than an
     * inlined constant, and any code can reassign them.
     */
    public static int drawableIdSlot1 = 2131230801;
    public static int drawableIdSlot2 = 2131230821;
    public static int drawableIdSlot3 = 2131230830;
    public static int drawableIdSlot4 = 2131230823;
    public static int drawableIdSlot5 = 2131230799;
    public static int drawableIdSlot6 = 2131230825;
    public static int drawableIdSlot7 = 2131230824;
    public static int drawableIdSlot8 = 2131230797;
    public static int drawableIdSlot9 = 2131230798;
    public static int drawableIdSlot10 = 2131230834;
    public static int drawableIdSlot11 = 2131230822;
    public static int drawableIdSlot12 = 2131230832;
    public static int drawableIdSlot13 = 2131230820;
    public static int drawableIdSlot14 = 2131230831;
    public static int drawableIdSlot15 = 2131230796;
    public static int drawableIdSlot16 = 2131230802;
    public static int drawableIdSlot17 = 2131230826;
    public static int drawableIdSlot18 = 2131230828;
    public static int drawableIdSlot19 = 2131230800;
    public static int drawableIdSlot20 = 2131230829;
    public static int drawableIdSlot21 = 2131230833;
    public static int drawableIdSlot22 = 2131230827;

    /**
     * These fields hold the int default 0 until the static block below runs during class
     * initialization.
     */
    public static int DRAWABLE_2131230802;
    public static int DRAWABLE_2131230823;
    public static int DRAWABLE_2131230827;
    public static int DRAWABLE_2131230801;
    public static int DRAWABLE_2131230830;
    public static int DRAWABLE_2131230829;
    public static int DRAWABLE_2131230831;
    public static int DRAWABLE_2131230798;
    public static int DRAWABLE_2131230820;
    public static int DRAWABLE_2131230824;
    public static int DRAWABLE_2131230832;
    public static int DRAWABLE_2131230799;
    public static int DRAWABLE_2131230828;
    public static int DRAWABLE_2131230800;
    public static int DRAWABLE_2131230834;
    public static int DRAWABLE_2131230826;
    public static int DRAWABLE_2131230796;
    public static int DRAWABLE_2131230797;
    public static int DRAWABLE_2131230822;
    public static int DRAWABLE_2131230825;
    public static int DRAWABLE_2131230821;
    public static int DRAWABLE_2131230833;

    static {
        // Each field gets the number in its own name. For example, DRAWABLE_2131230802 gets
        // 2131230802, which is also the value of drawableIdSlot16.
        DrawableIds.DRAWABLE_2131230802 = 2131230802;
        DrawableIds.DRAWABLE_2131230823 = 2131230823;
        DrawableIds.DRAWABLE_2131230827 = 2131230827;
        DrawableIds.DRAWABLE_2131230801 = 2131230801;
        DrawableIds.DRAWABLE_2131230830 = 2131230830;
        DrawableIds.DRAWABLE_2131230829 = 2131230829;
        DrawableIds.DRAWABLE_2131230831 = 2131230831;
        DrawableIds.DRAWABLE_2131230798 = 2131230798;
        DrawableIds.DRAWABLE_2131230820 = 2131230820;
        DrawableIds.DRAWABLE_2131230824 = 2131230824;
        DrawableIds.DRAWABLE_2131230832 = 2131230832;
        DrawableIds.DRAWABLE_2131230799 = 2131230799;
        DrawableIds.DRAWABLE_2131230828 = 2131230828;
        DrawableIds.DRAWABLE_2131230800 = 2131230800;
        DrawableIds.DRAWABLE_2131230834 = 2131230834;
        DrawableIds.DRAWABLE_2131230826 = 2131230826;
        DrawableIds.DRAWABLE_2131230796 = 2131230796;
        DrawableIds.DRAWABLE_2131230797 = 2131230797;
        DrawableIds.DRAWABLE_2131230822 = 2131230822;
        DrawableIds.DRAWABLE_2131230825 = 2131230825;
        DrawableIds.DRAWABLE_2131230821 = 2131230821;
        DrawableIds.DRAWABLE_2131230833 = 2131230833;
    }
}
