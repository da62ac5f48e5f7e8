// Stands in for AndEngine's IUpdateHandler.
package org.andengine.b.b;

public interface c {
	void a_(float pSecondsElapsed);

	void b_();
}
