/*
 * Stand-in for the JLayer fork's FrameDecoder (the fork is not served): decodes the frame it was set up with.
 */
package javazoom.jl.decoder;

public interface FrameDecoder {
    void decodeFrame() throws DecoderException;
}
