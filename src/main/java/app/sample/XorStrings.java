package app.sample;

public class XorStrings {
    public static boolean hasFlags(int flags, int mask) {
        return (flags & mask) == mask;
    }

    // Decodes from the end: the last char with key 112, the one before with 105, alternating.
    public static String decodeXor(String input) {
        int length = input.length();
        char[] buf = new char[length];
        int i = length - 1;
        while (i >= 0) {
            buf[i] = (char) (input.charAt(i) ^ 112);
            int next = i - 1;
            if (next < 0) {
                break;
            }
            i = next - 1;
            buf[next] = (char) (105 ^ input.charAt(next));
        }
        return new String(buf);
    }
}
