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

import ZallaBex.GameMissions.MissionBuild;
import ZallaBex.GameObjects.Vehicle;
import ZallaBex.GameStates.Mission;
import ZallaBex.Players.CompuBaron;

/** Mission 5, support the midnight ground assault: won when a tank reaches x 8800 and the plane lands, lost with both tanks. */
class Mission5Test {

	@Test
	@Timeout(600)
	void aTankReachesTheObjectiveAndThePlaneLandsThenBothTanksAreLost() throws Exception {
		startGame(2);
		Mission m = enter(5);
		MissionBuild build = m.ourMission.missionBuild;
		assertEquals(0, m.getMasterGameTime().MilitaryHours);
		assertEquals("layer_nightsky_12am", sky());
		assertTrue(m.isNightMission());
		assertFalse(m.PtrToOptions.Option_ShowHUD);
		assertEquals(0, m.ourMission.getNumTargets());
		assertEquals(2, m.ourMission.getNumAllies());
		assertEquals(2, alive("TankObject"));
		assertTrue(build.Tank1.xTrue > 300 && build.Tank1.xTrue < 800 && build.Tank2.xTrue > build.Tank1.xTrue);
		assertNotNull(m.getObjects().tankFlag);
		assertEquals(9200, m.getObjects().tankFlag.xTrue);

		// an enemy plane that comes in far east of the tanks drops no bomb before it dives below y 300
		waitFor(() -> !mission().getObjects().CompuBaronList.isEmpty(), 30000);
		CompuBaron baron = m.getObjects().CompuBaronList.get(0);
		for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; pause(20)) {
			int bombs = Shared.ourApp.countObjects("zred_bomb", 0);
			if (baron.y >= 300) break;
			assertEquals(0, bombs);
		}

		// Ctrl+I keeps the enemy planes from shooting the player down before the landing
		keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_I);
		waitFor(() -> mission().PtrToOptions.Option_PlayerIsInvincible, 5000);
		// the tanks roll east by themselves; for the test they are sped up (8 px a frame, not 1)
		for (Vehicle tank : new Vehicle[] {build.Tank1, build.Tank2}) {
			onEngine(() -> tank.setVehicleSpeedAndDirection(1, 0, 8.0, 0.0));
		}
		speed(2.0);
		climbTo(300);
		waitFor(() -> mission().MissionStateFlag != 0, 120000);
		assertEquals(1, m.MissionStateFlag);
		assertTrue(build.Tank1.successful || build.Tank2.successful);

		land();
		waitDebriefing();
		assertEquals(10, m.MissionExitTypeFlag);
		assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[5]);
		assertEquals(3, Shared.ourApp.LivesRemaining);
		backToMenu();

		// hover behind the tanks and hit them with the plane's own guns
		m = enter(5);
		Vehicle tank1 = m.ourMission.missionBuild.Tank1, tank2 = m.ourMission.missionBuild.Tank2;
		speed(2.0);
		climbTo(452);
		speed(0);
		fireAt(tank1);
		assertEquals(0, m.MissionStateFlag);
		fireAt(tank2);
		waitDebriefing();
		assertEquals(20, m.MissionExitTypeFlag);
		assertEquals(2, m.ourMission.TempMissionStats.TotalGroundVehiclesLost);
		assertEquals(2, Shared.ourApp.LivesRemaining);
	}
}
