/*
 * Pair of int arrays, either supplied by the caller or freshly zeroed with lengths 23 and 14.
 */
package app.sample;

public class IntTables
{
    public int[] first;
    public int[] second;
    
    public IntTables(final int[] first, final int[] second) {
        this.first = first;
        this.second = second;
    }
    
    public IntTables() {
        this.first = new int[23];
        this.second = new int[14];
    }
}
