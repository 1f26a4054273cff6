package app.sample;

/**
 * Resource ID constants.
 */
public final class DimenIds6 {
  private DimenIds6() {
  }

  public static int dimen7f15004f = 2132082767;
}
