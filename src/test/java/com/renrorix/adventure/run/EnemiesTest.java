package com.renrorix.adventure.run;

import static org.junit.Assert.*;

import com.renrorix.adventure.run.context.SceneManager;
import com.renrorix.adventure.run.enemies.Actor;
import com.renrorix.adventure.run.level.LevelScene;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class EnemiesTest extends GameTestBase {
	private void load(int n) {
		SceneManager.getInstance().loadStageAssets(gc.engine, n);
		idle(2);
		assertTrue(scene() instanceof LevelScene);
	}

	private List<Actor> actors() {
		List<Actor> list = new ArrayList<>();
		for (int i = 0; i < level().M(); i++)
			if (level().c(i) instanceof Actor) list.add((Actor) level().c(i));
		return list;
	}

	private void put(float x, float y) {
		level().player.body.setTransform(x / 32, y / 32, 0);
		level().player.body.setLinearVelocity(0, 0);
	}

	@Test
	public void explore() {
		startGame();
		for (int n : new int[] {1, 21, 41, 61}) {
			load(n);
			for (Actor a : actors()) {
				System.out.println(n + " " + a.getClass().getSimpleName() + " at " + a.z() + "," + a.A() + " active " + a.active + " size " + a.B() + "x" + a.D());
				put(a.z() - 500, 150);
				idle(1.5);
				System.out.println("  -> " + a.z() + "," + a.A() + " rot " + a.getRotation() + " active " + a.active + " health " + level().player.health + " actors " + actors().size());
			}
		}
	}
}
