/*
 * Ties an IntSource to two int arrays: either new zeroed arrays of length 5 and 3, or the caller's
 * arrays kept by reference.
 */
package app.sample;

public class IntBuffers {
  public final IntSource source;
  public int[] primary;
  public int[] secondary;

  public IntBuffers(IntSource source) {
    this.source = source;
    this.primary = new int[5];
    this.secondary = new int[3];
  }

  public IntBuffers(IntSource source, int[] primary, int[] secondary) {
    this.source = source;
    this.primary = primary;
    this.secondary = secondary;
  }
}
