// Stands in for AndEngine's TouchEvent: a position and a MotionEvent action (ACTION_DOWN, _MOVE, _UP, _CANCEL).
package org.andengine.e.b;

import android.view.MotionEvent;

public class a_2 {
	private final float x, y;
	private final int action;

	private a_2(float pX, float pY, int pAction) {
		this.x = pX;
		this.y = pY;
		this.action = pAction;
	}

	public static a_2 obtain(float pX, float pY, int pAction) {
		// Each call allocates a new event, while AndEngine's obtain takes one from a pool.
		return new a_2(pX, pY, pAction);
	}

	// The same touch moved by (dx, dy), e.g. from camera to scene coordinates.
	public a_2 offset(float pDX, float pDY) {
		return new a_2(x + pDX, y + pDY, action);
	}

	public float a() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getAction() {
		return action;
	}

	public boolean e() {
		return action == MotionEvent.ACTION_DOWN;
	}

	public boolean f() {
		return action == MotionEvent.ACTION_UP;
	}

	public boolean g() {
		return action == MotionEvent.ACTION_MOVE;
	}
}
