/*
 * Holds the same seven 0x7f16 ids as ColorIds5 under different names; for example resG and colorE
 * are both 0x7f1600f6.
 */
package app.sample;

public final class ThemeIds3 {
  private ThemeIds3() {
  }

  public static int resC = 0x7f1600f8;

  public static int resE = 0x7f160167;

  public static int resG = 0x7f1600f6;

  public static int resH = 0x7f1600fb;

  public static int resJ = 0x7f1600f5;

  public static int resL = 0x7f1600fd;

  public static int resg = 0x7f160166;
}
