/*
 * Declares forty named int constants as public static fields that other code reads by name. The
 * fields are not final, so an assignment anywhere changes the value every reader sees. All forty
 * values are distinct and lie between 2131296342 and 2131296388, but they appear in no numeric
 * order, so finding a name from a value means checking each field. The private constructor blocks
 * instantiation.
 */
package app.sample;

public final class IdsA {
  public static int ID_L = 2131296345;
  public static int ID_C = 2131296349;
  public static int ID_U = 2131296351;
  public static int ID_I = 2131296352;
  public static int ID_B = 2131296353;
  public static int ID_LF = 2131296344;
  public static int ID_Y = 2131296342;
  public static int ID_LR = 2131296343;
  public static int ID_N = 2131296347;
  public static int ID_LC = 2131296348;
  public static int ID_LP = 2131296346;
  public static int ID_LJ = 2131296350;
  public static int ID_LE = 2131296379;
  public static int ID_M = 2131296381;
  public static int ID_A = 2131296377;
  public static int ID_LY = 2131296378;
  public static int ID_S = 2131296382;
  public static int ID_LU = 2131296354;
  public static int ID_X = 2131296355;
  public static int ID_LT = 2131296356;
  public static int ID_LW = 2131296357;
  public static int ID_G = 2131296358;
  public static int ID_F = 2131296359;
  public static int ID_H = 2131296369;
  public static int ID_LM = 2131296360;
  public static int ID_K = 2131296361;
  public static int ID_LG = 2131296366;
  public static int ID_J = 2131296365;
  public static int ID_LA = 2131296367;
  public static int ID_Q = 2131296368;
  public static int ID_R = 2131296370;
  public static int ID_LZ = 2131296372;
  public static int ID_LK = 2131296371;
  public static int ID_LL = 2131296380;
  public static int ID_D = 2131296383;
  public static int ID_LH = 2131296384;
  public static int ID_E = 2131296385;
  public static int ID_LD = 2131296388;
  public static int ID_LI = 2131296387;
  public static int ID_LB = 2131296386;

  private IdsA() {
  }
}
