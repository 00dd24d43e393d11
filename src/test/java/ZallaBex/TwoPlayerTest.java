/*
 * Drives mission 1 with two players. The setup switches on Two Players in the options, enters the
 * mission and keeps the second plane, a Baron flown from the numeric keypad. The ordered tests
 * share that plane through static fields. They check each keypad control in turn (climb, dive,
 * speed, loop, both Immelman turns, bomb and gun), then a game-speed change that must leave its
 * speed as it was, and last player 1 shooting it down for an aerial kill.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameMissions.MissionStats;
import ZallaBex.GameStates.Mission;
import ZallaBex.Players.Baron;

/** Job 27: two players, player 2 on the numeric keypad, in mission 1. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(180)
class TwoPlayerTest {

	/**
	 * Mission and player 2's plane, set once by the setup and used by every test in order.
	 */
	static Mission m;
	static Baron b;

	@BeforeAll
	static void startTwoPlayerMission() throws Exception {
		GameDriver.startGame(2);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitState("Menu", 30000);
		GameDriver.key(KeyEvent.VK_O);
		GameDriver.waitState("Options", 30000);
		GameDriver.pause(300);
		// fourth row "Two Players", Space toggles it, Enter applies
		GameDriver.key(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_SPACE, KeyEvent.VK_ENTER);
		m = MissionDriver.enter(1);
		b = m.getObjects().theBaron;
		// the game reads keypad digits as VK_NUMPAD codes, which need Num Lock on
		if (!Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_NUM_LOCK)) GameDriver.key(KeyEvent.VK_NUM_LOCK);
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_I);
	}

	/**
	 * Waits until the plane neither climbs nor dives and shows the given animation, which is how
	 * the tests see that a manoeuvre or a levelling has finished.
	 */
	static void level(String anim) {
		GameDriver.waitFor(() -> b.ydir == 0 && anim.equals(b.getAnimId()), 10000);
	}

	@Test
	@Order(1)
	void keypadFliesPlayerTwo() throws Exception {
		assertFalse(m.PtrToOptions.Option_SoloMode);
		assertNotNull(b);
		assertTrue(b.isAlive());
		assertTrue(b.x >= Shared.ourApp.viewXOfs() && b.x <= Shared.ourApp.viewXOfs() + 700, "on screen: " + b.x);
		// The plane climbs or dives depending on where it starts: below y 300 it climbs until
		// above 300; otherwise it dives until at least 30 below its start and below y 150. Either
		// way, one tap of the opposite key levels it.
		if (b.y > 300) {
			GameDriver.robot.keyPress(KeyEvent.VK_NUMPAD8);
			GameDriver.waitFor(() -> b.y < 300, 10000);
			assertEquals(-1, b.ydir);
			assertEquals("baron_rt_060", b.getAnimId());
			GameDriver.robot.keyRelease(KeyEvent.VK_NUMPAD8);
			GameDriver.key(KeyEvent.VK_NUMPAD2); // levels the climb
		}
		else {
			double top = b.y;
			GameDriver.robot.keyPress(KeyEvent.VK_NUMPAD2);
			GameDriver.waitFor(() -> b.y > Math.max(top + 30, 150), 10000);
			assertEquals(1, b.ydir);
			assertEquals("baron_rt_120", b.getAnimId());
			GameDriver.robot.keyRelease(KeyEvent.VK_NUMPAD2);
			GameDriver.key(KeyEvent.VK_NUMPAD8); // levels the dive
		}
		level("baron_rt_090");
		// forward is only taken left of x 810 (Shared.checkRightLimits); the plane wraps at 1100
		GameDriver.waitFor(() -> b.x < 780, 20000);
		// Keypad 6 must add exactly 0.25 to the speed and keypad 4 take it away; exact equality
		// works because 0.25 is exact in binary.
		double speed = b.xspeed;
		GameDriver.key(KeyEvent.VK_NUMPAD6);
		GameDriver.waitFor(() -> b.xspeed == speed + 0.25, 3000);
		GameDriver.key(KeyEvent.VK_NUMPAD4);
		GameDriver.waitFor(() -> b.xspeed == speed, 3000);

		double y0 = b.y;
		GameDriver.key(KeyEvent.VK_SUBTRACT);
		GameDriver.waitFor(() -> "baron_rt_loop_up".equals(b.getAnimId()), 3000);
		level("baron_rt_090");
		// The loop must bring the plane back to exactly the same height.
		assertEquals(y0, b.y, "the loop ends where it began");
		GameDriver.key(KeyEvent.VK_NUMPAD9);
		GameDriver.waitFor(() -> "baron_rt_imlm_up".equals(b.getAnimId()), 3000);
		level("baron_lt_090");
		assertEquals(-1, b.xdir, "the Immelman turns player 2 round");
		// The upward Immelman on keypad 9 ends 91 higher and facing left; the downward one on
		// keypad 1 drops the same 91 and faces right again.
		assertEquals(y0 - 91, b.y);
		GameDriver.key(KeyEvent.VK_NUMPAD1);
		GameDriver.waitFor(() -> "baron_lt_imlm_dn".equals(b.getAnimId()), 3000);
		level("baron_rt_090");
		assertEquals(1, b.xdir);
		assertEquals(y0, b.y);

		MissionStats stats = m.ourMission.TempMissionStats;
		int bombs = stats.TotalBombsUsed;
		GameDriver.key(KeyEvent.VK_MULTIPLY);
		GameDriver.waitFor(() -> stats.TotalBombsUsed == bombs + 1, 3000);
		GameDriver.key(KeyEvent.VK_DIVIDE);
		// Player 2's shot is seen through the sound's log line, since the ammunition count, which
		// belongs to player 1, must stay 0.
		GameDriver.waitLog(0, "Clip MachineGun2 is now playing", 5000); // player 2 fires
		assertEquals(0, stats.TotalAmmoUsed, "player 2's shots are not player 1's ammunition");
	}

	@Test
	@Order(2)
	void gameSpeedScalesPlayerTwosSpeedOnce() {
		double speed = b.xspeed;
		// Speed doubled for about half a second, then set back; player 2's speed must then equal
		// its earlier value exactly.
		Shared.ourApp.setGameSpeed(2.0);
		GameDriver.pause(500);
		Shared.ourApp.setGameSpeed(1.0);
		GameDriver.pause(100);
		assertEquals(speed, b.xspeed, "no compounding over 30 frames");
	}

	@Test
	@Order(3)
	void playerOneShootsDownPlayerTwoForAnAerialKill() {
		// player 2 hovers at the bottom, in front of player 1 who waits on the runway
		GameDriver.robot.keyPress(KeyEvent.VK_NUMPAD2);
		GameDriver.waitFor(() -> b.y >= 510, 10000);
		GameDriver.robot.keyRelease(KeyEvent.VK_NUMPAD2);
		// Keypad 4 slows player 2 to 0.5 or less, so it drifts slowly into the window in front of
		// player 1.
		ControlsDriver.pressUntil(KeyEvent.VK_NUMPAD4, 12, () -> b.xspeed <= 0.5);
		// The window starts 130 past player 1's x and is 80 wide; once player 2 is inside it, it
		// is brought to a full stop there.
		double front = m.getObjects().theSopwith.x + 130;
		GameDriver.waitFor(() -> b.x > front && b.x < front + 80, 60000);
		ControlsDriver.pressUntil(KeyEvent.VK_NUMPAD4, 4, () -> b.xspeed == 0.0);
		assertEquals(0.0, b.xspeed);
		MissionStats stats = m.ourMission.TempMissionStats;
		// Up to 80 Space presses, stopping as soon as player 2 is dead.
		for (int i = 0; i < 80 && b.isAlive; i++) GameDriver.key(KeyEvent.VK_SPACE);
		GameDriver.waitFor(() -> !b.isAlive, 5000);
		assertEquals(1, stats.TotalAerialKills);
		assertTrue(stats.getScore() >= 500);
		assertEquals(0, m.MissionStateFlag, "player 2 has no win condition");
	}
}
