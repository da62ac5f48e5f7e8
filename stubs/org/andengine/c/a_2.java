// Stands in for AndEngine's Entity (GLES2 AnchorCenter: the position is the centre, y points up; children are placed
// from the parent's bottom-left corner). Nothing is drawn; an update runs modifiers, then update handlers, then children (AndEngine's order).
package org.andengine.c;

import java.util.ArrayList;

public class a_2 implements b_2 {
	private a_2 parent;
	private final ArrayList<a_2> children = new ArrayList<a_2>();
	private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<org.andengine.b.b.c>();
	private final ArrayList<org.andengine.c.a.h> modifiers = new ArrayList<org.andengine.c.a.h>();
	private float x, y, width, height, rotation, scaleX = 1, scaleY = 1;
	private float red = 1, green = 1, blue = 1, alpha = 1;
	private boolean visible = true;

	public a_2() {
	}

	protected a_2(float pX, float pY, float pWidth, float pHeight) {
		this.x = pX;
		this.y = pY;
		this.width = pWidth;
		this.height = pHeight;
	}

	public float z() {
		return x;
	}

	public float A() {
		return y;
	}

	public void b(float pX) {
		this.x = pX;
	}

	public void c(float pY) {
		this.y = pY;
	}

	public void b(float pX, float pY) {
		this.x = pX;
		this.y = pY;
	}

	public float B() {
		return width;
	}

	public float D() {
		return height;
	}

	protected void setSize(float pWidth, float pHeight) {
		this.width = pWidth;
		this.height = pHeight;
	}

	public float C() {
		return width * scaleX;
	}

	public float E() {
		return height * scaleY;
	}

	public void b(boolean pVisible) {
		this.visible = pVisible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void g(float pScale) {
		this.scaleX = pScale;
		this.scaleY = pScale;
	}

	public void e(float pScaleX) {
		this.scaleX = pScaleX;
	}

	public void f(float pScaleY) {
		this.scaleY = pScaleY;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float pRotation) {
		this.rotation = pRotation;
	}

	public void h(float pAlpha) {
		this.alpha = pAlpha;
	}

	public void a(org.andengine.g.a.c.a_2 pColor) {
		a(pColor.getRed(), pColor.getGreen(), pColor.getBlue());
		this.alpha = pColor.getAlpha();
	}

	public void a(float pRed, float pGreen, float pBlue) {
		this.red = pRed;
		this.green = pGreen;
		this.blue = pBlue;
	}

	/**
	 * Each call builds a new Color from the stored channels, so changing the returned color leaves
	 * this entity unchanged; AndEngine returns the entity's own Color object.
	 */
	public org.andengine.g.a.c.a_2 L() {
		return new org.andengine.g.a.c.a_2(red, green, blue, alpha);
	}

	public void c(b_2 pEntity) {
		final a_2 child = (a_2) pEntity;
		if (child.parent != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		child.parent = this;
		children.add(child);
	}

	public b_2 c(int pIndex) {
		return children.get(pIndex);
	}

	public boolean d(b_2 pEntity) {
		if (children.remove(pEntity)) {
			((a_2) pEntity).parent = null;
			return true;
		}
		return false;
	}

	public int M() {
		return children.size();
	}

	@Override
	public void N() {
		if (parent != null) {
			parent.d(this);
		}
	}

	public void O() {
		for (a_2 child : children) {
			child.parent = null;
		}
		children.clear();
	}

	public void Q() {
		updateHandlers.clear();
	}

	public void R() {
		modifiers.clear();
	}

	@Override
	public void V() {
	}

	public void a(org.andengine.b.b.c pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public void a(org.andengine.c.a.h pModifier) {
		modifiers.add(pModifier);
	}

	public void onUpdate(float pSecondsElapsed) {
		a(pSecondsElapsed);
	}

	protected void a(float pSecondsElapsed) {
		for (org.andengine.c.a.h m : modifiers.toArray(new org.andengine.c.a.h[0])) {
			if (modifiers.contains(m)) {
				m.onUpdate(pSecondsElapsed, this);
				if (m.isFinished()) {
					modifiers.remove(m);
				}
			}
		}
		for (org.andengine.b.b.c u : updateHandlers.toArray(new org.andengine.b.b.c[0])) {
			if (updateHandlers.contains(u)) {
				u.a_(pSecondsElapsed);
			}
		}
		for (a_2 child : children.toArray(new a_2[0])) {
			if (child.parent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	protected void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
	}

	protected void a_(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
	}

	// A point in this entity's local coordinates (origin at its bottom-left corner) in scene coordinates.
	// The y about which scaling happens, in local coordinates (NaN: the centre).
	public float scaleCenterY = Float.NaN;

	/**
	 * Rotation always turns about the centre and only the scale centre's y can be moved (through
	 * scaleCenterY), while AndEngine lets both rotation and scale centres be set. A new array is
	 * returned each call, where AndEngine fills and returns one shared array that the next call
	 * overwrites.
	 */
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		final double r = Math.toRadians(rotation);
		final float cy = Float.isNaN(scaleCenterY) ? height / 2 : scaleCenterY;
		final float dx = (pX - width / 2) * scaleX, dy = (pY - cy) * scaleY + cy - height / 2;
		final float px = x + (float) (dx * Math.cos(r) + dy * Math.sin(r));
		final float py = y + (float) (dy * Math.cos(r) - dx * Math.sin(r));
		return parent == null ? new float[] { px, py } : parent.convertLocalToSceneCoordinates(px, py);
	}

	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		final float[] p = parent == null ? new float[] { pX, pY } : parent.convertSceneToLocalCoordinates(pX, pY);
		final double r = Math.toRadians(rotation);
		final float dx = p[0] - x, dy = p[1] - y;
		final float lx = (float) (dx * Math.cos(r) - dy * Math.sin(r));
		final float ly = (float) (dy * Math.cos(r) + dx * Math.sin(r));
		final float cy = Float.isNaN(scaleCenterY) ? height / 2 : scaleCenterY;
		return new float[] { lx / scaleX + width / 2, (ly + height / 2 - cy) / scaleY + cy };
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(width / 2, height / 2);
	}
}
