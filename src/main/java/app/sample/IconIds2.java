/*
 * Holds 22 public static ints that a static block fills in once, each equal to the number its name
 * spells in hex; the private constructor stops other classes from making instances.
 */
package app.sample;

public final class IconIds2 {
    /**
     * Shares 20 names and values with ButtonIds2, but the two sets of fields are separate; since
     * they aren't final, a write to one copy leaves the other as it was.
     */
    public static int ID_7F080072;
    public static int ID_7F08006E;
    public static int ID_7F080056;
    public static int ID_7F080066;
    public static int ID_7F080055;
    public static int ID_7F080067;
    public static int ID_7F080069;
    public static int ID_7F080070;
    public static int ID_7F08006F;
    public static int ID_7F080068;
    public static int ID_7F08004C;
    public static int ID_7F08004F;
    public static int ID_7F08004E;
    public static int ID_7F08006B;
    public static int ID_7F080071;
    public static int ID_7F08006A;
    public static int ID_7F08004D;
    public static int ID_7F080050;
    public static int ID_7F08006C;
    public static int ID_7F080065;
    public static int ID_7F080064;
    public static int ID_7F08006D;

    private IconIds2() {
    }

    static {
        ID_7F080072 = 2131230834;
        ID_7F08006E = 2131230830;
        // 0x56 is 86, so 2131230720 + 86 = 2131230806.
        ID_7F080056 = 2131230806;
        ID_7F080066 = 2131230822;
        ID_7F080055 = 2131230805;
        ID_7F080067 = 2131230823;
        ID_7F080069 = 2131230825;
        ID_7F080070 = 2131230832;
        ID_7F08006F = 2131230831;
        ID_7F080068 = 2131230824;
        ID_7F08004C = 2131230796;
        ID_7F08004F = 2131230799;
        ID_7F08004E = 2131230798;
        ID_7F08006B = 2131230827;
        ID_7F080071 = 2131230833;
        ID_7F08006A = 2131230826;
        ID_7F08004D = 2131230797;
        ID_7F080050 = 2131230800;
        ID_7F08006C = 2131230828;
        ID_7F080065 = 2131230821;
        ID_7F080064 = 2131230820;
        ID_7F08006D = 2131230829;
    }
}
