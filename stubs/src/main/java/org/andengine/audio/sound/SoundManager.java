// Stand-in for AndEngine (no registry here serves it): the engine's sound manager.
package org.andengine.audio.sound;

public class SoundManager {
}
