/*
 * Holds seven arrays of attribute ids, each followed by int fields that give every entry's
 * position, so ATTRS_010100B3[ATTRS_010100B3_6] reads 2130968833. Compared with StyleableAttrs2,
 * it adds ATTRS_7F0400C4 and ATTRS_010100B3 and lacks ATTRS_7F0400CB. Its contents match
 * StyleableAttrsSecond entry for entry. Each class creates its own array objects, so writing an
 * element here leaves the same-named arrays in the other classes unchanged.
 */
package app.sample;

public final class StyleableAttrsAlt2 {
   /**
    * The same three ids as in StyleableAttrs2; the first, 2130968618, is 0x7F04002A.
    */
   public static int[] ATTRS_7F04002A = new int[]{2130968618, 16843551, 16843173};
   public static int ATTRS_7F04002A_0 = 0;
   public static int ATTRS_7F04002A_1 = 1;
   public static int ATTRS_7F04002A_2 = 2;
   /**
    * There are two entries; ATTRS_7F0400C4_1 selects 2130968946.
    */
   public static int[] ATTRS_7F0400C4 = new int[]{2130968772, 2130968946};
   public static int ATTRS_7F0400C4_0 = 0;
   public static int ATTRS_7F0400C4_1 = 1;
   /**
    * The first entry, 16842931, is 0x010100B3, which matches the array's name; the six that follow
    * are larger ids.
    */
   public static int[] ATTRS_010100B3 = new int[]{16842931, 2130968777, 2130968778, 2130968780, 2130968822, 2130968832, 2130968833};
   public static int ATTRS_010100B3_0 = 0;
   public static int ATTRS_010100B3_1 = 1;
   public static int ATTRS_010100B3_2 = 2;
   public static int ATTRS_010100B3_3 = 3;
   public static int ATTRS_010100B3_4 = 4;
   public static int ATTRS_010100B3_5 = 5;
   public static int ATTRS_010100B3_6 = 6;
   /**
    * The ids rise by one from 2130968742, so index 3 selects 2130968745.
    */
   public static int[] ATTRS_7F0400A6 = new int[]{2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747};
   public static int ATTRS_7F0400A6_0 = 0;
   public static int ATTRS_7F0400A6_1 = 1;
   public static int ATTRS_7F0400A6_2 = 2;
   public static int ATTRS_7F0400A6_3 = 3;
   public static int ATTRS_7F0400A6_4 = 4;
   public static int ATTRS_7F0400A6_5 = 5;
   public static int[] ATTRS_01010532 = new int[]{16844082, 16844095, 16844144, 16844083, 16844143, 2130968740, 2130968748, 2130968749, 2130968750, 2130969007};
   public static int ATTRS_01010532_0 = 0;
   public static int ATTRS_01010532_1 = 1;
   public static int ATTRS_01010532_2 = 2;
   public static int ATTRS_01010532_3 = 3;
   public static int ATTRS_01010532_4 = 4;
   public static int ATTRS_01010532_5 = 5;
   public static int ATTRS_01010532_6 = 6;
   public static int ATTRS_01010532_7 = 7;
   public static int ATTRS_01010532_8 = 8;
   public static int ATTRS_01010532_9 = 9;
   /**
    * The index fields run from 0 to 11, matching the array's twelve entries.
    */
   public static int[] ATTRS_0101020B = new int[]{16843275, 16843170, 16843171, 16843166, 16844050, 16844051, 16843172, 16843165, 16844048, 16844049, 16843265, 16843169};
   public static int ATTRS_0101020B_0 = 0;
   public static int ATTRS_0101020B_1 = 1;
   public static int ATTRS_0101020B_2 = 2;
   public static int ATTRS_0101020B_3 = 3;
   public static int ATTRS_0101020B_4 = 4;
   public static int ATTRS_0101020B_5 = 5;
   public static int ATTRS_0101020B_6 = 6;
   public static int ATTRS_0101020B_7 = 7;
   public static int ATTRS_0101020B_8 = 8;
   public static int ATTRS_0101020B_9 = 9;
   public static int ATTRS_0101020B_10 = 10;
   public static int ATTRS_0101020B_11 = 11;
   /**
    * Element 0 repeats element 2 of ATTRS_7F04002A.
    */
   public static int[] ATTRS_010101A5 = new int[]{16843173, 16844052};
   public static int ATTRS_010101A5_0 = 0;
   public static int ATTRS_010101A5_1 = 1;

   /**
    * The private constructor blocks instantiation of this static holder.
    */
   private StyleableAttrsAlt2() {
   }

}
