/*
 * Decodes one channel's samples from a bitstream. readHeader reads a 4-bit allocation code,
 * readGain reads a 6-bit index into GAIN_TABLE, and readSamples reads one code of mode+1 bits.
 * These methods share mode, bitLength, scale, bias, gain and value, so they must run in that
 * order, and an allocation of 0 makes all of them read nothing. writeOutput turns the last code
 * into a sample and adds it only to the first sink.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;

public class Mp3ChannelDecoder extends FrameDecoder2 {
   public int channel;
   public int mode;
   public int bitLength;
   public float scale;
   public float bias;
   public float value;
   public float gain;

   // Constants for quantisation
   public static final float POS_COEFFS[] = {0.0f, (2.0f / 3.0f), (2.0f / 7.0f), (2.0f / 15.0f),
       (2.0f / 31.0f),
       (2.0f / 63.0f), (2.0f / 127.0f), (2.0f / 255.0f), (2.0f / 511.0f), (2.0f / 1023.0f),
       (2.0f / 2047.0f),
       (2.0f / 4095.0f), (2.0f / 8191.0f), (2.0f / 16383.0f), (2.0f / 32767.0f)};

   public static final float NEG_COEFFS[] = {0.0f, (-2.0f / 3.0f), (-6.0f / 7.0f), (-14.0f / 15.0f),
       (-30.0f / 31.0f),
       (-62.0f / 63.0f), (-126.0f / 127.0f), (-254.0f / 255.0f), (-510.0f / 511.0f),
       (-1022.0f / 1023.0f),
       (-2046.0f / 2047.0f), (-4094.0f / 4095.0f), (-8190.0f / 8191.0f), (-16382.0f / 16383.0f),
       (-32766.0f / 32767.0f)};

   public int counter;

   public Mp3ChannelDecoder(int channel) {
      this.channel = channel;
      this.counter = 0;
   }

   @Override
   public void readHeader(Bitstream stream, Header header, Crc16 crc)
      throws DecoderException {
      mode = stream.get_bits(4);

      if (mode != 15) {
         if (crc != null) {
            crc.add_bits(mode, 4);
         }

         if (mode != 0) {
            bitLength = mode + 1;
            // Mode 1 reads 2-bit codes with scale 2/3 and bias -2/3, so code 2 becomes 2*2/3 - 2/3
            // = 2/3 before the gain is applied.
            scale = POS_COEFFS[mode];
            bias = NEG_COEFFS[mode];
         }
      } else {
         // Code 15 is refused with error 514, which keeps it out of the tables, whose last index
         // is 14.
         throw new DecoderException(514, null);
      }
   }

   @Override
   public void readGain(Bitstream stream, Header header) {
      if (mode != 0) {
         gain = GAIN_TABLE[stream.get_bits(6)];
      }
   }

   @Override
   public boolean readSamples(Bitstream stream) {
      if (mode != 0) {
         value = stream.get_bits(bitLength);
      }

      counter++;

      // Returns true after every 12th call and restarts the count.
      if (counter == 12) {
         counter = 0;

         return true;
      }

      return false;
   }

   @Override
   public boolean writeOutput(int counter, SampleSink filter1, SampleSink filter2) {
      if ((mode != 0) && (counter != 2)) {
         float sample = ((value * scale) + bias) * gain;

         filter1.addSample(sample, channel);
      }

      return true;
   }
}
