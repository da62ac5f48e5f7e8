// Stands in for AndEngine's FPSLogger (nothing is drawn, so there is nothing to log).
package org.andengine.c.g;

public class c implements org.andengine.b.b.c {
	@Override
	public void a_(float pSecondsElapsed) {
	}

	@Override
	public void b_() {
	}
}
