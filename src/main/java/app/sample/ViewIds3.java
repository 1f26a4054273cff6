/*
 * Holds fifteen numbered slot fields set by initializers and twelve fields named after a number,
 * which the static block sets to that number. Each named field's value equals one slot's value.
 * Three slots have no named counterpart: viewIdSlot9 (2131296362), viewIdSlot15 (2131296363) and
 * viewIdSlot3 (2131296364).
 */
package app.sample;

public final class ViewIds3 {
    /**
     * The private constructor prevents instances, so the class is used only through its static
     * fields.
     */
    private ViewIds3() {
    }

    /**
     * The slot values are distinct, ranging from 2131296362 to 2131296388. They are not final, so
     * any code can reassign them.
     */
    public static int viewIdSlot1 = 2131296377;
    public static int viewIdSlot2 = 2131296381;
    public static int viewIdSlot3 = 2131296364;
    public static int viewIdSlot4 = 2131296379;
    public static int viewIdSlot5 = 2131296386;
    public static int viewIdSlot6 = 2131296382;
    public static int viewIdSlot7 = 2131296387;
    public static int viewIdSlot8 = 2131296385;
    public static int viewIdSlot9 = 2131296362;
    public static int viewIdSlot10 = 2131296378;
    public static int viewIdSlot11 = 2131296383;
    public static int viewIdSlot12 = 2131296384;
    public static int viewIdSlot13 = 2131296380;
    public static int viewIdSlot14 = 2131296388;
    public static int viewIdSlot15 = 2131296363;

    /**
     * These fields read as 0 until the static block below runs during class initialization.
     */
    public static int VIEW_2131296378;
    public static int VIEW_2131296387;
    public static int VIEW_2131296386;
    public static int VIEW_2131296381;
    public static int VIEW_2131296380;
    public static int VIEW_2131296384;
    public static int VIEW_2131296383;
    public static int VIEW_2131296377;
    public static int VIEW_2131296379;
    public static int VIEW_2131296385;
    public static int VIEW_2131296388;
    public static int VIEW_2131296382;

    static {
        // Each field is set to its own name's number. For example, VIEW_2131296378 gets
        // 2131296378, the same value held by viewIdSlot10.
        ViewIds3.VIEW_2131296378 = 2131296378;
        ViewIds3.VIEW_2131296387 = 2131296387;
        ViewIds3.VIEW_2131296386 = 2131296386;
        ViewIds3.VIEW_2131296381 = 2131296381;
        ViewIds3.VIEW_2131296380 = 2131296380;
        ViewIds3.VIEW_2131296384 = 2131296384;
        ViewIds3.VIEW_2131296383 = 2131296383;
        ViewIds3.VIEW_2131296377 = 2131296377;
        ViewIds3.VIEW_2131296379 = 2131296379;
        ViewIds3.VIEW_2131296385 = 2131296385;
        ViewIds3.VIEW_2131296388 = 2131296388;
        ViewIds3.VIEW_2131296382 = 2131296382;
    }
}
