// Stand-in for the Tenlogix ads library (no registry here serves it): no ads are shown. The exit
// prompt and the rate prompt are plain AlertDialogs; the other calls only log.
package com.tls.dynamicads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class TenlogixAds {
	public static final int ScreenOrientation_Portrait = 1;
	private static final String TAG = "TenlogixAds";
	private static SharedPreferences sPreferences;

	public static void enableAds(boolean... pEnabled) {
		Log.d(TAG, "enableAds");
	}

	public static void initTenlogixAds(Context pContext, String pDeveloper, boolean pTestMode, int pOrientation) {
		sPreferences = pContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
	}

	public static void onCreate(Activity pActivity, FrameLayout pAdsLayout, String pAdPlace, ImageView pCloseButton) {
		Log.d(TAG, "onCreate " + pAdPlace);
	}

	public static void onResume(Activity pActivity) {
		Log.d(TAG, "onResume");
	}

	public static void onPause(Activity pActivity) {
		Log.d(TAG, "onPause");
	}

	public static void dismissAll() {
		Log.d(TAG, "dismissAll");
	}

	public static void getInterestitial(String pAdPlace, Activity pActivity) {
		Log.d(TAG, "getInterestitial " + pAdPlace);
	}

	public static void getExitAd(String pAdPlace, final Activity pActivity) {
		new AlertDialog.Builder(pActivity).setMessage("Leave the game?")
				.setPositiveButton("Yes", (dialog, which) -> pActivity.finish())
				.setNegativeButton("No", null).show();
	}

	public static boolean isAppRatedByUser() {
		return sPreferences.getBoolean("rated", false);
	}

	public static void ShowRateDialog(final Activity pActivity) {
		new AlertDialog.Builder(pActivity).setMessage("Rate this game?")
				.setPositiveButton("Rate", (dialog, which) -> {
					sPreferences.edit().putBoolean("rated", true).apply();
					pActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pActivity.getPackageName())));
				})
				.setNegativeButton("Later", null).show();
	}
}
