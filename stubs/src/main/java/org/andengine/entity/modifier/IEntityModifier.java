// Stand-in for AndEngine (no registry here serves it): an entity modifier; kept when registered, not run.
package org.andengine.entity.modifier;

public interface IEntityModifier {
}
