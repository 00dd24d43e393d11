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

import ZallaBex.GameObjects.SecretAircraft;
import ZallaBex.GameStates.Mission;

/** Mission 6, steal the enemy fighter: won by a jump onto the enemy field and a landing at home, lost by shooting the prize. */
class Mission6Test {

	@Test
	@Timeout(600)
	void jumpOverTheEnemyFieldAndFlyTheStolenPlaneHomeThenShootIt() throws Exception {
		startGame(2);
		Mission m = enter(6);
		SecretAircraft secret = m.ourMission.missionBuild.secretAircraft;
		assertEquals(0, m.getMasterGameTime().MilitaryHours);
		assertEquals("layer_nightsky_12am", sky());
		assertTrue(m.PtrToOptions.Option_ShowHUD);
		assertEquals(8, player().HitPoints);
		assertEquals(9, m.compuBaronDifficultyHP);
		assertNotNull(secret);
		assertEquals(9550, secret.xTrue);
		assertNotNull(m.getObjects().enemyRunway);
		assertEquals(9200, m.getObjects().enemyRunway.xTrue);
		assertEquals(3, alive("AckAckObject"));

		// fly high over the enemy runway (x 9200 to 9700) and bail out
		speed(2.0);
		climbTo(300);
		snapTo(8600);
		key(KeyEvent.VK_C);
		waitFor(() -> player().isPlayerInStolenPlane, 20000);
		assertEquals(6, player().HitPoints);
		assertFalse(secret.isAlive);
		assertEquals(2, m.PlayerPlane); // the player now flies the enemy's plane
		assertTrue(m.getScrollDirection() < 0); // westward, home

		land();
		waitDebriefing();
		assertEquals(10, m.MissionExitTypeFlag);
		assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[6]);
		assertEquals(3, Shared.ourApp.LivesRemaining);
		backToMenu();

		// come down in front of the secret aircraft and hit it with the guns
		m = enter(6);
		SecretAircraft prize = m.ourMission.missionBuild.secretAircraft;
		speed(2.0);
		climbTo(458);
		speed(0);
		fireAt(prize);
		waitDebriefing();
		assertEquals(20, m.MissionExitTypeFlag);
		assertTrue(m.secretAircraftDestroyed);
		assertEquals(2, Shared.ourApp.LivesRemaining);
	}
}
