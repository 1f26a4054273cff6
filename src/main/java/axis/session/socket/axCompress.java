/*
 * Gives out one lazily created instance exposing native compress and decompress methods from the
 * axCompress library.
 */
package axis.session.socket;

public class axCompress {
	private static axCompress instance = null;
	
	axCompress(){
		
	}
	
	public static axCompress getInstance(){
		if(instance == null){
			instance = new axCompress();
		}
		
		return instance;
	}
	
	
	public native int axCompress(byte [] buf, int tail, byte [] outBuf, int outTail);
	public native int axDecompress (byte [] buf, int tail, byte [] outBuf, int outTail);
	
	static{
		// Runs on class initialization; a missing library throws UnsatisfiedLinkError.
		System.loadLibrary("axCompress");
	}
}
