/*
 * Groups four zeroed counters with two FrameStats, both created in the constructor so neither slot
 * starts null.
 */
package app.sample;

public class StateBlock {
  public int[] counters;
  public FrameStats[] entries;

  public StateBlock() {
    this.counters = new int[4];
    this.entries = new FrameStats[2];
    this.entries[0] = new FrameStats();
    this.entries[1] = new FrameStats();
  }
}
