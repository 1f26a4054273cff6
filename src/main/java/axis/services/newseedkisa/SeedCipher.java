/*
 * Each instance draws its own random 16-byte key, and getKey hands out that same array rather than
 * a copy. encrypt and decrypt use only the key passed to them and build a fresh cipher on every
 * call, so no state carries over between calls.
 */
package axis.services.newseedkisa;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * SEED (128-bit block and key, PKCS#7 padding) over BouncyCastle's SEEDEngine. The key is made
 * once a process: what NewSeedKisa enciphers only lives in memory.
 */
public class SeedCipher {
	private final byte[] key = new byte[16];

	public SeedCipher() {
		new SecureRandom().nextBytes(key);
	}

	public byte[] getKey() {
		return key;
	}

	public byte[] encrypt(String text, byte[] key, String charset) throws UnsupportedEncodingException {
		return crypt(true, text.getBytes(charset), key);
	}

	public String decryptAsString(byte[] data, byte[] key, String charset) throws UnsupportedEncodingException {
		byte[] plain = crypt(false, data, key);
		// When the padding check fails, as it does with a wrong key or damaged data, crypt returns
		// null and this method returns "".
		return plain == null ? "" : new String(plain, charset);
	}

	private static byte[] crypt(boolean encrypt, byte[] input, byte[] key) {
		PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new SEEDEngine());
		cipher.init(encrypt, new KeyParameter(key));
		// getOutputSize is an upper bound: with PKCS#7 a 5-byte text needs 16 bytes and a 16-byte
		// text needs 32, and the copy below trims the result to the bytes actually produced.
		byte[] output = new byte[cipher.getOutputSize(input.length)];
		int length = cipher.processBytes(input, 0, input.length, output, 0);
		try {
			length += cipher.doFinal(output, length);
		} catch (InvalidCipherTextException e) {
			return null;
		}
		byte[] result = new byte[length];
		System.arraycopy(output, 0, result, 0, length);
		return result;
	}
}
