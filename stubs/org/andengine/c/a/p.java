// Stands in for AndEngine's SequenceEntityModifier: runs its modifiers one after another.
package org.andengine.c.a;

public class p implements h {
	private final h[] modifiers;
	private int index;

	/**
	 * An empty list leaves this modifier finished at once, whereas AndEngine's
	 * SequenceEntityModifier throws.
	 */
	public p(h... pModifiers) {
		this.modifiers = pModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, org.andengine.c.a_2 pEntity) {
		float remaining = pSecondsElapsed;
		while (remaining > 0 && index < modifiers.length) {
			remaining -= modifiers[index].onUpdate(remaining, pEntity);
			if (modifiers[index].isFinished()) {
				index++;
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() {
		return index >= modifiers.length;
	}

	@Override
	public void reset() {
		index = 0;
		for (h m : modifiers) {
			m.reset();
		}
	}
}
