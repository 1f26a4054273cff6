/*
 * Decodes one subband of one channel in order: allocation, scale selection, scale factors, then
 * twelve groups, each read at once and written one sample per call. Level and grouped tables are
 * static and shared; allocation, scales, counters and channel 0's dequantization values live in
 * the instance.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.Header;

/**
 * A Layer II subband of one channel: allocation, scale factor selection, three scale factors, and
 * twelve groups of three samples. A quantization of N levels (3, 5 and 9 are coded three samples to a
 * code word) is dequantized as (v / 2^(b-1) - 1 + D) * C, with C = 2^b / N and D = 2^(1-b).
 */
public class Layer3Frame extends FrameDecoder2 {

    public static final float[] scaleTable = GAIN_TABLE;

    // The levels of each allocation index, by subband, for the high-rate tables (27 or 30 subbands)…
    private static final int[] HIGH_0_2 = {0, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535};
    private static final int[] HIGH_3_10 = {0, 3, 5, 7, 9, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 65535};
    private static final int[] HIGH_11_22 = {0, 3, 5, 7, 9, 15, 31, 65535};
    private static final int[] HIGH_23_29 = {0, 3, 5, 65535};
    // …and for the low-rate ones (8 or 12 subbands).
    private static final int[] LOW_0_1 = {0, 3, 5, 9, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767};
    private static final int[] LOW_2_11 = {0, 3, 5, 9, 15, 31, 63, 127};

    /**
     * Indexed by level count, so only slots 3, 5 and 9 are ever filled; each is built on first use
     * and then shared.
     */
    private static final float[][] GROUPED = new float[10][];

    public int subbandNumber;
    public int allocation;
    public int scaleSelection;
    public float scale1, scale2, scale3;
    public int groupNumber;
    public int sampleNumber;
    public float[] sampleValues = new float[3];
    public float[][] lookupTables = new float[2][];
    public float[] factors = {0.0f};
    public float[] offsets = {0.0f};
    private final int[] codeLength = {0};
    private final float[] stepSize = {0.0f};

    public Layer3Frame(int subbandNumber) {
        this.subbandNumber = subbandNumber;
        this.groupNumber = 0;
    }

    private int[] levels(Header header) {
        // The k() comparison picks the table family, then the subband number picks the table;
        // subband 15 with a high-rate header uses HIGH_11_22.
        if (header.k() <= 12) return subbandNumber < 2 ? LOW_0_1 : LOW_2_11;
        if (subbandNumber < 3) return HIGH_0_2;
        if (subbandNumber < 11) return HIGH_3_10;
        if (subbandNumber < 23) return HIGH_11_22;
        return HIGH_23_29;
    }

    /** The bits of the subband's allocation field. */
    public int getAllocationLength(Header header) {
        // Floor of log2 of the table length: 16 entries give 4, 8 give 3, 4 give 2.
        return 31 - Integer.numberOfLeadingZeros(levels(header).length);
    }

    private static synchronized float[] groupedTable(int levels) {
        if (GROUPED[levels] == null) {
            float[] table = new float[levels * levels * levels * 3];
            for (int code = 0; code < levels * levels * levels; code++) {
                int v = code;
                for (int i = 0; i < 3; i++) {
                    // A code packs three base-N digits, lowest first, each mapped to (2d -
                    // (N-1))/N; for N = 3, code 5 has digits 2, 1, 0 and gives 2/3, 0, -2/3.
                    table[code * 3 + i] = (2.0f * (v % levels) - (levels - 1)) / levels;
                    v /= levels;
                }
            }
            GROUPED[levels] = table;
        }
        return GROUPED[levels];
    }

    /**
     * Sets, for the given allocation of one channel, its grouped table (or null), step, code length,
     * factor C and offset D.
     */
    public void prepareAllocation(Header header, int allocation, int channel, float[] step, int[] length,
                                  float[] factor, float[] offset) {
        int n = levels(header)[allocation];
        int bits = 32 - Integer.numberOfLeadingZeros(n);
        if (n == 3 || n == 5 || n == 9) {
            lookupTables[channel] = groupedTable(n);
            // Grouped codes carry three samples: 27 codes fit in 5, 125 in 7, 729 in 10.
            length[0] = n == 3 ? 5 : n == 5 ? 7 : 10;
        } else {
            lookupTables[channel] = null;
            length[0] = bits;
        }
        step[0] = 1.0f / (1 << (bits - 1));
        factor[0] = (float) (1 << bits) / n;
        // For N = 7 this gives bits 3, step 1/4, factor 8/7 and offset 1/4; decodeGranule applies
        // factor and offset to ungrouped levels only.
        offset[0] = n == 3 || n == 5 || n == 9 ? 0.5f : 1.0f / (1 << (bits - 1));
    }

