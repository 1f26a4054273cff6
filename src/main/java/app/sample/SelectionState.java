/*
 * Ties a FrameReader to a selected index, initially 0, and a pending index, initially -1.
 */
package app.sample;

public class SelectionState {
  public final FrameReader owner;
  
  public int pendingIndex;
  
  public int selectedIndex;
  
  public SelectionState(FrameReader reader) {
    this.owner = reader;
    this.selectedIndex = 0;
    this.pendingIndex = -1;
  }
}
