/*
 * Builds every sprite in the constructor, each from its own freshly loaded texture atlas, and lays
 * them out in a 540 by 960 design space scaled to the camera. At first the cover is the only touch
 * area. Releasing it swaps in the pour sprite, and releasing that plays the pour, then shows a
 * full-screen overlay with the clock. onGettingAttached creates the pour sprite, so it must run
 * before the cover is released. Sounds, music and the handler all come from the shared activity.
 */
package com.telmetia.maker.ice.cream;

import android.util.Log;

import java.util.ArrayList;

import org.andengine.audio.music.exception.MusicReleasedException;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Chilling step: tap the cover, then tap the cream to pour it. A clock then runs and the
 * activity handler is told to show the decoration step.
 */
public class ChillingScene extends Scene {
	PreparationActivity myCxt;
	AnimatedSprite cover, hand, pourCreamAnim, chillingClock;
	Sprite bg, chillingClockBg,transparentBg;

	/**
	 * Every atlas made by get_sprite and get_animatd_sprite is kept in this list.
	 */
	ArrayList<BitmapTextureAtlas> myTextures;
	int myTexturesCount;
	float x, y;
	LoopEntityModifier myScaleModifier;
	Entity itemsEntity;

	public ChillingScene(final PreparationActivity cxt) {
		// Set before loadRes so every asset path below resolves under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		myCxt = cxt;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		itemsEntity = new Entity();
		// Binding keeps move and up events going to the area where the touch went down.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		loadRes();
	}

