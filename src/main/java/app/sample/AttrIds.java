/*
 * Holds 21 int fields, each set during class initialization to the number written in its own name,
 * and the private constructor means the class is only read statically.
 */
package app.sample;

public final class AttrIds {
    private AttrIds() {
    }

    /**
     * These fields are not final, so they are not compile-time constants: callers read the value
     * at run time, and any code can overwrite it for every later reader.
     */
    public static int ATTR_2130969007;
    public static int ATTR_2130968746;
    public static int ATTR_2130968833;
    public static int ATTR_2130968740;
    public static int ATTR_2130968694;
    public static int ATTR_2130968742;
    public static int ATTR_2130968749;
    public static int ATTR_2130968744;
    public static int ATTR_2130968750;
    public static int ATTR_2130968618;
    public static int ATTR_2130968743;
    public static int ATTR_2130968748;
    public static int ATTR_2130968772;
    public static int ATTR_2130968777;
    public static int ATTR_2130968778;
    public static int ATTR_2130968780;
    public static int ATTR_2130968822;
    public static int ATTR_2130968832;
    public static int ATTR_2130968745;
    public static int ATTR_2130968946;
    public static int ATTR_2130968747;

    static {
        // Example: ATTR_2130969007 gets 2130969007, which is 0x7F0401AF, the same number ColorIds,
        // LayoutIds and StyleIds store under their 7f0401af fields; the first StyleIds block holds
        // exactly these 21 values.
        AttrIds.ATTR_2130969007 = 2130969007;
        AttrIds.ATTR_2130968746 = 2130968746;
        AttrIds.ATTR_2130968833 = 2130968833;
        AttrIds.ATTR_2130968740 = 2130968740;
        AttrIds.ATTR_2130968694 = 2130968694;
        AttrIds.ATTR_2130968742 = 2130968742;
        AttrIds.ATTR_2130968749 = 2130968749;
        AttrIds.ATTR_2130968744 = 2130968744;
        AttrIds.ATTR_2130968750 = 2130968750;
        AttrIds.ATTR_2130968618 = 2130968618;
        AttrIds.ATTR_2130968743 = 2130968743;
        AttrIds.ATTR_2130968748 = 2130968748;
        AttrIds.ATTR_2130968772 = 2130968772;
        AttrIds.ATTR_2130968777 = 2130968777;
        AttrIds.ATTR_2130968778 = 2130968778;
        AttrIds.ATTR_2130968780 = 2130968780;
        AttrIds.ATTR_2130968822 = 2130968822;
        AttrIds.ATTR_2130968832 = 2130968832;
        AttrIds.ATTR_2130968745 = 2130968745;
        AttrIds.ATTR_2130968946 = 2130968946;
        AttrIds.ATTR_2130968747 = 2130968747;
    }
}
