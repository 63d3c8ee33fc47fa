// Stand-in for AndEngine (no registry here serves it): repeats a modifier; kept when registered, not run.
package org.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {
	public LoopEntityModifier(IEntityModifier pEntityModifier) {
	}
}
