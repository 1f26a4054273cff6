/*
 * Decodes a frame through per-channel FrameDecoder2 objects. decodeFrame takes the channel count
 * and layer from the header, fills the slots, and has each channel read side info and then scale
 * factors; decodeGranules then moves samples into the sinks. setup must run first, since header,
 * bitstream, sinks and outputBuffer come from it.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.FrameDecoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.Obuffer;

public class LayerDecoder implements FrameDecoder
{
	public Obuffer outputBuffer;
	public SampleSink firstSink, secondSink;
	public int channelCount;

	public FrameDecoder2 channels[];

	public Bitstream bitstream;
	public Header header;
	public Crc16 crc = null;

	public int channelMode, layerType;

	public LayerDecoder()
	{
		crc = new Crc16();
	}

	public void setup(Bitstream stream, Header header, SampleSink second, SampleSink fourth, Obuffer buffer, int mode)
	{
		bitstream = stream;
		this.header = header;
		firstSink = second;
		secondSink = fourth;
		outputBuffer = buffer;
		channelMode = mode;
	}

	public void createChannels()
	{
		int i;
		// Layer 3 uses Mp3ChannelDecoder in every slot; layer 1 uses StereoFrameDecoder for the
		// first header.J_2() slots and GranuleDecoder after them; any other value uses
		// StereoFrameDecoder throughout.
		if (layerType == 3)
		{
			for (i = 0; i < channelCount; i++)
				channels[i] = new Mp3ChannelDecoder(i);
		}
		else if (layerType == 1)
		{
			for (i = 0; i < header.J_2(); i++)
				channels[i] = new StereoFrameDecoder(i);
			for (; i < channelCount; i++)
				channels[i] = new GranuleDecoder(i);
		}
		else
		{
			for (i = 0; i < channelCount; i++)
				channels[i] = new StereoFrameDecoder(i);
		}
	}

	// 交替读取各子带采样并输出，直到所有采样读完
	public void decodeGranules()
	{
		// read and written keep only the last channel's result, so that channel alone decides when
		// each loop ends.
		boolean finished, written = false, read = false;
		final int mpegVersion = header.C(), channelCount = this.channelCount;
		do
		{
			for (int i = 0; i < channelCount;)
				read = channels[i++].readSamples(bitstream);
			do
			{
				for (int i = 0; i < channelCount;)
					written = channels[i++].writeOutput(channelMode, firstSink, secondSink);
				firstSink.outputSamples(outputBuffer);
				// continue goes straight to the while test and skips only secondSink, so
				// secondSink outputs only when channelMode is 0 and header.C() is not 3.
				if (channelMode != 0 || mpegVersion == 3)
					continue;
				secondSink.outputSamples(outputBuffer);
			}
			while (!written);
			finished = read;
		}
		while (!finished);
	}

	public void onFrameStart()
	{
	}

	@Override
	public void decodeFrame() throws DecoderException
	{
		channelCount = header.k();
		channels = new FrameDecoder2[32];
		layerType = header.C();
		createChannels();
		readSideInfo();
		onFrameStart();
		// crc is built in the constructor, so this test holds unless the public crc field has been
		// set to null.
		if (crc != null || header.J_6())
		{
			readScaleFactors();
			decodeGranules();
		}
	}

	public void readSideInfo() throws DecoderException
	{
		for (int i = 0; i < channelCount;)
			channels[i++].readHeader(bitstream, header, crc);
	}

	public void readScaleFactors()
	{
		for (int i = 0; i < channelCount;)
			channels[i++].readGain(bitstream, header);
	}
}
