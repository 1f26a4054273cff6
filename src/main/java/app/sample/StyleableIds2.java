/*
 * Styleable tables in the usual Android layout: int arrays of attribute ids to pass to
 * obtainStyledAttributes, and int indexes naming positions in the resulting TypedArray. All are
 * public and non-final.
 */
package app.sample;

public final class StyleableIds2 {
  private StyleableIds2() {
  }

  public static int[] attrsGroupE = new int[] { 0x10101a5, 0x1010514 };

  public static int idxA = 11;

  public static int idxB = 1;

  public static int idxCC = 2;

  public static int idxD = 2;

  public static int idxD2 = 3;

  public static int idxF = 8;

  public static int idxG = 1;

  public static int idxH = 4;

  public static int idxI = 4;

  public static int idxJ = 4;

  public static int idxK = 6;

  public static int idxL = 10;

  public static int idxM = 0;

  public static int idxN = 0;

  public static int idxP = 1;

  public static int idxQ = 3;

  public static int idxR = 5;

  public static int idxU = 3;

  public static int idxU2 = 5;

  public static int idxW = 0;

  public static int idxX = 8;

  public static int idxY = 9;

  public static int idxZ = 2;

  public static int idxa = 5;

  public static int idxb = 1;

  public static int idxc = 0;

  public static int idxe = 9;

  public static int idxg = 7;

  public static int idxh = 1;

  public static int idxi = 2;

  public static int idxj = 6;

  public static int idxk = 7;

  public static int idxl = 0;

  /**
   * Empty, so a TypedArray obtained with this array has length 0.
   */
  public static int[] attrsGroupF = new int[] { };

  /**
   * 0x7f04002a is AttrIds4.attrc; the 0x0101 ids belong to the Android framework package.
   */
  public static int[] attrsGroupM = new int[] { 0x7f04002a, 0x101031f,
      0x10101a5 };

  public static int[] attrsGroupT = new int[] { };

  /**
   * Same order as AttrIds4.attrH, attrL, attre, attrI, attrD and attrl, so index 2 of a TypedArray
   * from this array holds attre.
   */
  public static int[] attrsGroupY = new int[] { 0x7f0400a6, 0x7f0400a7,
      0x7f0400a8, 0x7f0400a9, 0x7f0400aa, 0x7f0400ab };
}
