/*
 * Holds the same five integer arrays and index fields as AltComponentStyleables, value for value,
 * under names without the Alt prefix. Each index field is a position in the array it is named
 * after, counting from 0. Changing an array's entries means renumbering its index fields, and
 * keeping the two classes alike means editing both. The private constructor keeps the class from
 * being instantiated outside itself.
 */
package app.sample;

public final class ComponentStyleables {
         private ComponentStyleables() {
        
    }

    public static int[] ComponentExtraAttrs = new int[] { 16843173, 16844052 };

    public static int ComponentExtraAttrsIndex0 = 0;

    public static int ComponentExtraAttrsIndex1 = 1;

    /**
     * Shares 16843173 with ComponentExtraAttrs, at index 2 here and at index 0 there.
     */
    public static int[] ComponentAttrs = new int[] { 2130968618, 16843551, 16843173 };

    public static int ComponentAttrsIndex0 = 0;

    public static int ComponentAttrsIndex1 = 1;

    public static int ComponentAttrsIndex2 = 2;

    /**
     * Six consecutive values, so ComponentSubAttrs[ComponentSubAttrsIndex5] is 2130968747.
     */
    public static int[] ComponentSubAttrs = new int[] { 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747 };

    public static int ComponentSubAttrsIndex0 = 0;

    public static int ComponentSubAttrsIndex1 = 1;

    public static int ComponentSubAttrsIndex2 = 2;

    public static int ComponentSubAttrsIndex3 = 3;

    public static int ComponentSubAttrsIndex4 = 4;

    public static int ComponentSubAttrsIndex5 = 5;

    /**
     * Ten entries indexed 0 through 9; ComponentStateAttrs[ComponentStateAttrsIndex5] is
     * 2130968740, the first of its higher values.
     */
    public static int[] ComponentStateAttrs = new int[] { 16844082, 16844095, 16844144, 16844083, 16844143, 2130968740, 2130968748, 2130968749, 2130968750, 2130969007 };

    public static int ComponentStateAttrsIndex0 = 0;

    public static int ComponentStateAttrsIndex1 = 1;

    public static int ComponentStateAttrsIndex2 = 2;

    public static int ComponentStateAttrsIndex3 = 3;

    public static int ComponentStateAttrsIndex4 = 4;

    public static int ComponentStateAttrsIndex5 = 5;

    public static int ComponentStateAttrsIndex6 = 6;

    public static int ComponentStateAttrsIndex7 = 7;

    public static int ComponentStateAttrsIndex8 = 8;

    public static int ComponentStateAttrsIndex9 = 9;

    /**
     * Twelve entries, so any index above ComponentTextAttrsIndex11 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int[] ComponentTextAttrs = new int[] { 16843275, 16843170, 16843171, 16843166, 16844050, 16844051, 16843172, 16843165, 16844048, 16844049, 16843265, 16843169 };

    public static int ComponentTextAttrsIndex0 = 0;

    public static int ComponentTextAttrsIndex1 = 1;

    public static int ComponentTextAttrsIndex2 = 2;

    public static int ComponentTextAttrsIndex3 = 3;

    public static int ComponentTextAttrsIndex4 = 4;

    public static int ComponentTextAttrsIndex5 = 5;

    public static int ComponentTextAttrsIndex6 = 6;

    public static int ComponentTextAttrsIndex7 = 7;

    public static int ComponentTextAttrsIndex8 = 8;

    public static int ComponentTextAttrsIndex9 = 9;

    public static int ComponentTextAttrsIndex10 = 10;

    public static int ComponentTextAttrsIndex11 = 11;
}
