/*
 * Seven resource ids sharing the 0x7f16 prefix, as public non-final ints; ThemeIds3 repeats the
 * same seven values under other names.
 */
package app.sample;

public final class ColorIds5 {
  private ColorIds5() {
  }

  public static int colorE = 0x7f1600f6;

  public static int colorG = 0x7f160167;

  public static int colorL = 0x7f160166;

  public static int colorc = 0x7f1600fb;

  public static int colorg = 0x7f1600f8;

  public static int colorh = 0x7f1600fd;

  public static int colorj = 0x7f1600f5;
}
