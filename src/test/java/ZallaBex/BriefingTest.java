/*
 * Drives the running game through the briefing screen with keys and canvas clicks, reading screen
 * fields and colours through Screens. Every input is followed by a wait for the next named state
 * and a short pause, so the steps must run in this order. A launched mission is left with Esc,
 * then Enter on the debriefing, which returns to the menu.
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

/** Job 17: the briefing shows the chosen mission's text; Esc or a click on Cancel go back, Enter or a click launch. */
class BriefingTest {

	/**
	 * Briefing text colour; a count above 2000 of it is taken as the briefing text being drawn.
	 */
	static final Color CHALK = new Color(244, 244, 240);

	static Object briefing() {
		return Screens.state("stateBriefing");
	}

	/**
	 * Presses a mission's number key on the menu, then waits for both the Briefing state and drawn
	 * text, so later reads see the finished screen.
	 */
	static void open(int keycode) {
		GameDriver.key(keycode);
		GameDriver.waitState("Briefing", 30000);
		GameDriver.waitFor(() -> Screens.count(CHALK) > 2000, 10000);
	}

	/**
	 * Called only after a launch: Esc in the mission leads to the debriefing, and Enter there
	 * returns to the menu.
	 */
	static void backFromTheMission() {
		GameDriver.waitState("Mission", 60000);
		GameDriver.pause(1500);
		GameDriver.key(KeyEvent.VK_ESCAPE);
		GameDriver.waitState("Debriefing", 60000);
		GameDriver.pause(500);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitState("Menu", 30000);
		GameDriver.pause(500);
	}

	@Test
	@Timeout(240)
	void theMissionTextShowsAndEscCancelsWhileEnterOrAClickLaunch() throws Exception {
		GameDriver.startGame(2);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitState("Menu", 30000);
		GameDriver.pause(500);

		open(KeyEvent.VK_2);
		assertEquals(2, Screens.num(briefing(), "missionNumber"));
		assertEquals("*    Eliminate observation balloons     *", Screens.get(briefing(), "missionLine"));
		GameDriver.key(KeyEvent.VK_ESCAPE);
		GameDriver.waitState("Menu", 30000);
		GameDriver.pause(500);

		// mission 9, chosen with its hidden menu row and Begin, shows its own text, whose row 10 is
		// empty (mission 1's is not); a click on Cancel goes back
		GameDriver.clickCanvas(300, 470, InputEvent.BUTTON1_DOWN_MASK);
		GameDriver.waitFor(() -> Screens.num(Screens.state("stateMenu"), "missionChoice") == 9, 5000);
		GameDriver.clickCanvas(650, 550, InputEvent.BUTTON1_DOWN_MASK);
		GameDriver.waitState("Briefing", 30000);
		GameDriver.waitFor(() -> Screens.count(CHALK) > 2000, 10000);
		assertEquals(9, Screens.num(briefing(), "missionNumber"));
		// Checks each x from 117 to 689 at y 370; any chalk pixel fails and reports its x.
		for (int x = 117; x < 690; x++) assertFalse(Screens.shows(x, 370, CHALK), "row 10 at x " + x);
		GameDriver.clickCanvas(200, 540, InputEvent.BUTTON1_DOWN_MASK);
		GameDriver.waitState("Menu", 30000);
		GameDriver.pause(500);

		open(KeyEvent.VK_3);
		GameDriver.clickCanvas(400, 300, InputEvent.BUTTON1_DOWN_MASK);
		// A click inside the briefing, away from Cancel, launches the mission, which shows as
		// showLoadingBar turning true.
		GameDriver.waitFor(() -> (Boolean) Screens.get(briefing(), "showLoadingBar"), 5000);
		backFromTheMission();
		// The options keep the launched mission's number, 3 here.
		assertEquals(3, Shared.ourApp.getMissionPtr().PtrToOptions.theMissionNumber);

		// the German side reads its own mission 7 briefing
		GameDriver.key(KeyEvent.VK_O);
		GameDriver.waitState("Options", 30000);
		GameDriver.pause(500);
		// Down, Space and Enter in Options pick the German side before returning to the menu.
		Screens.keys(KeyEvent.VK_DOWN, KeyEvent.VK_SPACE, KeyEvent.VK_ENTER);
		GameDriver.waitState("Menu", 30000);
		GameDriver.pause(500);
		open(KeyEvent.VK_7);
		assertEquals("*    Take out Handley-Page bombers      *", Screens.get(briefing(), "missionLine"));
		GameDriver.key(KeyEvent.VK_ENTER);
		backFromTheMission();
		assertEquals(7, Shared.ourApp.getMissionPtr().PtrToOptions.theMissionNumber);
	}
}
