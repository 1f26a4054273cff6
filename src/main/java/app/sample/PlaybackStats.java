/*
 * Mutable playback figures whose toString formats elapsed, remaining, total, average and gain, in
 * that order, through a pattern from Obuffer.J; Locale.US keeps a dot as the decimal separator.
 */
package app.sample;

import java.util.Locale;

import javazoom.jl.decoder.Obuffer;

public class PlaybackStats {
    public int bufferSize;
    public int errors;
    public int frames;
    public boolean paused;
    public int skipped;
    public double total;
    public double elapsed;
    public double remaining;
    public double average;
    public float gain;

    @Override
    public String toString() {
        return String.format(Locale.US, Obuffer.J(""), Double.valueOf(this.elapsed), Double.valueOf(this.remaining), Double.valueOf(this.total), Double.valueOf(this.average), Float.valueOf(this.gain));
    }
}
