// Stand-in for AndEngine (no registry here serves it): the bounce-out easing function.
package org.andengine.util.modifier.ease;

public class EaseBounceOut {
	private static EaseBounceOut INSTANCE;

	public static EaseBounceOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseBounceOut();
		}
		return INSTANCE;
	}
}
