/*
 * A mutable pair of ints, x and y, set by the constructor, plus a float weight that starts at 0.
 */
package app.sample;

public class PositionedValue {
    public int x;
    public int y;
    public float weight;
    
    public PositionedValue(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
