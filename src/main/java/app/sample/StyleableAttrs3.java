/*
 * Styleable attribute arrays, each followed by index constants equal to positions in it. All are
 * public, static and not final, so writes to elements are shared by every reader. Elements are not
 * sorted: each array keeps the order that its index constants point into.
 */
package app.sample;

/**
 * Styleable attribute arrays and their index constants.
 */
public final class StyleableAttrs3 {
  private StyleableAttrs3() {
  }

  /**
   * Example: styleable7f04002a[styleable7f04002a_1] yields 16843551. Its element at index 2,
   * 16843173, is also element 0 of styleable010101a5.
   */
  public static int[] styleable7f04002a = new int[] {
      2130968618,
      16843551,
      16843173
  };
  public static int styleable7f04002a_0 = 0;

  public static int styleable7f04002a_1 = 1;

  public static int styleable7f04002a_2 = 2;

  /**
   * Same six values as ArrayIds.array7f0400a6 but a distinct array, so writes to one do not reach
   * the other.
   */
  public static int[] styleable7f0400a6 = new int[] {
      2130968742,
      2130968743,
      2130968744,
      2130968745,
      2130968746,
      2130968747
  };
  public static int styleable7f0400a6_0 = 0;

  public static int styleable7f0400a6_1 = 1;

  public static int styleable7f0400a6_2 = 2;

  public static int styleable7f0400a6_3 = 3;

  public static int styleable7f0400a6_4 = 4;

  public static int styleable7f0400a6_5 = 5;

  /**
   * Length zero, with ten index constants from 0 to 9.
   */
  public static int[] emptyStyleable10 = new int[] {
  };
  public static int emptyStyleable10_0 = 0;

  public static int emptyStyleable10_1 = 1;

  public static int emptyStyleable10_2 = 2;

  public static int emptyStyleable10_3 = 3;

  public static int emptyStyleable10_4 = 4;

  public static int emptyStyleable10_5 = 5;

  public static int emptyStyleable10_6 = 6;

  public static int emptyStyleable10_7 = 7;

  public static int emptyStyleable10_8 = 8;

  public static int emptyStyleable10_9 = 9;

  /**
   * Length zero, with twelve index constants from 0 to 11.
   */
  public static int[] emptyStyleable12 = new int[] {
  };
  public static int emptyStyleable12_0 = 0;

  public static int emptyStyleable12_1 = 1;

  public static int emptyStyleable12_2 = 2;

  public static int emptyStyleable12_3 = 3;

  public static int emptyStyleable12_4 = 4;

  public static int emptyStyleable12_5 = 5;

  public static int emptyStyleable12_6 = 6;

  public static int emptyStyleable12_7 = 7;

  public static int emptyStyleable12_8 = 8;

  public static int emptyStyleable12_9 = 9;

  public static int emptyStyleable12_10 = 10;

  public static int emptyStyleable12_11 = 11;

  public static int[] styleable010101a5 = new int[] {
      16843173,
      16844052
  };
  public static int styleable010101a5_0 = 0;

  public static int styleable010101a5_1 = 1;
}
