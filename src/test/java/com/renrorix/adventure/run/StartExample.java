/*
 * Plays the game from launch as a host would and prints what the screen shows after each step: the
 * menu, a tap, a second tap, four taps made while another touch is held down, and the release.
 * Each print walks the current scene and, when it is set, gc.camera.o, gathering visible text. It
 * then adds the level's score, coins, health and player values whenever level() returns one.
 * Input, waiting and scene access are inherited from GameTestBase.
 */
package com.renrorix.adventure.run;

import android.view.MotionEvent;

import com.renrorix.adventure.run.level.LevelScene;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The start: runs the game as its host would and prints what the screen holds after each step.
 * Not part of the default test run; see README (mvn -B test -Dtest=StartExample).
 */
public class StartExample extends GameTestBase {
	@Test
	public void play() {
		startGame();
		show("started, waited for the menu");
		tap(600, 130);
		idle(1.5);
		show("tapped Play");
		tap(240, 450);
		idle(2);
		show("tapped level 1");
		touch(MotionEvent.ACTION_DOWN, 250, 100);
		for (int i = 0; i < 4; i++) {
			tap(1100, 100);
			idle(0.7);
			show("holding right, jumped");
		}
		// Lifts the touch pressed before the loop, at the same point, so it stays down through all
		// four taps.
		touch(MotionEvent.ACTION_UP, 250, 100);
		idle(0.5);
		show("let go");
	}

	private void show(String step) {
		final List<String> texts = new ArrayList<String>();
		collect(scene(), texts);
		if (gc.camera.o != null) {
			collect(gc.camera.o, texts);
		}
		System.out.println("== " + step + ": " + scene().getClass().getSimpleName() + " texts " + texts);
		final LevelScene level = level();
		if (level != null) {
			System.out.println("   score " + level.score + ", coins " + level.coins + ", lives " + level.player.health
					+ ", player at " + Math.round(level.player.z()) + "," + Math.round(level.player.A()));
		}
	}

	/**
	 * Walks depth first: the entity's own text if it is a visible b_2, then its children by index,
	 * then any attached child scene, so texts print in tree order.
	 */
	private static void collect(org.andengine.c.a_2 entity, List<String> texts) {
		if (entity instanceof org.andengine.c.f.b_2 && entity.isVisible()) {
			texts.add(String.valueOf(((org.andengine.c.f.b_2) entity).getText()).trim());
		}
		for (int i = 0; i < entity.M(); i++) {
			collect((org.andengine.c.a_2) entity.c(i), texts);
		}
		if (entity instanceof org.andengine.c.c.e && ((org.andengine.c.c.e) entity).getChildScene() != null) {
			collect(((org.andengine.c.c.e) entity).getChildScene(), texts);
		}
	}
}
