/*
 * A biscuit thumbnail for the decoration scene. Numbers from 3 up carry a lock icon unless
 * Prefs.getBiscuit returns true for them, and a release passes the number to addBiscuits. Touch
 * registration follows attach and detach, so taps only count while the sprite is in the scene.
 */
package com.telmetia.maker.ice.cream;

import android.util.Log;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Biscuits extends Sprite {
	DecorationScene myCxt;
	Sprite myLock;
	int myNumber;
	boolean locked;

	public Biscuits(float pX, float pY, ITextureRegion pTextureRegion,
			int number, DecorationScene contxt) {
		super(pX, pY, pTextureRegion, contxt.cxt.getVertexBufferObjectManager());
		myCxt = contxt;
		myNumber = number;
		// locked is set only on this path, so unlocked or low-numbered biscuits leave it false.
		if (myNumber >= 3) {
			if (!Prefs.getBiscuit(myNumber)) {
				locked = true;
				myLock = new Sprite(0, 0, myCxt.get_sprite(128, 128, "lock.png"),
						contxt.cxt.getVertexBufferObjectManager());
				myLock.setSize(myCxt.getX(40), myCxt.getY(40));
				myLock.setPosition(myCxt.getX(0), myCxt.getY(20));
				attachChild(myLock);
			}
		}
		
	}
	
	public void removeLock(){
		// Removes all children, the lock icon included, only when Prefs.getUnlockAllBiscuit is
		// false.
		if (!Prefs.getUnlockAllBiscuit()) {
	detachChildren();
	}
	}
	
	@Override
	public void onAttached() {
		myCxt.registerTouchArea(this);
		Log.d("Touch", "registoring");
		super.onAttached();
	}

	@Override
	public void onDetached() {
		myCxt.unregisterTouchArea(this);
		Log.d("Touch", "Unregistoring");
		super.onDetached();
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Returning true consumes every touch action, though only a release calls the scene.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			myCxt.addBiscuits(myNumber);
		}
		return true;
	}
}
