/*
 * Holds WAV format fields for a WaveFile, starting as audio format 1, 44100 Hz, 16 bits, one
 * channel; setFormat keeps byteRate and blockAlign consistent with the other three.
 */
package app.sample;

import javazoom.jl.converter.WaveFile;

public class WaveHeader {

    public final WaveFile file;

    public int sampleRate = 0;

    public short channels = 0;

    public short bitsPerSample = 0;

    public short audioFormat = 0;

    public int byteRate = 0;

    public short blockAlign = 0;

    public WaveHeader(final WaveFile file) {
        this.file = file;
        this.audioFormat = 1;
        this.setFormat(44100, (short) 16, (short) 1);
    }

    /**
     * Arguments come as rate, bits, channels; audioFormat is left unchanged.
     */
    public void setFormat(final int sampleRate, final short s, final short n) {
        this.sampleRate = sampleRate;
        this.channels = n;
        this.bitsPerSample = s;
        // For the defaults, 1 × 44100 × 16 / 8 = 88200 bytes per second, and blockAlign is 1 × 16
        // / 8 = 2.
        this.byteRate = this.channels * this.sampleRate * this.bitsPerSample / 8;
        this.blockAlign = (short) (this.channels * this.bitsPerSample / 8);
    }
}
