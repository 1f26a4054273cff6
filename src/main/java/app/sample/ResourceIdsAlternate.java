/*
 * Twenty-eight public static int fields, each initialized to the number in its own name and listed
 * in no numeric order. Each value also appears in ResourceIdsPrimary, which holds seven more. The
 * fields are not final, so reads happen at run time rather than being inlined as constants, and
 * any code can reassign them.
 */
package app.sample;

public final class ResourceIdsAlternate {
    public static int resId2131492891 = 2131492891;
    public static int resId2131492968 = 2131492968;
    public static int resId2131493048 = 2131493048;
    public static int resId2131492978 = 2131492978;
    public static int resId2131493039 = 2131493039;
    public static int resId2131492874 = 2131492874;
    public static int resId2131493038 = 2131493038;
    public static int resId2131492962 = 2131492962;
    public static int resId2131492892 = 2131492892;
    public static int resId2131492899 = 2131492899;
    public static int resId2131492981 = 2131492981;
    public static int resId2131492980 = 2131492980;
    public static int resId2131492969 = 2131492969;
    public static int resId2131493047 = 2131493047;
    public static int resId2131492999 = 2131492999;
    public static int resId2131492876 = 2131492876;
    public static int resId2131492958 = 2131492958;
    public static int resId2131492883 = 2131492883;
    public static int resId2131492979 = 2131492979;
    public static int resId2131493000 = 2131493000;
    public static int resId2131492885 = 2131492885;
    public static int resId2131492960 = 2131492960;
    public static int resId2131492957 = 2131492957;
    public static int resId2131493040 = 2131493040;
    public static int resId2131492952 = 2131492952;
    public static int resId2131493042 = 2131493042;
    public static int resId2131493041 = 2131493041;
    public static int resId2131492877 = 2131492877;

    /**
     * The private constructor blocks instances; the class only holds statics.
     */
    private ResourceIdsAlternate() {}
}
