// Stand-in for AndEngine (no registry here serves it): runs modifiers one after another; kept when registered, not run.
package org.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier {
	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
	}
}
