// Stands in for AndEngine's Line; its position is the first point (nothing is drawn, so the second is not kept).
package org.andengine.c.b;

public class a_2 extends org.andengine.c.a_2 {
	public a_2(float pX1, float pY1, float pX2, float pY2, float pLineWidth, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		a(pX1, pY1, pX2, pY2);
	}

	public void a(float pX1, float pY1, float pX2, float pY2) {
		b(pX1, pY1);
	}
}
