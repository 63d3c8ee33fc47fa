/*
 * A sprite the decoration scene places that records whether it is eatable; isPositionsLocked keeps
 * its default false here.
 */
package com.telmetia.maker.ice.cream;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class AddedItems extends Sprite {
	public boolean isEatable;
	public boolean isPositionsLocked;

	public AddedItems(float pX, float pY, TextureRegion pTextureRegion,
			boolean eatable, DecorationScene myCxt) {
		super(pX, pY, pTextureRegion, myCxt.cxt.getVertexBufferObjectManager());
		isEatable=eatable;
		
	}
}
