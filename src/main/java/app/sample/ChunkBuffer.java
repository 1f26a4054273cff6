/*
 * Carries a byte array and three int counters, plus a static per-character XOR helper.
 */
package app.sample;

public class ChunkBuffer {
    public byte[] data = null;
    public int index = -1;
    public int offset = 0;
    public int state = 0;

    /**
     * Walks from the last character back, alternating the XOR keys '#' then 'V'; running the
     * result through again restores the input.
     */
    public static String xorDecodeAlt(String s) {
        int len = s.length();
        char[] b = new char[len];
        int i = len - 1;
        while (i >= 0) {
            int i2 = i - 1;
            b[i] = (char) (s.charAt(i) ^ '#');
            if (i2 >= 0) {
                i = i2 - 1;
                b[i2] = (char) (s.charAt(i2) ^ 'V');
            } else {
                return new String(b);
            }
        }
        return new String(b);
    }
}
