/*
 * Decodes one channel with separate left and right gains. readGain fills gain and rightGain, and
 * writeOutput scales the current value into one or two sample sinks. Both do nothing when mode is
 * 0, and the other overrides delegate to Mp3ChannelDecoder.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;

public class GranuleDecoder extends Mp3ChannelDecoder {
    public float rightGain;

    @Override
    public boolean writeOutput(int channels, SampleSink sampleStream1, SampleSink sampleStream2) {
        if (mode != 0) {
            // Example: value 0.5, scale 2 and bias 0.1 give 1.1, so with gain 0.5 the left sample
            // is 0.55. channels 0 writes both sides, 1 only the gain side, and any other value
            // only the rightGain side, always into sampleStream1.
            value = value * scale + bias;

            if (channels == 0) {
                float left = value * gain;
                float right = value * rightGain;
                sampleStream1.writeSample(left, channel);
                sampleStream2.writeSample(right, channel);
            } else if (channels == 1) {
                float out = value * gain;
                sampleStream1.writeSample(out, channel);
            } else {
                float out = value * rightGain;
                sampleStream1.writeSample(out, channel);
            }
        }

        return true;
    }

    @Override
    public boolean readSamples(Bitstream stream) {
        return super.readSamples(stream);
    }

    @Override
    public void readGain(Bitstream stereo, Header header) {
        if (mode != 0) {
            // The two stream.i(6) results index gainTable in order, the first for gain and the
            // second for rightGain, so swapping these lines swaps the channels.
            gain = gainTable[stereo.i(6)];
            rightGain = gainTable[stereo.i(6)];
        }
    }

    public GranuleDecoder(int mode) {
        super(mode);
    }

    @Override
    public void readHeader(Bitstream stream, Header header, Crc16 crc16) throws DecoderException {
        super.readHeader(stream, header, crc16);
    }
}
