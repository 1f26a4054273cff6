/*
 * Static sparse map from int code to message, filled in the static initializer with code 0 only.
 */
package app.sample;

import android.util.SparseArray;

public class ErrorMessages {
	public static final SparseArray<String> messages = new SparseArray<>(2);
	private ErrorMessages() { }
	
	static {
		messages.put(0, NumberFormatter.xorTransform(""));
	}

}
