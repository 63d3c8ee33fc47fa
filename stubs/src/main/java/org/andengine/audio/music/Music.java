// Stand-in for AndEngine (no registry here serves it): music that keeps its state.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.audio.music.exception.MusicReleasedException;

public class Music extends BaseAudioEntity {
	@Override
	protected void throwOnReleased() {
		throw new MusicReleasedException();
	}
}
