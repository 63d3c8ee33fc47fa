package com.telmetia.maker.ice.cream;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;

/** Drives the game as a player does: the clock, taps on the game's view, and starts. */
class GameHelper {
	static void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A touch at the middle of the sprite, through the RenderSurfaceView. */
	static void touch(Activity activity, Sprite sprite, int action) {
		View view = activity.findViewById(R.id.xmllayoutRenderSurfaceView);
		float x = sprite.getSceneX() + sprite.getWidth() / 2, y = sprite.getSceneY() + sprite.getHeight() / 2;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static void tap(Activity activity, Sprite sprite) {
		touch(activity, sprite, MotionEvent.ACTION_DOWN);
		touch(activity, sprite, MotionEvent.ACTION_UP);
		run(0.1);
	}

	static <T extends Activity> T start(Class<T> type) {
		T activity = Robolectric.buildActivity(type).setup().get();
		run(2);
		return activity;
	}
}
