// Stand-in for Flurry's analytics agent (no registry here serves it): each call only logs.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	public static void logEvent(String pEventId, boolean pTimed) {
		Log.d(TAG, "logEvent " + pEventId);
	}

	public static void onStartSession(Context pContext, String pApiKey) {
		Log.d(TAG, "onStartSession");
	}

	public static void setUseHttps(boolean pUseHttps) {
		Log.d(TAG, "setUseHttps " + pUseHttps);
	}

	public static void onPageView() {
		Log.d(TAG, "onPageView");
	}

	public static void onEndSession(Context pContext) {
		Log.d(TAG, "onEndSession");
	}
}
