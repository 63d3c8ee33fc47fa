/*
 * A background thumbnail for the decoration scene, sized to 110 by 110 design units, that sends
 * its number to addBg on release. From number 3 up it adds a 30-unit lock icon unless
 * Prefs.getThemes returns true for it. It registers and unregisters itself as a touch area with
 * attach and detach.
 */
package com.telmetia.maker.ice.cream;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Bgs extends Sprite{
	DecorationScene myCxt;
	Sprite myLock;
	int myNumber;
	
	public Bgs(float pX, float pY, ITextureRegion pTextureRegion,int number,DecorationScene cxt){
		super(pX, pY, pTextureRegion, cxt.cxt.getVertexBufferObjectManager());
		myNumber=number;
		myCxt=cxt;
		setSize(cxt.getX(110), cxt.getY(110));
		if(myNumber>=3){
			if(!Prefs.getThemes(myNumber)){
				
				myLock =new Sprite(0, 0, myCxt.get_sprite(128,128, "lock.png"), myCxt.cxt.getVertexBufferObjectManager());
				myLock.setSize(cxt.getX(30), cxt.getY(30));
				myLock.setPosition(myCxt.getX(0),myCxt.getY(20));
				attachChild(myLock);
			}
		}
	}
	

@Override
public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				myCxt.addBg(myNumber);
	}
	return true;
}

public void removeLock(){
	// Drops every child, which in this class can only be the lock icon, and only when
	// Prefs.getunlockAllThemes is false.
	if(Prefs.getunlockAllThemes()==false){
		detachChildren();
	}
}

@Override
public void onAttached() {
	myCxt.registerTouchArea(this);
	super.onAttached();
}

@Override
public void onDetached() {
	myCxt.unregisterTouchArea(this);
	super.onDetached();
}
}
