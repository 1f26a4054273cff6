/*
 * Holds 41 public static ints assigned once in a static block, each equal to the number its name
 * spells in hex; the private constructor stops other classes from making instances. Values run
 * from 2132082689 for ID_7F150001 to 2132082767 for ID_7F15004F.
 */
package app.sample;

public final class StringResIds2 {
    /**
     * Not final, so these are read at run time rather than inlined, can't be switch case labels,
     * and can be reassigned by any code.
     */
    public static int ID_7F150024;
    public static int ID_7F150017;
    public static int ID_7F150023;
    public static int ID_7F150004;
    public static int ID_7F150026;
    public static int ID_7F15000F;
    public static int ID_7F15001F;
    public static int ID_7F15001D;
    public static int ID_7F150010;
    public static int ID_7F15000B;
    public static int ID_7F15001A;
    public static int ID_7F150008;
    public static int ID_7F15000A;
    public static int ID_7F150018;
    public static int ID_7F150021;
    public static int ID_7F15004E;
    public static int ID_7F150012;
    public static int ID_7F150007;
    public static int ID_7F15000D;
    public static int ID_7F150022;
    public static int ID_7F150013;
    public static int ID_7F150009;
    public static int ID_7F150020;
    public static int ID_7F150014;
    public static int ID_7F150019;
    public static int ID_7F150027;
    public static int ID_7F15000C;
    public static int ID_7F150016;
    public static int ID_7F150011;
    public static int ID_7F150002;
    public static int ID_7F150001;
    public static int ID_7F150006;
    public static int ID_7F150003;
    public static int ID_7F15001C;
    public static int ID_7F150005;
    public static int ID_7F15000E;
    public static int ID_7F150025;
    public static int ID_7F150015;
    public static int ID_7F15001B;
    public static int ID_7F15001E;
    public static int ID_7F15004F;

    private StringResIds2() {
    }

    static {
        // Example: 0x7F150000 is 2132082688 and 0x24 is 36, so ID_7F150024 = 2132082724.
        ID_7F150024 = 2132082724;
        ID_7F150017 = 2132082711;
        ID_7F150023 = 2132082723;
        ID_7F150004 = 2132082692;
        ID_7F150026 = 2132082726;
        ID_7F15000F = 2132082703;
        ID_7F15001F = 2132082719;
        ID_7F15001D = 2132082717;
        ID_7F150010 = 2132082704;
        ID_7F15000B = 2132082699;
        ID_7F15001A = 2132082714;
        ID_7F150008 = 2132082696;
        ID_7F15000A = 2132082698;
        ID_7F150018 = 2132082712;
        ID_7F150021 = 2132082721;
        // 0x4E is 78, giving 2132082688 + 78 = 2132082766; apart from 0x4E and 0x4F, the other 39
        // entries cover every value from 0x01 to 0x27 with no gap.
        ID_7F15004E = 2132082766;
        ID_7F150012 = 2132082706;
        ID_7F150007 = 2132082695;
        ID_7F15000D = 2132082701;
        ID_7F150022 = 2132082722;
        ID_7F150013 = 2132082707;
        ID_7F150009 = 2132082697;
        ID_7F150020 = 2132082720;
        ID_7F150014 = 2132082708;
        ID_7F150019 = 2132082713;
        ID_7F150027 = 2132082727;
        ID_7F15000C = 2132082700;
        ID_7F150016 = 2132082710;
        ID_7F150011 = 2132082705;
        ID_7F150002 = 2132082690;
        ID_7F150001 = 2132082689;
        ID_7F150006 = 2132082694;
        ID_7F150003 = 2132082691;
        ID_7F15001C = 2132082716;
        ID_7F150005 = 2132082693;
        ID_7F15000E = 2132082702;
        ID_7F150025 = 2132082725;
        ID_7F150015 = 2132082709;
        ID_7F15001B = 2132082715;
        ID_7F15001E = 2132082718;
        // Same name and value as the only field of DimenIds2, but a separate variable.
        ID_7F15004F = 2132082767;
    }
}
