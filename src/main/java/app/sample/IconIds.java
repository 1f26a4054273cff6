/*
 * Sets 22 int fields during class initialization, each to the number its hex suffix spells;
 * ImageIds holds the same 22 values, and ButtonIds holds them plus six more.
 */
package app.sample;

public final class IconIds {
    /**
     * Not final, so these are read at run time, and any assignment elsewhere is visible to all
     * readers of the field.
     */
    public static int icon7f080051;
    public static int icon7f08004d;
    public static int icon7f080067;
    public static int icon7f08006c;
    public static int icon7f08004f;
    public static int icon7f080068;
    public static int icon7f08004c;
    public static int icon7f080070;
    public static int icon7f080066;
    public static int icon7f080071;
    public static int icon7f08006b;
    public static int icon7f080050;
    public static int icon7f08006d;
    public static int icon7f08006f;
    public static int icon7f080072;
    public static int icon7f08004e;
    public static int icon7f080064;
    public static int icon7f080069;
    public static int icon7f080052;
    public static int icon7f08006e;
    public static int icon7f08006a;
    public static int icon7f080065;

    private IconIds() {
    }

    static {
        // Example: icon7f080051 is 0x7F080051 = 2131230720 + 81 = 2131230801, matching
        // ButtonIds.button7f080051 and ImageIds.image7f080051. The values cover 0x7F08004C to
        // 0x7F080052 and 0x7F080064 to 0x7F080072.
        icon7f080051 = 2131230801;
        icon7f08004d = 2131230797;
        icon7f080067 = 2131230823;
        icon7f08006c = 2131230828;
        icon7f08004f = 2131230799;
        icon7f080068 = 2131230824;
        icon7f08004c = 2131230796;
        icon7f080070 = 2131230832;
        icon7f080066 = 2131230822;
        icon7f080071 = 2131230833;
        icon7f08006b = 2131230827;
        icon7f080050 = 2131230800;
        icon7f08006d = 2131230829;
        icon7f08006f = 2131230831;
        icon7f080072 = 2131230834;
        icon7f08004e = 2131230798;
        icon7f080064 = 2131230820;
        icon7f080069 = 2131230825;
        icon7f080052 = 2131230802;
        icon7f08006e = 2131230830;
        icon7f08006a = 2131230826;
        icon7f080065 = 2131230821;
    }
}
