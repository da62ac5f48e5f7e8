// Stands in for AndEngine's Engine. While running it updates one frame every 1/60 s on the main Looper.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

public class a_2 {
	public org.andengine.opengl.d.e h = new org.andengine.opengl.d.e();
	public org.andengine.opengl.c.e i = new org.andengine.opengl.c.e();
	public org.andengine.opengl.a.c j = new org.andengine.opengl.a.c();
	private final org.andengine.a.c.c soundManager = new org.andengine.a.c.c();
	private final org.andengine.a.b.c musicManager = new org.andengine.a.b.c();
	private final org.andengine.b.a.b camera;
	private final ArrayList<org.andengine.b.b.c> updateHandlers = new ArrayList<org.andengine.b.b.c>();
	private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private org.andengine.c.c.e scene;
	private boolean running;
	private long lastFrame;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - lastFrame) / 1000f);
			lastFrame = now;
			if (running) {
				handler.postDelayed(this, 1000 / 60);
			}
		}
	};

	public a_2(org.andengine.b.c.c pEngineOptions) {
		this.camera = pEngineOptions.getCamera();
	}

	public void start() {
		if (!running) {
			running = true;
			lastFrame = SystemClock.uptimeMillis();
			handler.postDelayed(frame, 1000 / 60);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	public void onUpdate(float pSecondsElapsed) {
		final ArrayList<Runnable> queued = new ArrayList<Runnable>(runnables);
		runnables.clear();
		for (Runnable r : queued) {
			r.run();
		}
		for (org.andengine.b.b.c u : updateHandlers.toArray(new org.andengine.b.b.c[0])) {
			if (updateHandlers.contains(u)) {
				u.a_(pSecondsElapsed);
			}
		}
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		if (camera.o != null) {
			camera.o.onUpdate(pSecondsElapsed);
		}
		camera.a_(pSecondsElapsed);
	}

	// A touch in camera coordinates (0..width, 0..height, y up): the HUD gets it first, then the scene in scene coordinates.
	public boolean onTouch(org.andengine.e.b.a_2 pEvent) {
		if (camera.o != null && camera.o.onSceneTouchEvent(pEvent)) {
			return true;
		}
		return scene != null && scene.onSceneTouchEvent(pEvent.offset(camera.m() - camera.i() / 2, camera.n() - camera.j() / 2));
	}

	public org.andengine.c.c.e getScene() {
		return scene;
	}

	public void setScene(org.andengine.c.c.e pScene) {
		this.scene = pScene;
	}

	public org.andengine.b.a.b getCamera() {
		return camera;
	}

	public void a(org.andengine.b.b.c pUpdateHandler) {
		updateHandlers.add(pUpdateHandler);
	}

	public void b(org.andengine.b.b.c pUpdateHandler) {
		updateHandlers.remove(pUpdateHandler);
	}

	public void a(Runnable pRunnable) {
		runnables.add(pRunnable);
	}

	public org.andengine.a.c.c c() {
		// Always returned; AndEngine throws unless the engine options turned sound on.
		return soundManager;
	}

	public org.andengine.a.b.c d() {
		// Likewise for music, which AndEngine only gives when the options ask for it.
		return musicManager;
	}
}
