/*
 * Holds the same arrays and counters as StyleableAttrs. Each field matches the same-numbered field
 * there in value, so a change to one class is not seen in the other. The private constructor
 * blocks instances, and the fields stay non-final and reassignable.
 */
package app.sample;

public final class StyleableAttrsAlt {
    /**
     * The class is never instantiated from outside, so its fields are reached only statically.
     */
    private StyleableAttrsAlt() {
    }

    /**
     * This array has three entries. The next three fields, 0, 1 and 2, cover its positions, so
     * styleableAttrAltSlot3 picks 0x0101031f.
     */
    public static int[] styleableAttrAltSlot1 = { 0x7f04002a, 0x0101031f,
            0x010101a5 };
    public static int styleableAttrAltSlot2 = 0;
    public static int styleableAttrAltSlot3 = 1;
    public static int styleableAttrAltSlot4 = 2;
    /**
     * This array has six consecutive values, 0x7f0400a6 to 0x7f0400ab. The fields after it number
     * them 0 to 5.
     */
    public static int[] styleableAttrAltSlot5 = { 0x7f0400a6, 0x7f0400a7, 0x7f0400a8,
            0x7f0400a9, 0x7f0400aa, 0x7f0400ab };
    public static int styleableAttrAltSlot6 = 0;
    public static int styleableAttrAltSlot7 = 1;
    public static int styleableAttrAltSlot8 = 2;
    public static int styleableAttrAltSlot9 = 3;
    public static int styleableAttrAltSlot10 = 4;
    public static int styleableAttrAltSlot11 = 5;
    /**
     * This array is empty. The ten fields that follow hold 0 through 9.
     */
    public static int[] styleableAttrAltSlot12 = {  };
    public static int styleableAttrAltSlot13 = 0;
    public static int styleableAttrAltSlot14 = 1;
    public static int styleableAttrAltSlot15 = 2;
    public static int styleableAttrAltSlot16 = 3;
    public static int styleableAttrAltSlot17 = 4;
    public static int styleableAttrAltSlot18 = 5;
    public static int styleableAttrAltSlot19 = 6;
    public static int styleableAttrAltSlot20 = 7;
    public static int styleableAttrAltSlot21 = 8;
    public static int styleableAttrAltSlot22 = 9;
    /**
     * This array is also empty. It is followed by twelve fields running from 0 to 11.
     */
    public static int[] styleableAttrAltSlot23 = {  };
    public static int styleableAttrAltSlot24 = 0;
    public static int styleableAttrAltSlot25 = 1;
    public static int styleableAttrAltSlot26 = 2;
    public static int styleableAttrAltSlot27 = 3;
    public static int styleableAttrAltSlot28 = 4;
    public static int styleableAttrAltSlot29 = 5;
    public static int styleableAttrAltSlot30 = 6;
    public static int styleableAttrAltSlot31 = 7;
    public static int styleableAttrAltSlot32 = 8;
    public static int styleableAttrAltSlot33 = 9;
    public static int styleableAttrAltSlot34 = 10;
    public static int styleableAttrAltSlot35 = 11;
    /**
     * This array has two entries, and the fields 0 and 1 follow it. Position 0 holds 0x010101a5,
     * which is also at position 2 of styleableAttrAltSlot1.
     */
    public static int[] styleableAttrAltSlot36 = { 0x010101a5, 0x01010514 };
    public static int styleableAttrAltSlot37 = 0;
    public static int styleableAttrAltSlot38 = 1;
}
