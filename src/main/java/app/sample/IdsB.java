/*
 * Declares thirty-three named int constants as public static, non-final fields, so any assignment
 * changes what every reader sees. All values are distinct and lie between 2132082730 and
 * 2132082767. They are listed in no numeric order, so mapping a value back to its name needs a
 * scan of every field. The private constructor blocks instantiation.
 */
package app.sample;

public final class IdsB {
  public static int ID_LK = 2132082737;
  public static int ID_C = 2132082733;
  public static int ID_D = 2132082734;
  public static int ID_LF = 2132082744;
  public static int ID_U = 2132082747;
  public static int ID_B = 2132082763;
  public static int ID_LL = 2132082753;
  public static int ID_LI = 2132082755;
  public static int ID_LJ = 2132082752;
  public static int ID_LG = 2132082735;
  public static int ID_M = 2132082759;
  public static int ID_G = 2132082756;
  public static int ID_Q = 2132082730;
  public static int ID_I = 2132082731;
  public static int ID_F = 2132082732;
  public static int ID_H = 2132082736;
  public static int ID_LD = 2132082757;
  public static int ID_L = 2132082754;
  public static int ID_K = 2132082741;
  public static int ID_LE = 2132082746;
  public static int ID_J = 2132082764;
  public static int ID_LC = 2132082743;
  public static int ID_A = 2132082740;
  public static int ID_LA = 2132082767;
  public static int ID_R = 2132082762;
  public static int ID_E = 2132082761;
  public static int ID_LB = 2132082760;
  public static int ID_X = 2132082742;
  public static int ID_LP = 2132082745;
  public static int ID_LU = 2132082739;
  public static int ID_LH = 2132082738;
  public static int ID_LM = 2132082758;
  public static int ID_LY = 2132082748;

  private IdsB() {
  }
}
