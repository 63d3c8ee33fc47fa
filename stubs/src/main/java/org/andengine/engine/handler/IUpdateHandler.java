// Stand-in for AndEngine (no registry here serves it): something updated on every tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
