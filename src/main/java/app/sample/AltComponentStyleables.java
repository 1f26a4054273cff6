/*
 * Groups five integer arrays, each followed by index fields whose values are positions in that
 * array, counting from 0 up to its length minus one. A reader picks an entry by indexing an array
 * with the matching field. Adding, removing or reordering an array entry therefore means
 * renumbering its index fields to match. The private constructor keeps the class from being
 * instantiated outside itself, so everything is reached through the static fields.
 */
package app.sample;

public final class AltComponentStyleables {
   private AltComponentStyleables() {
    
  }

  /**
   * Index0 selects 16843173 and Index1 selects 16844052.
   */
  public static int[] AltComponentExtraAttrs = new int[] { 16843173, 16844052 };

  public static int AltComponentExtraAttrsIndex0 = 0;

  public static int AltComponentExtraAttrsIndex1 = 1;

  /**
   * The last entry repeats the first entry of AltComponentExtraAttrs, so the same id sits at index
   * 2 here and at index 0 there.
   */
  public static int[] AltComponentAttrs = new int[] { 2130968618, 16843551, 16843173 };

  public static int AltComponentAttrsIndex0 = 0;

  public static int AltComponentAttrsIndex1 = 1;

  public static int AltComponentAttrsIndex2 = 2;

  public static int[] AltComponentSubAttrs = new int[] { 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747 };

  public static int AltComponentSubAttrsIndex0 = 0;

  public static int AltComponentSubAttrsIndex1 = 1;

  public static int AltComponentSubAttrsIndex2 = 2;

  public static int AltComponentSubAttrsIndex3 = 3;

  public static int AltComponentSubAttrsIndex4 = 4;

  public static int AltComponentSubAttrsIndex5 = 5;

  public static int[] AltComponentStateAttrs = new int[] { 16844082, 16844095, 16844144, 16844083, 16844143, 2130968740, 2130968748, 2130968749, 2130968750, 2130969007 };

  public static int AltComponentStateAttrsIndex0 = 0;

  public static int AltComponentStateAttrsIndex1 = 1;

  public static int AltComponentStateAttrsIndex2 = 2;

  public static int AltComponentStateAttrsIndex3 = 3;

  public static int AltComponentStateAttrsIndex4 = 4;

  public static int AltComponentStateAttrsIndex5 = 5;

  public static int AltComponentStateAttrsIndex6 = 6;

  public static int AltComponentStateAttrsIndex7 = 7;

  public static int AltComponentStateAttrsIndex8 = 8;

  public static int AltComponentStateAttrsIndex9 = 9;

  /**
   * With twelve entries the largest valid index is 11; for example
   * AltComponentTextAttrs[AltComponentTextAttrsIndex3] is 16843166.
   */
  public static int[] AltComponentTextAttrs = new int[] { 16843275, 16843170, 16843171, 16843166, 16844050, 16844051, 16843172, 16843165, 16844048, 16844049, 16843265, 16843169 };

  public static int AltComponentTextAttrsIndex0 = 0;

  public static int AltComponentTextAttrsIndex1 = 1;

  public static int AltComponentTextAttrsIndex2 = 2;

  public static int AltComponentTextAttrsIndex3 = 3;

  public static int AltComponentTextAttrsIndex4 = 4;

  public static int AltComponentTextAttrsIndex5 = 5;

  public static int AltComponentTextAttrsIndex6 = 6;

  public static int AltComponentTextAttrsIndex7 = 7;

  public static int AltComponentTextAttrsIndex8 = 8;

  public static int AltComponentTextAttrsIndex9 = 9;

  public static int AltComponentTextAttrsIndex10 = 10;

  public static int AltComponentTextAttrsIndex11 = 11;
}
