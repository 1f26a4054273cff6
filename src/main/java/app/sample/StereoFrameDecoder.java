/*
 * Adds a right channel to Mp3ChannelDecoder. readHeader takes two allocations and, for each
 * non-zero one, a bit length and two coefficients. readGain then fetches a gainTable entry per
 * non-zero allocation, readSamples reads a right sample after the base one, and writeOutput
 * rescales that sample and routes it.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;

/**
 * 双声道子带解码器，除基类声道外还读取第二声道的分配、比例因子与采样。
 */
public class StereoFrameDecoder extends Mp3ChannelDecoder
{
	public int intensityFlagRight = 0; // 右声道分配值
	public int rightBitLength; // 右声道比特长度
	public float rightValue; // 右声道采样值

	public float rightPosCoeff, rightGain, rightScale;

	public StereoFrameDecoder(int channelNumber)
	{
		super(channelNumber);
	}

	@Override
	public void readHeader(Bitstream stream, Header header, Crc16 crc16) throws DecoderException
	{
		// the left allocation is the base class's mode
		mode = stream.i(4);
		intensityFlagRight = stream.i(4);
		
		if (crc16 != null)
		{
			crc16.add_bits(mode, 4);
			crc16.add_bits(intensityFlagRight, 4);
		}
		
		if (mode != 0)
		{
			bitLength = mode + 1;
			scale = POS_COEFFS[mode];
			bias = NEG_COEFFS[mode];
		}
		
		// An allocation of 3, for example, gives a right sample width of 4 and coefficients from
		// index 3 of POS_COEFFS and NEG_COEFFS.
		if (intensityFlagRight != 0)
		{
			rightBitLength = intensityFlagRight + 1;
			rightPosCoeff = POS_COEFFS[intensityFlagRight];
			rightGain = NEG_COEFFS[intensityFlagRight];
		}
	}

	@Override
	public void readGain(Bitstream stream, Header header)
	{
		if (mode != 0)
		{
			final int index = stream.i(6);
			gain = gainTable[index];
		}
		
		if (intensityFlagRight != 0)
		{
			final int index = stream.i(6);
			rightScale = gainTable[index];
		}
	}

	@Override
	public boolean readSamples(Bitstream stream)
	{
		final boolean result = super.readSamples(stream);
		if (intensityFlagRight != 0)
			rightValue = stream.i(rightBitLength);
		return result;
	}

	@Override
	public boolean writeOutput(int mode, SampleSink writerLeft, SampleSink writerRight)
	{
		// The mode parameter here is the output mode passed in by LayerDecoder and shadows the
		// allocation field. Mode 1 writes no right sample, mode 0 sends it to writerRight, and any
		// other mode sends it to writerLeft; the method always returns true.
		super.writeOutput(mode, writerLeft, writerRight);
		if (intensityFlagRight != 0)
		{
			if (mode == 1)
				return true;
			// With illustrative values of sample 5, coefficients 0.5 and -1, and scale 2: (5 × 0.5
			// − 1) × 2 = 3.
			final float value = (rightValue * rightPosCoeff + rightGain) * rightScale;
			if (mode == 0)
				writerRight.inputSample(value, channel);
			else
				writerLeft.inputSample(value, channel);
		}
		return true;
	}
}
