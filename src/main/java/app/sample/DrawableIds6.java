/*
 * Two drawable IDs as mutable static ints, in a class that cannot be instantiated.
 */
package app.sample;

/**
 * Resource ID constants.
 */
public final class DrawableIds6 {
  private DrawableIds6() {
  }

  public static int drawable7f0d0005 = 2131558405;
  public static int drawable7f0d0003 = 2131558403;
}
