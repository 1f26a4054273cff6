/*
 * Decodes a subband that carries a second allocation, mode, alongside the inherited allocation.
 * The second allocation has its own scale mode, three gains and three samples. readStereoHeader
 * reads both allocations and readScaleFactors reads the 2-bit fields. readSamples reads the gains
 * and hands bits and stepSize to prepareAllocation, and readSideInfo then reads the three mode
 * samples with them, so readSamples must precede readSideInfo. readSamples, readSideInfo and
 * decodeGranule run the inherited work first and add the mode part only when mode is non-zero.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.Header;

public class StereoSubbandFrame extends Layer3Frame
{
    public int mode;
    public int scaleMode;
    public float gain0;
    public float gain1;
    public float gain2;
    /**
     * One-element arrays handed to prepareAllocation. Only index 0 is read, and all start at 0.
     */
    public int[] bits;
    public float[] stepSize;
    public float[] secondFactors;
    public float[] secondOffsets;
    /**
     * Three values filled by readSideInfo and consumed one per decodeGranule call.
     */
    public float[] samples;
    
    public StereoSubbandFrame(final int n) {
        super(n);
        this.bits = new int[] { 0 };
        this.stepSize = new float[] { 0.0f };
        this.secondFactors = new float[] { 0.0f };
        this.secondOffsets = new float[] { 0.0f };
        this.samples = new float[3];
    }
    
    @Override
    public void readScaleFactors(final Bitstream bitstream, final Crc16 crc16) {
        // Reads 0, 2 or 4 bits: scaleSelection only with a non-zero allocation, and scaleMode only
        // with a non-zero mode.
        if (this.allocation != 0) {
            this.scaleSelection = bitstream.i(2);
            if (crc16 != null) {
                crc16.add_bits(this.scaleSelection, 2);
            }
        }
        if (this.mode != 0) {
            this.scaleMode = bitstream.i(2);
            if (crc16 != null) {
                crc16.add_bits(this.scaleMode, 2);
            }
        }
    }
    
    @Override
    public void readSamples(final Bitstream bitstream, final Header header) {
        // Unlike MonoSubbandFrame, the inherited read runs even when allocation is 0.
        super.readSamples(bitstream, header);
        if (this.mode != 0) {
            // Shares 6-bit scale indices the same way as MonoSubbandFrame: scaleMode 0 reads
            // three, 1 and 3 read two, and 2 reads one.
            switch (this.scaleMode) {
                case 0: {
                    this.gain0 = Layer3Frame.scaleTable[bitstream.i(6)];
                    this.gain1 = Layer3Frame.scaleTable[bitstream.i(6)];
                    this.gain2 = Layer3Frame.scaleTable[bitstream.i(6)];
                    break;
                }
                case 1: {
                    this.gain1 = (this.gain0 = Layer3Frame.scaleTable[bitstream.i(6)]);
                    this.gain2 = Layer3Frame.scaleTable[bitstream.i(6)];
                    break;
                }
                case 2: {
                    this.gain2 = (this.gain1 = (this.gain0 = Layer3Frame.scaleTable[bitstream.i(6)]));
                    break;
                }
                case 3: {
                    this.gain0 = Layer3Frame.scaleTable[bitstream.i(6)];
                    this.gain2 = (this.gain1 = Layer3Frame.scaleTable[bitstream.i(6)]);
                    break;
                }
            }
            this.prepareAllocation(header, this.mode, 1, this.stepSize, this.bits, this.secondFactors, this.secondOffsets);
        }
    }
    
    @Override
    public boolean readSideInfo(final Bitstream bitstream) {
        final boolean sideInfo = super.readSideInfo(bitstream);
        if (this.mode != 0) {
            // With a table, one index bits[0] bits wide selects a group of three; for example,
            // index 5 copies entries 15, 16 and 17.
            if (this.lookupTables[1] != null) {
                // each table entry holds three consecutive samples
                System.arraycopy(this.lookupTables[1], bitstream.i(this.bits[0]) * 3, this.samples, 0, 3);
            }
            else {
                // Without a table, each sample is read as its own code. With bits[0] 3 and
                // stepSize 0.25, code 6 gives 6 * 0.25 - 1.0 = 0.5.
                this.samples[0] = (float)(bitstream.i(this.bits[0]) * this.stepSize[0] - 1.0);
                this.samples[1] = (float)(bitstream.i(this.bits[0]) * this.stepSize[0] - 1.0);
                this.samples[2] = (float)(bitstream.i(this.bits[0]) * this.stepSize[0] - 1.0);
            }
        }
        return sideInfo;
    }
    
    @Override
    public boolean decodeGranule(final int n, final SampleSink sampleSink, final SampleSink sampleSink2) {
        final boolean granule = super.decodeGranule(n, sampleSink, sampleSink2);
        if (this.mode == 0) {
            return granule;
        }
        if (n == 1) {
            return granule;
        }
        // Indexes with sampleNumber as left by the inherited call, minus 1; at sampleNumber 1 this
        // reads samples[0].
        final float n2 = this.samples[this.sampleNumber - 1];
        final float n3 = (this.lookupTables[1] == null) ? ((n2 + this.secondOffsets[0]) * this.secondFactors[0]) : n2;
        float n4;
        if (this.groupNumber <= 4) {
            n4 = n3 * this.gain0;
        }
        else if (this.groupNumber <= 8) {
            n4 = n3 * this.gain1;
        }
        else {
            n4 = n3 * this.gain2;
        }
        // n 0 sends the value to sampleSink2, and any other n except 1 sends it to sampleSink; n 1
        // already returned above.
        if (n == 0) {
            sampleSink2.addSample(n4, this.subbandNumber);
        }
        else {
            sampleSink.addSample(n4, this.subbandNumber);
        }
        return granule;
    }
    
    @Override
    public void readStereoHeader(final Bitstream bitstream, final Header header, final Crc16 crc16) {
        // Replaces the inherited header read instead of calling it. Both fields share one width
        // from getAllocationLength; for example, 4 bits each allows 0 to 15. The CRC gets them in
        // read order.
        final int bitCount = this.getAllocationLength(header);
        this.allocation = bitstream.i(bitCount);
        this.mode = bitstream.i(bitCount);
        if (crc16 != null) {
            crc16.add_bits(this.allocation, bitCount);
            crc16.add_bits(this.mode, bitCount);
        }
    }
}
