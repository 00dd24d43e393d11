package ZallaBex;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import ZallaBex.GameStates.Mission;

/** For the in-mission control tests. */
class ControlsDriver {

	/** From the Debriefing back to the Menu with Enter. */
	static void leaveDebriefing() {
		GameDriver.waitState("Debriefing", 60000);
		GameDriver.pause(300);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitState("Menu", 30000);
	}

	/**
	 * The two lines of the mission outcome on screen, as the placeholder font draws them: '#' for
	 * each 20 px cell from x 100 that shows an ink block (any character but a space), '.' else.
	 */
	static String[] outcomeOnScreen() {
		ZallaBex_2 g = Shared.ourApp;
		Point p = g.getLocationOnScreen();
		BufferedImage shot = GameDriver.robot.createScreenCapture(new Rectangle(p.x, p.y, g.getWidth(), g.getHeight()));
		String[] rows = {"", ""};
		for (int line = 0; line < 2; line++) {
			for (int i = 0; i < 30; i++) {
				int rgb = shot.getRGB((109 + 20 * i) * g.getWidth() / 800, (190 + 30 * line) * g.getHeight() / 600);
				boolean ink = ((rgb >> 16) & 255) + ((rgb >> 8) & 255) + (rgb & 255) < 300;
				rows[line] += ink ? "#" : ".";
			}
		}
		return rows;
	}

	/** A line of text as outcomeOnScreen shows it. */
	static String cells(String text) {
		return text.replaceAll("[^ ]", "#").replace(' ', '.');
	}

	/** Waits for the mission to end and checks the outcome text on screen and the exit type. */
	static void assertOutcome(int exitType, String line1, String line2) {
		Mission m = MissionDriver.mission();
		GameDriver.waitFor(() -> m.MissionStateFlag >= 2, 30000);
		GameDriver.pause(400);
		String[] shown = outcomeOnScreen();
		org.junit.jupiter.api.Assertions.assertEquals(exitType, m.MissionExitTypeFlag);
		org.junit.jupiter.api.Assertions.assertEquals(cells(line1) + "/" + cells(line2), shown[0] + "/" + shown[1],
			"outcome text");
	}

	/** Presses key until the condition holds, at most n times. */
	static void pressUntil(int keycode, int n, java.util.function.BooleanSupplier done) {
		for (int i = 0; i < n && !done.getAsBoolean(); i++) GameDriver.key(keycode);
		GameDriver.waitFor(done, 5000);
	}
}
