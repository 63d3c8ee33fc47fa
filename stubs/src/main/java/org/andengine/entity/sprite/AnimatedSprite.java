// Stand-in for AndEngine (no registry here serves it): a tiled sprite that steps its frames on updates.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private int mCurrentTileIndex;
	private long[] mFrameDurations;
	private int mFirstTileIndex, mLastTileIndex;
	private boolean mLoop, mAnimationRunning, mAnimationStarted;
	private float mAnimationProgress;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public void animate(long pFrameDurationEach) {
		long[] frameDurations = new long[mTileCount];
		Arrays.fill(frameDurations, pFrameDurationEach);
		animate(frameDurations, 0, mTileCount - 1, true, null);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop, IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLastTileIndex = pLastTileIndex;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mCurrentTileIndex = pFirstTileIndex;
		mAnimationProgress = 0;
		mAnimationStarted = false;
		mAnimationRunning = true;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			if (!mAnimationStarted && mAnimationListener != null) {
				mAnimationListener.onAnimationStarted(this, mLoop ? -1 : 0);
			}
			mAnimationStarted = true;
			mAnimationProgress += pSecondsElapsed * 1000;
			while (mAnimationRunning && mAnimationProgress >= mFrameDurations[mCurrentTileIndex - mFirstTileIndex]) {
				mAnimationProgress -= mFrameDurations[mCurrentTileIndex - mFirstTileIndex];
				int oldTileIndex = mCurrentTileIndex;
				// Wrapping back to the first frame only reports a frame change.
				// onAnimationLoopFinished is never called here, unlike AndEngine, which calls it
				// at the end of each loop.
				if (mCurrentTileIndex < mLastTileIndex || mLoop) {
					mCurrentTileIndex = mCurrentTileIndex < mLastTileIndex ? mCurrentTileIndex + 1 : mFirstTileIndex;
					if (mAnimationListener != null) {
						mAnimationListener.onAnimationFrameChanged(this, oldTileIndex, mCurrentTileIndex);
					}
				} else {
					mAnimationRunning = false;
					if (mAnimationListener != null) {
						mAnimationListener.onAnimationFinished(this);
					}
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
