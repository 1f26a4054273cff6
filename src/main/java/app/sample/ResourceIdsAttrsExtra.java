/*
 * Twenty-two public static non-final int ids named by the hex form of their values. Every id of
 * ResourceIdsAttr reappears here with the same name and value, alongside ten more.
 */
package app.sample;

public final class ResourceIdsAttrsExtra {
    /**
     * Example: attr7f040106 is 0x7f040000 = 2130968576 plus 0x106 = 262, giving 2130968838. The
     * fields follow no numeric order, so look values up by name.
     */
    public static int attr7f040106 = 2130968838;
    public static int attr7f0400ff = 2130968831;
    public static int attr7f04002a = 2130968618;
    public static int attr7f040108 = 2130968840;
    public static int attr7f040104 = 2130968836;
    public static int attr7f0400a9 = 2130968745;
    public static int attr7f040102 = 2130968834;
    public static int attr7f040107 = 2130968839;
    public static int attr7f0400a4 = 2130968740;
    public static int attr7f04010a = 2130968842;
    public static int attr7f040103 = 2130968835;
    public static int attr7f0400ae = 2130968750;
    public static int attr7f0400a6 = 2130968742;
    public static int attr7f040105 = 2130968837;
    public static int attr7f0400a7 = 2130968743;
    public static int attr7f0400ac = 2130968748;
    public static int attr7f0400aa = 2130968746;
    public static int attr7f0401af = 2130969007;
    public static int attr7f0400ad = 2130968749;
    public static int attr7f0400cb = 2130968779;
    public static int attr7f0400a8 = 2130968744;
    public static int attr7f0400ab = 2130968747;

    private ResourceIdsAttrsExtra() {}
}
