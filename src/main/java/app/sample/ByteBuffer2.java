/*
 * Holds a byte array in a public field that subclasses and callers read or replace directly.
 */
package app.sample;

import java.util.Arrays;

/**
 * A byte array that its subclasses (VideoDecoder, ByteStream) grow and read.
 */
public class ByteBuffer2 {
    public byte[] data;

    public ByteBuffer2() {
        this.data = new byte[0];
    }

    public ByteBuffer2(int capacity) {
        this.data = new byte[capacity];
    }

    public ByteBuffer2(byte[] data) {
        // Shares the caller's array; the other array constructors copy.
        this.data = data;
    }

    public ByteBuffer2(byte[] data, int offset, int length) {
        // Pads with zeros past the source's end: offset 8 and length 4 over 10 bytes give two data
        // bytes, then two zeros.
        this.data = Arrays.copyOfRange(data, offset, offset + length);
    }

    public ByteBuffer2(ByteBuffer2 other) {
        this.data = other.data.clone();
    }

    public int length() {
        return data.length;
    }

    public byte[] toByteArray() {
        return data;
    }

    public byte[] getData() {
        return data;
    }
}
