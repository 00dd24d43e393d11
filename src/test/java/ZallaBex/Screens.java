package ZallaBex;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Helpers for the screen tests: fields of the game's own objects, the colour shown at a point of
 * the game canvas, and runs of ScreensChild in a child process.
 */
class Screens {

	/** A field of one of the game's objects, whatever its access. */
	static Object get(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	static int num(Object owner, String name) {
		return (Integer) get(owner, name);
	}

	/** One of the game states, e.g. state("stateMenu"). */
	static Object state(String name) {
		return get(get(Shared.ourApp, "gameStates"), name);
	}

	/**
	 * Presses keys one after another, each once the screen has taken the one before (the menu
	 * screens clear the engine's last key when they act on it), so none is lost on a busy machine.
	 */
	static void keys(int... keycodes) {
		for (int k : keycodes) {
			GameDriver.key(k);
			long end = System.currentTimeMillis() + 3000;
			while (Shared.ourApp.getLastKey() == k && System.currentTimeMillis() < end) GameDriver.pause(10);
		}
	}

	/** The colour on screen at a point of the 800 x 600 game canvas. */
	static Color pixel(int x, int y) {
		ZallaBex_2 game = Shared.ourApp;
		Point p = game.getLocationOnScreen();
		return GameDriver.robot.getPixelColor(p.x + x * game.getWidth() / 800, p.y + y * game.getHeight() / 600);
	}

	static boolean shows(int x, int y, Color c) {
		return c.equals(pixel(x, y));
	}

	/** How many screen pixels of the game window have the colour. */
	static int count(Color c) {
		ZallaBex_2 game = Shared.ourApp;
		BufferedImage shot = GameDriver.robot.createScreenCapture(new Rectangle(game.getLocationOnScreen(), game.getSize()));
		int n = 0;
		for (int y = 0; y < shot.getHeight(); y++) {
			for (int x = 0; x < shot.getWidth(); x++) {
				if (shot.getRGB(x, y) == c.getRGB()) n++;
			}
		}
		return n;
	}

	/**
	 * Runs ScreensChild with the arguments in a new working directory and returns its exit code;
	 * its log is then read with log(dir). A class path entry equal to replace[0] is swapped for
	 * replace[1].
	 */
	static int runChild(Path dir, String[] replace, String... args) throws Exception {
		List<String> cp = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			cp.add(replace != null && new File(entry).equals(new File(replace[0])) ? replace[1] : entry);
		}
		List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", String.join(File.pathSeparator, cp), "ZallaBex.ScreensChild"));
		cmd.addAll(List.of(args));
		Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true)
				.redirectOutput(dir.resolve("console.txt").toFile()).start();
		boolean ended = p.waitFor(180, TimeUnit.SECONDS);
		if (!ended) p.destroyForcibly();
		Path log = dir.resolve("Biplane-LOGGY.0"); // kept in target/ to read after a failure
		if (Files.exists(log)) Files.copy(log, Path.of("child-" + String.join("-", args) + ".log"), StandardCopyOption.REPLACE_EXISTING);
		if (!ended) throw new AssertionError("child did not end");
		return p.exitValue();
	}

	static String log(Path dir) throws Exception {
		StringBuilder text = new StringBuilder();
		for (String name : new String[] {"Biplane-LOGGY.1", "Biplane-LOGGY.0"}) {
			Path p = dir.resolve(name);
			if (Files.exists(p)) text.append(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
		}
		return text.toString();
	}
}
