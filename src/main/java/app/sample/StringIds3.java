/*
 * Holds thirty-three public static int slot fields with fixed initial values. The private
 * constructor prevents instances, so the class only serves as a store for these numbers.
 */
package app.sample;

public final class StringIds3 {
    /**
     * No instance can be created from outside, so the fields are reached only statically.
     */
    private StringIds3() {
    }

    /**
     * The values are distinct and unordered. They cover 2132082730 through 2132082767 except
     * 2132082749 to 2132082751 and 2132082765 to 2132082766. Because the fields are not final,
     * they are read at run time and can be reassigned by any code.
     */
    public static int stringIdSlot1 = 2132082744;
    public static int stringIdSlot2 = 2132082731;
    public static int stringIdSlot3 = 2132082734;
    public static int stringIdSlot4 = 2132082759;
    public static int stringIdSlot5 = 2132082746;
    public static int stringIdSlot6 = 2132082752;
    public static int stringIdSlot7 = 2132082737;
    public static int stringIdSlot8 = 2132082756;
    public static int stringIdSlot9 = 2132082763;
    public static int stringIdSlot10 = 2132082747;
    public static int stringIdSlot11 = 2132082738;
    public static int stringIdSlot12 = 2132082730;
    public static int stringIdSlot13 = 2132082758;
    public static int stringIdSlot14 = 2132082762;
    public static int stringIdSlot15 = 2132082754;
    public static int stringIdSlot16 = 2132082755;
    public static int stringIdSlot17 = 2132082745;
    public static int stringIdSlot18 = 2132082740;
    public static int stringIdSlot19 = 2132082735;
    /**
     * This field holds the largest value, 2132082767; stringIdSlot12 holds the smallest,
     * 2132082730.
     */
    public static int stringIdSlot20 = 2132082767;
    public static int stringIdSlot21 = 2132082764;
    public static int stringIdSlot22 = 2132082748;
    public static int stringIdSlot23 = 2132082733;
    public static int stringIdSlot24 = 2132082753;
    public static int stringIdSlot25 = 2132082736;
    public static int stringIdSlot26 = 2132082743;
    public static int stringIdSlot27 = 2132082761;
    public static int stringIdSlot28 = 2132082741;
    public static int stringIdSlot29 = 2132082757;
    public static int stringIdSlot30 = 2132082760;
    public static int stringIdSlot31 = 2132082742;
    public static int stringIdSlot32 = 2132082732;
    public static int stringIdSlot33 = 2132082739;
}
