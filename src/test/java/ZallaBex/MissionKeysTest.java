/*
 * Drives the mission 2 keys with robot presses and checks their effect on the Mission, Options and
 * SoundManager objects cached once at start. The tests share one running game and run in @Order,
 * so each begins where the one before stopped: HUD off, music playing, scroll speed back at zero
 * after test 4, and invincibility on. Results are polled with GameDriver.waitFor. Log checks only
 * read text written after a mark taken with logLength. Esc in test 6 ends mission 2, and test 7
 * goes on from that debriefing into mission 3.
 */
package ZallaBex;

import static ZallaBex.GameDriver.logSince;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameStates.Mission;
import ZallaBex.GameStates.Options;
import ZallaBex.Players.Sopwith;
import ZallaBex.Sound.SoundManager;

/** Jobs 22 to 26 and 28: the mission keys, in mission 2 (which starts with the lite HUD). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(180)
class MissionKeysTest {

	static Mission m;
	static Sopwith s;
	static Options o;
	static SoundManager sounds;

	@BeforeAll
	static void startMissionTwo() throws Exception {
		GameDriver.startGame(2);
		m = MissionDriver.enter(2);
		s = m.getObjects().theSopwith;
		o = m.PtrToOptions;
		sounds = m.getSounds();
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_I);
		GameDriver.waitFor(() -> o.Option_PlayerIsInvincible, 5000);
	}

	/**
	 * Character count of the game log so far, used as a mark so that logSince sees only what is
	 * written after it.
	 */
	static int logLength() throws Exception {
		return GameDriver.log().length();
	}

	/** Frames per second, from the distance flown at the current scroll speed. */
	static double fps(long millis) {
		// Divides the distance flown by getScrollSpeed, taken as distance per frame, and then by
		// the seconds elapsed: at speed 2.0, 180 units in 1.5 s give 180 / 2 / 1.5 = 60. At speed
		// 0 the result is no usable rate, so callers set a speed first.
		int x0 = s.xTrue;
		long t0 = System.nanoTime();
		GameDriver.pause(millis);
		return (s.xTrue - x0) / m.getScrollSpeed() / ((System.nanoTime() - t0) / 1e9);
	}

	@Test
	@Order(1)
	void pauseShowsHelpUntilSpace() {
		assertFalse(o.Option_ShowHUD, "mission 2 flies with the lite HUD");
		// Waits for the music first, so that the later check that pausing stops it means
		// something.
		GameDriver.waitFor(() -> sounds.MainMusicPlaying(), 10000);
		GameDriver.key(KeyEvent.VK_P);
		GameDriver.waitFor(() -> m.GamePaused && !Shared.ourApp.isRunning(), 5000);
		// Ticks is sampled once the pause has taken hold; over 500 ms it must not move.
		int ticks = m.MasterGameTime.Ticks;
		GameDriver.pause(500);
		assertEquals(ticks, m.MasterGameTime.Ticks, "the mission clock stands still");
		assertFalse(sounds.MainMusicPlaying());
		// H toggles the HUD in play; while paused it must neither resume the game nor change the
		// HUD, as the check after Space confirms.
		GameDriver.key(KeyEvent.VK_H); // only Space wakes the game
		GameDriver.pause(300);
		assertTrue(m.GamePaused);
		assertFalse(Shared.ourApp.isRunning());

		GameDriver.key(KeyEvent.VK_SPACE);
		GameDriver.waitFor(() -> !m.GamePaused && Shared.ourApp.isRunning(), 5000);
		GameDriver.waitFor(() -> m.MasterGameTime.Ticks != ticks, 5000);
		assertFalse(o.Option_ShowHUD, "HUD state restored");
		GameDriver.waitFor(() -> sounds.MainMusicPlaying(), 10000);
	}

	@Test
	@Order(2)
	void hTogglesTheHud() {
		GameDriver.key(KeyEvent.VK_H);
		GameDriver.waitFor(() -> o.Option_ShowHUD, 3000);
		GameDriver.key(KeyEvent.VK_H);
		GameDriver.waitFor(() -> !o.Option_ShowHUD, 3000);
	}

	@Test
	@Order(3)
	void mslToggleMusicEffectsAndEngineLoops() throws Exception {
		// The mark comes before the first M, so both the stop and the restart messages fall after
		// it.
		int mark = logLength();
		GameDriver.key(KeyEvent.VK_M);
		GameDriver.waitFor(() -> !sounds.MainMusicPlaying(), 5000);
		assertTrue(logSince(mark).contains("Main Music stopped"));
		GameDriver.key(KeyEvent.VK_M);
		GameDriver.waitFor(() -> sounds.MainMusicPlaying(), 10000);
		assertTrue(logSince(mark).contains("Main Music started"));

		GameDriver.key(KeyEvent.VK_S);
		GameDriver.waitFor(() -> !sounds.SoundFxEnabled(), 5000);
		GameDriver.pause(1000);
		assertTrue(sounds.MainMusicPlaying(), "S leaves the music playing");
		// TotalAmmoUsed counts a shot even with effects muted, so it proves Space fired; the mark
		// is renewed just before the shot so only that shot's log lines are checked.
		int ammo = m.ourMission.TempMissionStats.TotalAmmoUsed;
		mark = logLength();
		GameDriver.key(KeyEvent.VK_SPACE);
		GameDriver.waitFor(() -> m.ourMission.TempMissionStats.TotalAmmoUsed == ammo + 1, 3000);
		GameDriver.pause(300);
		assertFalse(logSince(mark).contains("Clip MachineGun3 is now playing"), "no gun sound");
		GameDriver.key(KeyEvent.VK_S);
		GameDriver.waitFor(() -> sounds.SoundFxEnabled(), 5000);
		GameDriver.pause(300);
		GameDriver.key(KeyEvent.VK_SPACE);
		// Once effects are back, the second shot must bring the count to ammo + 2 and log the gun
		// clip.
		GameDriver.waitFor(() -> m.ourMission.TempMissionStats.TotalAmmoUsed == ammo + 2, 3000);
		GameDriver.waitLog(mark, "Clip MachineGun3 is now playing", 5000);

		mark = logLength();
		GameDriver.key(KeyEvent.VK_L);
		GameDriver.waitFor(() -> !sounds.SoundLoopsEnabled(), 5000);
		GameDriver.pause(300);
		// With loops off, the log must report exactly one Sopwith motor stopped.
		assertTrue(logSince(mark).contains("stopped 1 Sopwith Player motors"));
		// The enemy is made on the engine thread while loops are off, so L is switched back on
		// with a plane that was created silent.
		MissionDriver.onEngine(() -> m.getObjects().makeCompuBaron(-1, -1, -1, 1, false)); // spawned with no engine sound
		GameDriver.key(KeyEvent.VK_L);
		GameDriver.waitFor(() -> sounds.SoundLoopsEnabled(), 5000);
	}

	@Test
	@Order(4)
	void speedKeysChangeTheFrameRate() {
		// A nonzero scroll speed is needed first because fps divides by it.
		ControlsDriver.pressUntil(KeyEvent.VK_RIGHT, 10, () -> m.getScrollSpeed() >= 2.0);
		double normal = fps(1500);
		// Minus raises Option_GameTimeScale to at least 84; the rate must then fall below 60% of
		// normal yet stay above 8. For a normal rate of 40, that means 8 < slower < 24.
		ControlsDriver.pressUntil(KeyEvent.VK_MINUS, 90, () -> o.Option_GameTimeScale >= 84); // 16 frames a second
		double slower = fps(1500);
		assertTrue(slower < 0.6 * normal && slower > 8, normal + " -> " + slower);
		// Equals brings the scale back to 24 or less, and the rate must then beat the slow one by
		// half again.
		ControlsDriver.pressUntil(KeyEvent.VK_EQUALS, 90, () -> o.Option_GameTimeScale <= 24);
		assertTrue(fps(1500) > 1.5 * slower);

		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_G);
		GameDriver.waitFor(() -> m.SlowMotion, 5000);
		GameDriver.pause(600);
		assertTrue(fps(2500) < 4, "slow motion runs at 2 frames a second");
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_G);
		GameDriver.waitFor(() -> !m.SlowMotion, 5000);
		assertTrue(fps(1000) > 20);

		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_F);
		// Ctrl+F flips Option_MaxScrollSpeed between 15.0 and 5.0; flying above 6 shows the higher
		// cap is live, and switching back must pull the current speed down to 5.0.
		GameDriver.waitFor(() -> o.Option_MaxScrollSpeed == 15.0, 3000);
		ControlsDriver.pressUntil(KeyEvent.VK_RIGHT, 20, () -> m.getScrollSpeed() > 6.0);
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_F);
		GameDriver.waitFor(() -> o.Option_MaxScrollSpeed == 5.0, 3000);
		GameDriver.waitFor(() -> m.getScrollSpeed() == 5.0, 3000);
		// The test ends parked at speed 0 for the tests that follow.
		ControlsDriver.pressUntil(KeyEvent.VK_LEFT, 20, () -> m.getScrollSpeed() == 0.0);
	}

	@Test
	@Order(5)
	void ctrlKeysToggleCheatsAndDebugDisplays() throws Exception {
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_I);
		GameDriver.waitFor(() -> !o.Option_PlayerIsInvincible, 3000);
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_I);
		GameDriver.waitFor(() -> o.Option_PlayerIsInvincible, 3000);
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_T);
		GameDriver.waitFor(() -> o.Option_AiDebugDisplay, 3000);
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_T);
		GameDriver.waitFor(() -> !o.Option_AiDebugDisplay, 3000);
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_Z);
		GameDriver.waitFor(() -> o.Option_PosDebugDisplay, 3000);
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_Z);
		GameDriver.waitFor(() -> !o.Option_PosDebugDisplay, 3000);
		// DebugBoxes is private, so it is read by reflection; Q must set it to 1 and then back to
		// 0.
		java.lang.reflect.Field boxes = Mission.class.getDeclaredField("DebugBoxes");
		boxes.setAccessible(true);
		GameDriver.key(KeyEvent.VK_Q);
		GameDriver.pause(300);
		assertEquals(1, boxes.getInt(m), "Q shows the bounding boxes");
		GameDriver.key(KeyEvent.VK_Q);
		GameDriver.pause(300);
		assertEquals(0, boxes.getInt(m));
		// Key 1 must lower TEST_VAR by one, and two presses of 2 must leave it at var - 1 + 2 =
		// var + 1.
		int var = K.TEST_VAR;
		GameDriver.key(KeyEvent.VK_1);
		GameDriver.waitFor(() -> K.TEST_VAR == var - 1, 3000);
		GameDriver.key(KeyEvent.VK_2, KeyEvent.VK_2);
		GameDriver.waitFor(() -> K.TEST_VAR == var + 1, 3000);
		// None of these keys may move MissionStateFlag from 0.
		assertEquals(0, m.MissionStateFlag);
	}

	@Test
	@Order(6)
	void escAbortsWithoutCostingALife() throws Exception {
		int lives = Shared.ourApp.LivesRemaining;
		int from = logLength();
		GameDriver.key(KeyEvent.VK_ESCAPE);
		ControlsDriver.assertOutcome(-1, "ESC PRESSED - ABORTING MISSION", "    Returning to menu...      ");
		GameDriver.waitState("Debriefing", 30000);
		assertTrue(logSince(from).contains("MISSION EXIT COMPLETE"));
		// The abort must leave the lives count and mission 2's completion flag as they were.
		assertEquals(lives, Shared.ourApp.LivesRemaining);
		assertFalse(Shared.ourApp.theMissionTotals.MissionsCompleted[2]);
	}

	@Test
	@Order(7)
	void ctrlXWinsEveryMission() throws Exception {
		// Begins at the debriefing left by test 6.
		ControlsDriver.leaveDebriefing();
		MissionDriver.enter(3);
		int from = logLength();
		// Ctrl+X is held for 150 ms, and even held it must finish the mission only once.
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_X, 150); // held as a user holds it
		GameDriver.waitFor(() -> m.MissionStateFlag >= 2, 3000);
		// m is still the Mission cached in startMissionTwo, read again here while mission 3 runs.
		assertEquals(10, m.MissionExitTypeFlag);
		GameDriver.waitState("Debriefing", 30000);
		assertTrue(m.ourMission.TempMissionStats.Total_MissionWasSuccessful);
		// Splitting with limit -1 keeps a trailing empty piece, so one occurrence gives two pieces
		// and a count of 1.
		assertEquals(1, logSince(from).split("MISSION EXIT COMPLETE", -1).length - 1);
		// Ctrl+X must mark all eight missions, indices 1 to 8, complete.
		for (int i = 1; i <= 8; i++) assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[i], "mission " + i);
	}
}
