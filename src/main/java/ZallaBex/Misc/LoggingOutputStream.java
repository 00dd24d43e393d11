package ZallaBex.Misc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An output stream that collects what is printed to it and hands it to a logger, one record per
 * flush. Wrapped in an autoflushing PrintStream it turns every println into one log record.
 */
public class LoggingOutputStream extends ByteArrayOutputStream {

	private final Logger logger;
	private final Level level;

	public LoggingOutputStream(Logger logger, Level level) {
		this.logger = logger;
		this.level = level;
	}

	/**
	 * Logs the text collected since the last flush, without its final line break. Nothing is
	 * logged when nothing but a line break was printed.
	 */
	@Override
	public void flush() throws IOException {
		String text;
		synchronized (this) {
			super.flush();
			text = toString();
			reset();
		}
		if (text.endsWith(System.lineSeparator())) {
			text = text.substring(0, text.length() - System.lineSeparator().length());
		}
		else if (text.endsWith("\n")) {
			text = text.substring(0, text.length() - 1);
		}
		if (text.length() == 0) {
			return;
		}
		logger.log(level, text);
	}
}
