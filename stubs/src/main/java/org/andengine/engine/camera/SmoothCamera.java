// Stand-in for AndEngine (no registry here serves it): the camera; the screen is the camera here.
package org.andengine.engine.camera;

public class SmoothCamera {
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
	}
}
