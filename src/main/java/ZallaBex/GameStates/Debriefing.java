/*
 * Runs the post-mission summary screen. startState plays a drum roll and installs a background
 * image. It also creates a DummyObject that reports key presses, then copies the mission's
 * TempMissionStats into fixed text lines. Each frame, frameLogic reads keys first and checks the
 * mouse only when no key is pending, while framePaint draws the lines in the chalk font. The okay
 * and cancel paths tear the screen down the same way, then hand control to the app's
 * startWaitToExit. startState must run before the frame methods, since it creates dummyObj and
 * fills the text the painter reads.
 */
package ZallaBex.GameStates;

import java.awt.event.KeyEvent;

import ZallaBex.ZallaBex_2;
import ZallaBex.GameMissions.MissionStats;
import ZallaBex.Interface.BareBonesBrowserLaunch;
import ZallaBex.Interface.Button;
import ZallaBex.Interface.DummyObject;
import ZallaBex.K;
import ZallaBex.Say;
import ZallaBex.Shared;
import ZallaBex.Sound.SoundManager;

import ZenvaLin.src_base.zenvalin.JGColor;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

public class Debriefing {
	
	JGEngine jgEngine;
	Mission theMission;
	Options PtrToOptions;
	ZallaBex_2 ourApp;

	MissionStats stats;

	/**
	 * Button ids double as indexes into pageButtons and as the values checkMouseButtons returns;
	 * NULL_BTN (0) means no press and matches no case in frameLogic's switch.
	 */
	final int NULL_BTN = 0;
	final int CANCEL_BTN = 1;
	final int OKAY_BTN = 2;

	//counters
	final int NUM_BTNS = 3;

	/**
	 * Replaced with a fresh object on every startState and removed again by okayButton or
	 * cancelButton.
	 */
	DummyObject dummyObj = null;
	int userInput = 0;
	Button[] pageButtons;

	boolean showLoadingBar;
	private String progress = ".";

	//text strings for debriefing
	String missionDescrLine;
	String congratsLine;
	String scoreLine1;
	String scoreLine2;
	String scoreLine3;
	String scoreLine4;
	String scoreLine5;
	String scoreLine6;
	String scoreLine7;
	String scoreLine8;
	String scoreLine9;
	String scoreLine10;
	String scoreLine11;
	/**
	 * When true, framePaint blanks the whole screen in black instead of drawing the summary;
	 * startState resets it to false.
	 */
	boolean eraseText;

	public Debriefing(JGEngine jgEngine, Options PtrToOptions, Mission
				theMission) {
		this.jgEngine = jgEngine;
		// The engine passed in must be the ZallaBex_2 app, or this cast throws.
		this.ourApp = (ZallaBex_2)jgEngine;
		
		this.theMission = theMission;

		this.PtrToOptions = PtrToOptions;

		//create control buttons
		pageButtons = new Button[4];

		pageButtons[NULL_BTN] = null;
		pageButtons[CANCEL_BTN] = new Button(jgEngine, dummyObj, "DB-Cancel",CANCEL_BTN,1,5,26,14,28);
		pageButtons[OKAY_BTN] = new Button(jgEngine,dummyObj, "DB-Okay", OKAY_BTN, 1,25,26,34,28);

		showLoadingBar = false;

		stats = null;

		eraseText = false;
	}

	public boolean startState() {
		Say( "DEBRIEFING STATE beginning..............");

		// The drum roll keeps playing until okayButton or cancelButton stops it.
		getSounds().PlayDrumRoll();

		eraseText = false;
		jgEngine.clearMouseButton(1);

		userInput = 0;

		showLoadingBar = false;

		progress = "...";

		dummyObj = new DummyObject(jgEngine);
		dummyObj.setImage(null);

		// Clearing here drops any key still queued from the previous state, so it is not taken as
		// an answer on the first frame.
		clrKeys();

		//load common image
		Shared.loadCommonImage(jgEngine, K.IMG_DEBRIEFING);
		jgEngine.setBGImage(2, "common-pic", false, false);

		//point to the correct stats
		stats = theMission.ourMission.TempMissionStats;

		//fill in the lines
		fillStatsText();

		ourApp.showAnimatedBaron(false,false);

		Shared.mouseHand(ourApp);

		return true;
	}//startState

	public int frameLogic() {
		jgEngine.moveObjects();
		// queryObject gives a key code, or 0 when nothing was pressed, which sends control to the
		// mouse branch.
		userInput = dummyObj.queryObject();

		if ( userInput != 0 ) {
			switch( userInput ) {
			case KeyEvent.VK_ESCAPE: cancelButton(); break;
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_SPACE: okayButton(); break;
			// V is consumed and cleared without leaving the screen.
			case KeyEvent.VK_V:
				clrKeys();
				break;
			}//switch
		}
		//=========== mouse and tablet handler ==================
		else {
			// A left press on the Cancel button cancels; any other left press takes the okay path.
			switch( checkMouseButtons() ) {
			case OKAY_BTN: okayButton(); break;
			case CANCEL_BTN: cancelButton(); break;
			}//switch
		}
		// Always returns 0; leaving this screen goes through startWaitToExit instead.
		return 0;
	}//frameLogic

