/*
 * Creates one frame object per channel in the channels array, chosen by layerType, and then has
 * every channel decode from the shared bitstream using crc. createChannels must run before
 * onFrameStart, because onFrameStart reads the slots that createChannels fills.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.FrameDecoder;

public class AudioFrameDecoder extends LayerDecoder implements FrameDecoder
{
    @Override
    public void createChannels()
    {    
        // create the subband decoders for the current mode
        int i=0;
      
        if (layerType==3)
        {
            for (; i<channelCount; i++)
                channels[i] = new Layer3Frame(i);
        }
        else if (layerType==1)
        {
            // The index i carries over between the two loops. Slots 0 to header.J_2()-1 get stereo
            // frames, and the next loop fills the remaining slots up to channelCount with mono
            // frames.
            for (; i<header.J_2(); i++)
                channels[i] = new StereoSubbandFrame(i);
            for (; i<channelCount; i++)
                channels[i] = new MonoSubbandFrame(i);
        }
        else
        {
            for (; i<channelCount; i++)
                channels[i] = new StereoSubbandFrame(i);
        }
    }
    
    @Override
    public void onFrameStart()
    {
    	int i=0;
    	while (i<channelCount)
    	{
    		// The cast works only if createChannels ran with layerType 3. Slots filled by the
    		// other branches hold other frame types, and casting them throws ClassCastException.
    		Layer3Frame frame = (Layer3Frame)channels[i];
    		Bitstream bitstream = this.bitstream;
    		i++;
    		frame.decodeFrame(bitstream, crc);
    	}
    }
}
