// Stands in for AndEngine's IEntityModifier: onUpdate returns the seconds it used.
package org.andengine.c.a;

public interface h extends org.andengine.g.g.g {
	float onUpdate(float pSecondsElapsed, org.andengine.c.a_2 pEntity);

	boolean isFinished();

	void reset();

	// Stands in for IEntityModifierListener: a(item) when the modifier (re)starts, a(modifier, item) when it finishes.
	interface a_2 {
		void a(Object pItem);

		void a(org.andengine.g.g.g pModifier, Object pItem);
	}
}
