/*
 * Reads a frame's fields at the offsets its layout ops give, so fields can be read in any order
 * and no read depends on where an earlier call left the position.
 */
package app.sample;

/**
 * Reads the fields of a received frame where its layout (a FrameBuilder's ops) puts them: each op holds
 * the field's offset (volume), length (position) and kind (duration).
 */
public class BufferReader extends PacketBuffer {

    public BufferReader() {
        super();
    }

    /** Moves past the fields of frame, to what follows it. */
    public void readDouble(FrameBuilder frame) {
        // Offset plus total size is the first byte after the frame: a frame at 10 with 69 bytes of
        // fields leaves the position at 79.
        setPosition(frame.getOffset() + frame.getTotalSize());
    }

    /** An int field as its kind stores it: little-endian (16), big-endian (4) or decimal text. */
    public int readVarInt(PlaybackBase field) {
        setPosition(field.volume);
        // Kinds other than 16 and 4, such as a text field's kind, fall to the default and are read
        // as decimal text over the field's length.
        switch (field.duration) {
            case 16:
                return readUnsignedInt();
            case 4:
                return readInt();
            default:
                return readIntString(field.position);
        }
    }

    public ByteBuffer2 readBuffer(PlaybackBase field) {
        setPosition(field.volume);
        return readByteSlice(field.position);
    }

    public char readChar(PlaybackBase field) {
        setPosition(field.volume);
        return readChar();
    }

    public String readString(PlaybackBase field) {
        setPosition(field.volume);
        return readString(field.position);
    }

    public String readStringN(PlaybackBase field, int length) {
        setPosition(field.volume);
        // Caps the read at the field's length: asking for 100 from a field 49 long reads 49.
        return readString(Math.min(length, field.position));
    }

    /** A big-endian int. */
    public int readInt(PlaybackBase field) {
        setPosition(field.volume);
        return readInt();
    }

    /** An int written as decimal text. */
    public int readIntAt(PlaybackBase field) {
        setPosition(field.volume);
        return readIntString(field.position);
    }

    /** A double written as decimal text. */
    public double readDouble(PlaybackBase field) {
        setPosition(field.volume);
        return readDoubleString(field.position);
    }

    /** A big-endian double. */
    public double readDoubleAt(PlaybackBase field) {
        setPosition(field.volume);
        return readDouble();
    }
}
