// Stands in for AndEngine's Scene: touch areas (the last registered gets a touch first) and a child scene over it
// (modal flags as given; a(scene) alone is not modal, as in AndEngine).
package org.andengine.c.c;

import android.view.MotionEvent;

import java.util.ArrayList;

public class e extends org.andengine.c.a_2 {
	public boolean aK = true;
	public boolean aL;
	private final ArrayList<d> touchAreas = new ArrayList<d>();
	private e childScene;
	private boolean childModalUpdate, childModalTouch;
	private d boundArea;

	public void a(d pTouchArea) {
		touchAreas.add(pTouchArea);
	}

	public void p() {
		touchAreas.clear();
	}

	/** unregisterTouchArea */
	public boolean b(d pTouchArea) {
		return touchAreas.remove(pTouchArea);
	}

	public void a(e pChildScene) {
		a(pChildScene, false, false, false);
	}

	/**
	 * The child gets no link back to this scene, unlike AndEngine's setChildScene, which also sets
	 * the child's parent scene. The modal-draw flag is dropped, since nothing is drawn.
	 */
	public void a(e pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		this.childScene = pChildScene;
		this.childModalUpdate = pModalUpdate;
		this.childModalTouch = pModalTouch;
	}

	public void o() {
		childScene = null;
	}

	public void q() {
	}

	public e getChildScene() {
		return childScene;
	}

	@Override
	protected void a(float pSecondsElapsed) {
		final e child = childScene;
		if (child == null || !childModalUpdate) {
			super.a(pSecondsElapsed);
		}
		if (child != null) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	// A touch in scene coordinates; true when something took it.
	public boolean onSceneTouchEvent(org.andengine.e.b.a_2 pEvent) {
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pEvent)) {
				return true;
			}
			if (childModalTouch) {
				return false;
			}
		}
		if (!pEvent.e() && aL && boundArea != null) {
			final d bound = boundArea;
			if (pEvent.f() || pEvent.getAction() == MotionEvent.ACTION_CANCEL) {
				boundArea = null;
			}
			if (touch(bound, pEvent)) {
				return true;
			}
		}
		final d[] areas = touchAreas.toArray(new d[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			final d area = areas[i];
			if (area.contains(pEvent.a(), pEvent.getY()) && touch(area, pEvent)) {
				if (pEvent.e() && aL) {
					boundArea = area;
				}
				return true;
			}
		}
		return false;
	}

	private boolean touch(d pArea, org.andengine.e.b.a_2 pEvent) {
		final float[] local = ((org.andengine.c.a_2) pArea).convertSceneToLocalCoordinates(pEvent.a(), pEvent.getY());
		return onAreaTouched(pArea, pEvent, local[0], local[1]);
	}

	protected boolean onAreaTouched(d pArea, org.andengine.e.b.a_2 pEvent, float pLocalX, float pLocalY) {
		return pArea.a(pEvent, pLocalX, pLocalY);
	}
}
