/*
 * Abstract class that adds no behaviour of its own; the constructor hands position, texture region
 * and buffer manager unchanged to its parent.
 */
package com.renrorix.adventure.run.physics;

/**
 * Tiled sprite base of BreakableObstacle; its tiles are the obstacle's hit stages.
 */
public abstract class BaseSprite extends org.andengine.c.e.f {

	public BaseSprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
