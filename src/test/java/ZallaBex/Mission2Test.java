package ZallaBex;

import static ZallaBex.GameDriver.*;
import static ZallaBex.MissionDriver.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameMissions.MissionObjectives;
import ZallaBex.GameObjects.MEnemy;
import ZallaBex.GameStates.Mission;

/** Mission 2, eliminate observation balloons: won by shooting both balloons and the plane and landing, lost by bailing out. */
class Mission2Test {

	@Test
	@Timeout(600)
	void shootTheBalloonsAndThePlaneAndLandThenBailOut() throws Exception {
		startGame(2);
		Mission m = enter(2);
		MissionObjectives o = m.ourMission;
		assertEquals(13, m.getMasterGameTime().MilitaryHours);
		assertEquals("layer_nightsky_12pm", sky());
		assertFalse(m.PtrToOptions.Option_ShowHUD);
		assertEquals(3, o.getNumTargets());
		assertEquals(2, alive("BalloonObject"));
		assertEquals(3, alive("AckAckObject"));
		MEnemy plane = o.AssetList.get(2).ThisEnemy;
		assertNotNull(plane);
		assertTrue(m.getObjects().CompuBaronList.contains(plane.compuBaron));
		assertNotNull(m.getObjects().ourRunway);

		// the balloons hang at x 8800 and 9120 with their baskets at two heights: fly level at each
		speed(2.0);
		climbTo(55);
		fireAt(o.AssetList.get(0).ThisTarget);
		diveTo(120);
		fireAt(o.AssetList.get(1).ThisTarget);
		shootDown(plane.compuBaron);
		waitFor(() -> mission().MissionStateFlag != 0, 5000);
		assertEquals(1, m.MissionStateFlag);
		assertEquals(0, o.getNumTargetsRemaining());

		land();
		waitDebriefing();
		assertEquals(10, m.MissionExitTypeFlag);
		assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[2]);
		assertEquals(3, Shared.ourApp.LivesRemaining);
		backToMenu();

		// take off and jump: the parachute lands away from any plane to steal
		m = enter(2);
		speed(2.0);
		climbTo(300);
		key(KeyEvent.VK_C);
		waitDebriefing();
		assertEquals(40, m.MissionExitTypeFlag);
		assertFalse(m.ourMission.TempMissionStats.Total_MissionWasSuccessful);
		assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[2]);
		assertEquals(2, Shared.ourApp.LivesRemaining);
	}
}
