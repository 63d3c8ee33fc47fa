// Stand-in for AndEngine (no registry here serves it): the screen orientation.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
