/*
 * Turns strings into Base64 ciphertext and back through one shared SeedCipher, using the key that
 * cipher returns from getKey. encrypt hands the text to the cipher with the KSC5601 charset and
 * Base64-encodes the bytes. decrypt Base64-decodes and asks the cipher for text in MS949. Both
 * return "" for null and give back strings shorter than two characters unchanged.
 */
package axis.services.newseedkisa;

import java.io.UnsupportedEncodingException;

public class NewSeedKisa {
	static SeedCipher m_seed = new SeedCipher();
    /**
     * Holds the ciphertext from the latest encrypt call; being static, it is shared and
     * overwritten by every call.
     */
    static byte[] m_enc_byte = null;
 
    public static String encrypt(String in_str)
    {
        String enc_str = "";
 
        if (in_str == null)
        {
            return enc_str;
        }
        else if (in_str.length() < 2)
        {
            // Empty and one-character strings bypass the cipher, so decrypt returns them untouched
            // as well.
            return in_str;
        }
 
        try 
        {
            m_enc_byte = m_seed.encrypt(in_str.toString(), m_seed.getKey(), "KSC5601");
            enc_str = base64EncDec.base64_encode(m_enc_byte);
        }
        catch (UnsupportedEncodingException e)
        {
            // On an encoding failure the trace is only printed and the empty string is returned.
            e.printStackTrace();
        }
       
        return enc_str;
       
    }
 
    public static String decrypt(String enc_str)
    {
        String dec_str = "";
 
        if (enc_str == null)
        {
            return dec_str;
        }
        else if (enc_str.length() < 2)
        {
            return enc_str;
        }
 
        try
        {
            dec_str = m_seed.decryptAsString(base64EncDec.base64_decode(enc_str), m_seed.getKey(), "MS949");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
 
        return dec_str;
    }
}
