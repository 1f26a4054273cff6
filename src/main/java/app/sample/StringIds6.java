/*
 * String resource ids as public non-final ints. The 15 fields cover every id from 0x7f0f0026
 * (resk) to 0x7f0f0034 (resh) exactly once, in an order unrelated to their names.
 */
package app.sample;

public final class StringIds6 {
  private StringIds6() {
  }

  public static int resB = 0x7f0f0030;

  public static int resC = 0x7f0f002b;

  public static int resD = 0x7f0f0028;

  public static int resE = 0x7f0f002d;

  public static int resF = 0x7f0f002e;

  public static int resG = 0x7f0f0032;

  public static int resL = 0x7f0f0029;

  public static int resM = 0x7f0f002c;

  public static int resc = 0x7f0f0033;

  public static int resf = 0x7f0f0027;

  public static int resg = 0x7f0f002a;

  public static int resh = 0x7f0f0034;

  public static int resi = 0x7f0f0031;

  public static int resj = 0x7f0f002f;

  public static int resk = 0x7f0f0026;
}
