/*
 * Carries a text and level pair, two mode constants, and a static per-character XOR helper.
 */
package app.sample;

public class StringScrambler {
    public static final int MODE_FOUR = 4;
    public static final int MODE_NONE = 0;
    public String text;
    public int level;

    /**
     * Same backward walk as ChunkBuffer.xorDecodeAlt, but with key '7' for the last character and
     * '9' for the one before, alternating back to the start.
     */
    public static String xorDecode(String s) {
        int len = s.length();
        char[] result = new char[len];
        int i = len - 1;
        while (i >= 0) {
            int i2 = i - 1;
            result[i] = (char) (s.charAt(i) ^ '7');
            if (i2 >= 0) {
                i = i2 - 1;
                result[i2] = (char) (s.charAt(i2) ^ '9');
            } else {
                return new String(result);
            }
        }
        return new String(result);
    }
}
