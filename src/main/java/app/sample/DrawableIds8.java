/*
 * Holds twenty-six integer ids as static fields, and the private constructor blocks outside
 * instantiation. No two fields share a value; together they fill 2131230796 through 2131230802 and
 * 2131230820 through 2131230838 without gaps.
 */
package app.sample;

public final class DrawableIds8 {
    private DrawableIds8() {
  
  }

  /**
   * Field order and letter order do not follow value order: DrawableIdA is 2131230825 while
   * DrawableIdC is 2131230796, so look up each value rather than inferring it from a neighbour.
   */
  public static int DrawableIdA = 2131230825;

  public static int DrawableIdB = 2131230822;

  public static int DrawableIdC = 2131230796;

  public static int DrawableIdD = 2131230824;

  public static int DrawableIdE = 2131230832;

  public static int DrawableIdF = 2131230821;

  public static int DrawableIdG = 2131230820;

  public static int DrawableIdH = 2131230834;

  public static int DrawableIdI = 2131230830;

  public static int DrawableIdJ = 2131230833;

  public static int DrawableIdK = 2131230827;

  public static int DrawableIdL = 2131230828;

  public static int DrawableIdM = 2131230797;

  public static int DrawableIdLowerA = 2131230823;

  public static int DrawableIdLowerB = 2131230826;

  public static int DrawableIdLowerC = 2131230802;

  public static int DrawableIdLowerD = 2131230838;

  public static int DrawableIdLowerE = 2131230837;

  public static int DrawableIdLowerF = 2131230836;

  public static int DrawableIdLowerG = 2131230798;

  public static int DrawableIdLowerH = 2131230800;

  public static int DrawableIdLowerI = 2131230801;

  public static int DrawableIdLowerJ = 2131230835;

  public static int DrawableIdLowerK = 2131230831;

  public static int DrawableIdLowerL = 2131230829;

  public static int DrawableIdLowerM = 2131230799;
}
