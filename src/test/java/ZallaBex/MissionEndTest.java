/*
 * Plays mission 1 twice on one started game, in a fixed order. The first test forces a win after
 * three shots and one bomb, then checks the outcome text, the record and the statistics the
 * debriefing gets. The second test starts from the debriefing the first one leaves, stalls the
 * plane into a crash, and checks that this costs one life and keeps the earlier win.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import ZallaBex.GameMissions.MissionStats;
import ZallaBex.GameStates.Mission;
import ZallaBex.Players.Sopwith;

/** Job 37: the end of a mission, won and then lost, with its outcome, record and statistics. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
@Timeout(180)
class MissionEndTest {

	/**
	 * Static so that both tests share it and the lambdas in the second test can read it after it
	 * is reassigned.
	 */
	static Mission m;

	/**
	 * One game for the whole class; the order annotations matter because each test continues from
	 * the state the one before it left.
	 */
	@BeforeAll
	static void start() throws Exception {
		GameDriver.startGame(2);
	}

	@Test
	@Order(1)
	void winIsRecordedAndTheDebriefingGetsTheStatistics() throws Exception {
		m = MissionDriver.enter(1);
		MissionStats stats = m.ourMission.TempMissionStats;
		for (int i = 0; i < 3; i++) {
			GameDriver.key(KeyEvent.VK_SPACE);
			GameDriver.pause(250); // guns fire at most every 10 frames
		}
		GameDriver.key(KeyEvent.VK_B);
		// The counters must reach exactly 3 shots and 1 bomb, one for each key press above.
		GameDriver.waitFor(() -> stats.TotalAmmoUsed == 3 && stats.TotalBombsUsed == 1, 5000);
		GameDriver.pause(1000);
		m.MissionStateFlag = 1; // objectives met: the plane still stands on the home runway
		// Exit type 10 is the win code the other mission tests expect; the two strings are the two
		// lines of the outcome bar.
		ControlsDriver.assertOutcome(10, "   Well done, the mission was ", "a success! Targets destroyed! ");
		GameDriver.waitState("Debriefing", 30000);

		assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[1]);
		assertFalse(Shared.ourApp.theMissionTotals.MissionsCompleted[2]);
		assertEquals(3, Shared.ourApp.LivesRemaining);
		assertTrue(stats.Total_MissionWasSuccessful);
		assertEquals(3, stats.TotalAmmoUsed);
		assertEquals(1, stats.TotalBombsUsed);
		assertNotNull(stats.TotalStartTime);
		assertNotNull(stats.TotalEndTime);
		// The end time must be later than the start, and the time used must be in the form two
		// digits, colon, two digits, colon, two digits.
		assertTrue(stats.TotalEndTime.getGameElapsedTime() > stats.TotalStartTime.getGameElapsedTime());
		assertTrue(stats.computeTimeUsed().matches("\\d\\d:\\d\\d:\\d\\d"), stats.computeTimeUsed());
		String log = GameDriver.log();
		assertTrue(log.contains("MISSION EXIT COMPLETE"));
		assertFalse(log.contains("not defined"), "outcome bar, fonts and debriefing drawn");
	}

	@Test
	@Order(2)
	void lossKeepsTheEarlierWinAndCostsALife() throws Exception {
		ControlsDriver.leaveDebriefing();
		m = MissionDriver.enter(1);
		Sopwith s = m.getObjects().theSopwith;
		// Builds up speed first, since the climb below needs the plane moving.
		ControlsDriver.pressUntil(KeyEvent.VK_RIGHT, 10, () -> m.getScrollSpeed() >= 2.0);
		// Holds Up through the robot until the plane is above y 350, then one Down press ends the
		// climb.
		GameDriver.robot.keyPress(KeyEvent.VK_UP);
		GameDriver.waitFor(() -> s.y < 350, 10000);
		GameDriver.robot.keyRelease(KeyEvent.VK_UP);
		GameDriver.key(KeyEvent.VK_DOWN);
		// too slow up there: the plane stalls and crashes
		ControlsDriver.pressUntil(KeyEvent.VK_LEFT, 5, () -> m.getScrollSpeed() <= 1.0);
		GameDriver.waitFor(() -> "sopwith_crash".equals(s.getAnimId()), 15000);
		// Exit type 30 is the code for a destroyed plane.
		ControlsDriver.assertOutcome(30, "    Player 1, your plane has  ", "     been destroyed, sorry!   ");
		GameDriver.waitState("Debriefing", 30000);

		assertEquals(2, Shared.ourApp.LivesRemaining);
		assertTrue(Shared.ourApp.theMissionTotals.MissionsCompleted[1], "an earlier win is kept");
		assertFalse(m.ourMission.TempMissionStats.Total_MissionWasSuccessful);
		// The log confirms the branch that keeps an earlier success.
		assertTrue(GameDriver.log().contains("User won this mission previously but not this time"));
	}
}
