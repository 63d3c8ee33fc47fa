package com.telmetia.maker.ice.cream;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A dialog drawn in the engine: a child scene of the current scene, with its background centred
 * on the camera and up to three buttons in a row under it (positive left, neutral in the middle,
 * negative right). A modal dialog keeps every touch to itself.
 */
public class MyDialogs extends Scene {
	MainMenuActivity myCxt;
	Engine myEngine;
	boolean isModal;
	ArrayList<BitmapTextureAtlas> myTextures;
	Sprite myBackground;

	public interface OnMyDialogClickListener {
		void onMyClick();
	}

	public MyDialogs(MainMenuActivity cxt, Engine engine, boolean modal) {
		myCxt = cxt;
		myEngine = engine;
		isModal = modal;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		// The button that takes the press also takes the release.
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	public void setMyBackground(int atlasWidth, int atlasHeight, String name, float width, float height) {
		myBackground = new Sprite(0, 0, get_sprite(atlasWidth, atlasHeight, 1, 1, name), myCxt.getVertexBufferObjectManager());
		myBackground.setSize(myCxt.getX(width), myCxt.getY(height));
		myBackground.setPosition((myCxt.cameraWidth - myBackground.getWidth()) / 2, (myCxt.cameraHeight - myBackground.getHeight()) / 2);
		attachChild(myBackground);
	}

	public void setMyPositveButton(int atlasWidth, int atlasHeight, int cols, int rows, String name, float width, float height, OnMyDialogClickListener listener) {
		addButton(0, atlasWidth, atlasHeight, cols, rows, name, width, height, listener);
	}

	public void setMyNeutralButton(int atlasWidth, int atlasHeight, int cols, int rows, String name, float width, float height, OnMyDialogClickListener listener) {
		addButton(1, atlasWidth, atlasHeight, cols, rows, name, width, height, listener);
	}

	public void setMyNegativeButton(int atlasWidth, int atlasHeight, int cols, int rows, String name, float width, float height, OnMyDialogClickListener listener) {
		addButton(2, atlasWidth, atlasHeight, cols, rows, name, width, height, listener);
	}

	/**
	 * Tile 1 shows while pressed; the listener runs on release. Each slot is a third of the
	 * background's width.
	 */
	private void addButton(int slot, int atlasWidth, int atlasHeight, int cols, int rows, String name, float width, float height, final OnMyDialogClickListener listener) {
		AnimatedSprite button = new AnimatedSprite(0, 0, get_sprite(atlasWidth, atlasHeight, cols, rows, name), myCxt.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					listener.onMyClick();
				}
				return true;
			}
		};
		button.setSize(myCxt.getX(width), myCxt.getY(height));
		float third = myBackground.getWidth() / 3;
		button.setPosition(myBackground.getX() + slot * third + (third - button.getWidth()) / 2, myBackground.getY() + myBackground.getHeight());
		attachChild(button);
		registerTouchArea(button);
	}

	public void showDialog() {
		myEngine.getScene().setChildScene(this, false, isModal, isModal);
	}

	public void dismissDialog() {
		back();
	}

	public boolean myTexturesLoaded() {
		for (BitmapTextureAtlas texture : myTextures) {
			if (!texture.isLoadedToHardware()) {
				return false;
			}
		}
		return true;
	}

	private TiledTextureRegion get_sprite(int width, int height, int cols, int rows, String name) {
		TiledTextureRegion region = myCxt.get_Animated_Sprite(width, height, cols, rows, name);
		myTextures.add(region.getTexture());
		return region;
	}
}
