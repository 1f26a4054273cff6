/*
 * Holds twelve attribute resource ids as static ints in a class that cannot be instantiated.
 * AttrIdsAlt holds every one of these values under other letters.
 */
package app.sample;

public final class AttrIds6 {

  private AttrIds6() {
  }

  public static int ATTR_C = 2130968745;
  public static int ATTR_D = 2130968748;
  public static int ATTR_E = 2130968746;
  public static int ATTR_F = 2130968744;
  public static int ATTR_G = 2130968742;
  public static int ATTR_L = 2130968743;
  public static int ATTR_c = 2130968740;
  public static int ATTR_g = 2130968750;
  public static int ATTR_h = 2130968749;
  public static int ATTR_i = 2130968618;
  public static int ATTR_j = 2130969007;
  public static int ATTR_k = 2130968747;
}
