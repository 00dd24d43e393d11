package ZallaBex;

import static ZallaBex.GameDriver.*;
import static ZallaBex.MissionDriver.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameMissions.MissionAsset;
import ZallaBex.GameStates.Mission;

/** Mission 4, engage the enemy squadron: won at once by the balloon and six planes, lost by a stall. */
class Mission4Test {

	@Test
	@Timeout(600)
	void shootTheBalloonAndTheSquadronThenStallAndCrash() throws Exception {
		startGame(2);
		Mission m = enter(4);
		assertEquals(9, m.getMasterGameTime().MilitaryHours);
		assertEquals("layer_nightsky_9am", sky());
		assertTrue(m.isSkyMission());
		assertNull(m.getObjects().ourRunway);
		assertTrue(m.PtrToPlayfields.ForeGrass.hidePlayfield);
		assertEquals(1200.0, m.PtrToPlayfields.RearSky.x); // snapped to x 1200, and the sky stays there
		assertEquals(2.0, m.getScrollSpeed());
		assertFalse(m.PtrToOptions.Option_ShowHUD);
		assertEquals(7, m.ourMission.getNumTargets());
		assertEquals(1, alive("BalloonObject"));
		assertEquals(2, m.ourMission.getNumAllies());
		assertEquals(2, m.ourMission.getMissionFriendlies().size());
		assertTrue(m.getObjects().CompuBaronList.size() >= 6);
		// the wingmen share out the attack (0) and flight (2) scripts, and so do the squadron's planes
		Set<Object> allies = new HashSet<>(), squadron = new HashSet<>();
		onEngine(() -> {
			mission().getObjects().CompuSopwithList.forEach(c -> allies.add(Screens.get(Screens.get(c, "allyAi"), "CurrentScript")));
			mission().getObjects().CompuBaronList.forEach(c -> squadron.add(Screens.get(Screens.get(c, "baronAi"), "CurrentScript")));
		});
		assertEquals(Set.of(0, 2), allies);
		assertEquals(Set.of(0, 2), squadron);

		// a pause (P, then Space) pauses the allies' engine sounds and resumes them, not stops them
		int mark = log().length();
		key(KeyEvent.VK_P);
		waitFor(() -> mission().GamePaused && !Shared.ourApp.isRunning(), 5000);
		key(KeyEvent.VK_SPACE);
		waitFor(() -> !mission().GamePaused && Shared.ourApp.isRunning(), 5000);
		pause(1000);
		assertFalse(logSince(mark).contains("Stopping MultiSnd thread"));

		// the squadron's six planes, then the balloon at x 8800; Ctrl+I keeps the squadron from
		// shooting the player down first
		keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_I);
		waitFor(() -> mission().PtrToOptions.Option_PlayerIsInvincible, 5000);
		for (MissionAsset a : m.ourMission.AssetList) {
			if (a.ThisEnemy != null) shootDown(a.ThisEnemy.compuBaron);
		}
		assertEquals(1, m.ourMission.getNumTargetsRemaining());
		assertEquals(0, m.MissionStateFlag);
		climbTo(55);
		fireAt(m.ourMission.AssetList.get(0).ThisTarget);
		waitDebriefing(); // no landing
		assertEquals(10, m.MissionExitTypeFlag);
		assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[4]);
		assertEquals(3, Shared.ourApp.LivesRemaining);
		backToMenu();

		m = enter(4);
		keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_I);
		waitFor(() -> !mission().PtrToOptions.Option_PlayerIsInvincible, 5000);
		speed(1.5);
		waitDebriefing();
		assertEquals(30, m.MissionExitTypeFlag);
		assertEquals(2, Shared.ourApp.LivesRemaining);
	}
}
