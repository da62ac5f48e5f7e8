// Stands in for AndEngine's TimerHandler: calls back once the interval (field a) has passed; with autoReset it repeats.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
	public float a;
	private final boolean autoReset;
	private final a_2 callback;
	private float elapsed;
	private boolean triggered;

	public b(float pTimerSeconds, a_2 pCallback) {
		this(pTimerSeconds, false, pCallback);
	}

	public b(float pTimerSeconds, boolean pAutoReset, a_2 pCallback) {
		// No check on the interval; AndEngine's constructor throws when it is zero or less.
		this.a = pTimerSeconds;
		this.autoReset = pAutoReset;
		this.callback = pCallback;
	}

	@Override
	public void a_(float pSecondsElapsed) {
		if (autoReset) {
			elapsed += pSecondsElapsed;
			while (elapsed >= a) {
				elapsed -= a;
				callback.a(this);
			}
		} else if (!triggered) {
			elapsed += pSecondsElapsed;
			if (elapsed >= a) {
				triggered = true;
				callback.a(this);
			}
		}
	}

	@Override
	public void b_() {
		triggered = false;
		elapsed = 0;
	}
}
