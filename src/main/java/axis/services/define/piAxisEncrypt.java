/*
 * Every cipher call takes an int skey; onEncrypt fills a caller's output buffer and returns an
 * int, while encrypt and decrypt return arrays.
 */
package axis.services.define;

/**
 * Session key exchange and body encryption, as the wizard drives it (AxisEncrypt implements it).
 */
public interface piAxisEncrypt {
	public void free();
	public int onEncrypt(byte[] inbuff, byte[] outbuff, int skey);
	public byte[] encrypt(byte[] inbuff, int skey);
	public byte[] decrypt(byte[] inbuff, int skey);
}
