/*
 * Undoes a pairwise XOR on a string: walking back from the last char, that char takes key 0x3a,
 * the one before it 0x13, and so on.
 */
package javazoom.jl.decoder;

public class JavaLayerError extends Error
{
	private static final long G = -8924506540200863304L;

	public static String J(String encodeText)
	{
		int len = encodeText.length();
		char[] chars = new char[len];

		// 뒤에서부터 두 글자씩 서로 다른 키로 XOR
		for(int i = len-1; i >= 0; i--)
		{
			chars[i] 		= (char)(encodeText.charAt(i) ^ (byte)(0x3a));
			i--;
			if(i < 0)
			{
				break;
			}
			chars[i]		= (char)(encodeText.charAt(i) ^ (byte)0x13);
		}

		return new String(chars);
	}
}
