/*
 * decode XORs each character of a string with one of two fixed keys, so the output always has the
 * same length as the input.
 */
package app.sample;

public class XorStringCodec
{
    public byte[] bytes;
    public BitfieldHolder holder;
    
    public XorStringCodec() {
    }
    
    public static String decode(final String s) {
        final int length = s.length();
        final char[] value = new char[length];
        int n = length - 1;
        // walks backwards, alternating the two xor keys
        while (n >= 0) {
            final char char1 = s.charAt(n);
            final int n2 = n - 1;
            value[n] = (char)(char1 ^ '#');
            // Stops after index 0 when the length is odd. For example, with length 3, indices 2
            // and 0 take '#' and index 1 takes '$'.
            if (n2 < 0) {
                break;
            }
            final int n3 = n2 - 1;
            value[n2] = (char)(s.charAt(n2) ^ '$');
            n = n3;
        }
        return new String(value);
    }
}
