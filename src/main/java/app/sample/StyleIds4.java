/*
 * Four style resource ids: three consecutive ones from 0x7f15003d to 0x7f15003f, plus 0x7f15004f.
 */
package app.sample;

public final class StyleIds4 {
  private StyleIds4() {
  }

  public static int themeAlpha = 0x7f15003f;

  public static int themeButton = 0x7f15003d;

  public static int themeDialog = 0x7f15004f;

  public static int themeTitle = 0x7f15003e;
}
