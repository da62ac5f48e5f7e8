// Stands in for AndEngine's RectangularShape: an entity with a size that can be touched.
package org.andengine.c.d;

public class a_2 extends org.andengine.c.a_2 implements org.andengine.c.c.d {
	protected a_2(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	public boolean contains(float pX, float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= B() && local[1] >= 0 && local[1] <= D();
	}

	@Override
	public boolean a(org.andengine.e.b.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	// collidesWith: the scaled boxes around the scene centres overlap.
	public boolean a(a_2 pOther) {
		final float[] c = getSceneCenterCoordinates(), o = pOther.getSceneCenterCoordinates();
		return Math.abs(c[0] - o[0]) * 2 <= Math.abs(C()) + Math.abs(pOther.C())
				&& Math.abs(c[1] - o[1]) * 2 <= Math.abs(E()) + Math.abs(pOther.E());
	}

	// isCulled: entirely outside the camera's view.
	public boolean a(org.andengine.b.a.b pCamera) {
		final float[] c = getSceneCenterCoordinates();
		return Math.abs(c[0] - pCamera.m()) * 2 > Math.abs(C()) + pCamera.i()
				|| Math.abs(c[1] - pCamera.n()) * 2 > Math.abs(E()) + pCamera.j();
	}

	public void a(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
	}
}
