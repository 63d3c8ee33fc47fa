// Stand-in for AndEngine (no registry here serves it): sound that keeps its state.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.audio.sound.exception.SoundReleasedException;

public class Sound extends BaseAudioEntity {
	@Override
	protected void throwOnReleased() {
		throw new SoundReleasedException();
	}
}
