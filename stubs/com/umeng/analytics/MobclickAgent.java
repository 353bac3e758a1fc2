package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the UMeng analytics service, which no registry serves. The app reports page
 * starts and ends here; this stand-in records and sends nothing.
 */
public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
