package ZallaBex;

import static ZallaBex.GameDriver.*;
import static ZallaBex.MissionDriver.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameStates.Mission;
import ZallaBex.Players.CompuBaron;

/** Mission 8, defend our aerodrome: won by holding out 180 game minutes, lost when the hangar goes down. */
class Mission8Test {

	@Test
	@Timeout(600)
	void holdOutThreeHoursThenLoseTheHangar() throws Exception {
		startGame(2);
		Mission m = enter(8);
		MTarget hangar = m.ourMission.AssetList.get(0).ThisTarget;
		assertEquals(9, m.getMasterGameTime().MilitaryHours);
		assertEquals("layer_nightsky_9am", sky());
		assertTrue(m.PtrToOptions.Option_ShowHUD);
		assertEquals(8, player().HitPoints);
		assertEquals("HangarObject", hangar.ObjectName);
		assertEquals(400, hangar.xTrue);
		assertTrue(m.mission8_aerodrome);
		assertEquals(1, m.ourMission.getNumAllies());
		assertEquals(2, m.ourMission.getNumTargets());
		waitLog(0, "JGSingleSound - siren", 5000);

		// stay on the runway while the enemy planes that come near the aerodrome are shot down (high
		// up, where the bullets hit nothing else)
		int start = m.getMasterGameTime().getGameElapsedTime();
		waitFor(() -> {
			for (CompuBaron plane : new ArrayList<>(mission().getObjects().CompuBaronList)) {
				if (plane.isAlive && plane.HitPoints > 1 && plane.x < 2000 && plane.y < 380) shoot(plane);
			}
			pause(150);
			return mission().MissionStateFlag != 0;
		}, 300000);
		assertEquals(10, m.MissionExitTypeFlag);
		assertTrue(m.getMasterGameTime().getGameElapsedTime() - start >= 180);
		assertTrue(hangar.isAlive);
		waitDebriefing();
		assertEquals(10, m.MissionExitTypeFlag);
		assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[8]);
		assertEquals(3, Shared.ourApp.LivesRemaining);
		backToMenu();

		// turn the guns on our own hangar (14 hit points): at 1 it is lost
		m = enter(8);
		MTarget ours = m.ourMission.AssetList.get(0).ThisTarget;
		aim(ours, 20);
		fireUntil(() -> !mission().mission8_aerodrome);
		waitDebriefing();
		assertEquals(20, m.MissionExitTypeFlag);
		assertFalse(m.mission8_aerodrome);
		assertEquals(2, Shared.ourApp.LivesRemaining);
	}
}
