/*
 * fly drives one mission from the menu: it presses the mission's digit key and passes the Briefing
 * with Enter. In the Mission it keeps the live statistics object, fires with Space and bombs with
 * B, aborts with Esc and waits for the Debriefing's chalk text. The test reads the debriefing
 * state's named text fields through Screens and compares them with those statistics. back then
 * sends one input and waits for the Menu, and each exit path (Enter, Esc, a click, Cancel) is
 * tried on its own flight.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameMissions.MissionStats;

/**
 * Job 38: after a mission (aborted with Esc) the debriefing shows that mission's statistics; Enter,
 * Esc or a click return to the menu, a click on Cancel as a cancel.
 */
class DebriefingTest {

	static Object debriefing() {
		return Screens.state("stateDebriefing");
	}

	/**
	 * The cast fails with an exception if the named field holds anything but a String or null.
	 */
	static String line(String name) {
		return (String) Screens.get(debriefing(), name);
	}

	/** Flies mission n from the menu, firing and bombing as given, and aborts it with Esc. */
	static MissionStats fly(int n, int shots, int bombs) {
		// VK_0 to VK_9 are consecutive key codes, so this gives the digit key for n from 0 to 9.
		GameDriver.key(KeyEvent.VK_0 + n);
		GameDriver.waitState("Briefing", 30000);
		GameDriver.pause(500);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitState("Mission", 60000);
		GameDriver.pause(1500);
		// The reference is kept and read again after the Debriefing appears, so the returned
		// counts are whatever this object holds then.
		MissionStats stats = Shared.ourApp.getMissionPtr().ourMission.TempMissionStats;
		for (int i = 0; i < shots + bombs; i++) {
			// The first shots presses are Space and the rest B; fly(1, 3, 2) presses Space, Space,
			// Space, B, B.
			GameDriver.key(i < shots ? KeyEvent.VK_SPACE : KeyEvent.VK_B);
			GameDriver.pause(300); // guns and bombs wait 10 frames between shots
		}
		// Ammunition is compared with >=, allowing more rounds than presses, as the assertion
		// after the first flight also does.
		GameDriver.waitFor(() -> stats.TotalAmmoUsed >= shots && stats.TotalBombsUsed >= bombs, 10000);
		GameDriver.key(KeyEvent.VK_ESCAPE);
		GameDriver.waitState("Debriefing", 60000);
		GameDriver.waitFor(() -> Screens.count(new Color(244, 244, 240)) > 2000, 10000); // the chalk text
		return stats;
	}

	static void back(Runnable input) {
		input.run();
		GameDriver.waitState("Menu", 30000);
		GameDriver.pause(500);
	}

	@Test
	@Timeout(300)
	void theStatisticsOfTheMissionJustFlownShowAndTheKeysReturnToTheMenu() throws Exception {
		GameDriver.startGame(2);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitState("Menu", 30000);
		GameDriver.pause(500);

		MissionStats stats = fly(1, 3, 2);
		assertEquals("*   Bomb aerodrome and fuel depot       *", line("missionDescrLine"));
		assertEquals("  Your mission was not successful.       ", line("congratsLine"));
		assertEquals("Possible Score......." + stats.TotalScorePossible, line("scoreLine1"));
		assertEquals("Total Score.........." + stats.TotalScoreInPoints, line("scoreLine2"));
		assertEquals("Possible Targets....." + stats.TotalTargetsPossible, line("scoreLine3"));
		assertEquals("Ammunition Used......" + stats.TotalAmmoUsed, line("scoreLine7"));
		assertEquals("Bombs Used..........." + stats.TotalBombsUsed, line("scoreLine8"));
		assertTrue(stats.TotalAmmoUsed >= 3 && stats.TotalBombsUsed == 2, stats.TotalAmmoUsed + " " + stats.TotalBombsUsed);
		assertTrue(line("scoreLine11").startsWith("Time Elapsed........."));
		// Aborting costs no life and leaves mission 1 uncompleted; the array is indexed by mission
		// number directly.
		assertEquals(3, Shared.ourApp.LivesRemaining);
		assertFalse(Shared.ourApp.theMissionTotals.MissionsCompleted[1]);
		back(() -> GameDriver.key(KeyEvent.VK_ENTER));

		// The second flight fires nothing and must show zero, so the lines reflect the mission
		// just flown rather than a running total.
		fly(2, 0, 0);
		assertEquals("*   Eliminate observation balloons      *", line("missionDescrLine"));
		assertEquals("Ammunition Used......0", line("scoreLine7"));
		assertEquals("Bombs Used...........0", line("scoreLine8"));
		back(() -> GameDriver.key(KeyEvent.VK_ESCAPE));

		fly(2, 0, 0);
		back(() -> GameDriver.clickCanvas(400, 300, InputEvent.BUTTON1_DOWN_MASK));

		fly(2, 0, 0);
		back(() -> GameDriver.clickCanvas(200, 540, InputEvent.BUTTON1_DOWN_MASK)); // the Cancel button
		// The Cancel click also sets ExitingStateValue, which the other three exits are not
		// checked for.
		assertEquals(79, Screens.num(Shared.ourApp, "ExitingStateValue"));
	}
}
