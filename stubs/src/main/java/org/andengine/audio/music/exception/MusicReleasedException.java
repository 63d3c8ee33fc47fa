// Stand-in for AndEngine (no registry here serves it): thrown by a released Music.
package org.andengine.audio.music.exception;

public class MusicReleasedException extends RuntimeException {
}
