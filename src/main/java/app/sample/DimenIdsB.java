/*
 * Seven named int values in static, non-final fields. IdsE holds the same seven values, but with
 * several names paired to different values.
 */
package app.sample;

public final class DimenIdsB {
  public static int ID_G = 2132148477;
  public static int ID_LG = 2132148469;
  public static int ID_LH = 2132148583;
  public static int ID_LJ = 2132148472;
  public static int ID_LC = 2132148470;
  public static int ID_L = 2132148475;
  public static int ID_E = 2132148582;

  private DimenIdsB() {
  }
}
