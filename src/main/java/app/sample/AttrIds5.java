/*
 * Declares twenty-one named int constants as public static fields that other code reads by name.
 * The fields are not final, so an assignment anywhere changes the value every reader sees. The
 * private constructor keeps the class from being instantiated.
 */
package app.sample;

public final class AttrIds5 {
  public static int ID_LL = 2130968744;
  public static int ID_LC = 2130968832;
  public static int ID_LD = 2130968822;
  public static int ID_LF = 2130968618;
  public static int ID_LI = 2130968740;
  public static int ID_LE = 2130968778;
  public static int ID_B = 2130969007;
  public static int ID_C = 2130968742;
  public static int ID_G = 2130968780;
  public static int ID_E = 2130968750;
  public static int ID_I = 2130968946;
  public static int ID_F = 2130968743;
  public static int ID_J = 2130968749;
  public static int ID_L = 2130968746;
  public static int ID_LK = 2130968777;
  public static int ID_M = 2130968747;
  public static int ID_LG = 2130968833;
  public static int ID_D = 2130968748;
  public static int ID_LJ = 2130968772;
  public static int ID_H = 2130968745;
  public static int ID_LH = 2130968694;

  private AttrIds5() {
  }
}
