/*
 * Holds twelve public static int fields, each initialized to the number in its own name. Together
 * they cover 2130771969 through 2130771980 with no gaps, though they are not listed in numeric
 * order.
 */
package app.sample;

public final class AttrIdsPrimary {
    public static int resId2130771973 = 2130771973;
    public static int resId2130771970 = 2130771970;
    public static int resId2130771980 = 2130771980;
    public static int resId2130771975 = 2130771975;
    public static int resId2130771969 = 2130771969;
    public static int resId2130771971 = 2130771971;
    public static int resId2130771978 = 2130771978;
    public static int resId2130771977 = 2130771977;
    public static int resId2130771974 = 2130771974;
    public static int resId2130771976 = 2130771976;
    public static int resId2130771972 = 2130771972;
    public static int resId2130771979 = 2130771979;

    /**
     * The private constructor blocks instances, so the fields are reached only statically.
     */
    private AttrIdsPrimary() {}
}
