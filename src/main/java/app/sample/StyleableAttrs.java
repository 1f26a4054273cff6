/*
 * Holds public static int arrays, each followed by int fields counting up from 0. The private
 * constructor prevents instances. No field is final, so every value is read at run time and can be
 * reassigned.
 */
package app.sample;

public final class StyleableAttrs {
    private StyleableAttrs() {
    }

    /**
     * This array has three entries, and the three fields after it hold 0, 1 and 2. Those are
     * exactly its valid positions, so styleableAttrSlot4 selects 0x010101a5.
     */
    public static int[] styleableAttrSlot1 = { 0x7f04002a, 0x0101031f,
            0x010101a5 };
    public static int styleableAttrSlot2 = 0;
    public static int styleableAttrSlot3 = 1;
    public static int styleableAttrSlot4 = 2;
    /**
     * This array has six entries, and the six following fields hold 0 to 5, one per position.
     */
    public static int[] styleableAttrSlot5 = { 0x7f0400a6, 0x7f0400a7, 0x7f0400a8,
            0x7f0400a9, 0x7f0400aa, 0x7f0400ab };
    public static int styleableAttrSlot6 = 0;
    public static int styleableAttrSlot7 = 1;
    public static int styleableAttrSlot8 = 2;
    public static int styleableAttrSlot9 = 3;
    public static int styleableAttrSlot10 = 4;
    public static int styleableAttrSlot11 = 5;
    /**
     * This array is empty. The ten fields that follow hold 0 through 9.
     */
    public static int[] styleableAttrSlot12 = {  };
    public static int styleableAttrSlot13 = 0;
    public static int styleableAttrSlot14 = 1;
    public static int styleableAttrSlot15 = 2;
    public static int styleableAttrSlot16 = 3;
    public static int styleableAttrSlot17 = 4;
    public static int styleableAttrSlot18 = 5;
    public static int styleableAttrSlot19 = 6;
    public static int styleableAttrSlot20 = 7;
    public static int styleableAttrSlot21 = 8;
    public static int styleableAttrSlot22 = 9;
    /**
     * Another empty array. The twelve fields after it run from 0 to 11.
     */
    public static int[] styleableAttrSlot23 = {  };
    public static int styleableAttrSlot24 = 0;
    public static int styleableAttrSlot25 = 1;
    public static int styleableAttrSlot26 = 2;
    public static int styleableAttrSlot27 = 3;
    public static int styleableAttrSlot28 = 4;
    public static int styleableAttrSlot29 = 5;
    public static int styleableAttrSlot30 = 6;
    public static int styleableAttrSlot31 = 7;
    public static int styleableAttrSlot32 = 8;
    public static int styleableAttrSlot33 = 9;
    public static int styleableAttrSlot34 = 10;
    public static int styleableAttrSlot35 = 11;
    /**
     * This array has two entries, matched by the fields 0 and 1 below. Its first entry,
     * 0x010101a5, is also the last entry of styleableAttrSlot1.
     */
    public static int[] styleableAttrSlot36 = { 0x010101a5, 0x01010514 };
    public static int styleableAttrSlot37 = 0;
    public static int styleableAttrSlot38 = 1;
}
