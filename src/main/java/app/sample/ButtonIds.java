/*
 * Sets 28 int fields during class initialization, and each name ends in the hex form of its own
 * value, so no two fields share a number.
 */
package app.sample;

public final class ButtonIds {
    /**
     * Not final, so these are read at run time rather than inlined into callers, and a write from
     * anywhere changes them for every reader.
     */
    public static int button7f08004d;
    public static int button7f080072;
    public static int button7f080062;
    public static int button7f080064;
    public static int button7f08004f;
    public static int button7f08006e;
    public static int button7f08006b;
    public static int button7f080066;
    public static int button7f08006a;
    public static int button7f080061;
    public static int button7f080063;
    public static int button7f080069;
    public static int button7f080070;
    public static int button7f080051;
    public static int button7f080050;
    public static int button7f080068;
    public static int button7f080071;
    public static int button7f08006c;
    public static int button7f08006d;
    public static int button7f080065;
    public static int button7f080067;
    public static int button7f080058;
    public static int button7f08004e;
    public static int button7f080057;
    public static int button7f08006f;
    public static int button7f080059;
    public static int button7f080052;
    public static int button7f08004c;

    private ButtonIds() {
    }

    static {
        // Worked example: button7f08004d is 0x7F08004D = 2130706432 + 524288 + 77 = 2131230797.
        // The values run from 2131230796 to 2131230834; IconIds and ImageIds hold 22 of them,
        // while the 0x57 to 0x59 and 0x61 to 0x63 entries are not in either of those classes.
        button7f08004d = 2131230797;
        button7f080072 = 2131230834;
        button7f080062 = 2131230818;
        button7f080064 = 2131230820;
        button7f08004f = 2131230799;
        button7f08006e = 2131230830;
        button7f08006b = 2131230827;
        button7f080066 = 2131230822;
        button7f08006a = 2131230826;
        button7f080061 = 2131230817;
        button7f080063 = 2131230819;
        button7f080069 = 2131230825;
        button7f080070 = 2131230832;
        button7f080051 = 2131230801;
        button7f080050 = 2131230800;
        button7f080068 = 2131230824;
        button7f080071 = 2131230833;
        button7f08006c = 2131230828;
        button7f08006d = 2131230829;
        button7f080065 = 2131230821;
        button7f080067 = 2131230823;
        button7f080058 = 2131230808;
        button7f08004e = 2131230798;
        button7f080057 = 2131230807;
        button7f08006f = 2131230831;
        button7f080059 = 2131230809;
        button7f080052 = 2131230802;
        button7f08004c = 2131230796;
    }
}
