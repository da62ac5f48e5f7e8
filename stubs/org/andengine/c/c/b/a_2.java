// Stands in for AndEngine's MenuScene: its items are touch areas; releasing a touch on one calls the listener c.
package org.andengine.c.c.b;

public class a_2 extends org.andengine.c.c.e {
	public final Animator d = new Animator();
	public a_3 c;

	public a_2(org.andengine.b.a.b pCamera) {
	}

	public void a(org.andengine.c.c.b.b.a_2 pMenuItem) {
		c(pMenuItem);
		a((org.andengine.c.c.d) pMenuItem);
	}

	@Override
	protected boolean onAreaTouched(org.andengine.c.c.d pArea, org.andengine.e.b.a_2 pEvent, float pLocalX, float pLocalY) {
		if (pEvent.f() && c != null) {
			return c.a((org.andengine.c.c.b.b.a_2) pArea);
		}
		return true;
	}

	// Stands in for the menu animator; the game places the items itself, so building does nothing.
	public static class Animator {
		public void a(a_2 pMenuScene) {
		}
	}

	// Stands in for IOnMenuItemClickListener.
	public interface a_3 {
		boolean a(org.andengine.c.c.b.b.a_2 pMenuItem);
	}
}
