/*
 * Sets 22 int fields during class initialization to the numbers spelled by their hex suffixes, the
 * same set IconIds holds; the listing order differs between the two classes, so match fields by
 * suffix, not position.
 */
package app.sample;

public final class ImageIds {
    /**
     * Because none of these is final, callers see run-time values, and a reassignment in any class
     * changes them for everyone.
     */
    public static int image7f08006b;
    public static int image7f080068;
    public static int image7f080051;
    public static int image7f080052;
    public static int image7f080069;
    public static int image7f08004c;
    public static int image7f080065;
    public static int image7f080066;
    public static int image7f080070;
    public static int image7f08006c;
    public static int image7f08004e;
    public static int image7f08006f;
    public static int image7f080072;
    public static int image7f08004f;
    public static int image7f08006d;
    public static int image7f08006e;
    public static int image7f08004d;
    public static int image7f080064;
    public static int image7f080071;
    public static int image7f08006a;
    public static int image7f080050;
    public static int image7f080067;

    private ImageIds() {
    }

    static {
        // Example: image7f08006b is 0x7F08006B = 2131230720 + 107 = 2131230827; the gap between
        // 0x52 and 0x64 means no field here holds 2131230803 through 2131230819.
        image7f08006b = 2131230827;
        image7f080068 = 2131230824;
        image7f080051 = 2131230801;
        image7f080052 = 2131230802;
        image7f080069 = 2131230825;
        image7f08004c = 2131230796;
        image7f080065 = 2131230821;
        image7f080066 = 2131230822;
        image7f080070 = 2131230832;
        image7f08006c = 2131230828;
        image7f08004e = 2131230798;
        image7f08006f = 2131230831;
        image7f080072 = 2131230834;
        image7f08004f = 2131230799;
        image7f08006d = 2131230829;
        image7f08006e = 2131230830;
        image7f08004d = 2131230797;
        image7f080064 = 2131230820;
        image7f080071 = 2131230833;
        image7f08006a = 2131230826;
        image7f080050 = 2131230800;
        image7f080067 = 2131230823;
    }
}
