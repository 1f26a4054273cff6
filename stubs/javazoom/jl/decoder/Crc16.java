/*
 * Stand-in for the JLayer fork's Crc16 (the fork is not served): the MPEG audio CRC-16 (polynomial 0x8005,
 * start 0xFFFF) over the bits added to it.
 */
package javazoom.jl.decoder;

public final class Crc16 {
    private static final int POLYNOMIAL = 0x8005;
    private int crc = 0xFFFF;

    public void add_bits(int bitstring, int length) {
        int bitmask = 1 << (length - 1);
        do {
            boolean carry = ((crc & 0x8000) == 0) ^ ((bitstring & bitmask) == 0);
            crc = (crc << 1) & 0xFFFF;
            if (carry) crc ^= POLYNOMIAL;
        } while ((bitmask >>>= 1) != 0);
    }

    /**
     * The CRC so far; it starts again for the next frame.
     */
    public int checksum() {
        int sum = crc;
        crc = 0xFFFF;
        return sum;
    }
}
