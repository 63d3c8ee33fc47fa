/*
 * Boots the game's main menu on AndEngine. It sizes the camera to the display and shows a loading
 * scene. A one-second timer then builds the menu scene, font, music and three MyDialogs, and a
 * per-frame poll waits until their textures are on the GPU before switching to the menu.
 * Engine-thread code reaches toasts, ads and dialogs by sending myHandler one of the int message
 * ids, which the handler runs on the thread that created it. Lifecycle callbacks pause and resume
 * the looping background music and forward to the ad and analytics libraries, while getX/getY
 * scale a 540x960 design layout to the real screen.
 */
package com.telmetia.maker.ice.cream;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.tls.dynamicads.TenlogixAds;

import java.io.IOException;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.LayoutGameActivity;

public class MainMenuActivity extends LayoutGameActivity 
{
	/**
	 * Values of Message.what that myHandler switches on; an id with no matching case reaches the
	 * default branch and does nothing.
	 */
	public static final int showToastId=0,InitializeChartBoostId=1,showMainMenuSceneId=2,showExitDialogId=3,showRatingDialogId=4,showDailyBonusDialogId=5,callAirPushId=6,showHeyzap=7;
	BitmapTextureAtlas fontTexture;
	Font mFont;
	
	Scene loadingScene;
	SceneManager sceneManager;
	SmoothCamera mCamera;
	Engine myEngine;
	float cameraHeight;
	float cameraWidth;
	Handler myHandler;
	/**
	 * Scratch values written by getX and getY on every call.
	 */
	float x,y;
	
	Handler delayHandler;
	
	MainMenuScene mainMenuScene;
	/**
	 * Text read by the handler for showToastId; MakeToast writes it just before sending the id.
	 */
	private String message;

	
	Sprite booboo;
	public MyDialogs ratingDialog,dailyBonusDialog,exitDialog;
	boolean firsttime=true;
	/**
	 * Makes callInitializations run once, although the polling runnable that checks it is queued
	 * on every frame.
	 */
	boolean isInitializationCalled;
	Random random;

	String AdPlace="MainMenu";
	FrameLayout adsLayout;
	ImageView adcrossingbtn;

	Music bgMusic;
	Sound clickSound;
	
	@Override
	public org.andengine.engine.options.EngineOptions onCreateEngineOptions() 
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// The camera is exactly the display's pixel size, and Settings gets a copy for other
		// classes.
		Settings.cameraHeight=cameraHeight = dm.heightPixels;
		Settings.cameraWidth=cameraWidth = dm.widthPixels;
		
