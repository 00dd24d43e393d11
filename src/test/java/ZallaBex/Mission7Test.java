package ZallaBex;

import static ZallaBex.GameDriver.*;
import static ZallaBex.MissionDriver.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameObjects.Vehicle;
import ZallaBex.GameStates.Mission;

/** Mission 7, take out the bombers: won at once by both bombers, lost when the player is down and the bombers drop their load. */
class Mission7Test {

	@Test
	@Timeout(600)
	void shootBothBombersThenCrashAndWatchThemBomb() throws Exception {
		startGame(2);
		Mission m = enter(7);
		assertEquals(6, m.getMasterGameTime().MilitaryHours);
		assertEquals("layer_nightsky_6am", sky());
		assertTrue(m.isSkyMission());
		assertNull(m.getObjects().ourRunway);
		assertFalse(m.PtrToOptions.Option_ShowHUD);
		assertEquals(2, m.ourMission.getNumTargets());
		assertEquals(2, alive("BomberObject"));
		assertEquals("gothabomber", m.ourMission.AssetList.get(0).ThisTarget.getImageName());
		assertEquals(1, m.ourMission.getMissionFriendlies().size());
		assertEquals(2, m.ourMission.AssetList.stream().filter(a -> a.ThisEnemy != null).count());

		// 30 hit points each: a burst of the player's bullets on each bomber
		for (int i = 0; i < 2; i++) {
			MTarget bomber = m.ourMission.AssetList.get(i).ThisTarget;
			onEngine(() -> { for (int b = 0; b < 30; b++) bullet(bomber); });
			waitFor(() -> !bomber.isAlive, 10000);
		}
		waitDebriefing();
		assertEquals(10, m.MissionExitTypeFlag);
		assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[7]);
		assertEquals(3, Shared.ourApp.LivesRemaining);
		backToMenu();

		// stall until the plane falls out of the sky: the view pans to the bombers, which drop their bombs
		m = enter(7);
		Vehicle bomber1 = (Vehicle) m.ourMission.AssetList.get(0).ThisTarget;
		Vehicle bomber2 = (Vehicle) m.ourMission.AssetList.get(1).ThisTarget;
		speed(1.5);
		waitFor(() -> player().notAliveOnBomberMission, 60000);
		int[] bombs = {0}; // the bombers' bombs (colid 7) fall before the mission ends
		waitFor(() -> { onEngine(() -> bombs[0] = Shared.ourApp.countObjects("grn_bomb", 4)); return bombs[0] > 0; }, 60000);
		waitDebriefing();
		assertEquals(20, m.MissionExitTypeFlag);
		assertTrue(bomber1.successful || bomber2.successful);
		assertTrue(bomber1.xTrue > 1300 && bomber2.xTrue > 1300); // bombing early, short of their goal at x 1200
		assertEquals(2, Shared.ourApp.LivesRemaining);
	}
}
