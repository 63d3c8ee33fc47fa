/*
 * Builds and runs the main menu screen: loadRes creates each sprite from its own texture atlas,
 * then sizes, places, attaches and registers the buttons for touch, in that order. Sizes and
 * positions are given in a 540 by 960 layout and scaled to the camera by getX and getY. Touch
 * handlers read and write the shared Settings flags, save choices through Prefs, and use the
 * activity to play sounds, toggle music, open a store page or move on to PreparationActivity.
 * onGettingAttached queues dialogs on the activity's handler.
 */
package com.telmetia.maker.ice.cream;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MainMenuScene extends Scene {

	MainMenuActivity myCxt;
	float x , y;
	int myTexturesCount;
	ArrayList<BitmapTextureAtlas> myTextures;
	EaseBounceOut myEaseBounceOut;

	Sprite bg , logo;
	AnimatedSprite play;
	Sprite kid;
	AnimatedSprite eyes;
	Entity centerPoint;
	private boolean PlayGrowing;
	private float PlayScale = 1;
	AnimatedSprite BooBooBtn;
	AnimatedSprite bEyes;
	Sprite BooBoo;
	AnimatedSprite soundBtn;
	AnimatedSprite musicBtn;
	ArrayList<Balloon> balloons;
	
	public MainMenuScene(MainMenuActivity cxt) {
		// Set before loadRes, since every asset name passed to get_sprite and get_animatd_sprite
		// is relative to gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		myCxt = cxt;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		// With binding on, a touch that goes down on a button keeps going to that button for its
		// moves and its up event.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		loadRes();
	}

	public void loadRes() 
	{
		myEaseBounceOut = EaseBounceOut.getInstance();
		bg = new Sprite(0, 0, get_sprite(1024, 1024,"main/bg.png"), myCxt.getVertexBufferObjectManager());
		logo = new Sprite(0, 0, get_sprite(442, 306,"main/logo.png"), myCxt.getVertexBufferObjectManager());
		centerPoint = new Entity();
		kid = new Sprite(0, 0, get_sprite(393, 589,"main/kid.png"), myCxt.getVertexBufferObjectManager())
		{
			@Override
			public void onAttached() 
			{
				super.onAttached();
				// Slides the kid from x -300 to 0 over one second each time it is attached,
				// replacing the start x set in setLocalPositions.
				kid.registerEntityModifier(new MoveXModifier(1, -300, 0));
			}
		};

		eyes = new AnimatedSprite(0, 0, get_animatd_sprite(554, 114, 2, 1,"main/eyes.png"), myCxt.getVertexBufferObjectManager())
		{
			@Override
			public void onAttached() 
			{
				super.onAttached();
				// Alternates the two tiles every 620 ms.
				eyes.animate(620);
			}
		};


		play = new AnimatedSprite(0, 0, get_animatd_sprite(330, 162, 2, 1,"buttons/play.png"), myCxt.getVertexBufferObjectManager())
		{
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				// Down only logs and sets flags; comingFromGamePlay is read back by
				// onGettingAttached when the menu is attached again.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					FlurryAgent.logEvent("Play", true);
					Settings.comingFromGamePlay = true;
					Settings.isFirstTime = true;
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					if(Settings.SoundsEnable)
						myCxt.clickSound.play();
					// Starts PreparationActivity and finishes this activity.
					Intent i = new Intent(myCxt ,  PreparationActivity.class);
					myCxt.startActivity(i);
					myCxt.finish();
				}
				// Returning true consumes every touch action on the button, not only down and up.
				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) 
			{

				// The scale moves 0.005 per frame and turns around below 0.9 or above 1.1.
				// Starting at 1 with PlayGrowing false, it shrinks for about 20 frames, then grows
				// to about 1.1; the speed follows the frame rate, not pSecondsElapsed.
				if(PlayScale < 0.9)
					PlayGrowing = true;
				else if(PlayScale > 1.1)
					PlayGrowing = false;

				if(!PlayGrowing)
					PlayScale -= 0.005;
				else
					PlayScale+= 0.005;

				setScale(PlayScale);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		BooBooBtn = new AnimatedSprite(0, 0, get_animatd_sprite(512, 256, 2, 1,"main/bBtn.png"),myCxt.getVertexBufferObjectManager())
		{
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					FlurryAgent.logEvent("BooBoo", true);
					// Tile 1 is the pressed look; release puts tile 0 back.
					setCurrentTileIndex(1);
				}
				
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					setCurrentTileIndex(0);
					if(Settings.SoundsEnable)
						myCxt.clickSound.play();
					FlurryAgent.logEvent("BooBoo", true);
					String url = "https://play.google.com/store/apps/developer?id=Example+Studio";
					Prefs.setRating();
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					// Opens the URL with a view intent; unlike the play button, this activity is
					// not finished.
					myCxt.startActivity(i);
				}
				return true;
			}
		};

		BooBoo = new Sprite(0 , 0 , get_sprite(128, 128, "main/booboo.png"),myCxt.getVertexBufferObjectManager())
		{
			public void onAttached() 
			{
				super.onAttached();

				// Bobs without end between design y 850 and 830, 0.7 s each way.
				BooBoo.registerEntityModifier(
						new LoopEntityModifier(
								new SequenceEntityModifier( 
										new MoveYModifier(0.7f,MainMenuScene.this.getY(850) ,MainMenuScene.this.getY(830)),
										new MoveYModifier(0.7f,MainMenuScene.this.getY(830) ,MainMenuScene.this.getY(850)))));
			}
		};

		bEyes = new AnimatedSprite(0, 0, get_animatd_sprite(128*2, 128, 2, 1,"main/bEyes.png"), myCxt.getVertexBufferObjectManager()) 
		{
			public void onAttached() 
			{
				super.onAttached();
				this.animate(420);
			}
		};

		musicBtn = new AnimatedSprite(0, 0, get_animatd_sprite(129*2, 113, 2, 1,"buttons/music.png"), myCxt.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) 
				{
					FlurryAgent.logEvent("Music Button", true);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) 
				{
					if(Settings.SoundsEnable)
						myCxt.clickSound.play();
					
					// Tile 0 shows music on and tile 1 off; Settings holds the choice for this run
					// and Prefs keeps it for later runs.
					if (Settings.MusicEnable == false) 
					{
						musicBtn.setCurrentTileIndex(0);
						Settings.MusicEnable = true;
						Prefs.setMusic(true);
						// An exception from starting music is printed and swallowed, so the flag
						// and tile stay switched on.
						try {
							myCxt.bgMusic.play();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} 
					else 
					{
						musicBtn.setCurrentTileIndex(1);
						Settings.MusicEnable = false;
						Prefs.setMusic(false);
						myCxt.bgMusic.pause();
					}
				}
				return true;
			};
		};

		// Brings the tile in line with the saved setting before the first touch.
		if (Settings.MusicEnable == false) 
		{
			musicBtn.setCurrentTileIndex(1);
		}

		soundBtn = new AnimatedSprite(0, 0, get_animatd_sprite(106*2, 118, 2, 1,"buttons/sound.png"), myCxt.getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						FlurryAgent.logEvent("Sound Button", true);
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) 
				{
					// The click plays only when switching sound off, while SoundsEnable is still
					// true; switching on is silent.
					if (Settings.SoundsEnable == false) 
					{
						soundBtn.setCurrentTileIndex(0);
						Settings.SoundsEnable = true;
						Prefs.setSounds(true);
					} 
					else {
						myCxt.clickSound.play();
						soundBtn.setCurrentTileIndex(1);
						Settings.SoundsEnable = false;
						Prefs.setSounds(false);
					}
				}
				return true;
			};
		};
       
		if(Settings.SoundsEnable == false)
			soundBtn.setCurrentTileIndex(1);

		// Each balloon places itself by its number when attached.
		balloons = new ArrayList<Balloon>();
		// Loads balloon1.png to balloon8.png, each into its own 128 by 256 atlas, and sizes each
		// to 60 by 120 design units.
		for(int i = 1; i <= 8; i++)
		{
			Balloon balloon = new Balloon(0, 0, get_sprite(128, 256, "main/balloon" + i + ".png"), i, this);
			balloon.setSize(getX(60), getY(120));
			balloons.add(balloon);
		}
		
		// Sizes and positions are set before attaching so every sprite appears in its layout place
		// from its first frame.
		setLocalSizes();
		setLocalPositions();
		attachChilds();
		registerLocalTouches();
	}



	public void setLocalSizes()
	{
		// The background fills the camera directly instead of going through getX and getY.
		bg.setSize(myCxt.cameraWidth, myCxt.cameraHeight);
		logo.setSize(getX(442), getY(306));
		eyes.setSize(getX(252), getY(114));
		kid.setSize(getX(393), getY(589));
		// The texture holds two 165-wide tiles side by side, so 330*0.5 is the width of one frame.
		play.setSize(getX(330*0.5f), getY(162));
		musicBtn.setSize(getX(129), getY(113));
		soundBtn.setSize(getX(106), getY(118));
		BooBoo.setSize(getX(128), getY(128));
		BooBooBtn.setSize(getX(512*0.5f), getY(512*0.5f));
		bEyes.setSize(getX(128), getY(128));
	}

	public void setLocalPositions()
	{
		logo.setPosition(getX(45), getY(71));
		eyes.setPosition(getX(30), getY(220));

		BooBoo.setPosition(getX(430) ,getY(850));
		// bEyes is a child of BooBoo, so this offset is from BooBoo's corner; eyes likewise sits
		// relative to kid.
		bEyes.setPosition(getX(-7), getY(-16));
		BooBooBtn.setPosition(getX(350), getY(760));
		kid.setPosition(getX(-300) ,getY(400));
		play.setPosition(getX(180) ,getY(360));

		musicBtn.setPosition(getX(350) ,getY(390));
		soundBtn.setPosition(getX(370) ,getY(490));
		centerPoint.setPosition(myCxt.cameraWidth*0.5f, myCxt.cameraHeight*0.5f);
	}

	public void attachChilds() 
	{
		// Attach order is draw order: the background goes behind everything, balloons behind the
		// buttons, and each child sprite is drawn with its parent.
		attachChild(bg);
		for(Balloon balloon : balloons)
			attachChild(balloon);
		attachChild(play);
		attachChild(logo);
		attachChild(kid);
		kid.attachChild(eyes);
		attachChild(BooBooBtn);
		attachChild(BooBoo);
		BooBoo.attachChild(bEyes);
		attachChild(musicBtn);
		attachChild(soundBtn);
	}

	public void registerLocalTouches()
	{
		// Only these four sprites receive touches; the rest are for display.
		registerTouchArea(play);
		registerTouchArea(BooBooBtn);
		registerTouchArea(musicBtn);
		registerTouchArea(soundBtn);
	}

	/**
	 * The daily bonus message is sent at most once per calendar day, compared as a yyyy/MM/dd string
	 * against the saved date.
	 */
	public void onGettingAttached() 
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		String ActualDate = dateFormat.format(new Date());
		if(!Prefs.getDate().equalsIgnoreCase(ActualDate))
		{
			Prefs.setDate(ActualDate);
			myCxt.myHandler.sendEmptyMessage(MainMenuActivity.showDailyBonusDialogId);
		}
		
		// The play button sets this flag and it is not cleared here, so every later attach while
		// it stays true asks for the rating dialog.
		if(Settings.comingFromGamePlay)
		{
			Log.d("Rating", "Called");
			myCxt.myHandler.sendEmptyMessage(MainMenuActivity.showRatingDialogId);
		}
	}

	public float getX(float v) 
	{
		// Maps a value in the 540-wide layout to camera pixels, e.g. getX(270) with a camera width
		// of 1080: 270/540*100 = 50, then 50/100*1080 = 540. The field x keeps the percentage.
		x = v / 540 * 100;
		return x / 100 * myCxt.cameraWidth;
	}

	public float getY(float v) 
	{
		// Same mapping over the 960-high layout: getY(480) returns half the camera height.
		y = v / 960 * 100;
		return y / 100 * myCxt.cameraHeight;
	}


	public TextureRegion get_sprite(int wi, int hi, String name)
	{
		// Each image gets its own atlas of exactly wi by hi, loaded at once and kept in
		// myTextures; the image must fit inside that size.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(myCxt.getTextureManager(), wi, hi, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(atlas);
		myCxt.myEngine.getTextureManager().loadTexture(atlas);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, myCxt,name, 0, 0);
	}

	private TiledTextureRegion get_animatd_sprite(int wi, int hi,int X, int Y, String name) 
	{
		BitmapTextureAtlas texture = new BitmapTextureAtlas(myCxt.getTextureManager(), wi, hi, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		myTextures.add(texture);
		myCxt.myEngine.getTextureManager().loadTexture(texture);
		// X and Y are tile columns and rows; every caller here passes 2 by 1, giving two frames
		// side by side.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, myCxt, name, 0, 0, X, Y);
	}
}
