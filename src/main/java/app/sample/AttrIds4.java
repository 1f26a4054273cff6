/*
 * Attribute resource ids held as public static ints, all sharing the 0x7f04 prefix (app package,
 * one resource type); the fields are not final, so any code can overwrite them.
 */
package app.sample;

public final class AttrIds4 {
  private AttrIds4() {
  }

  public static int attrB = 0x7f040076;

  public static int attrC = 0x7f0401af;

  public static int attrD = 0x7f0400aa;

  public static int attrE = 0x7f0400ad;

  public static int attrF = 0x7f0400f6;

  public static int attrG = 0x7f040100;

  /**
   * attrH, attrL, attre, attrI, attrD and attrl (0x7f0400a6 to 0x7f0400ab) are, in that order, the
   * six entries of StyleableIds2.attrsGroupY.
   */
  public static int attrH = 0x7f0400a6;

  public static int attrI = 0x7f0400a9;

  public static int attrJ = 0x7f0400ae;

  public static int attrL = 0x7f0400a7;

  public static int attrM = 0x7f040172;

  /**
   * This value is also the first entry of StyleableIds2.attrsGroupM.
   */
  public static int attrc = 0x7f04002a;

  public static int attrd = 0x7f040101;

  public static int attre = 0x7f0400a8;

  public static int attrf = 0x7f0400cc;

  public static int attrg = 0x7f0400c4;

  public static int attrh = 0x7f0400ca;

  public static int attri = 0x7f0400ac;

  public static int attrj = 0x7f0400a4;

  public static int attrk = 0x7f0400c9;

  public static int attrl = 0x7f0400ab;
}
