/*
 * Java binding to the native axEncrypt library, loaded when the class is initialised. getInstance
 * keeps one shared instance and runs axinitfix until it returns a non-negative code, returning
 * null while initialisation keeps failing.
 */
package axis.core.view;

public class axEncrypt {
	static { System.loadLibrary("axEncrypt") ;}
	
	private static axEncrypt o=null ;
	private static int initCode = -1;
	
	axEncrypt() {
		
	}
	
	public static axEncrypt getInstance() {
		if ( o==null ) o = new axEncrypt();
		if ( initCode < 0 ) initCode = o.axinitfix() ;
		if ( initCode < 0 ) return null;
		return o;
	}
	
	public native int axdecrypt(byte []pbCipherText, int cbCipherText, byte []decrypted) ;
	public native int axencrypt(byte [] pbPlainText, int cbPlainText, byte [] encrypted) ;
	public native int axinit(byte [] jusur, int size) ;
	public native int axinitfix() ;
	
}
