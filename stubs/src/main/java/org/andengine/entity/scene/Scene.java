// Stand-in for AndEngine (no registry here serves it): a scene: touch areas, touch-area binding and a child scene.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private boolean mBindingOnActionDown, mBindingOnActionMove;
	private Sprite mBoundTouchArea;
	private Scene mChildScene, mParentScene;
	private boolean mChildSceneModalTouch;

	public void registerTouchArea(Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(Sprite pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mBindingOnActionDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mBindingOnActionMove = pEnabled;
	}

	/**
	 * The draw and update flags are dropped here, so the parent keeps updating under a child
	 * scene. AndEngine skips the parent's own update when the child's update is modal.
	 */
	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalTouch = pModalTouch;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public void clearChildScene() {
		mChildScene = null;
	}

	/** Closes this scene's child scene and, when it is a child scene itself, this scene. */
	public void back() {
		clearChildScene();
		if (mParentScene != null) {
			mParentScene.clearChildScene();
			mParentScene = null;
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/** The child scene first; then the bound area, or the areas under the touch, last registered first. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mChildScene != null && (mChildScene.onSceneTouchEvent(pSceneTouchEvent) || mChildSceneModalTouch)) {
			return true;
		}
		int action = pSceneTouchEvent.getAction();
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		if (mBoundTouchArea != null && action != TouchEvent.ACTION_DOWN) {
			Sprite touchArea = mBoundTouchArea;
			if (action == TouchEvent.ACTION_UP) {
				mBoundTouchArea = null;
			}
			return touchArea.onAreaTouched(pSceneTouchEvent, x - touchArea.getSceneX(), y - touchArea.getSceneY());
		}
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			Sprite touchArea = mTouchAreas.get(i);
			if (touchArea.contains(x, y) && touchArea.onAreaTouched(pSceneTouchEvent, x - touchArea.getSceneX(), y - touchArea.getSceneY())) {
				if ((action == TouchEvent.ACTION_DOWN && mBindingOnActionDown) || (action == TouchEvent.ACTION_MOVE && mBindingOnActionMove)) {
					mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		return false;
	}
}
