// Stands in for AndEngine's ITouchArea: contains takes scene coordinates.
package org.andengine.c.c;

public interface d {
	boolean a(org.andengine.e.b.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	boolean contains(float pX, float pY);
}
