package ZallaBex;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/**
 * Starts the game as a user does, through ZallaBex_2.main and the launcher, and drives it with real
 * key presses and mouse clicks through java.awt.Robot.
 */
class GameDriver {

	static Robot robot;

	/**
	 * Runs main on a thread of its own, picks the launcher's size entry by clicking the list and
	 * pressing Down, clicks Start and waits for the Title state.
	 */
	static ZallaBex_2 startGame(int sizeIndex) throws Exception {
		robot = new Robot();
		Thread main = new Thread(() -> ZallaBex_2.main(null), "main");
		main.setDaemon(true);
		main.start();
		waitFor(() -> Launcher.buttonQuit != null && Launcher.buttonQuit.isShowing(), 30000); // added last
		click(Launcher.buttonResolution);
		waitFor(Launcher.buttonResolution::isPopupVisible, 5000);
		for (int i = 0; i < sizeIndex; i++) key(KeyEvent.VK_DOWN);
		key(KeyEvent.VK_ENTER);
		waitFor(() -> Launcher.buttonResolution.getSelectedIndex() == sizeIndex, 5000);
		click(Launcher.buttonStart);
		waitState("Title", 60000);
		return Shared.ourApp;
	}

	static String state() {
		return Shared.ourApp == null ? null : Shared.ourApp.currentGameState;
	}

	static void waitState(String state, long millis) {
		waitFor(() -> state.equals(state()), millis);
	}

	static void waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out, state " + state());
			pause(20);
		}
	}

	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Presses and releases keys one after another. */
	static void key(int... keycodes) {
		for (int k : keycodes) {
			robot.keyPress(k);
			robot.delay(40);
			robot.keyRelease(k);
			robot.delay(120);
		}
	}

	/** Holds modifier while pressing key. */
	static void keyWith(int modifier, int keycode) {
		keyWith(modifier, keycode, 40);
	}

	/** Holds modifier while holding key down for millis. */
	static void keyWith(int modifier, int keycode, int millis) {
		robot.keyPress(modifier);
		robot.delay(40);
		hold(keycode, millis);
		robot.keyRelease(modifier);
		robot.delay(80);
	}

	static void hold(int keycode, long millis) {
		robot.keyPress(keycode);
		pause(millis);
		robot.keyRelease(keycode);
		robot.delay(80);
	}

	static void click(Component c) {
		Point p = c.getLocationOnScreen();
		mouseClick(p.x + c.getWidth() / 2, p.y + c.getHeight() / 2, InputEvent.BUTTON1_DOWN_MASK);
	}

	/** A click at a point of the game's 800 x 600 canvas, with buttons such as InputEvent.BUTTON1_DOWN_MASK. */
	static void clickCanvas(int x, int y, int buttons) {
		ZallaBex_2 game = Shared.ourApp;
		Point p = game.getLocationOnScreen();
		mouseClick(p.x + x * game.getWidth() / 800, p.y + y * game.getHeight() / 600, buttons);
	}

	static void mouseClick(int x, int y, int buttons) {
		robot.mouseMove(x, y);
		robot.delay(60);
		robot.mousePress(buttons);
		robot.delay(40);
		robot.mouseRelease(buttons);
		robot.delay(120);
	}

	/** Waits for a line of the log after from; sounds start on threads of their own, so their lines come late. */
	static void waitLog(int from, String text, long millis) {
		waitFor(() -> {
			try {
				return logSince(from).contains(text);
			} catch (Exception e) {
				return false;
			}
		}, millis);
	}

	/** The log after its first from characters, or all of it if it has since rotated to less. */
	static String logSince(int from) throws Exception {
		String log = log();
		return from <= log.length() ? log.substring(from) : log;
	}

	/** The game's log so far, both generations. */
	static String log() throws Exception {
		Say.SayFlushAll();
		StringBuilder text = new StringBuilder();
		for (String name : new String[] {"Biplane-LOGGY.1", "Biplane-LOGGY.0"}) {
			Path p = Path.of(name);
			if (Files.exists(p)) text.append(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
		}
		return text.toString();
	}
}
