/*
 * Hands each scene straight to the engine it was given and keeps no state of its own.
 */
package com.telmetia.maker.ice.cream;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager {
	Engine myEngine;

	public SceneManager(Engine engine) {
		myEngine = engine;
	}

	public void setScene(Scene scene) {
		myEngine.setScene(scene);
	}
}
