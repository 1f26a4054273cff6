/*
 * Stand-in for the JLayer fork's Bitstream (the fork is not served): reads a frame's bits, most significant
 * first, from the first byte after the header (and its CRC, when the frame has one).
 */
package javazoom.jl.decoder;

public final class Bitstream {
    private final byte[] data;
    private int bitPosition;

    /**
     * frame: the whole frame, header included.
     */
    public Bitstream(byte[] frame, Header header) {
        this.data = frame;
        this.bitPosition = (header.hasChecksum() ? 6 : 4) * 8;
    }

    public int get_bits(int count) {
        int value = 0;
        for (int n = 0; n < count; n++) {
            int index = bitPosition >> 3;
            int bit = index < data.length ? (data[index] >> (7 - (bitPosition & 7))) & 1 : 0;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }

    public int i(int count) {
        return get_bits(count);
    }
}
