/*
 * Describes the header layout and works out a whole frame's size from a raw header.
 */
package app.sample;

/**
 * The 69-byte header of every chat socket frame: code, message type, sender nick (49 bytes), body length
 * and two more ints, the ints little-endian.
 */
public class PacketHeader extends FrameBuilder {
    public static final int SIZE = 69;
    public static final int LENGTH_OFFSET = 57;
    public static PacketHeader instance = new PacketHeader();

    @Override
    public void init() {
        // The second arguments, 4+4+49+4+4+4, add up to SIZE, and the first three fields end at
        // 57, LENGTH_OFFSET.
        addOp(16, 4);
        addOp(16, 4);
        addOp(0, 49);
        addOp(16, 4);
        addOp(16, 4);
        addOp(16, 4);
    }

    /** The whole frame's size: the header and the body length it holds. */
    public static int parseHeaderSize(byte[] header) {
        // A header holding a body length of 100 gives 169.
        return SIZE + BinaryCodec.readIntLE(header, LENGTH_OFFSET);
    }
}
