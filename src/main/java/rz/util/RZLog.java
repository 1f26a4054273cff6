/*
 * Every message goes to Logcat at info level under the tag RZLog, and a null message is logged as
 * "null".
 */
package rz.util;

import android.util.Log;

/**
 * The player's log.
 */
public class RZLog {
	public static final String TAG = "RZLog";

	public static void logInfo(String message) {
		Log.i(TAG, String.valueOf(message));
	}
}
