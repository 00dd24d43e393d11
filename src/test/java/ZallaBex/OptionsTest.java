/*
 * Checks the Options screen within one game: selecting and toggling each of the 15 rows by keys
 * and then by mouse, the game speed slider, and whether Apply keeps changes while Cancel and Esc
 * drop them. The tests run in @Order, each starting from the selection and boxes the one before
 * left. Box states are read from the private OptionsBoxesChecked array as a T/F string and
 * compared with the DOWN and UP tables. The tables show that some rows act as pairs: row 0 makes
 * the first two places TF and row 1 makes them FT.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameStates.Options;

/** Jobs 14 to 16, in one game. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class OptionsTest {

	/** The 15 boxes after toggling rows 0 to 14 from the keys, one after another. */
	static final String[] DOWN = {"TFTFFFTTFTFFTFT", "FTTFFFTTFTFFTFT", "FTTFFFTTFTFFTFT", "FTFTFFTTFTFFTFT",
			"FTFTTFTTFTFFTFT", "FTFTTTTTFTFFTFT", "FTFTTTFTFTFFTFT", "FTFTTTFTFTFFTFT", "FTFTTTFTTFFFTFT",
			"FTFTTTFTFTFFTFT", "FTFTTTFTFFTFTFT", "FTFTTTFTFFTTFFT", "FTFTTTFTFFTFTFT", "FTFTTTFTFFTFTTF",
			"FTFTTTFTFFTFTFT"};
	/** Then after toggling rows 14 to 0 with the mouse. */
	static final String[] UP = {"FTFTTTFTFFTFTFT", "FTFTTTFTFFTFTTF", "FTFTTTFTFFTFTTF", "FTFTTTFTFFTTFTF",
			"FTFTTTFTFFTTFTF", "FTFTTTFTFTFTFTF", "FTFTTTFTTFFTFTF", "FTFTTTFTTFFTFTF", "FTFTTTTTTFFTFTF",
			"FTFTTFTTTFFTFTF", "FTFTFFTTTFFTFTF", "FTFTFFTTTFFTFTF", "FTTFFFTTTFFTFTF", "FTTFFFTTTFFTFTF",
			"TFTFFFTTTFFTFTF"};
	/**
	 * The text row of each option; clicks go to y = entry * 20 + 10, so row 0 is at 110 and row 14
	 * at 490.
	 */
	static final int[] ROW_Y = {5, 6, 8, 9, 11, 12, 13, 14, 16, 17, 18, 20, 21, 23, 24};

	static Options options() {
		return Shared.ourApp.getMissionPtr().PtrToOptions;
	}

	static String boxes() {
		// Index 0 is skipped, so boxes 1 to 15 become characters 0 to 14, one per row.
		boolean[] b = (boolean[]) Screens.get(options(), "OptionsBoxesChecked");
		StringBuilder s = new StringBuilder();
		for (int i = 1; i <= 15; i++) s.append(b[i] ? 'T' : 'F');
		return s.toString();
	}

	static int choice() {
		return Screens.num(options(), "optionsChoice");
	}

	static void waitBoxes(String expected) {
		try {
			// Polls for 5 s; if that times out, assertEquals repeats the comparison so the failure
			// shows the expected and actual strings.
			GameDriver.waitFor(() -> expected.equals(boxes()), 5000);
		} catch (AssertionError e) {
			assertEquals(expected, boxes());
		}
	}

	static void open() {
		GameDriver.key(KeyEvent.VK_O);
		GameDriver.waitState("Options", 30000);
		GameDriver.pause(500);
	}

	static void leave(Runnable input) {
		input.run();
		GameDriver.waitState("Menu", 30000);
		GameDriver.pause(500);
	}

	@Test
	@Order(1)
	@Timeout(180)
	void everyRowSelectsAndTogglesFromKeysAndFromTheMouse() throws Exception {
		GameDriver.startGame(2);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitState("Menu", 30000);
		GameDriver.pause(500);
		open();
		for (int row = 0; row < 15; row++) {
			// Row 0 is selected on opening, so Down is pressed only from the second row on.
			if (row > 0) Screens.keys(KeyEvent.VK_DOWN);
			int r = row;
			GameDriver.waitFor(() -> choice() == r, 5000);
			Screens.keys(KeyEvent.VK_SPACE);
			waitBoxes(DOWN[row]);
		}
		// Down on the last row must stay on 14.
		Screens.keys(KeyEvent.VK_DOWN);
		GameDriver.pause(300);
		assertEquals(14, choice());
		for (int row = 14; row >= 0; row--) {
			// A left click selects the row and a right click toggles it; UP is indexed from the
			// bottom, so row 14 checks UP[0].
			GameDriver.clickCanvas(300, ROW_Y[row] * 20 + 10, InputEvent.BUTTON1_DOWN_MASK);
			int r = row;
			GameDriver.waitFor(() -> choice() == r, 5000);
			GameDriver.clickCanvas(300, ROW_Y[row] * 20 + 10, InputEvent.BUTTON3_DOWN_MASK);
			waitBoxes(UP[14 - row]);
		}
		Screens.keys(KeyEvent.VK_UP);
		GameDriver.pause(300);
		assertEquals(0, choice());
	}

	@Test
	@Order(2)
	@Timeout(60)
	void theSpeedSliderMovesOnItsRowOnly() {
		// From row 0, twelve Downs reach the slider on row 12.
		for (int i = 0; i < 12; i++) Screens.keys(KeyEvent.VK_DOWN);
		GameDriver.waitFor(() -> choice() == 12, 5000);
		// Three Rights and a Left must leave gameSpeedTemp at 22, which is shown as "78".
		Screens.keys(KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_LEFT);
		GameDriver.waitFor(() -> Screens.num(options(), "gameSpeedTemp") == 22, 5000);
		assertEquals("78", options().getGameSpeedText(true));
		assertEquals(3, Screens.num(options(), "defaultButton"));
		// After Down, Left and Right move the default button and no longer the slider, which stays
		// at 22.
		Screens.keys(KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_LEFT);
		GameDriver.waitFor(() -> Screens.num(options(), "defaultButton") == 2, 5000);
		GameDriver.key(KeyEvent.VK_RIGHT);
		GameDriver.waitFor(() -> Screens.num(options(), "defaultButton") == 3, 5000);
		assertEquals(22, Screens.num(options(), "gameSpeedTemp"));
		// Option_GameTimeScale stays 24 because the slider has only written gameSpeedTemp; Apply
		// in the next test carries 22 over.
		assertEquals(24, options().Option_GameTimeScale);
	}

	@Test
	@Order(3)
	@Timeout(120)
	void applyKeepsAndCancelOrEscDropsTheChanges() {
		// The test before left row 13 selected, so twelve Ups reach row 1.
		for (int i = 0; i < 12; i++) Screens.keys(KeyEvent.VK_UP);
		GameDriver.waitFor(() -> choice() == 1, 5000);
		Screens.keys(KeyEvent.VK_SPACE, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_SPACE); // German, Two Players
		waitBoxes("FTFTFFTTTFFTFTF");
		leave(() -> GameDriver.key(KeyEvent.VK_ENTER)); // Apply
		Options o = options();
		assertFalse(o.Option_BritishPlayer || o.Option_SoloMode || o.Option_PlayerIsInvincible || o.Option_EnemyIsInvincible);
		assertTrue(o.Option_ShowHUD && o.Option_TimeOfDay);
		assertEquals(300, o.Option_BaronFrequency);
		assertEquals(22, o.Option_GameTimeScale);
		assertEquals(15.0, o.Option_MaxScrollSpeed);
		// Once the player is German, the life markers in the menu turn dark grey.
		GameDriver.waitFor(() -> Screens.shows(527, 478, new Color(32, 32, 32)), 5000); // German life markers

		open();
		// Reopening shows the applied options, which differ in one box from what was ticked before
		// Apply.
		assertEquals("FTFTFFTTTFFFFTF", boxes());
		Screens.keys(KeyEvent.VK_SPACE, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_SPACE);
		// Space on row 0, then on row 4 after four Downs; Esc must then drop both changes.
		waitBoxes("TFFTTFTTTFFFFTF");
		leave(() -> GameDriver.key(KeyEvent.VK_ESCAPE));
		assertFalse(o.Option_BritishPlayer || o.Option_PlayerIsInvincible);

		open();
		assertEquals("FTFTFFTTTFFFFTF", boxes());
		GameDriver.key(KeyEvent.VK_SPACE);
		waitBoxes("TFFTFFTTTFFFFTF");
		leave(() -> GameDriver.clickCanvas(400, 550, InputEvent.BUTTON1_DOWN_MASK)); // Cancel
		assertFalse(o.Option_BritishPlayer);

		open();
		// A right click at y 110, which is row 0, toggles British without keys; Apply keeps the
		// change and the markers turn blue again.
		GameDriver.clickCanvas(300, 110, InputEvent.BUTTON3_DOWN_MASK);
		waitBoxes("TFFTFFTTTFFFFTF");
		leave(() -> GameDriver.clickCanvas(650, 550, InputEvent.BUTTON1_DOWN_MASK)); // Apply
		assertTrue(o.Option_BritishPlayer);
		GameDriver.waitFor(() -> Screens.shows(527, 478, new Color(40, 72, 200)), 5000);
	}
}
