/*
 * Declares thirty-one named int constants as public static, non-final fields. All values are
 * distinct and lie between 2131492866 and 2131493048. They are listed in no numeric order, so
 * mapping a value back to a name means checking each field. The private constructor blocks
 * instantiation.
 */
package app.sample;

public final class IdsC {
  public static int ID_LA = 2131492892;
  public static int ID_LG = 2131492891;
  public static int ID_LE = 2131492952;
  public static int ID_J = 2131492919;
  public static int ID_LF = 2131492877;
  public static int ID_LC = 2131492885;
  public static int ID_B = 2131492969;
  public static int ID_LU = 2131492883;
  public static int ID_LI = 2131492960;
  public static int ID_D = 2131492981;
  public static int ID_L = 2131493033;
  public static int ID_G = 2131492957;
  public static int ID_LJ = 2131492978;
  public static int ID_C = 2131493041;
  public static int ID_H = 2131492968;
  public static int ID_E = 2131492999;
  public static int ID_LH = 2131492962;
  public static int ID_Q = 2131492874;
  public static int ID_U = 2131493000;
  public static int ID_A = 2131492974;
  public static int ID_K = 2131493048;
  public static int ID_LM = 2131493042;
  public static int ID_M = 2131492866;
  public static int ID_LP = 2131493047;
  public static int ID_LD = 2131492958;
  public static int ID_F = 2131492896;
  public static int ID_LL = 2131492979;
  public static int ID_LB = 2131493038;
  public static int ID_I = 2131492899;
  public static int ID_LK = 2131492876;
  public static int ID_LY = 2131492980;

  private IdsC() {
  }
}
