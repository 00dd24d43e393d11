package ZallaBex.Interface;

import ZallaBex.Say;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * A small button in the corner of the menu screens and the mission that opens the game's web
 * page in the system browser.
 */
public class BareBonesBrowserLaunch {

	static final String GAME_URL = "http://www.examplegames.example/";

	// button place and size on the 800 x 600 canvas
	static final int BTN_X = 704;
	static final int BTN_Y = 580;
	static final int BTN_W = 92;
	static final int BTN_H = 16;

	// ----------------------------------------------------------------------
	public static void drawXingButton(JGEngine eng) {
		eng.drawImage(BTN_X, BTN_Y, "xing-button", false);
		checkClick(eng);
	}

	// ----------------------------------------------------------------------
	// see-through version, drawn over the mission
	public static void drawXingButtonTrans(JGEngine eng) {
		eng.drawImage(BTN_X, BTN_Y, "xing-button-trans", false);
		checkClick(eng);
	}

	// ----------------------------------------------------------------------
	// a left click on the button that the state has not used opens the web page
	static void checkClick(JGEngine eng) {
		int mx = eng.getMouseX();
		int my = eng.getMouseY();
		if (eng.getMouseButton(1) && mx >= BTN_X && mx < BTN_X + BTN_W && my >= BTN_Y && my < BTN_Y + BTN_H) {
			eng.clearMouseButton(1);
			openURL(GAME_URL);
		}
	}

	// ----------------------------------------------------------------------
	// asks the desktop for the browser, or xdg-open where there is no desktop support; the
	// game goes on either way
	static void openURL(final String url) {
		Say("Opening web page: " + url);
		new Thread("BrowserLaunch") {
			public void run() {
				try {
					if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
						Desktop.getDesktop().browse(new URI(url));
					}
					else {
						new ProcessBuilder("xdg-open", url).start();
					}
					Say("Browser asked to open: " + url);
				} catch (IOException | RuntimeException | java.net.URISyntaxException e) {
					Say("No browser could be started for " + url + " - " + e.getMessage());
				}
			}
		}.start();
	}

	// ----------------------------------------------------------------------
	private static void Say(String text) {
		Say.Say(text, "ZallaBex.Interface.BareBonesBrowserLaunch", true, true);
	}
}
