/*
 * Holds twelve distinct integers, 2132148469 to 2132148478 plus 2132148582 and 2132148583;
 * StyleResIds2 holds the same twelve under different names.
 */
package app.sample;

//style definition
public final class StyleResIds {

    public static int styleC = 2132148478;

    public static int styleD = 2132148473;

    public static int styleE = 2132148471;

    public static int styleF = 2132148477;

    public static int styleG = 2132148470;

    public static int styleI = 2132148582;

    public static int styleJ = 2132148472;

    public static int styleK = 2132148583;

    public static int styleL = 2132148474;

    public static int styleSmallC = 2132148475;

    public static int styleSmallG = 2132148476;

    public static int styleSmallH = 2132148469;

    //防止实例化
    private StyleResIds() {}

}
