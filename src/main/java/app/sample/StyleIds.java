/*
 * Two static blocks run in declaration order. The first sets 21 hex-named fields to exactly the
 * numbers AttrIds holds; the second sets eight STYLE_ fields to the decimal numbers in their
 * names. The fields are public and not final, so readers get run-time values, and any write
 * replaces them for everyone.
 */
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
        // Example: style7f0400aa is 0x7F040000 = 2130968576 plus 0xAA = 170, giving 2130968746,
        // which AttrIds stores as ATTR_2130968746.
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

    public static int STYLE_2132148582;
    public static int STYLE_2132148583;
    public static int STYLE_2132148584;
    public static int STYLE_2132148469;
    public static int STYLE_2132148470;
    public static int STYLE_2132148472;
    public static int STYLE_2132148475;
    public static int STYLE_2132148477;

    static {
        // These eight are 0x7F1600F5, F6, F8, FB, FD, 166, 167 and 168: the seven numbers in
        // LabelIds and ColorStateIds plus 2132148584, which TextIds holds as text7f160168.
        StyleIds.STYLE_2132148582 = 2132148582;
        StyleIds.STYLE_2132148583 = 2132148583;
        StyleIds.STYLE_2132148584 = 2132148584;
        StyleIds.STYLE_2132148469 = 2132148469;
        StyleIds.STYLE_2132148470 = 2132148470;
        StyleIds.STYLE_2132148472 = 2132148472;
        StyleIds.STYLE_2132148475 = 2132148475;
        StyleIds.STYLE_2132148477 = 2132148477;
    }
}
