package ZallaBex.Misc;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Writes each log record as its plain message on a line of its own, with no time stamp or level,
 * so the log file reads like the console.
 */
public class LogFormatter extends Formatter {

	@Override
	public String format(LogRecord record) {
		return formatMessage(record) + System.lineSeparator();
	}
}
