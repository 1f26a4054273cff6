/*
 * Holds thirty-five layout resource IDs in public static fields that are not final, so any code
 * may reassign them and readers see the latest value.
 */
package app.sample;

public final class LayoutIds7 {
    private LayoutIds7() { }

    // @formatter:off
    public static int layoutId1 = 2131493040;
    /**
     * All thirty-five values are distinct and unordered; the lowest is 2131492874 in layoutId18
     * and the highest is 2131493052 in layoutId21.
     */
    public static int layoutId2 = 2131492981;
    public static int layoutId3 = 2131492893;
    public static int layoutId4 = 2131492957;
    public static int layoutId5 = 2131492883;
    public static int layoutId6 = 2131492958;
    public static int layoutId7 = 2131492952;
    public static int layoutId8 = 2131492968;
    public static int layoutId9 = 2131493042;
    public static int layoutId10 = 2131492918;
    public static int layoutId11 = 2131493038;
    public static int layoutId12 = 2131493039;
    public static int layoutId13 = 2131492960;
    public static int layoutId14 = 2131492892;
    public static int layoutId15 = 2131492969;
    public static int layoutId16 = 2131492978;
    public static int layoutId17 = 2131492999;
    public static int layoutId18 = 2131492874;
    public static int layoutId19 = 2131492979;
    public static int layoutId20 = 2131492967;
    /**
     * These fields are not constant expressions, so they cannot be switch case labels, and each
     * read goes through the class at runtime.
     */
    public static int layoutId21 = 2131493052;
    public static int layoutId22 = 2131492876;
    public static int layoutId23 = 2131493041;
    public static int layoutId24 = 2131492899;
    public static int layoutId25 = 2131492980;
    public static int layoutId26 = 2131492891;
    public static int layoutId27 = 2131493047;
    public static int layoutId28 = 2131492877;
    public static int layoutId29 = 2131492962;
    public static int layoutId30 = 2131492998;
    public static int layoutId31 = 2131492977;
    public static int layoutId32 = 2131493048;
    public static int layoutId33 = 2131492885;
    public static int layoutId34 = 2131493000;
    public static int layoutId35 = 2131493030;

    // @formatter:on

}
