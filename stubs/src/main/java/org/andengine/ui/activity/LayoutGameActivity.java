// Stand-in for AndEngine (no registry here serves it): an Activity with an XML layout around the engine's view. The first resume creates the
// game through the callbacks; the engine runs while the activity is resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class LayoutGameActivity extends Activity {
	protected Engine mEngine;
	private boolean mGameCreated;

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception;

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception;

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception;

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(getLayoutID());
		((RenderSurfaceView) findViewById(getRenderSurfaceViewID())).setRenderer(mEngine);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!mGameCreated) {
			mGameCreated = true;
			try {
				// This stub calls the three creation steps back to back and ignores whether their
				// callbacks are called, unlike AndEngine, where each step starts only when the
				// previous step's callback reports it finished.
				onCreateResources(() -> { });
				onCreateScene(mEngine::setScene);
				onPopulateScene(mEngine.getScene(), () -> { });
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
