package com.renrorix.adventure.run;

import static org.junit.Assert.*;

import com.renrorix.adventure.run.level.LevelScene;
import com.renrorix.adventure.run.level.MainMenuScene;
import org.junit.Test;

public class SmokeTest extends GameTestBase {
	@Test
	public void startsAndPlays() {
		startGame();
		assertTrue(scene() instanceof MainMenuScene);
		playLevel(1);
		System.out.println("scene " + scene() + " view " + activity.j.getWidth() + "x" + activity.j.getHeight());
		assertTrue(scene() instanceof LevelScene);
		float x0 = level().player.z();
		hold(250, 100, 1.5);
		System.out.println("x " + x0 + " -> " + level().player.z());
		assertTrue(level().player.z() > x0 + 100);
	}
}
