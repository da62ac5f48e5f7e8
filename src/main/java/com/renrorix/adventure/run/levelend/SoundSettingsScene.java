/*
 * Builds, entirely in its constructor, a volume overlay for parentScene: a full-screen rectangle
 * carrying two slider bars with draggable handles, MFX and SFX labels and a back button. Each
 * handle maps its x position linearly to a volume from 0 to 1, with x = centerX - 200 + v * 400.
 * The starting value is read from the "sound" preferences, defaulting to 1.0, and written back
 * under "sound_effects" or "sound_music". Activity, camera, engine and regions come from
 * GameContext, so initialize and asset loading must run first.
 */
package com.renrorix.adventure.run.levelend;

import android.content.SharedPreferences;

import com.renrorix.adventure.run.context.GameContext;

import org.andengine.c.f.b_2;

public final class SoundSettingsScene extends org.andengine.c.c.e {

    private org.andengine.c.c.b.a_2 returnMenu;
    SharedPreferences prefs;
    private org.andengine.c.b.b background;
    private b_2 sfxLabel;
    private b_2 mfxLabel;
    private org.andengine.c.e.c musicSlider;
    private org.andengine.c.e.c sfxSlider;
    private float centerX;
    int minX;
    int maxX;
    private String label="0";
    private float baseY=400;

    public SoundSettingsScene(org.andengine.opengl.d.e vertexBufferObjectManager, final org.andengine.c.c.e parentScene, org.andengine.c.c.b.a_2 returnMenu) {
        minX = (int) (centerX - 200);
        maxX = (int) (centerX + 200);
        final GameContext ctx = GameContext.getInstance();
        aK = false;
        this.returnMenu = returnMenu;
        // Mode 0 is Context.MODE_PRIVATE; the preferences must be open before the handles are
        // placed, because both start positions are read from them.
        prefs = ctx.activity.getSharedPreferences("sound", 0);
        aL = true;

        float width = ctx.screenWidth, height = ctx.screenHeight;
        // With the default screenWidth of 620 the centre is 310, and every element below is placed
        // relative to it.
        centerX = width / 2;
        background = new org.andengine.c.b.b(0, 0, width, height, vertexBufferObjectManager);
        background.a(org.andengine.g.a.c.a_2.b_3);
        background.h(.5f);
        c(background);

        // The bars sit at baseY + 280 and baseY + 115, which is 680 and 515 with baseY 400; the
        // handles use the same heights.
        org.andengine.c.e.e effectsBar = new org.andengine.c.e.e(centerX, baseY + 280, ctx.sliderBarRegion, vertexBufferObjectManager);
        org.andengine.c.e.e musicBar = new org.andengine.c.e.e(centerX, baseY + 115, ctx.sliderBarRegion, vertexBufferObjectManager);
        background.c(effectsBar);
        background.c(musicBar);

        org.andengine.c.e.c backBtn = new org.andengine.c.e.c(centerX, baseY - 130, ctx.backButtonRegion, ctx.vertexBufferObjectManager) {
            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
                super.a(touchEvent, touchX, touchY);
                // The switch back to returnMenu is posted through ctx.engine.a instead of being
                // done inside the touch callback; returning true reports every touch as handled.
                if (touchEvent.f()) {
                    ctx.engine.a(new Runnable() {
                        @Override
                        public void run() {
                            parentScene.a(SoundSettingsScene.this.returnMenu);
                        }
                    });
                } else if (touchEvent.e()) {
                    if (ctx.clickSound != null)
                        ctx.clickSound.e();
                }
                return true;
            }
        };

        // With centerX 310 the track runs from 110 to 510, 400 units wide, matching the / 400 that
        // turns a handle position into a volume; both handles share these bounds.
        minX = (int) (centerX - 200);
        maxX = (int) (centerX + 200);
        // A stored 0.25 gives 110 + 100 = 210; a missing key falls back to 1.0 and puts the handle
        // at maxX.
        float sfxX = centerX - 200 + prefs.getFloat("sound_effects", 1.0f) * 400;
        sfxSlider = new org.andengine.c.e.c(sfxX, 280 + baseY, ctx.sliderButtonRegion, ctx.vertexBufferObjectManager) {

            // Each handle keeps its own flag, so dragging one slider never moves the other.
            boolean dragging = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {

                if (touchEvent.e()) {
                    dragging = true;
                } else if (touchEvent.g()) {
                    // The target is the touch x minus 300, clamped to the track: a touchEvent.a()
                    // of 500 gives 200, so the handle moves there and (200 - 110) / 400 = 0.225 is
                    // passed on, while 900 gives 600, clamps to 510 and yields 1.0.
                    if (dragging && z() >= minX && z() <= maxX) {
                        if (touchEvent.a()-300 < minX)
                            b(minX);
                        else if (touchEvent.a()-300> maxX) {
                            b(maxX);
                        } else b(touchEvent.a()-300);
                        ctx.engine.c().a((float) (z() - minX) / 400);
                    }
                } else {
                    // Any event that is neither e() nor g() ends the drag and commits the current
                    // value synchronously, so the setting is written there rather than on each g()
                    // event.
                    dragging = false;
                    prefs.edit().putFloat("sound_effects", (float)(z()-minX)/400).commit();
                }
                return super.a(touchEvent, touchX, touchY);
            }
        };

        float musicX = centerX - 200 + prefs.getFloat("sound_music", 1.0f) * 400;
        musicSlider = new org.andengine.c.e.c(musicX, baseY + 115, ctx.sliderButtonRegion, ctx.vertexBufferObjectManager) {

            boolean dragging = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
                if (touchEvent.e()) {
                    dragging = true;
                } else if (touchEvent.g()) {
                    if (dragging && z() >= minX && z() <= maxX) {
                        if (touchEvent.a()-300 < minX)
                            b(minX);
                        else if (touchEvent.a()-300 > maxX) {
                            b(maxX);
                        } else b(touchEvent.a()-300);
                        // Same mapping as the effects handle, but the value goes to ctx.engine.d()
                        // instead of c().
                        ctx.engine.d().a((float) (z() - minX) / 400);
                    }
                } else {
                    dragging = false;
                    prefs.edit().putFloat("sound_music", (float)(z()-minX)/400).commit();
                }
                return super.a(touchEvent, touchX, touchY);
            }
        };
        background.c(sfxSlider);
        background.c(musicSlider);
        a((org.andengine.c.c.d) sfxSlider);
        a((org.andengine.c.c.d) musicSlider);
        background.c(backBtn);
        a((org.andengine.c.c.d) backBtn);

        org.andengine.b.a.b camera = ctx.camera;
        this.returnMenu = returnMenu;
        musicSlider.b(centerX - 200 + prefs.getFloat("sound_music", 1.0f) * 400);
        sfxSlider.b(centerX - 200 +prefs.getFloat("sound_effects", 1.0f) * 400);
        parentScene.aL = true;
        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;

        // The labels sit 57 and 56 units above the music and effects bars, starting 40 units right
        // of the left end of the track.
        mfxLabel = new b_2(centerX -160, baseY + 172, ctx.largeFont, "MFX", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), ctx.vertexBufferObjectManager);
        mfxLabel.g(0.55f);
        background.c(mfxLabel);

        sfxLabel = new b_2(centerX -160, baseY + 336, ctx.largeFont, "SFX", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), ctx.vertexBufferObjectManager);
        sfxLabel.g(0.55f);
        background.c(sfxLabel);

        b(camera.m(), camera.n() + 20);
    }

}
