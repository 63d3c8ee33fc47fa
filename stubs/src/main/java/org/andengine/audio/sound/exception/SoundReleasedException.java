// Stand-in for AndEngine (no registry here serves it): thrown by a released Sound.
package org.andengine.audio.sound.exception;

public class SoundReleasedException extends RuntimeException {
}
