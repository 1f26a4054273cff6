/*
 * Encodes bytes as Base64 text and decodes it back, using the 64-character alphabet and '='
 * padding. Encoding takes input 3 bytes at a time and splits each 24-bit group into four 6-bit
 * alphabet indices. Decoding gathers four alphabet characters, rebuilds three bytes and handles a
 * short last group. It skips characters outside the alphabet and stops at the first '='.
 */
package axis.services.newseedkisa;

public class base64EncDec 
{
	// 암호화에 사용할 base64 형변환 함수
	private base64EncDec() { }
	

	/**
	 * Character at index n stands for the 6-bit value n; decoding inverts it with indexOf.
	 */
	static String base64_chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
	/**
	 * True exactly for the 64 alphabet characters; '=' and whitespace return false.
	 */
	static boolean is_base64(char c)	{
		return  (('0'<=c && c<='9') || ('A'<=c && c<='Z') ||
				('a'<=c && c<='z') || (c=='+') || (c=='/'));
	}

	public static String base64_encode(byte bytes_to_encode[]) {
		// Each started 3-byte group yields 4 characters, e.g. 4 input bytes give (4+2)/3*4 = 8.
		char[]	ret = new char[((bytes_to_encode.length + 2) / 3) * 4]; 
		byte[]	char_array_3 = new byte[3];
		byte[]	char_array_4 = new byte[4];
		int		i=0;
		int		j=0;
		int		in_len = bytes_to_encode.length;
		int		len = 0;

		while (in_len-- != 0) {
			char_array_3[i++] = bytes_to_encode[len++];
			
			if (i == 3) {
				// Splits the 24 bits into four 6-bit values 0..63; the masks also drop the sign
				// bits Java bytes carry when widened.
				char_array_4[0] = (byte)((char_array_3[0] & 0xfc) >> 2);
				char_array_4[1] = (byte)(((char_array_3[0] & 0x03) << 4) + ((char_array_3[1] & 0xf0) >> 4));
				char_array_4[2] = (byte)(((char_array_3[1] & 0x0f) << 2) + ((char_array_3[2] & 0xc0) >> 6));
				char_array_4[3] = (byte)(char_array_3[2] & 0x3f);

				for(i = 0; (i <4) ; i++) 
					ret[j++] = base64_chars.charAt(char_array_4[i]);
				i = 0;
			}
		}

		// A leftover of 1 or 2 bytes is zero-filled to 3, gives i+1 characters and is padded with
		// '=' to 4: one byte gives two characters plus "==".
		if (i != 0) {
			for(int z = i ; z < 3; z++)
				char_array_3[z] = 0;

			char_array_4[0] = (byte)((char_array_3[0] & 0xfc) >> 2);
			char_array_4[1] = (byte)(((char_array_3[0] & 0x03) << 4) + ((char_array_3[1] & 0xf0) >> 4));
			char_array_4[2] = (byte)(((char_array_3[1] & 0x0f) << 2) + ((char_array_3[2] & 0xc0) >> 6));
			char_array_4[3] = (byte)(char_array_3[2] & 0x3f);

			for (int z = 0; (z < i+1); z++)
				ret[j++] = base64_chars.charAt(char_array_4[z]);

			while((i++ < 3))
				ret[j++] = '=';
		}

		return new String(ret, 0, j);
	}

	public static byte[] base64_decode(String encoded_string) {
		int			in_len = encoded_string.length();
		int			i = 0;
		int			j = 0;
		int			z = 0;
		byte[]		char_array_4 = new byte[4];
		byte[]		char_array_3 = new byte[3];
		// Sized to the input length, which is never exceeded because every 4 characters give at
		// most 3 bytes.
		byte[]		temp_ret = new byte[in_len];
		int			outindex = 0;
		byte[]		ret;

		while (in_len-- != 0) {
			// The first '=' ends decoding; skipped characters such as line breaks do not advance
			// the group counter i.
			if (( encoded_string.charAt(z) == '=')) break;
			if (is_base64(encoded_string.charAt(z)))  {
				char_array_4[i++] = (byte)encoded_string.charAt(z);
				if (i ==4) {
					for (i = 0; i < 4; i++)
						char_array_4[i] = (byte)base64_chars.indexOf(char_array_4[i]);

					char_array_3[0] = (byte)((char_array_4[0] << 2) + ((char_array_4[1] & 0x30) >> 4));
					char_array_3[1] = (byte)(((char_array_4[1] & 0xf) << 4) + ((char_array_4[2] & 0x3c) >> 2));
					char_array_3[2] = (byte)(((char_array_4[2] & 0x3) << 6) + char_array_4[3]);

					for (int ii = 0; (ii < 3); ii++)
						temp_ret[outindex++] = char_array_3[ii];

					i = 0;
				}
			}
			z++;
		}

		// For a short last group of i characters only i-1 bytes are kept, so the filler slots
		// never reach the output: 2 characters give 1 byte, 3 give 2.
		if (i != 0) {
			for (z = i; z < 4 ;z++)
				char_array_4[z] = 0;

			for (z = 0; z < 4 ; z++)
				char_array_4[z] = (byte)base64_chars.indexOf(char_array_4[z]);

			char_array_3[0] = (byte)((char_array_4[0] << 2) + ((char_array_4[1] & 0x30) >> 4));
			char_array_3[1] = (byte)(((char_array_4[1] & 0xf) << 4) + ((char_array_4[2] & 0x3c) >> 2));
			char_array_3[2] = (byte)(((char_array_4[2] & 0x3) << 6) + char_array_4[3]);

			for (j = 0; (j < i - 1) ; j++) 
				temp_ret[outindex++] = char_array_3[j];
		}

		// Copies into an array of the exact decoded length.
		ret = new byte[outindex];

		for (i=0; i<outindex; i++)
			ret[i] = temp_ret[i];
		

		return ret;
	}
}
