package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.FrameDecoder;

public class AudioFrameDecoder extends FrameDecoderBase implements FrameDecoder
{
    @Override
    public void createChannels()
    {    
        // create the subband decoders for the current mode
        int i=0;
      
        if (mode==3)
        {
            for (; i<subbandCount; i++)
                subbands[i] = new Layer3Frame(i);
        }
        else if (mode==1)
        {
            for (; i<header.getChannelCount(); i++)
                subbands[i] = new Layer2Frame(i);
            for (; i<subbandCount; i++)
                subbands[i] = new Layer1Frame(i);
        }
        else
        {
            for (; i<subbandCount; i++)
                subbands[i] = new Layer2Frame(i);
        }
    }
    
    @Override
    public void onFrameStart()
    {
    	int i=0;
    	while (i<subbandCount)
    	{
    		Layer3Frame frame = (Layer3Frame)subbands[i];
    		Bitstream bitstream = this.bitstream;
    		i++;
    		frame.decodeFrame(bitstream, buffer);
    	}
    }
}
