package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Job 39, in a child process: with all eight missions done (through the game's public completion
 * array) the menu loads the ending, whose credits scroll; Esc or a click end the program.
 */
class EndingTest {

	@TempDir
	Path dir;

	@ParameterizedTest
	@ValueSource(strings = {"esc", "click"})
	@Timeout(150)
	void theCreditsScrollAndEscOrAClickEndTheProgram(String input) throws Exception {
		assertEquals(0, Screens.runChild(dir, null, "ending", input));
		String log = Screens.log(dir);
		assertTrue(log.indexOf("ENDING STATE beginning") > log.lastIndexOf("MISSION MENU STATE beginning"), log);
		assertTrue(log.contains("  End Music started"));
		Matcher m = Pattern.compile("CHILD credits moved ([0-9.]+)").matcher(log);
		assertTrue(m.find() && Double.parseDouble(m.group(1)) > 0); // one pixel a frame
		assertTrue(log.contains("Biplane Baron is exiting now - Exiting normally from Ending Credits screen"));
	}
}
