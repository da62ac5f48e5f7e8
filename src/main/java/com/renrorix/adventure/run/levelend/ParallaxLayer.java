/*
 * Draws repeating background strips that scroll by a constant speed over time and, when built with
 * a camera, by the camera's movement scaled by damping. The update step turns camera movement into
 * offsetY and speed into offsetX. The draw step hands each strip a scroll value, and the strip
 * finds where its first tile starts and repeats the texture until length is covered. The static
 * horizontal flag is shared by every layer and strip and is read when a strip computes its
 * tileSize.
 */
package com.renrorix.adventure.run.levelend;

import android.annotation.SuppressLint;

import java.util.ArrayList;

@SuppressLint("WrongCall")
public final class ParallaxLayer extends org.andengine.c.a_2 {

	// ===========================================================
	// Fields
	// ===========================================================

	private int stripCount;
	/**
	 * addStrip keeps stripCount equal to strips.size(), and the draw loop uses it as its bound.
	 */
	private final ArrayList<RepeatingStrip> strips = new ArrayList<RepeatingStrip>();
	protected float speedX;
	
	protected float offsetX, offsetY;
	/**
	 * Static, so a value set by one constructor is seen by every instance; the camera constructor
	 * sets it true.
	 */
	private static boolean horizontal = true;
	
	private boolean followCamera;
	private org.andengine.b.a.b camera;
	private float lastCameraPosition;
	protected float damping = .2f;
	
	/**
	 * 0 makes drawStrip fall back to camera.i() or camera.j() for the length.
	 */
	private float stripLength = 0;
	
	private float frameDelta;

	// ===========================================================
	// Constructors
	// ===========================================================
	
	public ParallaxLayer() {
		
		followCamera = false;
		
	}
	
	public ParallaxLayer(org.andengine.b.a.b camera, int stripLength) {
		
		this.camera = camera;
		followCamera = true;
		this.stripLength = stripLength;
		horizontal = true;
		// Starts from the camera's current position, so the first update adds nothing unless the
		// camera has moved.
		lastCameraPosition = horizontal?camera.m():camera.n();
		
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@SuppressLint("WrongCall")
	@Override
	public final void a_(final org.andengine.opengl.util.c pGL, final org.andengine.b.a.b pCamera) {
		
		super.b(pGL, pCamera);
		
		float drawOffsetX = offsetX;
		float drawOffsetY = offsetY;
		
		final ArrayList<RepeatingStrip> strips = this.strips;
		// Every RepeatingStrip sets horizontal true, so the first branch runs and strips scroll by
		// offsetY, the damped camera movement.
		for(int i = 0; i < stripCount; i++) {
			if(strips.get(i).horizontal)
				strips.get(i).drawStrip(pGL, pCamera, drawOffsetY, stripLength, horizontal);
			else
				strips.get(i).drawStrip(pGL, pCamera, drawOffsetX, stripLength, horizontal);
		}
	}

	@Override
	protected final void a(final float pSecondsElapsed) {

		// Without a camera, the position stays lastCameraPosition and the branch below is skipped.
		// With damping .2 and camera.m() going from 100 to 150, frameDelta is -50 and offsetY
		// falls by 10.
		float currentCameraPosition = !followCamera ? lastCameraPosition : horizontal?camera.m():camera.n();
		if(followCamera && lastCameraPosition != currentCameraPosition){
			
			frameDelta = lastCameraPosition - currentCameraPosition;
			lastCameraPosition = currentCameraPosition;
			
			this.offsetY += frameDelta * damping;
			
			frameDelta = 0;
		}
		
		// speedX 30 over 0.5 seconds adds 15.
		this.offsetX += speedX * pSecondsElapsed;
		
		super.a(pSecondsElapsed);
	}

	// ===========================================================
	// Methods
	// ===========================================================
	
	public final void addStrip(final RepeatingStrip pStrip) {
		this.strips.add(pStrip);
		this.stripCount++;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static final class RepeatingStrip {
		
		final float scale;
		final float tileSize;
		final org.andengine.c.d.a_2 texture;
		final boolean horizontal;
		
		public RepeatingStrip(float scale, final org.andengine.c.d.a_2 texture){
		
			this.scale = scale;
			this.texture = texture;
			
			this.horizontal = true;
			// Fixed at construction from texture.C() while horizontal is set, or from texture.E()
			// otherwise.
			this.tileSize = ParallaxLayer.horizontal?(this.texture.C() * 1.0f):(this.texture.E() * 1.0f);
		}
		
		public final void drawStrip(final org.andengine.opengl.util.c gLState, final org.andengine.b.a.b camera, final float scrollValue, float length, boolean horizontal){
		
			float currentTileOffset;
			
			gLState.v.b();
			{
				if(length == 0){
					if(horizontal)
						length = camera.i();
					else
						length = camera.j();
				}
				
				// Java % keeps the sign of the dividend, so the result lies between -tileSize and
				// tileSize. The loop below moves positive values down so the first tile starts at
				// or before 0. With tileSize 200, scale .5 and scroll 500, 250 % 200 is 50, which
				// becomes -150.
				currentTileOffset = (scale * scrollValue) % tileSize;
				
				while(currentTileOffset > 0){
					currentTileOffset -= tileSize;
				}
				
				if(horizontal)
					gLState.a(currentTileOffset, 0.0f);
				else
					gLState.a(0.0f, currentTileOffset);
				
				// The do-while draws at least one tile. Each pass hands tileSize - 1 to gLState.a
				// while the loop value grows by tileSize. From -150 with length 800, it draws five
				// tiles at loop values -150, 50, 250, 450 and 650.
				do{
					texture.a(gLState, camera);
					
					if(horizontal)
						gLState.a(tileSize - 1, 0.0f);
					else
						gLState.a(0.0f, tileSize - 1);
					currentTileOffset += tileSize;
				}while(currentTileOffset < length);
			}
			gLState.v.c();
		}
	}
	
}
