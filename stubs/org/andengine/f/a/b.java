// Stands in for AndEngine's BaseGameActivity: onCreate builds the engine and the view, then creates resources,
// scene and population in turn; the engine runs while the activity is resumed.
package org.andengine.f.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.io.IOException;

public abstract class b extends Activity {
	public org.andengine.b.a_2 i_3;
	public org.andengine.opengl.e.e j;

	public abstract org.andengine.b.c.c a();

	public org.andengine.b.a_2 a(org.andengine.b.c.c pEngineOptions) {
		return new org.andengine.b.a_2(pEngineOptions);
	}

	public abstract void a(org.andengine.f.a_2.a_3 pOnCreateResourcesCallback) throws IOException;

	public abstract void a(org.andengine.f.a_2.b pOnCreateSceneCallback) throws IOException;

	public abstract void a(org.andengine.f.a_2.c pOnPopulateSceneCallback) throws IOException;

	protected void d() {
		j = new org.andengine.opengl.e.e(this);
		j.a(i_3, this);
		setContentView(j, j());
	}

	public static FrameLayout.LayoutParams j() {
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		i_3 = a(a());
		d();
		try {
			// All three creation steps run at once inside onCreate, whereas AndEngine starts them
			// only once the render surface is created.
			a(new org.andengine.f.a_2.a_3() {
				@Override
				public void a() {
					createScene();
				}
			});
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void createScene() {
		try {
			a(new org.andengine.f.a_2.b() {
				@Override
				public void a(org.andengine.c.c.e pScene) {
					i_3.setScene(pScene);
					populateScene();
				}
			});
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	private void populateScene() {
		try {
			a(new org.andengine.f.a_2.c() {
				// Finishing population does nothing here, while AndEngine's callback goes on to
				// finish creating the game.
				@Override
				public void a() {
				}
			});
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		i_3.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		i_3.stop();
	}
}
