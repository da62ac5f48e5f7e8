// Stands in for AndEngine's RenderSurfaceView: draws nothing; hands touches to the engine in camera coordinates
// (the view stretched over the camera, y up).
package org.andengine.opengl.e;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class e extends View {
	private org.andengine.b.a_2 engine;

	public e(Context pContext) {
		super(pContext);
	}

	public void a(org.andengine.b.a_2 pEngine, org.andengine.f.a.b pActivity) {
		// The activity argument is ignored, while AndEngine's setRenderer uses it as its renderer
		// listener.
		this.engine = pEngine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		final org.andengine.b.a.b camera = engine.getCamera();
		final float scaleX = getWidth() == 0 ? 1 : camera.i() / getWidth();
		final float scaleY = getHeight() == 0 ? 1 : camera.j() / getHeight();
		engine.onTouch(org.andengine.e.b.a_2.obtain(pEvent.getX() * scaleX, camera.j() - pEvent.getY() * scaleY, pEvent.getActionMasked()));
		return true;
	}
}
