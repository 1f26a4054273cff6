/*
 * Pairs a RiffFile with public, mutable position and length counters that both start at zero.
 */
package app.sample;

import javazoom.jl.converter.RiffFile;

public class RiffFileHolder {
    public final RiffFile file;
    public int position;
    public int length;

    public RiffFileHolder(RiffFile file) {
        this.file = file;
        this.position = 0;
        this.length = 0;
    }
}
