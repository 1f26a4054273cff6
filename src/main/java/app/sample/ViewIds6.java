/*
 * Thirty-eight view IDs as public static, non-final int fields in a non-instantiable class, listed
 * in no sorted order. The values cover every number from 2131689473 to 2131689500, plus ten more
 * between 2131689510 and 2131689528.
 */
package app.sample;

/**
 * Resource ID constants.
 */
public final class ViewIds6 {
  private ViewIds6() {
  }

  /**
   * Values 2131689525 through 2131689528, here and in three later fields, appear in no other ID
   * class shown.
   */
  public static int view7f0f0035 = 2131689525;
  /**
   * First of 28 consecutive values, 2131689473 to 2131689500, none of which appear in the other ID
   * classes shown.
   */
  public static int view7f0f0001 = 2131689473;
  public static int view7f0f0017 = 2131689495;
  public static int view7f0f0004 = 2131689476;
  public static int view7f0f0007 = 2131689479;
  public static int view7f0f001c = 2131689500;
  public static int view7f0f001a = 2131689498;
  public static int view7f0f000d = 2131689485;
  public static int view7f0f001b = 2131689499;
  public static int view7f0f0010 = 2131689488;
  public static int view7f0f0002 = 2131689474;
  public static int view7f0f0037 = 2131689527;
  public static int view7f0f0014 = 2131689492;
  public static int view7f0f000a = 2131689482;
  public static int view7f0f000b = 2131689483;
  public static int view7f0f0018 = 2131689496;
  public static int view7f0f0005 = 2131689477;
  public static int view7f0f0013 = 2131689491;
  /**
   * This value and five others (2131689510, 2131689511, 2131689518, 2131689523, 2131689524) are
   * shared with ItemIds, LayoutIds6 and MenuIds4.
   */
  public static int view7f0f002f = 2131689519;
  public static int view7f0f0036 = 2131689526;
  public static int view7f0f0011 = 2131689489;
  public static int view7f0f0033 = 2131689523;
  public static int view7f0f0012 = 2131689490;
  public static int view7f0f0008 = 2131689480;
  public static int view7f0f0034 = 2131689524;
  public static int view7f0f0015 = 2131689493;
  public static int view7f0f000e = 2131689486;
  public static int view7f0f000c = 2131689484;
  public static int view7f0f0019 = 2131689497;
  public static int view7f0f0026 = 2131689510;
  public static int view7f0f0038 = 2131689528;
  public static int view7f0f0003 = 2131689475;
  public static int view7f0f0006 = 2131689478;
  public static int view7f0f000f = 2131689487;
  public static int view7f0f0027 = 2131689511;
  public static int view7f0f002e = 2131689518;
  public static int view7f0f0016 = 2131689494;
  public static int view7f0f0009 = 2131689481;
}
