/*
 * Holds ColorIds6's two values under swapped names and cannot be instantiated.
 */
package app.sample;

public final class ColorIdsAlt {
  public static int ID_LC = 2131558405;
  public static int ID_G = 2131558403;

  private ColorIdsAlt() {
  }
}
