/*
 * The calls take raw bytes and return bytes, a status int or a boolean, while OnCertify delivers
 * results as a message id, a result object with its length, and an end point, to the listener
 * passed to setOnCertifyEventListener.
 */
package axis.services.define;

/**
 * Certificate sign-on and signing, as the wizard drives it (AxisCertify implements it).
 */
public interface piAxisCertify {

	/**
	 * Receives what the certificate service sends back to the server or shows to the user.
	 */
	public interface OnCertifyEventListener {
		public void OnCertify(int msgId, Object result, int length, int endPoint);
	}

	public void certifyId(byte[] idpwd);
	public byte[] onCertify(byte[] aryCert, int rlen, String snd, int tid);
	public int certify(byte[] bytes, byte[] cert, int fg);
	public boolean certifyErr(String str);
	public void certifyEx();
	public void setOnCertifyEventListener(OnCertifyEventListener listener);
}
