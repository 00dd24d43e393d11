/*
 * Five tests share one mission 1 flight and must run in order, each continuing from the altitude,
 * speed and heading the previous one left. For example, the loop test requires y between 100 and
 * 400, which the end of the first test provides. Setup starts the game, enters mission 1 through
 * MissionDriver and turns on invincibility with Ctrl-I. The static m and s hold the mission and
 * the player's Sopwith; speed reads the scroll speed, and waitLevel polls the plane until it shows
 * a given animation.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameStates.Mission;
import ZallaBex.Players.Sopwith;

/** Jobs 18 and 21: flying mission 1 with the arrow keys, loops and Immelman turns, and landing. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(180)
class FlyingTest {

	static Mission m;
	static Sopwith s;

	@BeforeAll
	static void startMissionOne() throws Exception {
		GameDriver.startGame(2);
		m = MissionDriver.enter(1);
		s = m.getObjects().theSopwith;
		// The waitFor makes sure the option is set before any test starts to fly.
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_I); // no stray hit ends the flight
		GameDriver.waitFor(() -> m.PtrToOptions.Option_PlayerIsInvincible, 5000);
	}

	static double speed() {
		return m.getScrollSpeed();
	}

	/** Waits for the plane to fly level again, tracking the lowest y and scroll speed seen. */
	static double[] waitLevel(String anim) {
		// Both minima start from the current values and are updated on each 20 ms poll; since
		// screen y grows downward, low[0] is the highest point reached.
		double[] low = {s.y, speed()};
		GameDriver.waitFor(() -> {
			low[0] = Math.min(low[0], s.y);
			low[1] = Math.min(low[1], speed());
			return anim.equals(s.getAnimId());
		}, 20000);
		return low;
	}

	@Test
	@Order(1)
	void arrowKeysChangeSpeedAndClimbOrDive() {
		// The plane starts on the ground at y 494, and holding Up before it has any speed must not
		// lift it.
		assertEquals(494.0, s.y);
		GameDriver.hold(KeyEvent.VK_UP, 300);
		assertEquals(494.0, s.y, "no climb below scroll speed 1");

		double max = m.PtrToOptions.Option_MaxScrollSpeed;
		// Each Right press waits for the speed to rise, for up to 30 presses, stopping once the
		// maximum is reached; the extra press after the loop checks that it stays capped.
		for (int i = 0; i < 30 && speed() < max; i++) {
			double before = speed();
			GameDriver.key(KeyEvent.VK_RIGHT);
			GameDriver.waitFor(() -> speed() > before, 3000);
		}
		GameDriver.key(KeyEvent.VK_RIGHT);
		GameDriver.pause(200);
		assertEquals(max, speed(), "capped at the maximum scroll speed");
		assertEquals(1.0, m.getScrollDirection());
		// The plane's screen x stays fixed in the view while xTrue, its playfield position, moves
		// on.
		assertEquals(Shared.ourApp.viewXOfs() + 350, s.x, "pinned 350 px into the view");
		int x0 = s.xTrue;
		GameDriver.waitFor(() -> s.xTrue > x0 + 100, 5000);
		// The speed is brought down to at most 2.0 but kept above 1.5, so the plane can still
		// climb.
		ControlsDriver.pressUntil(KeyEvent.VK_LEFT, 20, () -> speed() <= 2.0);
		assertTrue(speed() > 1.5);

		// A raw keyPress keeps Up held across the waits, unlike key, which releases it at once.
		GameDriver.robot.keyPress(KeyEvent.VK_UP);
		GameDriver.waitFor(() -> s.y < 300, 10000);
		assertEquals(-1, s.ydir);
		assertEquals("sopwith_rt_060", s.getAnimId());
		GameDriver.waitFor(() -> s.y <= 0, 10000);
		GameDriver.robot.keyRelease(KeyEvent.VK_UP);
		GameDriver.waitFor(() -> s.y == 0 && s.ydir == 0, 3000); // levelled at the top

		GameDriver.robot.keyPress(KeyEvent.VK_DOWN);
		GameDriver.waitFor(() -> s.y > 250, 10000);
		assertEquals(1, s.ydir);
		assertEquals("sopwith_rt_120", s.getAnimId());
		GameDriver.robot.keyRelease(KeyEvent.VK_DOWN);
		// After the dive, a single Up press must level the plane at its current height and stop it
		// from sinking.
		GameDriver.key(KeyEvent.VK_UP);
		GameDriver.waitFor(() -> s.ydir == 0 && "sopwith_rt_090".equals(s.getAnimId()), 3000);
		double level = s.y;
		GameDriver.pause(300);
		assertEquals(level, s.y, "the first Up levels a dive");
	}

	@Test
	@Order(2)
	void loopEndsWhereItBegan() {
		double y0 = s.y;
		assertTrue(y0 > 100 && y0 < 400, "y " + y0);
		// Shift+Up starts a loop, and the plane must come back to the exact y it started from,
		// facing right.
		GameDriver.keyWith(KeyEvent.VK_SHIFT, KeyEvent.VK_UP);
		GameDriver.waitFor(() -> "sopwith_rt_loop_up".equals(s.getAnimId()), 3000);
		double[] low = waitLevel("sopwith_rt_090");
		assertTrue(low[0] < y0 - 40, "the loop climbs");
		assertEquals(y0, s.y);
		assertEquals(Shared.ourApp.viewXOfs() + 350, s.x);
		assertEquals(1.0, m.getScrollDirection());
		assertEquals(0, s.ydir);
	}

	@Test
	@Order(3)
	void immelmanTurnsEndReversedAboveOrBelow() {
		double y0 = s.y;
		double speed0 = speed();
		// Ctrl+Up starts an Immelman turn, which must end facing left, 91 px higher, with the
		// scroll speed dipping during the turn and then restored.
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_UP);
		GameDriver.waitFor(() -> "sopwith_rt_imlm_up".equals(s.getAnimId()), 3000);
		double[] low = waitLevel("sopwith_lt_090");
		assertEquals(-1.0, m.getScrollDirection(), "turned round");
		assertEquals(y0 - 91, s.y, "6.5 x 14 px higher");
		assertEquals(Shared.ourApp.viewXOfs() + 350, s.x);
		// low[1] is the lowest scroll speed seen while waiting for the turn to finish.
		assertTrue(low[1] < speed0, "slowed during the turn");
		assertEquals(speed0, speed(), "speed restored");

		// facing left, Left speeds up: fly off the west end of the playfield
		ControlsDriver.pressUntil(KeyEvent.VK_LEFT, 20, () -> speed() >= m.PtrToOptions.Option_MaxScrollSpeed);
		// Flying west at full speed takes xTrue below 0, which raises the off-playfield flag.
		GameDriver.waitFor(() -> m.offPlayfieldLeftMsg, 40000);
		assertTrue(s.xTrue < 0);
		ControlsDriver.pressUntil(KeyEvent.VK_RIGHT, 20, () -> speed() <= 2.0);

		// Ctrl+Down reverses the first turn, bringing the plane back to y0 facing right, and
		// flying east clears the flag again.
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_DOWN);
		GameDriver.waitFor(() -> "sopwith_lt_imlm_dn".equals(s.getAnimId()), 3000);
		waitLevel("sopwith_rt_090");
		assertEquals(1.0, m.getScrollDirection());
		assertEquals(y0, s.y, "back down by 91 px");
		GameDriver.waitFor(() -> !m.offPlayfieldLeftMsg, 40000);
		assertTrue(s.xTrue >= 0);
	}

	@Test
	@Order(4)
	void slowPlaneStallsAndSinks() {
		// At 1.5 or below the plane sinks with ydir 1 but keeps its level animation.
		ControlsDriver.pressUntil(KeyEvent.VK_LEFT, 10, () -> speed() <= 1.5);
		double y0 = s.y;
		GameDriver.waitFor(() -> s.y > y0 + 30, 10000);
		assertEquals(1, s.ydir);
		assertEquals("sopwith_rt_090", s.getAnimId(), "sinks level, invincible planes do not crash");
		// Speeding back up to 2.0 before diving brings the plane down to y 500 or more for the
		// landing test.
		ControlsDriver.pressUntil(KeyEvent.VK_RIGHT, 10, () -> speed() >= 2.0);
		GameDriver.robot.keyPress(KeyEvent.VK_DOWN);
		GameDriver.waitFor(() -> s.y >= 500, 10000);
		GameDriver.robot.keyRelease(KeyEvent.VK_DOWN);
	}

	@Test
	@Order(5)
	void landingOnTheHomeRunwayEndsTheMission() throws Exception {
		GameDriver.waitFor(() -> s.y >= 500 && s.ydir == 0, 5000);
		assertTrue(s.xTrue < 600, "still short of the runway: " + s.xTrue);
		// The flag is set directly, so no targets have to be destroyed before the plane can land.
		m.MissionStateFlag = 1; // objectives met: return to base
		GameDriver.waitFor(() -> s.xTrue > 760, 20000);
		GameDriver.pause(200);
		// Passing x 760 at this speed must not end the mission; landing needs the speed below 1.0.
		assertEquals(1, m.MissionStateFlag, "too fast to land");
		ControlsDriver.pressUntil(KeyEvent.VK_LEFT, 5, () -> speed() < 1.0 || m.MissionStateFlag >= 2);
		GameDriver.waitFor(() -> m.MissionStateFlag >= 2, 5000);
		assertEquals(10, m.MissionExitTypeFlag);
		// The checked span runs from 725 to 1225, with 100 px added to xTrue for the right end.
		assertTrue(s.xTrue > 725 && s.xTrue + 100 < 1225, "on the runway: " + s.xTrue);
		GameDriver.waitState("Debriefing", 30000);
		assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[1]);
		assertTrue(GameDriver.log().contains("Clip TireSqueal is now playing"));
	}
}
