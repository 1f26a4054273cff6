/*
 * Allocates a 23-element array and a 3-by-13 grid, all zero-filled.
 */
package app.sample;

public class SampleGrid {
    public int[] values;
    public int[][] grid;

    public SampleGrid(){
        values = new int[23];
        grid = new int[3][13];
    }
}
