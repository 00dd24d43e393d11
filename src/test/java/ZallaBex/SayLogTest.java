/*
 * Redirects standard output and error into the game log through Say, writes a mix of Say calls and
 * raw prints, flushes, and checks the log file line by line.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class SayLogTest {

	@Test
	void sayMessagesAndRedirectedOutputLandInTheLogOneLineEach() throws Exception {
		Say.redirectStdOut();
		Say.Say("Spawning Launcher dialog...", "MAIN", true, true);
		Say.Say("console only", "MAIN", true, false);
		System.out.println();
		System.out.println("two\nlines");
		System.err.println("an error line");
		System.err.print("unfinished");
		Say.SayFlushAll();
		List<String> log = Files.readAllLines(Path.of("Biplane-LOGGY.0"), StandardCharsets.UTF_8);
		// After the header, a Say whose last flag is false must be absent, an empty println must
		// log as a single space, an embedded newline must give two lines, stderr must be logged,
		// and the unfinished print must appear after SayFlushAll.
		assertEquals(List.of(" ", "Spawning Launcher dialog...", "two", "lines", "an error line", "unfinished"),
				log.subList(1, log.size()));
		assertEquals(true, log.get(0).startsWith("Logging ZallaBexLinux build for: "));
	}
}
