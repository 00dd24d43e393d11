/*
 * Covers startup and the title screen in order. First, a child run without MediaTable.tbl must
 * show the start error, log its exit messages and end with status 0. Then a normal start must log
 * its loading steps in sequence and build every game state with the starting options, lives and
 * mission list. The later tests use that same running game: they force the title plane to begin an
 * Immelman below the screen, then press Enter and check that the menu is reached after the busy
 * animation with the lives reset to three.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import ZallaBex.GameStates.Options;
import ZallaBex.Players.TitleBaron;

/** Jobs 6 and 7: loading and the title screen. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TitleTest {

	@TempDir
	Path dir;

	@Test
	@Order(1)
	@Timeout(150)
	void withoutTheMediaTableLoadingWarnsAndExits() throws Exception {
		// Copies the compiled classes into the temporary folder, leaving out MediaTable.tbl;
		// Files.walk visits a folder before its contents, so each folder is created before its
		// files are copied into it.
		Path classes = Path.of("classes").toAbsolutePath(), copy = dir.resolve("classes");
		try (Stream<Path> files = Files.walk(classes)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				if (!p.getFileName().toString().equals("MediaTable.tbl")) Files.copy(p, copy.resolve(classes.relativize(p).toString()));
			}
		}
		// The child gets both the original classes folder and the copy, and must still end with
		// status 0 after refusing to start.
		assertEquals(0, Screens.runChild(dir, new String[] {classes.toString(), copy.toString()}, "no-media"));
		String log = Screens.log(dir);
		assertTrue(log.contains("CHILD dialog Biplane Baron Game Start Error | "), log);
		assertTrue(log.contains("Biplane MediaTable.tbl not found, exiting game..."));
		assertTrue(log.contains("Biplane Baron is exiting now - Cannot open file: MediaTable.tbl"));
	}

	@Test
	@Order(2)
	@Timeout(120)
	void loadingMakesTheStatesAndGivesThreeLives() throws Exception {
		ZallaBex_2 game = GameDriver.startGame(2);
		String log = GameDriver.log();
		// Each step is searched from where the previous one was found, so the steps must appear in
		// this order, not merely all appear.
		int at = 0;
		for (String step : new String[] {"--- InitEngine", "--- InitCanvas", "--- InitGame", "--- Init SndMgr",
				"--- Preload Audio", "--- Begin preloading Media Table ---", "--- End preloading Media Table ---",
				"--- Start Title Music", "--- Create Game States", "... Changing game state to: Title",
				"TITLE STATE beginning"}) {
			at = log.indexOf(step, at);
			assertTrue(at >= 0, step);
		}
		assertEquals(1.0, (Double) Screens.get(game, "progress"));
		assertTrue(((String) Screens.get(game, "authorMessage")).startsWith("Launching game..."));
		assertEquals(60.0, (Double) Screens.get(game, "frameRate"));
		for (String s : new String[] {"stateTitle", "stateMenu", "stateOptions", "stateBriefing", "stateMission",
				"stateDebriefing", "stateEnding", "stateSignature"}) assertNotNull(Screens.state(s), s);
		assertSame(Screens.state("stateMission"), game.getMissionPtr());
		assertEquals(3, game.LivesRemaining);
		assertEquals(9, game.theMissionTotals.MissionsCompleted.length);
		for (boolean done : game.theMissionTotals.MissionsCompleted) assertTrue(!done);
		// The options start as a British player, solo mode and HUD shown, without invincibility,
		// with time scale 24 and Baron frequency 200.
		Options o = game.getMissionPtr().PtrToOptions;
		assertTrue(o.Option_BritishPlayer && o.Option_SoloMode && o.Option_ShowHUD && !o.Option_PlayerIsInvincible);
		assertEquals(24, o.Option_GameTimeScale);
		assertEquals(200, o.Option_BaronFrequency);
		assertEquals("Title", GameDriver.state());
	}

	@Test
	@Order(3)
	@Timeout(90)
	void anImmelmanBegunBelowTheScreenEnds() {
		TitleBaron tb = (TitleBaron) Screens.get(Screens.state("stateTitle"), "titleBaron");
		// held below the bottom limit until the plane's random choice is an Immelman
		GameDriver.waitFor(() -> {
			// Each poll puts the plane back at y 650 until it picks an Immelman, so the manoeuvre
			// starts below the screen; the next wait requires it to finish within 3 seconds.
			if (!tb.planeIsDoingImmelman) tb.y = 650;
			return tb.planeIsDoingImmelman;
		}, 80000);
		GameDriver.waitFor(() -> !tb.planeIsDoingImmelman, 3000);
	}

	@Test
	@Order(4)
	@Timeout(60)
	void enterLeavesTheTitleForTheMenuAfterTheBusyDial() throws Exception {
		// Set below three so that the final check shows leaving the title restores three lives.
		Shared.ourApp.LivesRemaining = 1;
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitState("Menu", 30000);
		String log = GameDriver.log();
		// The steps are searched only after the log line of the title frame, and in the given
		// order.
		int at = log.indexOf("In doFrameTitle");
		for (String step : new String[] {"SETTING WAIT CURSOR", "Drawing Busy Anim Frame: 10 **", "REMOVING WAIT CURSOR",
				"... Changing game state to: Menu", "MISSION MENU STATE beginning"}) {
			at = log.indexOf(step, at);
			assertTrue(at >= 0, step);
		}
		assertEquals(3, Shared.ourApp.LivesRemaining);
	}
}
