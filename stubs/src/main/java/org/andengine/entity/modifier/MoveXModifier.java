// Stand-in for AndEngine (no registry here serves it): a move modifier; kept when registered, not run.
package org.andengine.entity.modifier;

public class MoveXModifier implements IEntityModifier {
	public MoveXModifier(float pDuration, float pFrom, float pTo) {
	}
}
