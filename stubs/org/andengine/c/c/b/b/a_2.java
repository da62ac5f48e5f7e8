// Stands in for AndEngine's IMenuItem: b() is its id.
package org.andengine.c.c.b.b;

public interface a_2 extends org.andengine.c.b_2, org.andengine.c.c.d {
	int b();

	void b(float pX, float pY);
}
