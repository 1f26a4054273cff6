/*
 * Holds two named int values; ColorIdsAlt pairs the same values with the names swapped.
 */
package app.sample;

public final class ColorIds6 {
  public static int ID_LC = 2131558403;
  public static int ID_G = 2131558405;

  private ColorIds6() {
  }
}