    public void readStereoHeader(Bitstream bitstream, Header header, Crc16 crc) {
        int length = getAllocationLength(header);
        allocation = bitstream.i(length);
        if (crc != null) crc.add_bits(allocation, length);
    }

    public void readScaleFactors(Bitstream bitstream, Crc16 crc) {
        // For an unallocated subband nothing is read or added to the CRC, and scaleSelection keeps
        // its last value.
        if (allocation != 0) {
            scaleSelection = bitstream.i(2);
            if (crc != null) crc.add_bits(scaleSelection, 2);
        }
    }

    public void readSamples(Bitstream bitstream, Header header) {
        // Needs the allocation and the selection read first, as they decide whether scale indexes
        // follow and how many.
        if (allocation == 0) return;
        // Selection 0 reads three indexes, 1 shares one between the first two thirds, 2 shares one
        // among all three, 3 shares one between the last two.
        switch (scaleSelection) {
            case 0:
                scale1 = scaleTable[bitstream.i(6)];
                scale2 = scaleTable[bitstream.i(6)];
                scale3 = scaleTable[bitstream.i(6)];
                break;
            case 1:
                scale1 = scale2 = scaleTable[bitstream.i(6)];
                scale3 = scaleTable[bitstream.i(6)];
                break;
            case 2:
                scale1 = scale2 = scale3 = scaleTable[bitstream.i(6)];
                break;
            default:
                scale1 = scaleTable[bitstream.i(6)];
                scale2 = scale3 = scaleTable[bitstream.i(6)];
                break;
        }
        // Always channel 0, the slot that readSideInfo and decodeGranule read.
        prepareAllocation(header, allocation, 0, stepSize, codeLength, factors, offsets);
    }

    /** Reads the next group of three samples; true after the twelfth. */
    public boolean readSideInfo(Bitstream bitstream) {
        if (allocation != 0) {
            if (lookupTables[0] != null) {
                System.arraycopy(lookupTables[0], bitstream.i(codeLength[0]) * 3, sampleValues, 0, 3);
            } else {
                for (int i = 0; i < 3; i++) {
                    // Ungrouped values become value * step - 1: with N = 7, a value of 5 gives
                    // 0.25.
                    sampleValues[i] = bitstream.i(codeLength[0]) * stepSize[0] - 1.0f;
                }
            }
        }
        sampleNumber = 0;
        return ++groupNumber == 12;
    }

    /** Writes the next sample of the group; true after the third. */
    public boolean decodeGranule(int channels, SampleSink first, SampleSink second) {
        // Writes only when the subband is allocated and the channel count is not 2; the counter
        // advances either way.
        if (allocation != 0 && channels != 2) {
            float sample = sampleValues[sampleNumber];
            // Continuing the N = 7 case, (0.25 + 0.25) * 8/7 gives 4/7 before the scale factor.
            if (lookupTables[0] == null) sample = (sample + offsets[0]) * factors[0];
            // readSideInfo has already raised groupNumber, so groups 1-4 take scale1, 5-8 scale2
            // and 9-12 scale3.
            sample *= groupNumber <= 4 ? scale1 : groupNumber <= 8 ? scale2 : scale3;
            first.addSample(sample, subbandNumber);
        }
        return ++sampleNumber == 3;
    }

    /** The scale factor selection, read once the allocations of every subband are known. */
    public void decodeFrame(Bitstream bitstream, Crc16 crc) {
        readScaleFactors(bitstream, crc);
    }

    @Override
    public void readHeader(Bitstream stream, Header header, Crc16 crc) {
        // These overrides only forward; decodeFrame, which is not part of the base class, must be
        // called between readHeader and readGain.
        readStereoHeader(stream, header, crc);
    }

    @Override
    public void readGain(Bitstream stream, Header header) {
        readSamples(stream, header);
    }

    @Override
    public boolean readSamples(Bitstream stream) {
        return readSideInfo(stream);
    }

    @Override
    public boolean writeOutput(int channels, SampleSink first, SampleSink second) {
        return decodeGranule(channels, first, second);
    }
}
