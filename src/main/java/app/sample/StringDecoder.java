/*
 * Undoes a character-wise XOR with two alternating keys, filling a new char array from the end.
 */
package app.sample;

/**
 * Simple decoder to retrieve plain-text string.
 * */
public class StringDecoder {

    public static String decode(String data) {
        int len = data.length();
        char[] buff = new char[len];
        // Keys follow the length's parity: for length 3, indices 2 and 0 use 'b' and index 1 uses
        // 'T'.
        for (int i = len - 1; i >= 0; i -= 2) {
            buff[i] = (char) (data.charAt(i) ^ 'b');
            if (i - 1 >= 0) {
                buff[i - 1] = (char) (data.charAt(i - 1) ^ 'T');
            } else {
                break;
            }
        }
        return new String(buff);
    }

}
