/*
 * Plain holder of int counters, all zero at start; counts and sizes are three-slot arrays, so only
 * indexes 0 to 2 are valid.
 */
package app.sample;

public class FrameStats {
    public int frames = 0;
    public int decoded = 0;
    public int skipped = 0;
    public int repeated = 0;
    public int errors = 0;
    public int dropped = 0;
    public int keyFrames = 0;
    public int bytes = 0;
    public int width = 0;
    public int height = 0;
    public int total = 0;
    public int pending = 0;
    public int[] counts = new int[3];
    public int[] sizes = new int[3];
}
