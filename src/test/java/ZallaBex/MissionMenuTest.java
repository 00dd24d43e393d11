/*
 * Tests the mission menu with robot keys, mouse clicks, exact screen pixels and private menu
 * fields read through Screens. The first two tests must end the program, so each runs ScreensChild
 * in its own process in a temporary directory and checks the exit code and log. From the third
 * test on, one game is shared in @Order, and each test leaves the menu showing for the next. Lives
 * and completion flags written directly are put back afterwards.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Path;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs 8 to 13. The runs that end the program come first, each in a child process; then one game
 * runs through the menu. Lives and completed missions are set through the game's public fields
 * where a test says so.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MissionMenuTest {

	/**
	 * Compared by exact pixel colour: BRITISH for the life markers, CHECK for the tick beside a
	 * completed mission.
	 */
	static final Color BRITISH = new Color(40, 72, 200), CHECK = new Color(30, 158, 50);

	/**
	 * A fresh directory per test, used as the child's working directory and read for its log
	 * files.
	 */
	@TempDir
	Path dir;

	static Object menu() {
		return Screens.state("stateMenu");
	}

	static int choice() {
		return Screens.num(menu(), "missionChoice");
	}

	static void click(int x, int y) {
		GameDriver.clickCanvas(x, y, InputEvent.BUTTON1_DOWN_MASK);
	}

	/** Enters a screen from the menu and goes back with Esc. */
	static void visit(String screen, Runnable input) {
		// Each state change gets up to 30 s, followed by a 500 ms settle, so the next input is not
		// lost while the screen changes.
		input.run();
		GameDriver.waitState(screen, 30000);
		GameDriver.pause(500);
		GameDriver.key(KeyEvent.VK_ESCAPE);
		GameDriver.waitState("Menu", 30000);
		GameDriver.pause(500);
	}

	@Test
	@Order(1)
	@Timeout(150)
	void exitButtonEndsTheGame() throws Exception {
		// Exit code 0 means the game ended the process itself; ScreensChild halts with 2 if it
		// does not, or with 3 on an error.
		assertEquals(0, Screens.runChild(dir, null, "menu-exit"));
		String log = Screens.log(dir);
		assertTrue(log.contains("... Changing game state to: Menu"));
		assertTrue(log.contains("Biplane Baron is exiting now - Exiting normally from Title screen"), log);
	}

	@Test
	@Order(2)
	@Timeout(150)
	void withNoLivesTheGameLostPictureShowsAndOnlyEscEndsTheGame() throws Exception {
		assertEquals(0, Screens.runChild(dir, null, "game-lost"));
		String log = Screens.log(dir);
		// These CHILD lines come from ScreensChild: the lost picture showed, and after Begin,
		// Enter, 1 and O the state was still Menu and WaitingOnExit was false.
		assertTrue(log.contains("CHILD lost picture shown true"), log);
		assertTrue(log.contains("CHILD after Begin and other keys Menu false"), log);
		assertTrue(log.contains("ESC pressed from game lost screen"));
		assertTrue(log.contains("Biplane Baron is exiting now - Exiting normally from Title screen"));
	}

	@Test
	@Order(3)
	@Timeout(120)
	void keysAndClicksChooseAMissionAndTheMenuShowsProgressAndLives() throws Exception {
		GameDriver.startGame(2);
		GameDriver.key(KeyEvent.VK_SPACE);
		GameDriver.waitState("Menu", 30000);
		GameDriver.pause(500);
		// The choice starts at 1; Down three times and then Up gives 1 + 3 - 1 = 3, and of the six
		// Downs that follow, five reach 8 and the sixth stays there.
		assertEquals(1, choice());
		Screens.keys(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_UP);
		GameDriver.waitFor(() -> choice() == 3, 5000);
		for (int i = 0; i < 6; i++) Screens.keys(KeyEvent.VK_DOWN);
		GameDriver.waitFor(() -> choice() == 8, 5000);
		// Rows are 40 pixels apart: mission 1 at y 150 and mission 6 at 150 + 5 * 40 = 350.
		click(300, 350); // the row of mission 6
		GameDriver.waitFor(() -> choice() == 6, 5000);
		click(300, 150); // the row of mission 1
		GameDriver.waitFor(() -> choice() == 1, 5000);
		Screens.keys(KeyEvent.VK_UP);
		GameDriver.pause(300);
		assertEquals(1, choice());

		// Life markers sit at x 527, 567 and 607; dropping to 2 lives must clear the one at 607
		// and keep the one at 567.
		for (int i = 0; i < 3; i++) assertTrue(Screens.shows(527 + 40 * i, 478, BRITISH), "marker " + i);
		Shared.ourApp.LivesRemaining = 2;
		GameDriver.waitFor(() -> !Screens.shows(607, 478, BRITISH), 5000);
		assertTrue(Screens.shows(567, 478, BRITISH));
		Shared.ourApp.LivesRemaining = 3;
		assertFalse(Screens.shows(43, 183, CHECK));
		Shared.ourApp.theMissionTotals.MissionsCompleted[2] = true;
		// The tick at y 183 belongs to mission 2; mission 3's row, 40 pixels lower, must stay
		// unticked.
		GameDriver.waitFor(() -> Screens.shows(43, 183, CHECK), 5000);
		assertFalse(Screens.shows(43, 223, CHECK));
		Shared.ourApp.theMissionTotals.MissionsCompleted[2] = false;
	}

	@Test
	@Order(4)
	@Timeout(120)
	void numberKeysEnterAndTheBeginButtonOpenTheBriefing() {
		Object options = Shared.ourApp.getMissionPtr().PtrToOptions;
		visit("Briefing", () -> GameDriver.key(KeyEvent.VK_5));
		assertEquals(5, Screens.num(options, "theMissionNumber"));
		// The number key also moves the menu choice to 5.
		assertEquals(5, choice());
		Screens.keys(KeyEvent.VK_DOWN);
		// After Down, the click at (650, 550), the Begin button, opens the briefing for mission 6.
		visit("Briefing", () -> click(650, 550));
		assertEquals(6, Screens.num(options, "theMissionNumber"));
		Screens.keys(KeyEvent.VK_UP);
		visit("Briefing", () -> GameDriver.key(KeyEvent.VK_ENTER));
		assertEquals(5, Screens.num(options, "theMissionNumber"));
	}

	@Test
	@Order(5)
	@Timeout(120)
	void theOKeyTheOptionsButtonAndLeftEnterOpenTheOptions() {
		visit("Options", () -> GameDriver.key(KeyEvent.VK_O));
		visit("Options", () -> click(120, 550));
		// Back from Options the default button is 3; three Lefts end on 1, where Enter opens
		// Options again and the return resets it to 3.
		assertEquals(3, Screens.num(menu(), "defaultButton"));
		Screens.keys(KeyEvent.VK_LEFT, KeyEvent.VK_LEFT, KeyEvent.VK_LEFT);
		GameDriver.waitFor(() -> Screens.num(menu(), "defaultButton") == 1, 5000);
		visit("Options", () -> GameDriver.key(KeyEvent.VK_ENTER));
		assertEquals(3, Screens.num(menu(), "defaultButton"));
	}

	@Test
	@Order(6)
	@Timeout(180)
	void allEightMissionsDoneLoadsTheEnding() throws Exception {
		// Enter on the default button opens the briefing, and a second Enter starts the mission.
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitState("Briefing", 30000);
		GameDriver.pause(500);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitState("Mission", 60000);
		GameDriver.pause(1500);
		GameDriver.keyWith(KeyEvent.VK_CONTROL, KeyEvent.VK_X); // the game's own key that completes all eight
		GameDriver.waitState("Debriefing", 60000);
		for (int i = 1; i <= 8; i++) assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[i], "mission " + i);
		GameDriver.pause(500);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitState("Ending", 30000);
		String log = GameDriver.log();
		// The Ending state must be logged after the last menu start.
		assertTrue(log.indexOf("... Changing game state to: Ending") > log.lastIndexOf("MISSION MENU STATE beginning"));
	}
}
