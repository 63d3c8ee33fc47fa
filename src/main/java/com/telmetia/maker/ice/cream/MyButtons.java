/*
 * Wraps an animated sprite that registers itself as a touch area of its DecorationScene when
 * attached and unregisters when detached, so it takes touches only while it is in the scene.
 */
package com.telmetia.maker.ice.cream;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class MyButtons extends AnimatedSprite {
	DecorationScene myCxt;
	public MyButtons(float pX, float pY, TiledTextureRegion pTiledTextureRegion , DecorationScene cxt) {
		super(pX, pY, pTiledTextureRegion, cxt.cxt.getVertexBufferObjectManager());
		myCxt = cxt;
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
