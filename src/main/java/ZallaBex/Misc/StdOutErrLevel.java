package ZallaBex.Misc;

import java.util.logging.Level;

/**
 * Log levels for what was printed to System.out and System.err. Both lie above INFO, so the
 * records pass the root logger's default level.
 */
public class StdOutErrLevel extends Level {

	public static final Level STDOUT = new StdOutErrLevel("STDOUT", Level.INFO.intValue() + 53);
	public static final Level STDERR = new StdOutErrLevel("STDERR", Level.INFO.intValue() + 54);

	private StdOutErrLevel(String name, int value) {
		super(name, value);
	}
}
