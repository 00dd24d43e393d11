package ZallaBex;

import static ZallaBex.GameDriver.*;
import static ZallaBex.MissionDriver.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameStates.Mission;
import ZallaBex.Players.CompuBaron;
import ZallaBex.Players.Immelman;

/** Faults found while flying the missions, in mission 2, whose asset list holds an enemy plane. */
class MissionRulesTest {

	@Test
	@Timeout(300)
	void enemyManoeuvresKeepThePlayersKeysAndShotDefencesOnlyScore() throws Exception {
		startGame(2);
		Mission m = enter(2);

		// an enemy plane's Immelman does not clear the keys the player holds down
		CompuBaron enemy = m.ourMission.AssetList.get(2).ThisEnemy.compuBaron;
		Field field = CompuBaron.class.getDeclaredField("immelman");
		field.setAccessible(true);
		Immelman turn = (Immelman) field.get(enemy);
		Method execImmelman = CompuBaron.class.getDeclaredMethod("execImmelman", boolean.class);
		execImmelman.setAccessible(true);
		onEngine(() -> {
			try {
				execImmelman.invoke(enemy, false);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
		robot.keyPress(KeyEvent.VK_DOWN); // on the ground: the plane stays where it is
		try {
			for (int i = 0; i < 10 && turn.planeIsDoingImmelman; i++) {
				pause(20);
				assertTrue(Shared.ourApp.getKey(KeyEvent.VK_DOWN));
			}
		} finally {
			robot.keyRelease(KeyEvent.VK_DOWN);
		}

		// an anti-aircraft gun is no mission target: destroying it adds its points and the mission
		// goes on (its lookup among the assets met the enemy plane's, which has no target, and the
		// error stopped the game)
		MTarget gun = null;
		for (MTarget t : m.ourMission.getMissionTargets()) {
			if (t.ObjectName.equals("AckAckObject") && (gun == null || t.xTrue < gun.xTrue)) gun = t;
		}
		speed(2.0);
		climbTo(452);
		speed(0);
		int score = m.ourMission.getPlayerScore();
		fireAt(gun);
		int time = m.getMasterGameTime().getGameElapsedTime();
		waitFor(() -> mission().getMasterGameTime().getGameElapsedTime() > time + 2, 10000);
		assertTrue(m.ourMission.getPlayerScore() >= score + 200);
		assertEquals(3, m.ourMission.getNumTargetsRemaining());
		assertEquals(0, m.MissionStateFlag);
		assertEquals("Mission", state());
	}
}
