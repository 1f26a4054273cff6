/*
 * Byte container built on ByteBuffer2's data array. Each append allocates a new array of the
 * combined size and copies the old and new bytes into it. cut and splitHead move a range into a
 * new VideoDecoder and shrink this one the same way, while writeAt overwrites in place.
 */
package app.sample;

import java.util.Arrays;

public class VideoDecoder extends ByteBuffer2
{
    public void fillBytes(final byte marker, final int count) {
        // One spare byte is allocated but only count bytes are appended; for example, count 3
        // appends three marker bytes.
        final byte[] temp = new byte[count + 1];
        Arrays.fill(temp, marker);
        this.appendBytes(temp, count);
    }
    
    public void appendSegment(final ByteSegment segment, final int length) {
        // Only an empty segment array is skipped; otherwise length bytes are copied from
        // segment.offset and must fit within segment.data.
        if (segment.data.length == 0) {
            return;
        }
        final byte[] newData = new byte[this.data.length + length];
        System.arraycopy(this.data, 0, newData, 0, this.data.length);
        System.arraycopy(segment.data, segment.offset, newData, this.data.length, length);
        this.data = newData;
    }
    
    public void appendByte(final byte value) {
        final byte[] newData = new byte[this.data.length + 1];
        System.arraycopy(this.data, 0, newData, 0, this.data.length);
        newData[this.data.length] = value;
        this.data = newData;
    }
    
    /**
     * bytes must hold at least length elements, since copying starts at index 0; a length of 0
     * returns early.
     */
    public void appendBytes(final byte[] bytes, final int length) {
        if (length == 0) {
            return;
        }
        final byte[] newData = new byte[this.data.length + length];
        System.arraycopy(this.data, 0, newData, 0, this.data.length);
        System.arraycopy(bytes, 0, newData, this.data.length, length);
        this.data = newData;
    }
    
    /**
     * Removes length bytes at offset and returns them. With 10 bytes, cut(2, 3) returns bytes 2..4
     * and leaves 7 bytes: 0..1 followed by 5..9.
     */
    public VideoDecoder cut(final int offset, final int length) {
        if (length == 0) {
            return new VideoDecoder();
        }
        // Built before data is replaced, so it reads the original bytes.
        final VideoDecoder ds = new VideoDecoder(this.data, offset, length);
        final byte[] newData = new byte[this.data.length - length];
        System.arraycopy(this.data, 0, newData, 0, offset);
        System.arraycopy(this.data, offset + length, newData, offset, this.data.length - offset - length);
        this.data = newData;
        return ds;
    }
    
    public void appendSegment(final ByteSegment segment) {
        if (segment.data.length == 0) {
            return;
        }
        // Appends everything from segment.offset to the end of segment.data; for example, 10 bytes
        // at offset 4 adds 6.
        final byte[] newData = new byte[this.data.length + segment.data.length - segment.offset];
        System.arraycopy(this.data, 0, newData, 0, this.data.length);
        System.arraycopy(segment.data, segment.offset, newData, this.data.length, segment.data.length - segment.offset);
        this.data = newData;
    }
    
    /**
     * Removes the first count bytes into a new VideoDecoder; a count of 0 returns an empty one and
     * leaves data untouched.
     */
    public VideoDecoder splitHead(final int count) {
        if (count == 0) {
            return new VideoDecoder();
        }
        final VideoDecoder ds = new VideoDecoder(this.data, 0, count);
        final byte[] newData = new byte[this.data.length - count];
        System.arraycopy(this.data, count, newData, 0, this.data.length - count);
        this.data = newData;
        return ds;
    }
    
    /**
     * Returns a new array, so later changes to data do not affect the result.
     */
    public byte[] copyOut(final int offset, final int length) {
        final byte[] result = new byte[length];
        System.arraycopy(this.data, offset, result, 0, length);
        return result;
    }
    
    public void appendBuffer(final ByteBuffer2 buffer) {
        // Copies buffer.length() bytes from buffer.toByteArray(), which must hold at least that
        // many.
        final byte[] newData = new byte[this.data.length + buffer.length()];
        System.arraycopy(this.data, 0, newData, 0, this.data.length);
        System.arraycopy(buffer.toByteArray(), 0, newData, this.data.length, buffer.length());
        this.data = newData;
    }
    
    /**
     * Overwrites in place without growing; offset + length must not exceed data.length, or
     * arraycopy throws.
     */
    public void writeAt(final byte[] data, final int offset, final int length) {
        System.arraycopy(data, 0, this.data, offset, length);
    }
    
    /**
     * Like appendBytes, but reads from offset in bytes; a length of 0 returns before any
     * allocation.
     */
    public void appendBytesRange(final byte[] bytes, final int offset, final int length) {
        if (length == 0) {
            return;
        }
        final byte[] newData = new byte[this.data.length + length];
        System.arraycopy(this.data, 0, newData, 0, this.data.length);
        System.arraycopy(bytes, offset, newData, this.data.length, length);
        this.data = newData;
    }
    
    public VideoDecoder(final byte[] data, final int offset, final int length) {
        super(data, offset, length);
    }
    
    public VideoDecoder(final byte[] data) {
        super(data);
    }
    
    public VideoDecoder(final ByteBuffer2 other) {
        super(other);
    }
    
    public VideoDecoder() {
    }

    // The id of the image held: its first 4 bytes, little-endian.
    public int getId() {
        // Returns -1 when fewer than 4 bytes are held.
        return this.data.length < 4 ? -1 : BinaryCodec.readIntLE(this.data, 0);
    }
}
