/*
 * Holds twelve view resource IDs covering 2131296377 to 2131296388, the same set as ControlIds in
 * a different order.
 */
package app.sample;

public final class ViewIds7 {
    private ViewIds7() { }

    // @formatter:off
    public static int viewId1 = 2131296379;
    /**
     * These fields are not final, so a change here does not update the matching ControlIds field.
     */
    public static int viewId2 = 2131296381;
    public static int viewId3 = 2131296382;
    public static int viewId4 = 2131296385;
    public static int viewId5 = 2131296387;
    public static int viewId6 = 2131296384;
    public static int viewId7 = 2131296378;
    public static int viewId8 = 2131296386;
    public static int viewId9 = 2131296377;
    public static int viewId10 = 2131296383;
    public static int viewId11 = 2131296380;
    public static int viewId12 = 2131296388;

    // @formatter:on

}
