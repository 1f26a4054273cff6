/*
 * Holds one frame's 32 subband values for a channel and, on each output, turns them into 32 PCM
 * shorts by shifting the history, matrixing and windowing. The window is loaded once and shared by
 * all instances, while the history belongs to each instance, so every channel needs its own sink.
 */
package app.sample;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import javazoom.jl.decoder.Obuffer;

/**
 * The polyphase synthesis filter of one channel (ISO 11172-3): 32 subband samples in, 32 PCM samples out.
 * Its 512-tap window D is the one JLayer ships (resource javazoom/jl/decoder/sfd.ser, 16 taps for each of
 * the 32 outputs, D[j + 32k] at j * 16 + k).
 */
public class SampleSink {
    private static final float SCALE = 32767.0f;
    private static float[] window;
    private static final double[][] MATRIX = new double[64][32];

    static {
        for (int i = 0; i < 64; i++) {
            for (int k = 0; k < 32; k++) {
                // Built once for all sinks: rows are the 64 matrixed values, columns the 32
                // subbands.
                MATRIX[i][k] = Math.cos((16 + i) * (2 * k + 1) * Math.PI / 64.0);
            }
        }
    }

    private final int channel;
    private final float[] samples = new float[32];
    /**
     * Sixteen rounds of 64 values; each output pushes the oldest 64 out.
     */
    private final double[] v = new double[1024];

    public SampleSink(int channel) {
        this.channel = channel;
        loadWindow();
    }

    private static synchronized void loadWindow() {
        if (window != null) return;
        try (InputStream in = SampleSink.class.getClassLoader().getResourceAsStream("javazoom/jl/decoder/sfd.ser");
             ObjectInputStream objects = new ObjectInputStream(in)) {
            window = (float[]) objects.readObject();
        } catch (IOException | ClassNotFoundException | NullPointerException e) {
            throw new IllegalStateException("synthesis window javazoom/jl/decoder/sfd.ser not found", e);
        }
    }

    public void addSample(float sample, int subband) {
        samples[subband] = sample;
    }

    public void writeSample(float sample, int subband) {
        samples[subband] = sample;
    }

    public void inputSample(float sample, int subband) {
        samples[subband] = sample;
    }

    /** Turns the 32 subband samples given into 32 PCM samples of this channel. */
    public void outputSamples(Obuffer buffer) {
        // Moves the history up by 64 and drops the last 64 before the new values fill slots 0 to
        // 63.
        System.arraycopy(v, 0, v, 64, 960);
        for (int i = 0; i < 64; i++) {
            double sum = 0;
            for (int k = 0; k < 32; k++) sum += MATRIX[i][k] * samples[k];
            v[i] = sum;
        }
        for (int j = 0; j < 32; j++) {
            double sum = 0;
            for (int k = 0; k < 16; k++) {
                // U[j + 32k] is V[j + 64k] for even k and V[j + 64k + 32] for odd k
                double u = v[j + 64 * k + ((k & 1) == 0 ? 0 : 32)];
                sum += u * window[j * 16 + k];
            }
            // Scales to the 16-bit range and clamps: a sum of 1.2 gives 39320, stored as 32767.
            int pcm = (int) Math.round(sum * SCALE);
            buffer.append(channel, (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, pcm)));
        }
        // Clearing means a subband that is not set before the next output counts as 0.
        java.util.Arrays.fill(samples, 0.0f);
    }
}
