// Stand-in for AndEngine (no registry here serves it): atlases to load count as loaded to hardware on the engine's next tick.
package org.andengine.opengl.texture;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	private final ArrayList<BitmapTextureAtlas> mTexturesToBeLoaded = new ArrayList<BitmapTextureAtlas>();

	public boolean loadTexture(BitmapTextureAtlas pTexture) {
		if (pTexture.isLoadedToHardware() || mTexturesToBeLoaded.contains(pTexture)) {
			return false;
		}
		return mTexturesToBeLoaded.add(pTexture);
	}

	public boolean unloadTexture(BitmapTextureAtlas pTexture) {
		mTexturesToBeLoaded.remove(pTexture);
		boolean wasLoaded = pTexture.isLoadedToHardware();
		pTexture.setLoadedToHardware(false);
		return wasLoaded;
	}

	public void updateTextures() {
		for (BitmapTextureAtlas texture : mTexturesToBeLoaded) {
			texture.setLoadedToHardware(true);
		}
		mTexturesToBeLoaded.clear();
	}
}
