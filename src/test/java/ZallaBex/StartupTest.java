package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class StartupTest {

	@Test
	@Timeout(120)
	void launcherStartOpensTheGameWindowAndTheTitleRuns() throws Exception {
		ZallaBex_2 game = GameDriver.startGame(2); // " 800x600"
		Frame window = game.getFrame();
		assertEquals("Biplane Baron!", window.getTitle());
		assertTrue(window.isShowing());
		assertEquals(800, game.getWidth());
		assertEquals(600 - 74, game.getHeight());
		assertTrue(!Launcher.frame.isShowing());
		String log = GameDriver.log();
		assertTrue(log.contains("--- End preloading Media Table ---"));
		assertTrue(log.contains("TITLE STATE beginning"));
	}
}
