package app.sample;

public final class StyleIds {
    public static int style7f0400aa;
    public static int style7f0401af;
    public static int style7f0400c9;
    public static int style7f0400ad;
    public static int style7f0400a6;
    public static int style7f0400a4;
    public static int style7f0400a9;
    public static int style7f0400a8;
    public static int style7f040076;
    public static int style7f040100;
    public static int style7f0400c4;
    public static int style7f0400a7;
    public static int style7f040101;
    public static int style7f0400cc;
    public static int style7f0400f6;
    public static int style7f040172;
    public static int style7f0400ab;
    public static int style7f0400ae;
    public static int style7f04002a;
    public static int style7f0400ac;
    public static int style7f0400ca;

    private StyleIds() {
    }

    static {
        style7f0400aa = 2130968746;
        style7f0401af = 2130969007;
        style7f0400c9 = 2130968777;
        style7f0400ad = 2130968749;
        style7f0400a6 = 2130968742;
        style7f0400a4 = 2130968740;
        style7f0400a9 = 2130968745;
        style7f0400a8 = 2130968744;
        style7f040076 = 2130968694;
        style7f040100 = 2130968832;
        style7f0400c4 = 2130968772;
        style7f0400a7 = 2130968743;
        style7f040101 = 2130968833;
        style7f0400cc = 2130968780;
        style7f0400f6 = 2130968822;
        style7f040172 = 2130968946;
        style7f0400ab = 2130968747;
        style7f0400ae = 2130968750;
        style7f04002a = 2130968618;
        style7f0400ac = 2130968748;
        style7f0400ca = 2130968778;
    }
}
