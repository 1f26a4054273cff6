/*
 * Decodes one subband of a single channel. readScaleFactors reads the 2-bit scaleSelection and
 * scaleMode, and readSamples then reads one to three 6-bit scale indices into three gains.
 * decodeGranule turns each stored sample into output for one or both SampleSinks.
 * readScaleFactors, readSamples and decodeGranule do nothing with the bitstream or sinks when
 * allocation is 0. readScaleFactors must run before readSamples, because scaleMode decides how
 * many indices are read.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.Header;

public class MonoSubbandFrame extends Layer3Frame
{
    /**
     * Set by readScaleFactors to a value from 0 to 3. It decides which gains share a scale index
     * in readSamples.
     */
    public int scaleMode;
    /**
     * gain0 serves groupNumber up to 4, gain1 serves 5 to 8, and gain2 serves anything above 8.
     */
    public float gain0;
    public float gain1;
    public float gain2;
    
    public MonoSubbandFrame(final int n) {
        super(n);
    }
    
    @Override
    public boolean decodeGranule(final int n, final SampleSink sampleSink, final SampleSink sampleSink2) {
        if (this.allocation != 0) {
            float sample = this.sampleValues[this.sampleNumber];
            // With no lookup table at index 0 the raw value is requantized. For example, raw 0.5
            // with offset 0.25 and factor 2.0 gives (0.5 + 0.25) * 2.0 = 1.5.
            if (this.lookupTables[0] == null) {
                sample = (sample + this.offsets[0]) * this.factors[0];
            }
            // n 0 sends the scale-weighted value to sampleSink and the gain-weighted value to
            // sampleSink2. n 1 sends only the scale-weighted value, and any other n sends only the
            // gain-weighted value, both to sampleSink.
            if (n == 0) {
                float p2;
                float p3;
                // Group 6 picks scale2 and gain1, so the 1.5 above with gain1 0.5 sends 0.75 to
                // sampleSink2.
                if (this.groupNumber <= 4) {
                    p2 = sample * this.scale1;
                    p3 = sample * this.gain0;
                }
                else if (this.groupNumber <= 8) {
                    p2 = sample * this.scale2;
                    p3 = sample * this.gain1;
                }
                else {
                    p2 = sample * this.scale3;
                    p3 = sample * this.gain2;
                }
                sampleSink.addSample(p2, this.subbandNumber);
                sampleSink2.addSample(p3, this.subbandNumber);
            }
            else if (n == 1) {
                float n2;
                if (this.groupNumber <= 4) {
                    n2 = sample * this.scale1;
                }
                else if (this.groupNumber <= 8) {
                    n2 = sample * this.scale2;
                }
                else {
                    n2 = sample * this.scale3;
                }
                sampleSink.addSample(n2, this.subbandNumber);
            }
            else {
                float n3;
                if (this.groupNumber <= 4) {
                    n3 = sample * this.gain0;
                }
                else if (this.groupNumber <= 8) {
                    n3 = sample * this.gain1;
                }
                else {
                    n3 = sample * this.gain2;
                }
                sampleSink.addSample(n3, this.subbandNumber);
            }
        }
        // Advanced even when allocation is 0, so the call that brings the counter to 3 still
        // reports true. The counter is not reset here.
        ++this.sampleNumber;
        return this.sampleNumber == 3;
    }
    
    @Override
    public void readScaleFactors(final Bitstream bitstream, final Crc16 crc16) {
        if (this.allocation != 0) {
            this.scaleSelection = bitstream.i(2);
            this.scaleMode = bitstream.i(2);
            // The CRC gets both fields at the same 2-bit widths, in read order, so the checksum
            // covers exactly the bits consumed.
            if (crc16 != null) {
                crc16.add_bits(this.scaleSelection, 2);
                crc16.add_bits(this.scaleMode, 2);
            }
        }
    }
    
    @Override
    public boolean readSideInfo(final Bitstream bitstream) {
        return super.readSideInfo(bitstream);
    }
    
    @Override
    public void readSamples(final Bitstream bitstream, final Header header) {
        if (this.allocation != 0) {
            super.readSamples(bitstream, header);
            // Indices read per mode: 0 reads three; 1 shares one between gain0 and gain1; 2 shares
            // one among all three; 3 shares one between gain1 and gain2.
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
        }
    }
    
    @Override
    public void readStereoHeader(final Bitstream bitstream, final Header header, final Crc16 crc16) {
        super.readStereoHeader(bitstream, header, crc16);
    }
}
