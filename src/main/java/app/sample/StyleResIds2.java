/*
 * Holds the same twelve values as StyleResIds under other names, and no name holds its
 * look-alike's value there: styleF2 is 2132148478, which StyleResIds gives to styleC, not styleF.
 */
package app.sample;

//style definition
public final class StyleResIds2 {

    public static int styleC2 = 2132148474;

    public static int styleD2 = 2132148470;

    public static int styleE2 = 2132148476;

    public static int styleF2 = 2132148478;

    public static int styleG2 = 2132148583;

    public static int styleL2 = 2132148472;

    public static int styleC3 = 2132148471;

    public static int styleG3 = 2132148469;

    public static int styleI3 = 2132148473;

    public static int styleJ3 = 2132148582;

    public static int styleK3 = 2132148475;

    public static int styleH3 = 2132148477;

    //防止实例化
    private StyleResIds2() {}

}
