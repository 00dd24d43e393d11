package ZallaBex;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Drives one scenario that ends the program, in a process of its own (started by Screens.runChild).
 * What it sees goes to the game's log as lines starting with "CHILD". When the game does not end
 * the process, this does with code 2 (code 3 on an error).
 */
class ScreensChild {

	public static void main(String[] args) {
		try {
			run(args);
			GameDriver.pause(30000);
			say("CHILD the program did not end");
		} catch (Throwable t) {
			say("CHILD error " + t);
			Runtime.getRuntime().halt(3);
		}
		Runtime.getRuntime().halt(2);
	}

	static void run(String[] a) throws Exception {
		ZallaBex_2 game;
		switch (a[0]) {
		case "quit":
			launcher();
			GameDriver.click(Launcher.buttonQuit);
			break;
		case "close":
			launcher();
			close(Launcher.frame);
			break;
		case "size":
			game = GameDriver.startGame(Integer.parseInt(a[1]));
			Frame f = game.getFrame();
			say("CHILD canvas " + game.getWidth() + "x" + game.getHeight() + " frame " + f.getWidth() + "x"
					+ f.getHeight() + " at " + f.getX() + "," + f.getY() + " max " + Launcher.isMaxScreen
					+ " launcher " + Launcher.frame.isShowing());
			close(f);
			break;
		case "menu-exit": // leaves the title with Esc, then clicks Exit
			GameDriver.startGame(2);
			GameDriver.key(KeyEvent.VK_ESCAPE);
			GameDriver.waitState("Menu", 30000);
			GameDriver.pause(500);
			GameDriver.clickCanvas(400, 550, java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
			break;
		case "game-lost": // leaves the title with a click, then loses the last life and clicks Begin and presses keys
			GameDriver.startGame(2);
			GameDriver.clickCanvas(400, 300, java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
			GameDriver.waitState("Menu", 30000);
			Shared.ourApp.LivesRemaining = 0;
			GameDriver.waitFor(() -> Screens.shows(400, 300, new Color(90, 30, 30)), 10000);
			say("CHILD lost picture shown " + Screens.get(Screens.state("stateMenu"), "gameLostShowMsg"));
			GameDriver.clickCanvas(650, 550, java.awt.event.InputEvent.BUTTON1_DOWN_MASK); // Begin
			GameDriver.key(KeyEvent.VK_ENTER, KeyEvent.VK_1, KeyEvent.VK_O);
			GameDriver.pause(1500);
			say("CHILD after Begin and other keys " + GameDriver.state() + " " + Screens.get(Shared.ourApp, "WaitingOnExit"));
			GameDriver.key(KeyEvent.VK_ESCAPE);
			break;
		case "ending": // leaves the title with Space, completes the campaign through the public array, leaves with esc or click
			GameDriver.startGame(2);
			GameDriver.key(KeyEvent.VK_SPACE);
			GameDriver.waitState("Menu", 30000);
			for (int i = 1; i <= 8; i++) Shared.ourApp.theMissionTotals.MissionsCompleted[i] = true;
			GameDriver.waitState("Ending", 30000);
			Object credits = Screens.get(Screens.get(Screens.state("stateEnding"), "PtrToPlayfields"), "Credits");
			double y = (Double) Screens.get(credits, "y");
			GameDriver.pause(1000);
			say("CHILD credits moved " + ((Double) Screens.get(credits, "y") - y));
			if (a[1].equals("esc")) GameDriver.key(KeyEvent.VK_ESCAPE);
			else GameDriver.clickCanvas(400, 300, java.awt.event.InputEvent.BUTTON1_DOWN_MASK);
			break;
		case "log": // exits from the menu with Exit highlighted and Enter
			GameDriver.startGame(2);
			GameDriver.key(KeyEvent.VK_ENTER);
			GameDriver.waitState("Menu", 30000);
			System.err.println("CHILD on stderr");
			GameDriver.pause(500);
			Screens.keys(KeyEvent.VK_LEFT, KeyEvent.VK_ENTER);
			break;
		case "no-media": // started without MediaTable.tbl on the class path
			Thread start = new Thread(() -> {
				try {
					GameDriver.startGame(2);
				} catch (Throwable t) {
					// the game never reaches the title
				}
			});
			start.setDaemon(true);
			start.start();
			GameDriver.waitFor(() -> dialog() != null, 60000);
			JDialog d = dialog();
			say("CHILD dialog " + d.getTitle() + " | " + ((JOptionPane) d.getContentPane().getComponent(0)).getMessage());
			GameDriver.pause(500);
			GameDriver.key(KeyEvent.VK_ENTER);
			break;
		default:
			throw new IllegalArgumentException(a[0]);
		}
	}

	static void launcher() throws Exception {
		GameDriver.robot = new Robot();
		Thread main = new Thread(() -> ZallaBex_2.main(null), "main");
		main.setDaemon(true);
		main.start();
		GameDriver.waitFor(() -> Launcher.buttonQuit != null && Launcher.buttonQuit.isShowing(), 30000);
		GameDriver.pause(300);
	}

	/** What the window manager does when the user closes a window. */
	static void close(Window w) {
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
	}

	static JDialog dialog() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
		}
		return null;
	}

	static void say(String s) {
		System.out.println(s);
	}
}
