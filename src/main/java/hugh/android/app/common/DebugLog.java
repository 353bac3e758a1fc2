package hugh.android.app.common;

import android.util.Log;

/**
 * Writes debug messages to Android's log under one tag.
 */
public final class DebugLog {
	private static final String TAG = "shige";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}

	public static void log(int value) {
		Log.d(TAG, String.valueOf(value));
	}
}
