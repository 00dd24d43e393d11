/*
 * Tests 1 to 3 run the game in child processes through Screens.runChild and read their logs, so
 * each ends a program other than this JVM. Tests 4 to 8 share one in-process game and depend on
 * their order. Test 4 starts main and waits for the launcher, tests 5 and 6 open its dialogs, and
 * test 7 clicks Start with the default fullscreen entry. Test 8 waits for the Title before opening
 * a list dialog over it. Dialogs are found through ScreensChild.dialog and closed with Enter.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import ZallaBex.Misc.ListDialog;

/** Jobs 1 to 5. The runs that end the program come first, each in a child process. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LauncherTest {

	/**
	 * JUnit gives each test a fresh directory, which serves as the child process's working
	 * directory, where its log is read.
	 */
	@TempDir
	Path dir;

	@Test
	@Order(1)
	@Timeout(120)
	void quitEndsTheProgram() throws Exception {
		// Exit code 0 and no game-screen line show that Quit ended the program from the launcher.
		assertEquals(0, Screens.runChild(dir, null, "quit"));
		String log = Screens.log(dir);
		assertTrue(log.contains("Biplane has exited..."));
		assertFalse(log.contains("Launching game screen"));
	}

	@Test
	@Order(2)
	@Timeout(120)
	void closingTheLauncherEndsTheProgram() throws Exception {
		assertEquals(0, Screens.runChild(dir, null, "close"));
		String log = Screens.log(dir);
		assertTrue(log.contains("Waiting for user rez choice..."));
		assertFalse(log.contains("Launching game screen"));
	}

	@Test
	@Order(3)
	@Timeout(150)
	void desktopSizeEntryFillsTheScreenAndClosingTheGameEndsIt() throws Exception {
		// Entry 1 is the desktop size, as test 4 checks, so the child must report a canvas and
		// frame of exactly the screen size at 0,0.
		assertEquals(0, Screens.runChild(dir, null, "size", "1"));
		Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		String log = Screens.log(dir);
		assertTrue(log.contains("Launching game screen at rez of: " + s.width + " x " + s.height));
		assertTrue(log.contains("CHILD canvas " + s.width + "x" + s.height + " frame " + s.width + "x" + s.height
				+ " at 0,0 max true launcher false"), log);
		assertTrue(log.contains("Game window closed - exiting"));
	}

	@Test
	@Order(4)
	@Timeout(60)
	void splashFadesAndThenTheButtonsAppear() throws Exception {
		// main is started directly, not through GameDriver.startGame, so the splash can be seen
		// before the buttons appear; setting GameDriver.robot here lets the later tests use it.
		GameDriver.robot = new Robot();
		Thread main = new Thread(() -> ZallaBex_2.main(null), "main");
		main.setDaemon(true);
		main.start();
		GameDriver.waitFor(() -> Launcher.frame != null && Launcher.frame.isShowing(), 30000);
		assertEquals("Biplane Baron!", Launcher.frame.getTitle());
		assertEquals(new Dimension(440, 450), Launcher.frame.getSize());
		assertFalse(Launcher.buttonStart.isShowing());
		// The Quit button is added last, so once it shows, the fade checks and the other buttons
		// can be tested.
		GameDriver.waitFor(() -> Launcher.buttonQuit.isShowing(), 20000); // the last one added
		assertTrue(Launcher.faderAlpha <= 0.9f && Launcher.faderDelay <= 0f);
		assertTrue(Launcher.buttonStart.isShowing() && Launcher.buttonHelp.isShowing() && Launcher.buttonCredits.isShowing());
		Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		String[] entries = new String[5];
		for (int i = 0; i < 5; i++) entries[i] = (String) Launcher.buttonResolution.getItemAt(i);
		// Entry 1 is the screen size without a leading space, while the fixed sizes carry one.
		assertArrayEquals(new String[] {" Fullscreen", s.width + "x" + s.height, " 800x600", " 640x480", " 320x240"}, entries);
		assertEquals(0, Launcher.buttonResolution.getSelectedIndex());
		// Once the fade panel is hidden, the alpha must have reached exactly 0.
		GameDriver.waitFor(() -> !((java.awt.Component) Launcher.jPanelFade).isVisible(), 10000);
		assertEquals(0f, Launcher.faderAlpha);
	}

	@Test
	@Order(5)
	@Timeout(60)
	void howToPlayOpensItsDialog() {
		assertTrue(dialogOpensAndCloses(Launcher.buttonHelp, "Biplane Baron Help").contains("Ctrl-F"));
	}

	@Test
	@Order(6)
	@Timeout(60)
	void creditsOpensItsDialog() {
		assertTrue(dialogOpensAndCloses(Launcher.buttonCredits, "Biplane Baron Credits").contains("GAME CREDITS"));
	}

	@Test
	@Order(7)
	@Timeout(90)
	void startWithFullscreenFillsTheScreen() {
		// Entry 0, Fullscreen, is still selected from test 4, so Start must give an undecorated
		// window of the screen size and hide the launcher.
		GameDriver.click(Launcher.buttonStart);
		GameDriver.waitState("Title", 60000);
		Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
		assertTrue(Launcher.isFullScreen);
		assertTrue(Shared.ourApp.getFrame().isUndecorated());
		assertEquals(new Dimension(s.width, s.height), Shared.ourApp.getSize());
		assertFalse(Launcher.frame.isShowing());
	}

	@Test
	@Order(8)
	@Timeout(60)
	void listDialogShowsTheSelectedRowAndReturnsIt() throws Exception {
		GameDriver.waitLog(0, "In doFrameTitle", 30000); // the game has raised its window, so the dialog opens above it
		String[] chosen = new String[1];
		// showDialog blocks until the dialog closes, so it runs on its own thread and stores the
		// result in a one-element array that the lambda can write.
		Thread t = new Thread(() -> chosen[0] = ListDialog.showDialog(null, null, "Pick", "List",
				new ArrayList<>(List.of("one", "two", "three")), "one", null));
		t.start();
		// Waiting until the JList has focus makes sure the Down presses reach the list.
		GameDriver.waitFor(() -> ScreensChild.dialog() != null && ScreensChild.dialog().getFocusOwner() instanceof JList, 10000);
		JList<?> list = (JList<?>) ScreensChild.dialog().getFocusOwner();
		// Two Downs from the initial "one" select row 2, "three".
		GameDriver.key(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN);
		GameDriver.pause(300);
		Rectangle r = list.getCellBounds(2, 2);
		Point p = list.getLocationOnScreen();
		// A pixel 5 px inside the right edge of row 2, at mid height, must have the list's
		// selection colour.
		assertEquals(list.getSelectionBackground(), GameDriver.robot.getPixelColor(p.x + r.x + r.width - 5, p.y + r.y + r.height / 2));
		GameDriver.key(KeyEvent.VK_ENTER);
		// If the thread has not returned within 10 s, chosen[0] is still null and the assertion
		// fails.
		t.join(10000);
		assertEquals("three", chosen[0]);
	}

	/** Clicks the button, returns the message of the dialog it opens and closes it with Enter. */
	static String dialogOpensAndCloses(javax.swing.JButton button, String title) {
		GameDriver.click(button);
		GameDriver.waitFor(() -> ScreensChild.dialog() != null, 10000);
		JDialog d = ScreensChild.dialog();
		assertEquals(title, d.getTitle());
		// The message is taken from the first component of the content pane, cast to JOptionPane;
		// String.valueOf also accepts messages that are not strings.
		String message = String.valueOf(((JOptionPane) d.getContentPane().getComponent(0)).getMessage());
		GameDriver.pause(300);
		GameDriver.key(KeyEvent.VK_ENTER);
		GameDriver.waitFor(() -> !d.isShowing(), 10000);
		assertTrue(Launcher.frame.isShowing());
		return message;
	}
}
