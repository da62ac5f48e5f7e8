// Stands in for AndEngine's EngineOptions.
package org.andengine.b.c;

public class c {
	public final Audio g = new Audio();
	public i i_3;
	public final Flag f = new Flag();
	public final Flag h = new Flag();
	private final org.andengine.b.a.b camera;

	public c(f pOrientation, org.andengine.b.c.a.b pResolutionPolicy, org.andengine.b.a.a_2 pCamera) {
		// Orientation and resolution policy are dropped; AndEngine's options keep both.
		this.camera = pCamera;
	}

	public org.andengine.b.a.b getCamera() {
		return camera;
	}

	// One on/off option (needsSound, needsMusic, multi-touch, dithering).
	public static class Flag {
		public boolean a;
	}

	public static class Audio {
		public final Flag a = new Flag();
		public final Flag b = new Flag();
	}
}
