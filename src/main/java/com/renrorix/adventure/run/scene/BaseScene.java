/*
 * Base for the game's scenes. The no-argument constructor copies the engine, activity, vertex
 * buffer manager and camera references from the GameContext singleton, then calls initScene, so
 * these fields are usable there. A subclass's own field initializers have not yet run when
 * initScene is called.
 */
package com.renrorix.adventure.run.scene;

import android.app.Activity;
import android.view.KeyEvent;

import com.renrorix.adventure.run.context.GameContext;

import org.andengine.c.c.e;

public abstract class BaseScene extends e {
    public GameContext resources;
    public org.andengine.b.a_2 engine;
    public Activity activity;
    public org.andengine.opengl.d.e vertexBufferObjectManager;
    public org.andengine.b.a.a_2 camera;

    public BaseScene() {
        this.resources = GameContext.getInstance();
        this.engine = this.resources.engine;
        this.activity = this.resources.activity;
        this.vertexBufferObjectManager = this.resources.vertexBufferObjectManager;
        this.camera = this.resources.camera;
        this.initScene();
    }

    /**
     * marker is ignored; this constructor only delegates to the no-argument one.
     */
    public BaseScene(byte marker) {
        this();
    }

    public abstract void onBackKeyPressed();

    public abstract void initScene();

    public abstract void onUnloadScene();

    public abstract int getSceneType();

    public abstract boolean onKeyEvent(int keyCode, KeyEvent event);
}
