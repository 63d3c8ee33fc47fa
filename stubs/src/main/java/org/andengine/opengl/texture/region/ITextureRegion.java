// Stand-in for AndEngine (no registry here serves it): a region of an atlas.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
