/*
 * Pairs a list of VideoDecoder messages with their owner, and offers a static helper that decodes
 * a string with a two-character XOR.
 */
package app.sample;

import java.util.ArrayList;

public class MessageGroup
{
    public ArrayList<VideoDecoder> messages;
    public BitfieldHolder owner;

    public MessageGroup(ArrayList<VideoDecoder> messages, BitfieldHolder owner)
    {
        this.messages = messages;
        this.owner = owner;
    }

    // Walks backwards, XOR-ing characters alternately with 'M' and '"'.
    public static String xorDecode(String dataKey) {
        int plen = dataKey.length();
        char[] iChars = new char[plen];
        char[] pChars = dataKey.toCharArray();

        // The alternation is anchored at the last character: for length 3, index 2 uses 'M', index
        // 1 the double quote and index 0 'M' again.
        for (int i = plen -1; i >= 0; --i) {
            iChars[i] = (char) (pChars[i] ^ 'M');
            if (--i < 0) {
                break;
            }
            iChars[i] = (char) (pChars[i] ^ '\"');
        }

        return new String(iChars);
    }
}
