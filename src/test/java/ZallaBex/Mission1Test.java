package ZallaBex;

import static ZallaBex.GameDriver.*;
import static ZallaBex.MissionDriver.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameStates.Mission;

/** Mission 1, bomb aerodrome and fuel depot: won by shooting its five targets and landing, lost by a stall. */
class Mission1Test {

	@Test
	@Timeout(600)
	void destroyTheTargetsAndLandThenStallAndCrash() throws Exception {
		startGame(2);
		Mission m = enter(1);
		assertEquals(9, m.getMasterGameTime().MilitaryHours);
		assertEquals("layer_nightsky_9am", sky());
		assertTrue(m.PtrToOptions.Option_ShowHUD);
		assertEquals(10, player().HitPoints);
		assertEquals(5, m.ourMission.getNumTargets());
		assertEquals(1, alive("HQObject"));
		assertEquals(1, alive("DepotObject"));
		assertEquals(1, alive("HangarObject"));
		assertNotNull(m.getObjects().ourRunway);
		assertNull(m.getObjects().enemyRunway);

		// take off, come down over the enemy aerodrome (x 8490 to 9135) and shoot its targets, west to east
		speed(2.0);
		climbTo(452);
		speed(0);
		for (int i : new int[] {2, 4, 3, 0, 1}) fireAt(m.ourMission.AssetList.get(i).ThisTarget);
		waitFor(() -> mission().MissionStateFlag != 0, 5000);
		assertEquals(1, m.MissionStateFlag); // return to base
		assertEquals(10, m.MissionExitTypeFlag);

		land();
		waitDebriefing();
		assertEquals(10, m.MissionExitTypeFlag);
		assertTrue(m.ourMission.TempMissionStats.Total_MissionWasSuccessful);
		assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[1]);
		assertEquals(3, Shared.ourApp.LivesRemaining);
		backToMenu();

		// fly too slowly: the plane stalls, crashes and is destroyed
		m = enter(1);
		assertEquals(5, m.ourMission.getNumTargetsRemaining());
		speed(2.0);
		climbTo(300);
		speed(1.5);
		waitDebriefing();
		assertEquals(30, m.MissionExitTypeFlag);
		assertFalse(m.ourMission.TempMissionStats.Total_MissionWasSuccessful);
		assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[1]); // the earlier success is kept
		assertEquals(2, Shared.ourApp.LivesRemaining);
	}
}
