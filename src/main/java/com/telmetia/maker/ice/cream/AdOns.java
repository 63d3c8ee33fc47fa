/*
 * A tappable add-on thumbnail for the decoration scene. Numbers 3 and up get a 40-unit lock icon
 * unless Prefs.getAdOns returns true for that number. A release over it passes its number to the
 * scene's addAdOns. It registers itself as a touch area on attach and unregisters on detach, so it
 * only gets touches while it is in the scene graph.
 */
package com.telmetia.maker.ice.cream;

import android.util.Log;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

public class AdOns extends Sprite{
	DecorationScene myCxt;
	int myNumber;
	Sprite myLock;
	boolean locked;

	public AdOns(float pX, float pY, TextureRegion pTextureRegion,	DecorationScene contxt,int number){
		super(pX, pY, pTextureRegion, contxt.cxt.getVertexBufferObjectManager());
		myCxt=contxt;
			myNumber=number;
			// Numbers below 3 skip the Prefs check and never carry a lock, and locked stays false
			// for them.
			if(myNumber>=3){
				if(!Prefs.getAdOns(myNumber)){
					locked=true;
					myLock =new Sprite(0, 0, myCxt.get_sprite(128,128, "lock.png"), contxt.cxt.getVertexBufferObjectManager());
					myLock.setSize(myCxt.getX(40), myCxt.getY(40));
					myLock.setPosition(myCxt.getX(0),myCxt.getY(20));
					attachChild(myLock);
				}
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
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			myCxt.addAdOns(myNumber);
		}
		return true;
	}

}
