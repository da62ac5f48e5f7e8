// Base of the AndEngine modifiers that run for a fixed time; apply() sets the entity at each step.
package org.andengine.c.a;

public abstract class DurationModifier implements h {
	private final float duration;
	/**
	 * One listener, fixed at construction; AndEngine's modifiers keep a list that can grow or
	 * shrink later.
	 */
	private final h.a_2 listener;
	private float elapsed;
	private boolean started, finished;

	protected DurationModifier(float pDuration, h.a_2 pListener) {
		this.duration = pDuration;
		this.listener = pListener;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, org.andengine.c.a_2 pEntity) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.a(pEntity);
			}
		}
		final float used;
		if (pSecondsElapsed >= duration - elapsed) {
			used = duration - elapsed;
			elapsed = duration;
			finished = true;
		} else {
			used = pSecondsElapsed;
			elapsed += used;
		}
		apply(pEntity, duration == 0 ? 1 : elapsed / duration, used);
		if (finished && listener != null) {
			listener.a(this, pEntity);
		}
		return used;
	}

	protected abstract void apply(org.andengine.c.a_2 pEntity, float pPercentage, float pSeconds);

	protected float value(float pFrom, float pTo, float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		elapsed = 0;
		started = false;
		finished = false;
	}
}
