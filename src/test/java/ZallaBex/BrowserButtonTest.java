/*
 * Starts the game at launcher size entry 2 and goes from the Title to the Menu with Enter. It then
 * checks one screen pixel against a pixel of the button image and clicks the same canvas point.
 * The click must produce a log line about opening a web page, while the game stays on the Menu and
 * keeps running.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class BrowserButtonTest {

	@Test
	@Timeout(120)
	void theMenuShowsTheWebButtonAndAClickAsksForTheGamesAddress() throws Exception {
		ZallaBex_2 game = GameDriver.startGame(2);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitState("Menu", 30000);
		GameDriver.pause(500);

		BufferedImage button = ImageIO.read(ZallaBex_2.class.getResource("Art/Interface/xing-button.png"));
		Point p = game.getLocationOnScreen();
		// Only y is scaled by the canvas height here; at entry 2 (800x600) both offsets are used
		// as given, 750 and 588.
		Color shown = GameDriver.robot.getPixelColor(p.x + 750, p.y + 588 * game.getHeight() / 600);
		assertEquals(new Color(button.getRGB(46, 8)), shown);

		GameDriver.clickCanvas(750, 588, InputEvent.BUTTON1_DOWN_MASK);
		GameDriver.waitLog(0, "Opening web page: http://www.examplegames.example/", 10000);
		GameDriver.pause(1000);
		assertEquals("Menu", GameDriver.state());
		assertTrue(game.isRunning());
	}
}