	public void framePaint() {
		int xAdj;
		// Rebuilt on every paint from the fields set by fillStatsText, so the 19 rows always show
		// the current text.
		String[] debriefingText = {
				"*     MISSION DEBRIEFING AND SUMMARY    *",
				missionDescrLine,
				"* ===================================== *",
				"                                         ",
				congratsLine,
				"                                         ",
				scoreLine1,
				scoreLine2,
				scoreLine3,
				scoreLine4,
				scoreLine5,
				scoreLine6,
				scoreLine7,
				scoreLine8,
				scoreLine9,
				scoreLine10,
				scoreLine11,
				"                                         ",
				" Leave is granted til next assignment.   "
				};

		xAdj = 5;

		if (eraseText == true) {
			JGRectangle rectangle = new JGRectangle(0, 0, K.SCRN_WIDTH, K.SCRN_HEIGHT);
			jgEngine.setColor( new JGColor(0,0,0) );
			jgEngine.drawRect( rectangle.x, rectangle.y,
					rectangle.width, rectangle.height, true, false );
		}
		else { //we can draw the text

			//Display text message box
			for ( int ydrw = 0; ydrw < debriefingText.length; ydrw++ ) {
				String line = debriefingText[ydrw];

				int xx = 112 + xAdj;
				// Rows are 20 pixels apart, starting at row 8: the banner is drawn at y=160 and
				// the last line (index 18) at y=(8+18)*20=520, all at x=117.
				int yy = (8 + ydrw) * 20;
				int charOffset = 32;
				jgEngine.drawImageString(line, xx, yy, -1, "my-chalk-font",
						charOffset, -4);
				BareBonesBrowserLaunch.drawXingButton(jgEngine);
			}
		}
	}//framepaint()

	public int checkMouseButtons() {
		int buttonHit = NULL_BTN;
		//go check the button
		if ( jgEngine.getMouseButton(1) ) {
			buttonHit = pageButtons[CANCEL_BTN].mouseInButton() ? CANCEL_BTN : OKAY_BTN;
		}
		return buttonHit;
	}

	private void clrKeys() {
		dummyObj.resetQueryObject();
		userInput = 0;
	}

	private void fillStatsText() {
		if (stats == null) {
			Say("No stats found - error in Debriefing paint");
			Shared.doProgramAbort(jgEngine, 0);
		}

		missionDescrLine = "*   " +
		theMission.theMenu.getMissionNumberDescription(theMission.PtrToOptions.theMissionNumber) +
		"    *";

		// Both variants are padded to 41 characters, the same width as the banner lines.
		if (stats.Total_MissionWasSuccessful)
			congratsLine = "  Congratulations on a successful sortie.";
		else
			congratsLine = "  Your mission was not successful.       ";

		//now fill the rest in

		if (stats.TotalScoreInPoints > stats.TotalScorePossible) stats.TotalScorePossible = stats.TotalScoreInPoints;

		// Each label is dot-padded to the same width so the numbers line up in one column.
		scoreLine1 = "Possible Score......." + String.valueOf(stats.TotalScorePossible);
		scoreLine2 = "Total Score.........." + String.valueOf(stats.TotalScoreInPoints);
		scoreLine3 = "Possible Targets....." + String.valueOf(stats.TotalTargetsPossible);
		scoreLine4 = "Total Targets........" + String.valueOf(stats.TotalTargetsWon);
		scoreLine5 = "Aerial Kills........." + String.valueOf(stats.TotalAerialKills);
		scoreLine6 = "Ground Kills........." + String.valueOf(stats.TotalGroundKills);
		scoreLine7 = "Ammunition Used......" + String.valueOf(stats.TotalAmmoUsed);
		scoreLine8 = "Bombs Used..........." + String.valueOf(stats.TotalBombsUsed);
		scoreLine9 = "Allies Lost (air)...." + String.valueOf(stats.TotalPlanesLost);
		scoreLine10 = "Allies Lost (grd)...." + String.valueOf(stats.TotalGroundVehiclesLost);
		scoreLine11 = "Time Elapsed........." + String.valueOf(stats.computeTimeUsed());

	}//fillStatsText

	void doClick() {
		jgEngine.clearMouseButton(1);
		getSounds().PlayClick();
	}

	private SoundManager getSounds() {
		return ourApp.Sounds;
	}
	
	void okayButton() {
		// doClick clears mouse button 1, so the same press is not read again on the next frame.
		doClick();
		clrKeys();
		dummyObj.remove();

		// Clearing background layer 2 removes the image startState installed.
		jgEngine.setBGImage(2,null,false,false);
		
		ourApp.hideAnimatedBaron();
		getSounds().StopDrumRoll();
		// okayButton and cancelButton run identical teardown and differ only in this argument.
		ourApp.startWaitToExit(64);

	}//okayButton

	void cancelButton() {
		doClick();
		clrKeys();
		dummyObj.remove();

		jgEngine.setBGImage(2,null,false,false);

		ourApp.hideAnimatedBaron();
		getSounds().StopDrumRoll();
		ourApp.startWaitToExit(79);

	}//cancelButton
	
	private void Say(String msgTxt) {
	    Say.Say(msgTxt, getClass().getName(), true, true);
	  }

}//Debriefing
