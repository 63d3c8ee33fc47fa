/*
 * Runs the preparation game in an AndEngine layout activity. onCreateEngineOptions sizes a
 * portrait camera to the display and builds the handler, onCreateResources opens Prefs and loads
 * the audio, and onCreateScene builds both scenes and starts on the chilling one. The chilling
 * step ends by sending message 5, which the handler turns into a switch to the decoration scene.
 * The background music follows resume and pause while Settings.MusicEnable is set.
 */
package com.telmetia.maker.ice.cream;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.ui.activity.LayoutGameActivity;

/**
 * Preparation: the chilling step first; its showDecorationSceneId message shows the decoration step.
 */
public class PreparationActivity extends LayoutGameActivity 
{
	/**
	 * The message code for myHandler; the tests send the literal 5 to reach the same branch.
	 */
	public static final int showDecorationSceneId=5;
	SmoothCamera mCamera;
	Engine myEngine;
	float cameraHeight;
	float cameraWidth;
	Handler myHandler;
	SceneManager sceneManager;

	ChillingScene chillingScene;
	DecorationScene decorationScene;

	Music bgMusic, clockSound;
	Sound clickSound, chillerAddSound;

	@Override
	public EngineOptions onCreateEngineOptions() 
	{
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// Scenes scale a 540 by 960 layout onto these sizes: on a display 1080 wide, getX(270)
		// gives 270/540*100 = 50, then 50/100*1080 = 540.
		Settings.cameraHeight=cameraHeight = dm.heightPixels;
		Settings.cameraWidth=cameraWidth = dm.widthPixels;
		
		// The camera covers the whole display, and the ratio policy keeps that aspect ratio when
		// the view is fitted.
		mCamera=new SmoothCamera(0, 0, this.cameraWidth, this.cameraHeight, 45, 45, 0.5f);
		EngineOptions EO= new EngineOptions(true,ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(this.cameraWidth,this.cameraHeight) ,this.mCamera);
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);

		// A Handler made with no argument binds to the looper of the thread that creates it, so
		// setScene runs there; any other message code only reaches super.
		myHandler=new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				if(msg.what==showDecorationSceneId)
					sceneManager.setScene(decorationScene);
				super.handleMessage(msg);
			}
		};
		return EO;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)throws Exception 
	{
		// The factory's base path is static and shared, so it is set again here before any scene
		// loads from gfx.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");
		
		myEngine=this.mEngine;
		// The tiles of the decoration step read their locks from Prefs.
		Prefs.InitializePrefs(this);
		try {
			bgMusic = MusicFactory.createMusicFromAsset(getMusicManager(),this, "bgmain.ogg");
			bgMusic.setLooping(true);
			clockSound = MusicFactory.createMusicFromAsset(getMusicManager(),this, "clock.ogg");
			clickSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(),this,"click.ogg");
			chillerAddSound = SoundFactory.createSoundFromAsset(myEngine.getSoundManager(),this,"pour.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The engine moves on to onCreateScene only after this call.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)throws Exception 
	{
		sceneManager= new SceneManager(mEngine);
		chillingScene=new ChillingScene(this);
		// Both scenes, with all their textures, are built up front, so the later switch is only a
		// setScene call.
		decorationScene=new DecorationScene(this);
		// The cream the cover hands its touch to is made here, before the scene takes touches.
		chillingScene.onGettingAttached();
		pOnCreateSceneCallback.onCreateSceneFinished(chillingScene);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)throws Exception 
	{
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * The first resume creates the game through super, then starts the music.
	 */
	@Override
	protected void onResume()
	{
		// The music fields exist only after super has created the game, so the call to super comes
		// before bgMusic is used.
		super.onResume();
		if(Settings.MusicEnable)
			bgMusic.resume();
	}

	@Override
	protected void onPause() 
	{
		// The music is paused before the engine pauses, while the activity is still running.
		if(Settings.MusicEnable)
			bgMusic.pause();
		super.onPause();
	}

	/**
	 * Play closed the menu, so Back starts it again.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			startActivity(new Intent(this, MainMenuActivity.class));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.preparation;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}
}