		// SmoothCamera arguments after the size are maximum X and Y velocity and maximum
		// zoom-factor change.
		mCamera=new SmoothCamera(0, 0, this.cameraWidth, this.cameraHeight, 45, 45, 0.5f);
		// RatioResolutionPolicy with the same dimensions keeps the display's aspect ratio.
		EngineOptions EO= new EngineOptions(true,ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(this.cameraWidth,this.cameraHeight) ,this.mCamera);
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);
		
		
		myHandler=new Handler()
		{

			@Override
			public void handleMessage(Message msg) 
			{
				switch(msg.what)
				{
				case showToastId:
					Toast.makeText(MainMenuActivity.this, message, Toast.LENGTH_SHORT).show();
					break;
					
				// Sent by the polling runnable once allScenesLoaded() is true; attaching the menu
				// also requests an interstitial ad.
				case showMainMenuSceneId:
					TenlogixAds.getInterestitial(AdPlace, MainMenuActivity.this);
					sceneManager.setScene(mainMenuScene);
					mainMenuScene.onGettingAttached();
					FlurryAgent.logEvent("MainMenuScene",true);
					
					break;
					
				case showExitDialogId:
					TenlogixAds.getExitAd(AdPlace, MainMenuActivity.this);
					break;
					
				case showRatingDialogId:
					// The rating prompt is skipped when the user has already rated.
					if(!TenlogixAds.isAppRatedByUser())
					TenlogixAds.ShowRateDialog(MainMenuActivity.this);
					break;
					
				case showDailyBonusDialogId:
					dailyBonusDialog.showDialog();
					break;
					
				default:
					break;
				}
				super.handleMessage(msg);
			}
			};
		TenlogixAds.enableAds(true, true, true, true, true, true, false, true);
		TenlogixAds.initTenlogixAds(getApplicationContext(),"BooBoo", false, TenlogixAds.ScreenOrientation_Portrait);
		return EO;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)throws Exception 
	{
		// Base paths must be set before the factory calls below, which resolve asset names
		// relative to them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("font/");
		
		myEngine=this.mEngine;
		// make music and sound objects
		try {
			// An IOException is only printed, and loading continues with whichever of bgMusic and
			// clickSound were assigned.
			bgMusic = MusicFactory.createMusicFromAsset(getMusicManager(),this, "bgmain.ogg");
			bgMusic.setLooping(true);
			clickSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(),this,"click.ogg");

	} catch (IOException e) {
			e.printStackTrace();
	}
		
		// Size and position are design units; on a 1080x1920 screen the sprite becomes 512x512 at
		// (240, 940).
		booboo=new Sprite(0,0, get_Sprite(256, 256, "booboo.png"), getVertexBufferObjectManager());
		booboo.setSize(getX(256), getY(256));
		booboo.setPosition(getX(120), getY(470));
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)throws Exception 
	{

		// Settings.isFirstTime is static, so only the first creation in the process shows
		// load1.png and sets comingFromGamePlay; later ones show load.png with the booboo sprite.
		if(Settings.isFirstTime==true)
		{
			loadingScene=new Loading("load1.png", MainMenuActivity.this, myEngine);
			Settings.comingFromGamePlay =true;
			Settings.isFirstTime=false;
		}
		else
		{
			loadingScene=new Loading("load.png", MainMenuActivity.this, myEngine);
			loadingScene.attachChild(booboo);
			Settings.comingFromGamePlay =false;	
		}

		sceneManager= new SceneManager(mEngine);
		myHandler.sendEmptyMessage(InitializeChartBoostId);
		
		pOnCreateSceneCallback.onCreateSceneFinished(loadingScene);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)throws Exception 
	{
		
		// The timer unregisters itself, so its body runs once, one second after population, on the
		// update thread while the loading scene is showing.
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() 
		{
					public void onTimePassed(final TimerHandler pTimerHandler) 
					{
						mEngine.unregisterUpdateHandler(pTimerHandler);
						// onUpdate runs each frame the loading scene updates; each call queues one
						// runnable for the update thread.
						loadingScene.registerUpdateHandler(new IUpdateHandler() 
						{

							@Override
							public void reset() {
							}

							@Override
							public void onUpdate(float pSecondsElapsed) {

								runOnUpdateThread(new Runnable()
								{

									@Override
									public void run() 
									{
										if(isInitializationCalled==false)
										{
											isInitializationCalled=true;
											callInitializations();
										}
													
										// The check repeats every frame until every tracked
										// texture reports loaded.
										if(allScenesLoaded())
										myHandler.sendEmptyMessage(showMainMenuSceneId);	
									}
									});
							}	
						});									
					
		// Prefs must be initialized before getMusic and getSounds are read below.
		Prefs.InitializePrefs(MainMenuActivity.this);
		myHandler.sendEmptyMessage(showHeyzap);
		
		Settings.MusicEnable = Prefs.getMusic();
		Settings.SoundsEnable = Prefs.getSounds();
		
		if(Settings.MusicEnable==true) {
			try {
				bgMusic.play();
				bgMusic.setLooping(true);
			} catch (SoundReleasedException e) {
				e.printStackTrace();
			}
			}
		

		random=new Random();
		// Runs inside the same update-thread callback that registered the poller, so the three
		// dialogs exist before any queued runnable calls allScenesLoaded.
		initializeFont();			
		MakeDialogs();
			}						
		}));					
				// Reported as finished right away; the setup above happens later, when the timer
				// fires.
				pOnPopulateSceneCallback.onPopulateSceneFinished();	
	}


	@Override
	protected void onCreate(Bundle pSavedInstanceState) 
	{
		super.onCreate(pSavedInstanceState);
		// super.onCreate sets the content view from getLayoutID, so the ad views can only be found
		// after it.
		setupAdLayout();		
	}
	
	private void setupAdLayout() 
	{
		try{
			delayHandler = new Handler();
			adsLayout = findViewById(R.id.adslayout);
			adcrossingbtn=findViewById(R.id.adcrossingbtn);

			// Closing hides the ad and its button for 30 seconds, then shows both again.
			adcrossingbtn.setOnClickListener(new View.OnClickListener() 
			{

				@Override
				public void onClick(View arg0) 
				{
					adcrossingbtn.setVisibility(View.INVISIBLE);
					adsLayout.setVisibility(View.INVISIBLE);
					
					delayHandler.postDelayed(new Runnable() {
						@Override
						public void run()
						{
							adcrossingbtn.setVisibility(View.VISIBLE);
							adsLayout.setVisibility(View.VISIBLE);
						}
					}, 30000);						
				}
			});
		}catch (Exception e) {
			Log.d("Ads", ""+e);
		}
	};
	

	@Override
	public void onStart() 
	{
		super.onStart();
		TenlogixAds.onCreate(this, adsLayout, AdPlace, adcrossingbtn);
		FlurryAgent.onStartSession(this, Settings.FlurryID);
		FlurryAgent.setUseHttps(true);
		FlurryAgent.onPageView();
	}
	/**
	 * Counts pauses; the first onResume has no earlier pause, so it leaves music alone because
	 * onPopulateScene starts playback.
	 */
	int resume_counter=0;
	@Override	
	protected void onResume()
	{
		if(resume_counter>0)
		{	
		try{
			// Errors such as bgMusic still being null are only logged.
			if(Settings.MusicEnable==true) {
				bgMusic.resume();
				bgMusic.setLooping(true);
				}
		}catch(Exception e){
			Log.d("Error","Error in    "+e);
		}	
		}
		super.onResume();
		TenlogixAds.onResume(this);
	}
	
	@Override
	protected void onPause() 
	{
		resume_counter++;
		try{
			if(Settings.MusicEnable==true) {
				bgMusic.pause();
				}
		}catch(Exception e){
			Log.d("Error","Error in    "+e);
		}
		super.onPause();
		TenlogixAds.onPause(this);
	}

	
	@Override
	public void onStop() 
	{
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
	
	@Override 
	protected void onDestroy() 
	{
		TenlogixAds.dismissAll();
	    super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		try{
			if(keyCode == KeyEvent.KEYCODE_BACK)
			{
				// Back opens the exit ad only while the main menu is the current scene.
				if(myEngine.getScene() == mainMenuScene) 
				{
					myHandler.sendEmptyMessage(showExitDialogId);
				}
				}
				} catch (Exception e) 
				{
					Log.e("OnKeyDown",""+e);
				}		
				// Returns false for every key, including back.
				return false;	
			}
	
	public void initializeFont()
	{
		fontTexture = new BitmapTextureAtlas(this.getTextureManager(),256,256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Glyph size is 6% of screen width, for example 64.8 px on a 1080-wide display.
		mFont = FontFactory.createFromAsset(this.getFontManager(),this.getTextureManager(),512,512, this.getAssets(),"JOINTBYPIZZADUDE.ttf", cameraWidth *0.06f, true, Color.WHITE);
		mEngine.getTextureManager().loadTexture(fontTexture);
		mEngine.getFontManager().loadFont(mFont);
	}
	
	public void callInitializations()
	{
		// allScenesLoaded reads mainMenuScene.myTextures, so this must run before the first poll.
		mainMenuScene=new MainMenuScene(MainMenuActivity.this);
	}

	public boolean allScenesLoaded() 
	{
		boolean result=false;
		// myTexturesCount counts from 0 on each poll and is reset to 0 at the first texture not yet
		// in hardware. With 5 textures and the third missing, the count drops to 0 and the result
		// is false.
		mainMenuScene.myTexturesCount=0;
		for(int i=0;i<mainMenuScene.myTextures.size();i++)
		{
			if(mainMenuScene.myTextures.get(i).isLoadedToHardware())
			{
				mainMenuScene.myTexturesCount++;
			}
			else
			{
				mainMenuScene.myTexturesCount=0;
				result=false;
				break;
			}
		}
		// The count equals the size only when the loop finished without a break; an empty list
		// gives 0 == 0 and counts as loaded.
		if(mainMenuScene.myTexturesCount==mainMenuScene.myTextures.size())
			result=true;
		// The menu waits for the three dialogs' textures as well as the scene's own.
		if(result && exitDialog.myTexturesLoaded() && ratingDialog.myTexturesLoaded() && dailyBonusDialog.myTexturesLoaded())
			return true;
		else
			return false;
	}
	
	public void unloadSceneTextureAtlases(Scene myScene)
	{
		 // Only a MainMenuScene is handled; textures are unloaded from last to first, calling
		 // back() and System.gc() on each one, and then the list is emptied.
		 if(myScene instanceof MainMenuScene)
		 {
			 for(int i=mainMenuScene.myTextures.size()-1;i>=0;i--)
			 {
				 myEngine.getTextureManager().unloadTexture(mainMenuScene.myTextures.get(i));
				 mainMenuScene.myTextures.get(i).clearTextureAtlasSources();
				 mainMenuScene.back();
				 System.gc();
			 }
			 mainMenuScene.myTextures.clear();
		 }
	
	}
	// scales a coordinate from the 540x960 design layout to the screen
	public float getX(float value)
	{
		// For example, 270 on a 1080-wide screen gives 50%, which is 540 px.
		x=((value/540)*100);	
		return ((x/100)*cameraWidth);
	}
	

	public float getY(float value)
	{
		// For example, 480 on a 1920-high screen gives 50%, which is 960 px.
		y=((value/960)*100);
		return ((y/100)*cameraHeight);
	}
	
	public TiledTextureRegion get_Animated_Sprite(int width,int height ,int col, int rows,String name)
	{
		// Each call creates and loads a new atlas of the given size; the asset is placed at (0,
		// 0), so it must fit, and it is cut into col by rows tiles.
		BitmapTextureAtlas atlas= new BitmapTextureAtlas(getTextureManager(),width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlas.load();
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, this, name, 0, 0, col, rows);
	}
	
	public ITextureRegion get_Sprite(int width,int height,String name)
	{
		// Same as get_Animated_Sprite, but returns a single untiled region.
		BitmapTextureAtlas atlas= new BitmapTextureAtlas(getTextureManager(),width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		atlas.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, this, name, 0, 0);
	}
	
	
	
	/**
	 * The text travels in the message field, not in the Message, so the toast shows whatever that
	 * field holds when the handler runs.
	 */
	public void MakeToast(String Msg)
	{
		message=Msg;
		myHandler.sendEmptyMessage(showToastId);
	}
	
	public void MakeDialogs()
	{
		
		 exitDialog = new MyDialogs(this, myEngine, true);	
		 exitDialog.setMyBackground(540, 390, "dialogs/exitbg.png", 500, 400); //main back
		
		MyDialogs.OnMyDialogClickListener POnClickListener = new MyDialogs.OnMyDialogClickListener() 
		{	
			@Override
			public void onMyClick() 
			{
				// Exiting unloads the menu textures before finishing the activity.
				Settings.comingFromGamePlay=false;
				unloadSceneTextureAtlases(mainMenuScene);
				finish();

			}
		};
		
		exitDialog.setMyPositveButton(256, 64, 2, 1, "dialogs/exit.png", 128,64, POnClickListener);
		
		MyDialogs.OnMyDialogClickListener NeOnClickListener = new MyDialogs.OnMyDialogClickListener() 
		{
			@Override
			public void onMyClick() 
			{
				exitDialog.dismissDialog();
			}
		};
		exitDialog.setMyNegativeButton(256, 64, 2, 1, "dialogs/notnow.png", 128,64, NeOnClickListener);

		MyDialogs.OnMyDialogClickListener NuOnClickListener = new MyDialogs.OnMyDialogClickListener() 
		{		
			@Override
			public void onMyClick() 
			{
				FlurryAgent.logEvent("Rateus",true);
				String url = "market://details?id=" + getPackageName();
				Prefs.setRating();
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
					Settings.comingFromGamePlay=false;
					// After sending the user to the store, this button also exits, like the exit
					// button.
					unloadSceneTextureAtlases(mainMenuScene);
					finish();				
			}
		};
		exitDialog.setMyNeutralButton(256, 64, 2, 1, "dialogs/rate.png", 128,64, NuOnClickListener);

		//*********************Rating dialog**************/////////////////
		ratingDialog = new MyDialogs(this, myEngine, true);	
		 ratingDialog.setMyBackground(540, 390, "dialogs/ratebg.png", 500, 400); //main back
		
		MyDialogs.OnMyDialogClickListener RatingPOnClickListener = new MyDialogs.OnMyDialogClickListener() 
		{	
			@Override
			public void onMyClick() 
			{
				FlurryAgent.logEvent("Rateus",true);
				String url = "market://details?id=" + getPackageName();
				Prefs.setRating();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				ratingDialog.dismissDialog();

			}
		};
		
		ratingDialog.setMyPositveButton(256, 64, 2, 1, "dialogs/likeit.png", 128,64, RatingPOnClickListener);
		
		MyDialogs.OnMyDialogClickListener RatingNeOnClickListener = new MyDialogs.OnMyDialogClickListener() 
		{
			@Override
			public void onMyClick() 
			{
				// The bug button opens the Feedback activity and closes the rating dialog.
				startActivity(new Intent(MainMenuActivity.this, Feedback.class));
				ratingDialog.dismissDialog();
			}
		};
		ratingDialog.setMyNegativeButton(256, 64, 2, 1, "dialogs/bug.png", 128,64, RatingNeOnClickListener);
		
		MyDialogs.OnMyDialogClickListener RatingNuOnClickListener = new MyDialogs.OnMyDialogClickListener() 
		{		
			@Override
			public void onMyClick() 
			{
				ratingDialog.dismissDialog();
			}
		};
		ratingDialog.setMyNeutralButton(256, 64, 2, 1, "dialogs/notnow.png", 128,64, RatingNuOnClickListener);
		
		
		//***************daily bonus *************/////////////////////
		dailyBonusDialog = new MyDialogs(this, myEngine, true);	
		dailyBonusDialog.setMyBackground(540, 390, "dialogs/dailybonusbg.png", 500, 400); //main back
		
		MyDialogs.OnMyDialogClickListener BonusPositivOnClickListener = new MyDialogs.OnMyDialogClickListener() 
		{	
			@Override
			public void onMyClick() 
			{
				// Passes 20 to Prefs.setCoins before closing the dialog.
				Prefs.setCoins(20);
				dailyBonusDialog.dismissDialog();

			}
		};
		
		dailyBonusDialog.setMyPositveButton(256, 64, 2, 1, "dialogs/ok.png", 128,64, BonusPositivOnClickListener);
				
	}
	
	public int getRandomNumber(int maxRang)
	{
		try
		{
			// Returns a value from 1 to maxRang inclusive, for example 1 to 6 for 6; a maxRang of
			// 0 or less, or a call before random is created, throws and returns 1.
			return random.nextInt(maxRang)+1;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return 1;
		}
		
	}

	@Override
	protected int getLayoutID() {
		// This layout must contain the render surface view and the adslayout and adcrossingbtn
		// views looked up in setupAdLayout.
		return R.layout.menutopads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}
}
