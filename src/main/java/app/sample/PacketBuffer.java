/*
 * Wraps a VideoDecoder, which the return types show is a ByteBuffer2, as a packet that is read
 * through a cursor and written by appending. Every read copies or decodes bytes from the backing
 * array at position and then advances position by the bytes it consumed. Writes go through the
 * decoder's append methods and never move position. FrameBuilder offsets let callers jump the
 * cursor to a frame's start or end. next and payload let a packet carry a linked task and an
 * arbitrary object.
 */
package app.sample;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class PacketBuffer {

    public VideoDecoder buffer;
    public final int SHORT_SIZE = 2;
    public final int INT_SIZE = 4;
    public final int LONG_SIZE = 8;
    public final int FLOAT_SIZE = 4;
    public int position;
    public Object payload;
    public TimedTask<? extends PacketBuffer> next;

    public PacketBuffer() {
        buffer = new VideoDecoder();
        position = 0;
    }

    public PacketBuffer(byte[] bytes) {
        buffer = new VideoDecoder(bytes);
        position = 0;
    }

    public PacketBuffer(ByteBuffer2 byteBuffer) {
        buffer = new VideoDecoder(byteBuffer);
        position = 0;
    }

    public ByteBuffer2 getBackingBuffer() {
        return buffer;
    }

    public ByteBuffer2 getRawBuffer() {
        return buffer;
    }

    /**
     * byteBuffer must really be a VideoDecoder, or the cast throws ClassCastException; unlike
     * setBufferAndRewind, this leaves position unchanged.
     */
    public void attachBuffer(ByteBuffer2 byteBuffer) {

        if (this.buffer != null) {
            this.buffer = null;
        }
        buffer = (VideoDecoder) byteBuffer;
    }

    public int getPosition() {
        return position;
    }

    public int setPosition(int pos) {
        position = pos;
        return pos;
    }

    /**
     * Counts the bytes past the end of the given frame: for example, length 100, offset 10 and
     * totalSize 30 give 60.
     */
    public int remainingAfter(FrameBuilder frame) {
        return buffer.length() - frame.offset - frame.totalSize;
    }

    public int size() {
        return buffer.length();
    }

    public byte[] toByteArray() {
        return buffer.getData();
    }

    public void setBufferAndRewind(VideoDecoder byteBuffer) {
        buffer = byteBuffer;
        position = 0;
    }

    /**
     * Copies two bytes and decodes them with BinaryCodec.readShortLE; arraycopy throws
     * IndexOutOfBoundsException if the backing array has fewer than two bytes from position.
     */
    public short readShort() {
        byte[] bytes = new byte[2];
        System.arraycopy(buffer.getData(), position, bytes, 0, SHORT_SIZE);
        position += SHORT_SIZE;
        return BinaryCodec.readShortLE(bytes, 0);
    }

    /**
     * Parses count bytes as decimal text, using the charset named by XorStringCodec.decode;
     * position advances before decoding, whatever the outcome.
     */
    public int readIntString(int count) {
        byte[] bytes = new byte[count];
        System.arraycopy(buffer.getData(), position, bytes, 0, count);
        position += count;
        String intString;
        try {
            intString = new String(bytes, XorStringCodec.decode(""));
        } catch (Exception ignored) {
            ignored.printStackTrace();
            intString = null;
        }
        return Integer.valueOf(intString);
    }

    /**
     * readInt and readUnsignedInt copy the same four bytes but decode them with different
     * BinaryCodec routines, readIntBE here and readIntLE below, so the two are not
     * interchangeable.
     */
    public int readInt() {
        byte[] bytes = new byte[4];
        System.arraycopy(buffer.getData(), position, bytes, 0, INT_SIZE);
        position += INT_SIZE;
        return BinaryCodec.readIntBE(bytes, 0);
    }

    public int readUnsignedInt() {
        byte[] bytes = new byte[4];
        System.arraycopy(buffer.getData(), position, bytes, 0, INT_SIZE);
        position += INT_SIZE;
        return BinaryCodec.readIntLE(bytes, 0);
    }

    public double readDouble() {
        byte[] bytes = new byte[8];
        System.arraycopy(buffer.getData(), position, bytes, 0, LONG_SIZE);
        position += LONG_SIZE;
        return BinaryCodec.readDouble(bytes, 0);
    }

    public double readDoubleString(int count) {
        byte[] bytes = new byte[count];
        System.arraycopy(buffer.getData(), position, bytes, 0, count);
        position += count;
        String doubleString;
        try {
            doubleString = new String(bytes, ChunkBuffer.xorDecodeAlt(""));
        } catch (Exception e) {
            e.printStackTrace();
            doubleString = null;
        }
        return Double.valueOf(doubleString);
    }

    public float readFloat() {
        byte[] bytes = new byte[4];
        System.arraycopy(buffer.getData(), position, bytes, 0, FLOAT_SIZE);
        position += FLOAT_SIZE;
        return BinaryCodec.readFloat(bytes, 0);
    }

    /**
     * Decodes straight from the backing array at position. An unsupported charset yields an empty
     * string, yet position still moves by length, so the reads that follow stay aligned.
     */
    public String readString(int length) {
        String str;

        try {
            str = new String(this.buffer.getData(), this.position, length, ChunkBuffer.xorDecodeAlt(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            str = null;
        }
        position += length;
        return (str == null) ? "" : str;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public ByteBuffer2 readByteSlice(int length) {
        ByteBuffer2 byteBuffer = new ByteBuffer2(buffer.getData(), position, length);
        position += length;
        return byteBuffer;
    }

    public ByteBuffer2 readRemainingBytes() {
        ByteBuffer2 byteBuffer = new ByteBuffer2(buffer.getData(), position, buffer.length() - position);
        position = buffer.length();
        return byteBuffer;
    }

    /**
     * Casting a byte to char sign-extends, so byte 0x80 becomes char 0xFF80, not 0x0080.
     */
    public char readChar() {
        byte value = buffer.getData()[position];
        position += 1;
        return (char) value;
    }

    public byte[] readByteArray(int length) {
        byte[] data = new byte[length];
        System.arraycopy(buffer.getData(), position, data, 0, length);
        position += length;
        return data;
    }

    /**
     * Moves the cursor to the frame's start and returns a segment beginning there; sliceAfter does
     * the same at offset plus totalSize.
     */
    public ByteSegment sliceFrom(FrameBuilder frame) {
        position = frame.offset;
        return new ByteSegment(buffer.getData(), position);
    }

    public ByteSegment sliceAfter(FrameBuilder frame) {
        position = frame.offset + frame.totalSize;
        return new ByteSegment(buffer.getData(), position);
    }

    public ByteSegment getSliceAtPosition() {
        return new ByteSegment(buffer.getData(), position);
    }

    /**
     * length must be at least 4, or the stores into bytes throw. The int is placed low byte first
     * and the rest of the array stays zero: value 0x01020304 with length 6 builds 04 03 02 01 00
     * 00.
     */
    public void writeIntPadded(int value, int length) {
        byte[] bytes = new byte[length];
        bytes[0] = (byte) (value & 0xFF);
        bytes[1] = (byte) ((value >>> 8) & 0xFF);
        bytes[2] = (byte) ((value >>> 16) & 0xFF);
        bytes[3] = (byte) ((value >>> 24) & 0xFF);
        buffer.appendBytes(bytes, length);
    }

    /**
     * The array is one byte longer than padding, and padding is the count handed to appendBytes.
     * Data "ab" with byteCount 2 and padding 5 fills the first five slots with "ab" plus three
     * spaces. The assert runs only when assertions are enabled.
     */
    public void writeBytesPadded(byte[] data, int byteCount, int padding) {
        assert (byteCount <= padding);
        byte[] bytes = new byte[padding + 1];
        Arrays.fill(bytes, 0, padding, (byte) ' ');
        System.arraycopy(data, 0, bytes, 0, byteCount);
        buffer.appendBytes(bytes, padding);
    }

    public void writeBytes(byte[] data, int i2) {
        buffer.appendBytes(data, i2);
    }

    public void writeBytesAt(byte[] data, int length) {
        buffer.appendBytes(data, length);
    }

    public void writeByteSlice(ByteBuffer2 byteBuffer) {
        buffer.appendBuffer(byteBuffer);
    }

    public void appendByteSlice(ByteBuffer2 byteBuffer) {
        buffer.appendBuffer(byteBuffer);
    }

    public void fillBytes(byte value, int length) {
        byte[] bytes = new byte[length + 1];
        Arrays.fill(bytes, value);
        buffer.appendBytes(bytes, length);
    }

    /**
     * The array starts zero-filled and receives the encoded string cut to len: "hello" with len 3
     * gives "hel". If encoding fails, all len slots stay zero.
     */
    public void writeString(String str, int len) {
        byte[] bytes = new byte[len + 1];
        Arrays.fill(bytes, (byte) 0);
        try {
            byte[] strBytes = str.getBytes(XorStringCodec.decode(""));
            int count = strBytes.length;
            if (count > len) count = len;
            System.arraycopy(strBytes, 0, bytes, 0, count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        buffer.appendBytes(bytes, len);
    }

    /**
     * Only one byte of the default-charset encoding is passed on, so a character that encodes to
     * several bytes is cut to its first byte.
     */
    public void writeChar(char value) {
        byte[] bytes = String.valueOf(value).getBytes();
        int length = 1;
        buffer.appendBytes(bytes, length);
    }

    /**
     * Like writeString, but it pads with fillByte and encodes in the default charset: "ab" with
     * fill '0' and len 4 gives "ab00".
     */
    public void fillString(String str, Byte fillByte, int len) {
        byte[] bytes = new byte[len + 1];
        Arrays.fill(bytes, fillByte);
        byte[] strBytes = str.getBytes();
        System.arraycopy(strBytes, 0, bytes, 0, Math.min(strBytes.length, len));

        buffer.appendBytes(bytes, len);
    }

    public void copyOut(int srcPos, byte[] dest, int length) {
        System.arraycopy(buffer.getData(), srcPos, dest, 0, length);
    }

    public void writeSlice(ByteSegment byteSegment) {
        buffer.appendSegment(byteSegment);
    }

    public TimedTask<? extends PacketBuffer> getNext() {
        return next;
    }

    public void setNext(TimedTask<? extends PacketBuffer> task) {
        this.next = task;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public Object getPayload() {
        return this.payload;
    }
}
