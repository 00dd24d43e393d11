package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/**
 * Job 40, in a child process: a run writes its messages, stdout and stderr to Biplane-LOGGY.0 in
 * its working directory, moving an earlier run's log to Biplane-LOGGY.1, and exiting from the menu
 * flushes it up to the last line before the process ends.
 */
class LogTest {

	@TempDir
	Path dir;

	@Test
	@Timeout(150)
	void aRunLeavesItsMessagesInTheLogAndExitingFlushesIt() throws Exception {
		Files.writeString(dir.resolve("Biplane-LOGGY.0"), "AN EARLIER RUN\n");
		assertEquals(0, Screens.runChild(dir, null, "log"));
		assertEquals("AN EARLIER RUN\n", Files.readString(dir.resolve("Biplane-LOGGY.1"))); // kept one generation
		String log = Files.readString(dir.resolve("Biplane-LOGGY.0"));
		assertTrue(log.startsWith("Logging ZallaBexLinux build for: "), log);
		assertTrue(log.contains("Spawning Launcher dialog for ZallaBex..."));
		assertTrue(log.contains("-- Game Wait of 1 seconds...")); // printed to System.out
		assertTrue(log.contains("CHILD on stderr"));
		String[] lines = log.split(System.lineSeparator());
		assertEquals("Biplane Baron is exiting now - Exiting normally from Title screen", lines[lines.length - 2]);
		assertTrue(lines[lines.length - 1].startsWith("* * * Exiting... calling JVM shutdown"));
		String console = new String(Files.readAllBytes(dir.resolve("console.txt")), StandardCharsets.UTF_8);
		assertTrue(console.contains("MISSION MENU STATE beginning"));
		assertFalse(console.contains("CHILD on stderr"));
	}

	@Test
	@Timeout(120)
	void theLauncherStillRunsWhenTheLogCannotBeCreated() throws Exception {
		for (String name : new String[] {"Biplane-LOGGY.0/x", "Biplane-LOGGY.1/x"}) Files.createDirectories(dir.resolve(name));
		assertEquals(0, Screens.runChild(dir, null, "quit", "nolog")); // the log file's names are taken by folders
		assertTrue(Files.readString(dir.resolve("console.txt")).contains("Biplane has exited..."));
	}
}
