/*
 * Flies mission 1 as player 1 to check bombs, guns and bailing out. The setup enters the mission
 * and presses Right four times, then waits until the scroll speed is at least 2. The attack helper
 * brings the plane to a given height, picks the nearest live ground target well ahead and presses
 * a weapon key while passing it. The ordered tests share the mission, plane and stats through
 * static fields, and the last test ends the mission.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameMissions.MissionStats;
import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameStates.Mission;
import ZallaBex.Players.Sopwith;

/** Jobs 19 and 20: guns, bombs and the parachute in mission 1. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(240)
class WeaponsTest {

	static Mission m;
	static Sopwith s;
	static MissionStats stats;

	@BeforeAll
	static void startMissionOne() throws Exception {
		GameDriver.startGame(2);
		m = MissionDriver.enter(1);
		s = m.getObjects().theSopwith;
		stats = m.ourMission.TempMissionStats;
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_I);
		GameDriver.key(KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT);
		GameDriver.waitFor(() -> m.getScrollSpeed() >= 2.0, 5000);
	}

	/** Flies at altitude y, pressing key over the next live ground target until one is destroyed. */
	static MTarget attack(double y, int key, int from, int to) {
		// Holds Up or Down until the plane reaches y, then taps the other way once to level out; k
		// is fixed first so the lambdas can use it.
		int k = s.y > y ? KeyEvent.VK_UP : KeyEvent.VK_DOWN;
		GameDriver.robot.keyPress(k);
		GameDriver.waitFor(() -> k == KeyEvent.VK_UP ? s.y <= y : s.y >= y, 10000);
		GameDriver.robot.keyRelease(k);
		GameDriver.key(k == KeyEvent.VK_UP ? KeyEvent.VK_DOWN : KeyEvent.VK_UP);
		// Up to four targets are tried before the helper gives up.
		for (int tries = 0; tries < 4; tries++) {
			MTarget t = null;
			// Picks the nearest live target more than from + 200 ahead, leaving room to close in;
			// the target list is copied before it is looped over.
			for (MTarget c : new ArrayList<>(m.ourMission.getMissionTargets())) {
				if (c.isAlive && c.xTrue > s.xTrue + from + 200 && (t == null || c.xTrue < t.xTrue)) t = c;
			}
			MTarget target = t;
			// Waits until the target is less than from ahead, then presses the key until the
			// target dies or is within to of the plane; a negative to means behind it. For
			// example, the bombs run from 350 ahead to 250 behind, and the guns from 400 ahead to
			// 110 ahead.
			GameDriver.waitFor(() -> target.xTrue - s.xTrue < from, 60000);
			while (target.isAlive && target.xTrue - s.xTrue > to) GameDriver.key(key);
			if (!target.isAlive) return target;
		}
		throw new AssertionError("no target destroyed");
	}

	@Test
	@Order(1)
	void bombsDestroyAGroundTargetAndScore() {
		int kills = stats.TotalGroundKills;
		MTarget t = attack(300, KeyEvent.VK_B, 350, -250);
		assertFalse(t.isAlive);
		assertTrue(stats.TotalBombsUsed > 0);
		assertEquals(0, stats.TotalAmmoUsed);
		assertTrue(stats.TotalGroundKills > kills);
		assertTrue(stats.getScore() >= t.Score);
	}

	@Test
	@Order(2)
	void gunsDestroyAGroundTargetAndScore() {
		int kills = stats.TotalGroundKills;
		int score = stats.getScore();
		int bombs = stats.TotalBombsUsed;
		MTarget t = attack(440, KeyEvent.VK_SPACE, 400, 110);
		assertFalse(t.isAlive);
		assertTrue(stats.TotalAmmoUsed > 0);
		assertEquals(bombs, stats.TotalBombsUsed);
		assertTrue(stats.TotalGroundKills > kills);
		assertTrue(stats.getScore() >= score + t.Score);

		int ammo = stats.TotalAmmoUsed;
		GameDriver.pause(300);
		for (int i = 0; i < 2; i++) { // two presses within the 10 frames between shots
			GameDriver.robot.keyPress(KeyEvent.VK_SPACE);
			GameDriver.robot.delay(40);
			GameDriver.robot.keyRelease(KeyEvent.VK_SPACE);
			GameDriver.robot.delay(40);
		}
		GameDriver.pause(300);
		// Two quick presses within the gap between shots must fire only one round; the next press
		// after the pause fires the second.
		assertEquals(ammo + 1, stats.TotalAmmoUsed);
		GameDriver.key(KeyEvent.VK_SPACE);
		GameDriver.waitFor(() -> stats.TotalAmmoUsed == ammo + 2, 3000);
	}

	@Test
	@Order(3)
	void bailingOutFailsMissionOneAndCostsALife() throws Exception {
		int lives = Shared.ourApp.LivesRemaining;
		GameDriver.key(KeyEvent.VK_C);
		GameDriver.waitFor(() -> s.y == 800, 5000); // plane parked below the view
		assertEquals(0.0, m.getScrollSpeed());
		GameDriver.key(KeyEvent.VK_C); // one chute per plane
		ControlsDriver.assertOutcome(40, "   Mission failed Player 1,   ", " You bailed out of your plane!");
		GameDriver.waitState("Debriefing", 30000);
		// Failing the mission costs one life and leaves slot 1 of MissionsCompleted false.
		assertEquals(lives - 1, Shared.ourApp.LivesRemaining);
		assertFalse(Shared.ourApp.theMissionTotals.MissionsCompleted[1]);
	}
}
