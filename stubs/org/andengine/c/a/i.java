// Stands in for AndEngine's LoopEntityModifier: runs the modifier count times (forever without a count),
// restarting it each time; the listener hears the start of the first run and the end of the last.
package org.andengine.c.a;

public class i implements h {
	private final h modifier;
	private final int count;
	private final h.a_2 listener;
	private int loop;
	private boolean started, finished;

	public i(h pModifier) {
		this(pModifier, -1, null);
	}

	public i(h pModifier, int pLoopCount) {
		this(pModifier, pLoopCount, null);
	}

	public i(h pModifier, int pLoopCount, h.a_2 pListener) {
		this.modifier = pModifier;
		this.count = pLoopCount;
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
		float remaining = pSecondsElapsed;
		while (remaining > 0 && !finished) {
			remaining -= modifier.onUpdate(remaining, pEntity);
			if (modifier.isFinished()) {
				loop++;
				if (count >= 0 && loop >= count) {
					finished = true;
					if (listener != null) {
						listener.a(this, pEntity);
					}
				} else {
					modifier.reset();
				}
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		loop = 0;
		started = false;
		finished = false;
		modifier.reset();
	}
}
