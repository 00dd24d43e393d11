/*
 * Starts the game in the 800x600 mode and checks the first window: its title, its size, that the
 * launcher window is no longer showing, and two log lines that mark the end of preloading and the
 * start of the title state. The tests run in order. The second test reuses the running game to
 * open the exit question on a separate thread and cancels it with Escape.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.KeyEvent;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartupTest {

	@Test
	@Order(1)
	@Timeout(120)
	void launcherStartOpensTheGameWindowAndTheTitleRuns() throws Exception {
		ZallaBex_2 game = GameDriver.startGame(2); // " 800x600"
		Frame window = game.getFrame();
		assertEquals("Biplane Baron!", window.getTitle());
		assertTrue(window.isShowing());
		assertEquals(800, game.getWidth());
		// The game area is 74 pixels shorter than the 600 of the chosen mode.
		assertEquals(600 - 74, game.getHeight());
		assertTrue(!Launcher.frame.isShowing());
		String log = GameDriver.log();
		assertTrue(log.contains("--- End preloading Media Table ---"));
		assertTrue(log.contains("TITLE STATE beginning"));
	}

	@Test
	@Order(2)
	@Timeout(60)
	void cancellingTheExitQuestionShowsTheGameAgain() throws Exception {
		ZallaBex_2 game = Shared.ourApp;
		boolean[] answer = {true};
		// confirmExit waits for an answer, so it runs on its own thread while this one presses the
		// key; the array hands the result out of the lambda and starts at true, so a question that
		// was never answered fails the check.
		Thread ask = new Thread(() -> answer[0] = game.confirmExit());
		ask.start();
		GameDriver.waitFor(() -> ScreensChild.dialog() != null, 10000);
		GameDriver.pause(300);
		GameDriver.key(KeyEvent.VK_ESCAPE);
		ask.join(10000);
		assertFalse(answer[0]);
		assertTrue(game.getFrame().isShowing());
	}
}
