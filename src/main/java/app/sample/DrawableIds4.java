/*
 * Drawable resource ids as public non-final ints, all between 0x7f08004c (drawC) and 0x7f080072
 * (drawd). The 22 fields don't cover every id in that span, and because they are not final they
 * can be reassigned at run time.
 */
package app.sample;

public final class DrawableIds4 {
  private DrawableIds4() {
  }

  public static int drawB = 0x7f08006f;

  public static int drawC = 0x7f08004c;

  public static int drawD = 0x7f08004d;

  public static int drawE = 0x7f080052;

  public static int drawF = 0x7f08006a;

  public static int drawG = 0x7f080071;

  public static int drawH = 0x7f08004f;

  public static int drawI = 0x7f08006b;

  public static int drawJ = 0x7f080050;

  public static int drawL = 0x7f08006e;

  public static int drawM = 0x7f080051;

  public static int drawa = 0x7f080064;

  public static int drawc = 0x7f080066;

  public static int drawd = 0x7f080072;

  public static int drawe = 0x7f08006c;

  public static int drawf = 0x7f080068;

  public static int drawg = 0x7f08004e;

  public static int drawh = 0x7f080065;

  public static int drawi = 0x7f080070;

  public static int drawj = 0x7f080067;

  public static int drawk = 0x7f080069;

  public static int drawl = 0x7f08006d;
}
