/*
 * Prints bytes to standard output as hex for debugging.
 */
package app.sample;

/**
 * Debug dumps of the frames sent and received.
 */
public final class DataUtils {

    private DataUtils() {
    }

    /** Prints the first length bytes, 16 to a line, as hex. */
    public static void hexDump(byte[] data, int length) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < length && i < data.length; i++) {
            // Masking stops sign extension, so byte -1 prints FF rather than FFFFFFFF.
            line.append(String.format("%02X ", data[i] & 0xFF));
            if (i % 16 == 15) {
                System.out.println(line);
                line.setLength(0);
            }
        }
        // Flushes a short last line: 20 bytes print as a line of 16, then one of 4.
        if (line.length() > 0) System.out.println(line);
    }
}
