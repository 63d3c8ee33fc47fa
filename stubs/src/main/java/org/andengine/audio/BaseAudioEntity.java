// Stand-in for AndEngine (no registry here serves it): music and sound keep their state and play nothing.
package org.andengine.audio;

public abstract class BaseAudioEntity {
	private boolean mPlaying, mLooping, mReleased;

	protected abstract void throwOnReleased();

	private void assertNotReleased() {
		if (mReleased) {
			throwOnReleased();
		}
	}

	public void play() {
		assertNotReleased();
		mPlaying = true;
	}

	public void pause() {
		assertNotReleased();
		mPlaying = false;
	}

	public void resume() {
		play();
	}

	public void stop() {
		pause();
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void setLooping(boolean pLooping) {
		assertNotReleased();
		mLooping = pLooping;
	}

	public boolean isLooping() {
		return mLooping;
	}

	public void release() {
		mPlaying = false;
		mReleased = true;
	}
}
