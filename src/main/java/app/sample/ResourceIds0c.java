/*
 * Sixty static int constants in no sorted order. The value of each one matches the hex digits in
 * its field name. Twenty-six of these names also appear in ResourceIds0cShort with the same
 * values. The fields are not final, so code that assigns them changes the table for everyone who
 * reads it.
 */
package app.sample;

public final class ResourceIds0c {
    /**
     * Worked example: 0x7f0c0000 is 2131492864, and adding entry 0x87 = 135 gives 2131492999.
     */
    public static int res_7f0c0087 = 2131492999;
    public static int res_7f0c0071 = 2131492977;
    public static int res_7f0c0040 = 2131492928;
    public static int res_7f0c0043 = 2131492931;
    public static int res_7f0c0038 = 2131492920;
    public static int res_7f0c0056 = 2131492950;
    public static int res_7f0c0060 = 2131492960;
    public static int res_7f0c0042 = 2131492930;
    public static int res_7f0c0050 = 2131492944;
    public static int res_7f0c004c = 2131492940;
    public static int res_7f0c0047 = 2131492935;
    public static int res_7f0c0037 = 2131492919;
    public static int res_7f0c0044 = 2131492932;
    public static int res_7f0c0020 = 2131492896;
    public static int res_7f0c005e = 2131492958;
    public static int res_7f0c003d = 2131492925;
    public static int res_7f0c00b1 = 2131493041;
    public static int res_7f0c0054 = 2131492948;
    public static int res_7f0c00a9 = 2131493033;
    public static int res_7f0c0013 = 2131492883;
    public static int res_7f0c000a = 2131492874;
    public static int res_7f0c004f = 2131492943;
    public static int res_7f0c000c = 2131492876;
    public static int res_7f0c0039 = 2131492921;
    public static int res_7f0c003c = 2131492924;
    public static int res_7f0c0088 = 2131493000;
    public static int res_7f0c005d = 2131492957;
    public static int res_7f0c0023 = 2131492899;
    public static int res_7f0c0073 = 2131492979;
    public static int res_7f0c003f = 2131492927;
    public static int res_7f0c0062 = 2131492962;
    /**
     * This is the highest entry in the table: 0x107 = 263, so the value is 2131492864 + 263 =
     * 2131493127.
     */
    public static int res_7f0c0107 = 2131493127;
    public static int res_7f0c0072 = 2131492978;
    public static int res_7f0c001b = 2131492891;
    public static int res_7f0c0048 = 2131492936;
    public static int res_7f0c004d = 2131492941;
    public static int res_7f0c00ae = 2131493038;
    public static int res_7f0c006e = 2131492974;
    public static int res_7f0c00b2 = 2131493042;
    public static int res_7f0c003a = 2131492922;
    public static int res_7f0c0068 = 2131492968;
    public static int res_7f0c00b8 = 2131493048;
    public static int res_7f0c0075 = 2131492981;
    public static int res_7f0c00b6 = 2131493046;
    public static int res_7f0c00ac = 2131493036;
    public static int res_7f0c0058 = 2131492952;
    public static int res_7f0c004b = 2131492939;
    public static int res_7f0c001c = 2131492892;
    public static int res_7f0c0055 = 2131492949;
    public static int res_7f0c000d = 2131492877;
    /**
     * This is the lowest entry in the table: 0x0002 gives 2131492864 + 2 = 2131492866.
     */
    public static int res_7f0c0002 = 2131492866;
    public static int res_7f0c0049 = 2131492937;
    public static int res_7f0c0053 = 2131492947;
    public static int res_7f0c0015 = 2131492885;
    public static int res_7f0c0046 = 2131492934;
    public static int res_7f0c004a = 2131492938;
    public static int res_7f0c00b7 = 2131493047;
    public static int res_7f0c0069 = 2131492969;
    public static int res_7f0c003b = 2131492923;
    public static int res_7f0c0074 = 2131492980;

    /**
     * Only a private constructor exists, so no instance of this constant table can be created.
     */
    private ResourceIds0c() {
    }
}
