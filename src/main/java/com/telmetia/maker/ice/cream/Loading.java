/*
 * The constructor attaches one child, the image from a 1024 by 1024 atlas loaded through the
 * menu's get_Sprite; the menu can attach more, as the booboo test shows.
 */
package com.telmetia.maker.ice.cream;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

/**
 * Loading screen: the given gfx image stretched over the camera.
 */
public class Loading extends Scene {
	Engine myEngine;

	public Loading(String image, MainMenuActivity cxt, Engine engine) {
		myEngine = engine;
		Sprite bg = new Sprite(0, 0, cxt.get_Sprite(1024, 1024, image), cxt.getVertexBufferObjectManager());
		bg.setSize(cxt.cameraWidth, cxt.cameraHeight);
		attachChild(bg);
	}
}
