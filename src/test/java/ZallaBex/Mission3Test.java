package ZallaBex;

import static ZallaBex.GameDriver.*;
import static ZallaBex.MissionDriver.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameMissions.MissionAsset;
import ZallaBex.GameStates.Mission;

/** Mission 3, night raid on enemy artillery: won by shooting its seven guns and lights and landing, lost in the trees. */
class Mission3Test {

	@Test
	@Timeout(600)
	void shootTheGunsAndSearchlightsAndLandThenFlyIntoTheTrees() throws Exception {
		startGame(2);
		Mission m = enter(3);
		assertEquals(0, m.getMasterGameTime().MilitaryHours);
		assertEquals("layer_nightsky_12am", sky());
		assertTrue(m.isNightMission());
		assertNotNull(m.getObjects().BackgroundStars);
		assertTrue(m.PtrToOptions.Option_ShowHUD);
		assertEquals(7, m.ourMission.getNumTargets());
		assertEquals(2, alive("SearchLightObject"));
		assertEquals(3, alive("AckAckObject"));

		// hover low enough for the guns to reach the lower howitzer, the searchlights first (x 7600, 8000)
		speed(2.0);
		climbTo(478);
		speed(0);
		for (int i : new int[] {6, 5, 2, 1, 0, 3, 4}) fireAt(m.ourMission.AssetList.get(i).ThisTarget);
		for (MissionAsset a : m.ourMission.AssetList) assertTrue(a.Destroyed);
		waitFor(() -> mission().MissionStateFlag != 0, 5000);
		assertEquals(1, m.MissionStateFlag);

		land();
		waitDebriefing();
		assertEquals(10, m.MissionExitTypeFlag);
		assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[3]);
		assertEquals(3, Shared.ourApp.LivesRemaining);
		backToMenu();

		// skim the tree tops past the runway: each tree costs 2 hit points until the plane goes down
		m = enter(3);
		speed(3.0);
		climbTo(478);
		waitDebriefing();
		assertEquals(30, m.MissionExitTypeFlag);
		assertFalse(m.ourMission.TempMissionStats.Total_MissionWasSuccessful);
		assertEquals(2, Shared.ourApp.LivesRemaining);
	}
}
