/*
 * Pairs int arrays with index constants that name positions in them, and each constant equals its
 * position. Arrays and constants are public, static and not final, so a write to any element or
 * field is seen by every reader. Three arrays hold values, and the three arrays named empty have
 * length zero.
 */
package app.sample;

/**
 * Attribute arrays and their index constants.
 */
public final class ArrayIds {
  private ArrayIds() {
  }

  /**
   * Single element, read through array7f04014f_0.
   */
  public static int[] array7f04014f = new int[] {
      2130968911
  };

  public static int array7f04014f_0 = 0;

  /**
   * Length zero, with thirteen index constants from 0 to 12.
   */
  public static int[] emptyArray13 = new int[] {
  };

  public static int emptyArray13_0 = 0;

  public static int emptyArray13_1 = 1;

  public static int emptyArray13_2 = 2;

  public static int emptyArray13_3 = 3;

  public static int emptyArray13_4 = 4;

  public static int emptyArray13_5 = 5;

  public static int emptyArray13_6 = 6;

  public static int emptyArray13_7 = 7;

  public static int emptyArray13_8 = 8;

  public static int emptyArray13_9 = 9;

  public static int emptyArray13_10 = 10;

  public static int emptyArray13_11 = 11;

  public static int emptyArray13_12 = 12;

  /**
   * Holds the same six values, in the same order, as StyleableAttrs3.styleable7f0400a6, but it is
   * a separate array object, so changing one leaves the other as it was.
   */
  public static int[] array7f0400a6 = new int[] {
      2130968742,
      2130968743,
      2130968744,
      2130968745,
      2130968746,
      2130968747
  };

  /**
   * Example: array7f0400a6[array7f0400a6_3] yields 2130968745.
   */
  public static int array7f0400a6_0 = 0;

  public static int array7f0400a6_1 = 1;

  public static int array7f0400a6_2 = 2;

  public static int array7f0400a6_3 = 3;

  public static int array7f0400a6_4 = 4;

  public static int array7f0400a6_5 = 5;

  /**
   * Length zero, with ten index constants from 0 to 9.
   */
  public static int[] emptyArray10 = new int[] {
  };

  public static int emptyArray10_0 = 0;

  public static int emptyArray10_1 = 1;

  public static int emptyArray10_2 = 2;

  public static int emptyArray10_3 = 3;

  public static int emptyArray10_4 = 4;

  public static int emptyArray10_5 = 5;

  public static int emptyArray10_6 = 6;

  public static int emptyArray10_7 = 7;

  public static int emptyArray10_8 = 8;

  public static int emptyArray10_9 = 9;

  /**
   * Values ascend but are not consecutive; array7f040075[array7f040075_2] yields 2130968910.
   */
  public static int[] array7f040075 = new int[] {
      2130968693,
      2130968738,
      2130968910,
      2130968913,
      2130968932,
      2130968933
  };

  public static int array7f040075_0 = 0;

  public static int array7f040075_1 = 1;

  public static int array7f040075_2 = 2;

  public static int array7f040075_3 = 3;

  public static int array7f040075_4 = 4;

  public static int array7f040075_5 = 5;

  /**
   * Length zero, with eighteen index constants from 0 to 17.
   */
  public static int[] emptyArray18 = new int[] {
  };

  public static int emptyArray18_0 = 0;

  public static int emptyArray18_1 = 1;

  public static int emptyArray18_2 = 2;

  public static int emptyArray18_3 = 3;

  public static int emptyArray18_4 = 4;

  public static int emptyArray18_5 = 5;

  public static int emptyArray18_6 = 6;

  public static int emptyArray18_7 = 7;

  public static int emptyArray18_8 = 8;

  public static int emptyArray18_9 = 9;

  public static int emptyArray18_10 = 10;

  public static int emptyArray18_11 = 11;

  public static int emptyArray18_12 = 12;

  public static int emptyArray18_13 = 13;

  public static int emptyArray18_14 = 14;

  public static int emptyArray18_15 = 15;

  public static int emptyArray18_16 = 16;

  public static int emptyArray18_17 = 17;
}