	public void loadRes() {
		bg = new Sprite(0, 0, get_sprite(1024, 1024, "chilling/bg.png"),
				myCxt.getVertexBufferObjectManager());
		transparentBg = new Sprite(0, 0, get_sprite(1024, 1024, "chilling/transbg.png"),
				myCxt.getVertexBufferObjectManager());

		chillingClockBg = new Sprite(0, 0, get_sprite(430, 350,
				"chilling/clockbg.png"), myCxt.getVertexBufferObjectManager());

		chillingClock = new AnimatedSprite(0, 0, get_animatd_sprite(440, 302, 4, 3,
				"chilling/clock.png"), myCxt.getVertexBufferObjectManager());

		hand = new AnimatedSprite(0, 0, get_animatd_sprite(256, 128, 2, 1,
				"extras/handanimation.png"), myCxt.getVertexBufferObjectManager());

		cover = new AnimatedSprite(0, 0, get_animatd_sprite(360, 152, 1, 2,
				"chilling/cover.png"), myCxt.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Pressing shows the cover's second tile, which stays until the end of the pour
				// resets it to tile 0.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					cover.setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// On release the hand moves over the cream, and the cover stops taking touches
					// so the pour sprite becomes the only target.
					hand.setPosition(ChillingScene.this.getX(90), ChillingScene.this.getY(10));
					unregisterTouchArea(cover);
					registerTouchArea(pourCreamAnim);
					if(Settings.SoundsEnable){
						myCxt.clickSound.play();

			}
				}
				return true;
			}
		};

		setLocalSizes();
		setLocalPositions();
		attachChilds();
		registerLocalTouches();
	}

	public void onGettingAttached() {
		// Each call makes a new sprite and atlas and picks the asset by fruit number, so fruit 2
		// loads chilling/2.png; each call also attaches another copy to itemsEntity.
		pourCreamAnim = new AnimatedSprite(0, 0, get_animatd_sprite(768, 614, 3,
				3, "chilling/" + Settings.selectedFruitNo + ".png"),
				myCxt.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					hand.setVisible(false);
					// Unregistered at once so a second tap cannot restart the pour.
					unregisterTouchArea(pourCreamAnim);
					if(Settings.SoundsEnable){
						myCxt.chillerAddSound.play();

			}

					// Plays frames 0 to 7 of the 3 by 3 sheet once, at 120 ms each, about 960 ms
					// in all.
					pourCreamAnim.animate(new long[] { 120, 120, 120, 120, 120,
							120, 120, 120 }, 0, 7, false,
							new IAnimationListener() {

								@Override
								public void onAnimationStarted(
										AnimatedSprite pAnimatedSprite,
										int pInitialLoopCount) {
								}

								@Override
								public void onAnimationLoopFinished(
										AnimatedSprite pAnimatedSprite,
										int pRemainingLoopCount,
										int pInitialLoopCount) {
								}

								@Override
								public void onAnimationFrameChanged(
										AnimatedSprite pAnimatedSprite,
										int pOldFrameIndex, int pNewFrameIndex) {
								}

								@Override
								public void onAnimationFinished(
										AnimatedSprite pAnimatedSprite) {
									
									// A released music object throws MusicReleasedException; it is
									// logged, and the overlay still appears.
									try {
										if(Settings.SoundsEnable){
											myCxt.clockSound.play();
									}
										if(Settings.MusicEnable){
											myCxt.bgMusic.pause();
								}
									} catch (MusicReleasedException e) {
										Log.e("chiller", ""+e);
									}
									chillingClockBg.setVisible(true);
									chillingClock.setVisible(true);
									transparentBg.setVisible(true);
									startClock();
									// Both sprites return to their first tile while the overlay
									// covers them.
									cover.setCurrentTileIndex(0);
									pourCreamAnim.setCurrentTileIndex(0);
								}
							});
				}

				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		// At design y 50 with height 300 the pour spans y 50 to 350, over the cover at y 270.
		pourCreamAnim.setSize(getX(380), getY(300));
		pourCreamAnim.setPosition(getX(60), getY(50));
		itemsEntity.attachChild(pourCreamAnim);
	}

	public void setLocalSizes() {
		bg.setSize(myCxt.cameraWidth, myCxt.cameraHeight);
		transparentBg.setSize(myCxt.cameraWidth, myCxt.cameraHeight);
		chillingClockBg.setSize(getX(430),getY(350));
		chillingClock.setSize(getX(107), getY(116));
		cover.setSize(getX(360), getY(75));

		hand.setSize(getX(128), getY(128));
	}

	public void setLocalPositions() {

		chillingClock.setPosition(getX(230), getY(320));
		chillingClockBg.setPosition(getX(60), getY(280));
		cover.setPosition(getX(95), getY(270));
		hand.setPosition(getX(220), getY(170));
	}

	public void attachChilds() {
		// Attach order is draw order. The pour sprites in itemsEntity draw over the cover, the
		// hidden overlay, clock background and clock draw over those, and the hand stays on top.
		attachChild(bg);
		attachChild(cover);
		attachChild(itemsEntity);

		attachChild(transparentBg);
		transparentBg.setVisible(false);
		attachChild(chillingClockBg);
		chillingClock.setVisible(false);
		attachChild(chillingClock);
		chillingClockBg.setVisible(false);
		attachChild(hand);
		// Loops the hand's two frames at 320 ms each.
		hand.animate(320);
		
	}

	public void startClock() {

		// Runs all 12 tiles of the 4 by 3 clock sheet once at 480 ms each, about 5.76 seconds,
		// before the finish handler runs.
		chillingClock.animate(new long[] { 480, 480, 480, 480, 480, 480, 480,
				480, 480, 480, 480, 480 }, 0, 11, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(
					AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(
					AnimatedSprite pAnimatedSprite) {
				try {
					if(Settings.SoundsEnable){
						myCxt.clockSound.pause();
			}
					if(Settings.MusicEnable){
						myCxt.bgMusic.resume();
			}
				} catch (MusicReleasedException e) {
					Log.e("chiller", ""+e);
				}
				transparentBg.setVisible(false);
				chillingClockBg.setVisible(false);
				chillingClock.setVisible(false);
				// Hands control back through the activity handler.
				myCxt.myHandler.sendEmptyMessage(PreparationActivity.showDecorationSceneId);
			}
		});
	}

	public void registerLocalTouches() {
		registerTouchArea(cover);
	}

	public float getX(float value) {
		// Maps a design x on a 540-wide layout to camera pixels. With a 1080-wide camera,
		// getX(270) gives 50 percent, then 540. The result is also left in the field x.
		x = ((value / 540.0f) * 100.0f);
		return ((x / 100.0f) * myCxt.cameraWidth);
	}

	public float getY(float value) {
		// Same for y on a 960-high layout: with a 1920-high camera, getY(480) gives 50 percent,
		// then 960.
		y = ((value / 960.0f) * 100.0f);
		return ((y / 100.0f) * myCxt.cameraHeight);
	}

	public TextureRegion get_sprite(int width, int height, String imgName) {
		// Each image gets its own atlas of the given size, loaded at once and kept in myTextures.
		// The image is read in at 0,0, so the size must be at least the image's size.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(
				myCxt.getTextureManager(), width, height,
				TextureOptions.DEFAULT);
		myTextures.add(atlas);
		myCxt.myEngine.getTextureManager().loadTexture(atlas);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas,
				myCxt, imgName, 0, 0);
	}

	private TiledTextureRegion get_animatd_sprite(int width, int height,
			int columns, int rows, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(
				myCxt.getTextureManager(), width, height,
				TextureOptions.DEFAULT);
		myTextures.add(texture);
		myCxt.myEngine.getTextureManager().loadTexture(texture);
		// Splits the atlas into columns by rows equal tiles, which are the frames that animate's
		// indices count through.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				texture, myCxt, asset_name, 0, 0, columns, rows);

	}
}
