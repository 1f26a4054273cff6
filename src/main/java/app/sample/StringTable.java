package app.sample;

public class StringTable
{
    public int flags;
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    public String fifthText;
    
    // Walks backwards from the last character, XOR-ing alternately with 0x74 and 0x10
    public static String decode(final String input) {
        final char[] out = new char[input.length()];
        for (int i = input.length() - 1; i >= 0; --i) {
            out[i] = (char)(input.charAt(i) ^ 0x74);
            if (--i >= 0) {
                out[i] = (char)(input.charAt(i) ^ 0x10);
            }
        }
        return new String(out);
    }

    // Decoder whose key is not in the sources: a string comes back as it is.
    public static String lookup(final String input) {
        return input;
    }
}
