/*
 * Four named int values in static, non-final fields; the private constructor prevents
 * instantiation.
 */
package app.sample;

public final class DimenIds4 {
  public static int ID_LC = 2131099714;
  public static int ID_L = 2131099715;
  public static int ID_LH = 2131099726;
  public static int ID_G = 2131099728;

  private DimenIds4() {
  }
}
