// Stands in for AndEngine's ScaleMenuItemDecorator: holds the item at its own position and passes touches to it
// (the selection scale is only drawn, so it is left out).
package org.andengine.c.c.b.b.a;

import org.andengine.c.c.b.b.a_2;

public class b extends org.andengine.c.a_2 implements a_2 {
	private final a_2 item;

	public b(a_2 pMenuItem) {
		this.item = pMenuItem;
		c(pMenuItem);
	}

	@Override
	public int b() {
		return item.b();
	}

	@Override
	public boolean a(org.andengine.e.b.a_2 pTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return item.a(pTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public boolean contains(float pX, float pY) {
		return item.contains(pX, pY);
	}
}
