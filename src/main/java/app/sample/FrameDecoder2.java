/*
 * Decodes one subband through calls in a fixed order: allocation, scale factors, then sample reads
 * and writes in turn until each reports it is done.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;

/**
 * One subband of an MPEG audio frame: its allocation (readHeader), scale factors (readGain), samples
 * (readSamples) and their output to the synthesis filters (writeOutput).
 */
public abstract class FrameDecoder2 {

    /** The 64 scale factors, 2^(1 - i/3). */
    public static final float[] GAIN_TABLE = new float[64];
    /**
     * Another name for the same array, not a copy.
     */
    public static final float[] gainTable = GAIN_TABLE;

    static {
        for (int i = 0; i < 64; i++) {
            // Every step of three halves the factor: index 0 gives 2.0, 3 gives 1.0, 63 gives
            // 2^-20.
            GAIN_TABLE[i] = (float) Math.pow(2.0, 1.0 - i / 3.0);
        }
    }

    public abstract void readHeader(Bitstream stream, Header header, Crc16 crc) throws DecoderException;

    public abstract void readGain(Bitstream stream, Header header);

    /** Returns true once the subband's last sample of the frame is read. */
    public abstract boolean readSamples(Bitstream stream);

    /** Returns true once the samples read are all written. */
    public abstract boolean writeOutput(int channels, SampleSink first, SampleSink second);
}
