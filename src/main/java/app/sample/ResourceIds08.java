/*
 * Holds twenty-two int constants for entries 0x4c to 0x50, 0x55 to 0x56 and 0x64 to 0x72, listed
 * out of order. Each value matches the hex in its name, for example res_7f08004c = 0x7f08004c =
 * 2131230796.
 */
package app.sample;

public final class ResourceIds08 {
    public static int res_7f080068 = 2131230824;
    public static int res_7f08004e = 2131230798;
    public static int res_7f08006b = 2131230827;
    public static int res_7f08006f = 2131230831;
    public static int res_7f080071 = 2131230833;
    public static int res_7f08004c = 2131230796;
    public static int res_7f080055 = 2131230805;
    public static int res_7f080065 = 2131230821;
    public static int res_7f08006d = 2131230829;
    public static int res_7f080066 = 2131230822;
    public static int res_7f080067 = 2131230823;
    public static int res_7f080050 = 2131230800;
    public static int res_7f08004f = 2131230799;
    public static int res_7f080056 = 2131230806;
    public static int res_7f080069 = 2131230825;
    public static int res_7f08006e = 2131230830;
    public static int res_7f08004d = 2131230797;
    public static int res_7f080064 = 2131230820;
    public static int res_7f08006a = 2131230826;
    public static int res_7f080070 = 2131230832;
    public static int res_7f080072 = 2131230834;
    public static int res_7f08006c = 2131230828;

    /**
     * The private constructor keeps this table from being instantiated, so its fields are reached
     * only statically.
     */
    private ResourceIds08() {
    }
}
