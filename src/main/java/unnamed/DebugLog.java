/*
 * Wraps android.util.Log so that every message is dropped unless SharedVars.debugMode is set, and
 * the flag is read again on each call. The variants without a tag parameter log under TAG.
 */
package unnamed;

import android.util.Log;

public class DebugLog {
	/**
	 * Tag used by every method here except infoWithTag and errorWithTag, which take their own tag.
	 */
	public static final String TAG = "bcz";
	
	public static void info(String info) {
		if (SharedVars.debugMode)
		Log.i(TAG, info);
	}
	
	public static void infoWithTag(String tag, String info) {
		if (SharedVars.debugMode)
			Log.i(tag, info);
	}

	public static void debug(String info) {
		if (SharedVars.debugMode)
			Log.d(TAG, info);
	}
	
	public static void warn(String warn) {
		if (SharedVars.debugMode)
			Log.w(TAG, warn);
	}

	public static void errorWithTag(String tag, String error) {
		if (SharedVars.debugMode)
			Log.e(tag, error);
	}
	
	public static void error(String error) {
		if (SharedVars.debugMode)
			Log.e(TAG, error);
	}

	public static void verbose(String verbose) {
		if (SharedVars.debugMode)
			Log.v(TAG, verbose);
	}
}
