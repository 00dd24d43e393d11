/*
 * Runs the options menu screen and holds the game's global settings in public fields. startState
 * copies those settings into a working array of check flags and a working game speed. frameLogic
 * lets keys and the mouse edit only that working copy, and framePaint draws the background, the
 * menu text with its marks, the row highlight and the Cancel/Apply highlight. The working copy is
 * written back to the public fields only on the apply path, so cancelling keeps the old settings.
 * startState must run before frameLogic, because it creates the input object that frameLogic
 * queries and removes on exit.
 */
package ZallaBex.GameStates;

import ZallaBex.ZallaBex_2;
import ZallaBex.Interface.BareBonesBrowserLaunch;
import ZallaBex.Interface.Button;
import ZallaBex.Interface.DummyObject;
import ZallaBex.K;
import ZallaBex.Say;
import ZallaBex.Shared;
import ZallaBex.Sound.SoundManager;

import ZenvaLin.src_base.zenvalin.JGColor;
import ZenvaLin.src_base.zenvalin.JGFont;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

// Options

public class Options {

	final int NULL_BTN=0;
	/**
	 * Ids 1 to 15 are the option rows, in the same order as yBoxes and the O_ constants; 16 and 17
	 * are Cancel and Apply, and NUM_BTNS sizes the arrays.
	 */
	final int OPTIONS1_BTN=1, OPTIONS2_BTN=2, OPTIONS3_BTN=3, OPTIONS4_BTN=4, OPTIONS5_BTN=5,
		OPTIONS6_BTN=6, OPTIONS7_BTN=7, OPTIONS8_BTN=8, OPTIONS9_BTN=9,
		OPTIONS10_BTN=10, OPTIONS11_BTN=11, OPTIONS12_BTN=12, OPTIONS13_BTN=13,
		OPTIONS14_BTN=14, OPTIONS15_BTN=15,
		CANCEL_BTN=16, OKAY_BTN=17, NUM_BTNS=18;

	/**
	 * Indexes into OptionsBoxesChecked; each equals the id of the row it is drawn on, so row id n
	 * always edits box n.
	 */
	final int O_BritishPlayer=1, O_GermanPlayer=2, O_FlySolo=3, O_CombatMode=4,
		O_PlayerInvincible=5, O_EnemyInvincible=6, O_ShowHUD=7, O_TimeOfDay=8,
		O_SmartEnemyBritishPlayer=9, O_AverageEnemyBritishPlayer=10, O_WeakEnemyBritishPlayer=11,
		O_GameSpeedFast=12, O_GameSpeedNormal=13,
		O_MaxScrollSpeed=14, O_NormalScrollSpeed=15;

	JGEngine jgEngine;
	Mission theMission;
	public int theMissionNumber=0;
	DummyObject dummyObj = null;
	int userInput = 0;
	Button[] pageButtons;
	/**
	 * Zero-based highlighted row, kept in 0..14; it indexes yBoxes, and the row id is
	 * optionsChoice+1.
	 */
	int optionsChoice;
	/**
	 * Text row of each option, multiplied by 20 for the pixel y; text line i is drawn at (i+1)*20,
	 * so row 5 is "British Player" and row 21 is the game speed slider line.
	 */
	int[] yBoxes = { 5, 6, 8, 9, 11, 12, 13, 14, 16, 17, 18,
		             20, 21, 23, 24 };
	boolean[] OptionsBoxesChecked;
	/**
	 * 2 highlights Cancel and 3 highlights Apply; drawButtonHilite is passed defaultButton-1.
	 */
	int defaultButton;
	ZallaBex_2 ourApp = null;
	/**
	 * Working game time scale in 1..99, where smaller is faster; it reaches Option_GameTimeScale
	 * only through boxesToOptions.
	 */
	int gameSpeedTemp;

	// GLOBAL OPTIONS
	public boolean Option_TimeOfDay;
	public boolean Option_PlayerIsInvincible;
	public boolean Option_EnemyIsInvincible;
	public boolean Option_SoloMode;
	public boolean Option_BritishPlayer;
	public boolean Option_ShowHUD;
	/**
	 * 300, 200 and 100 correspond to the Difficult, Normal and Easy enemy rows.
	 */
	public int Option_BaronFrequency;
	/**
	 * 1 to 99, where 24 is treated as normal and 1 as fast.
	 */
	public int Option_GameTimeScale;
	/**
	 * 15.0 for the fast scroll row and 5.0 for the normal one.
	 */
	public double Option_MaxScrollSpeed;
	public boolean Option_AiDebugDisplay;
	public boolean Option_PosDebugDisplay;

	public Options(JGEngine jge) {

		jgEngine = jge;
		// Throws ClassCastException unless the engine is a ZallaBex_2; sounds and state exits
		// are reached through this cast.
		ourApp = (ZallaBex_2) jgEngine;
		int x1 = 3, x2 = 39, y1 = 0;

		// Sized 19: index 0 is unused, and ids 1..17 are used directly as indexes.
		pageButtons = new Button[NUM_BTNS+1];
		pageButtons[0] = null;   // not used
		// create buttons
		for(int i=0; i<yBoxes.length; i++) {
			int y = yBoxes[i];
			// Each row button spans columns 3 to 39 on a single text row.
			pageButtons[i+1]  = new Button(jgEngine, dummyObj, "MM-Options"+(i+1),
				OPTIONS1_BTN+i, 1, x1, y, x2, y);
		}
		pageButtons[CANCEL_BTN] = new Button(jgEngine, dummyObj, "Cancel",
						2, 1, 15, 26, 24, 28);
		pageButtons[OKAY_BTN] = new Button(jgEngine, dummyObj, "Okay",
						1, 1, 28, 26, 37, 28);

		// Set defaults
		optionsChoice = 0;
		// 17 slots; only indexes 1..15 are used, through the O_ constants.
		OptionsBoxesChecked = new boolean[NUM_BTNS-1];
		defaultButton = 3;
		// The option fields still hold Java defaults here, so this copies 0; startState reloads
		// the value through optionsToBoxes.
		gameSpeedTemp = Option_GameTimeScale;
	}

	/**
	 * Restores the default settings and refreshes the working boxes to match; the two debug flags
	 * have no boxes.
	 */
	public void resetOptions() {
		Option_TimeOfDay = true;              // Day
		Option_PlayerIsInvincible = false;
		Option_EnemyIsInvincible = false;
		Option_SoloMode = true;
		Option_BritishPlayer = true;
		Option_BaronFrequency = 200;         // Medium
		Option_ShowHUD = true;
		Option_GameTimeScale = 24;            // Normal
        Option_MaxScrollSpeed = 5.0;     // Normal

		optionsChoice = 0;
		// Must run after the assignments above, because it reads them.
		optionsToBoxes();

		Option_AiDebugDisplay = false;
		Option_PosDebugDisplay = false;
	}

	public void toggleTimeOfDayFX() {
		// to do:  when we add this
	}

	public void toggleHUD() {
		if(Option_ShowHUD) Option_ShowHUD = false;
		else Option_ShowHUD = true;
	}

	// SHARED LOGIC
	public boolean startState() {
		Say("OPTIONS STATE beginning..............");
		Shared.loadCommonImage(jgEngine, K.IMG_OPTIONS);
		userInput = 0;
		// A fresh input object is made on each entry; the Enter, Cancel and Apply paths remove it
		// before exiting.
		dummyObj = new DummyObject(jgEngine);      // need a dummy object
		dummyObj.setImage(null);
		optionsChoice = 0;
		// Reloads the boxes from the live settings, so edits cancelled on an earlier visit are not
		// shown again.
		optionsToBoxes();
		clrKeys();
		// The Apply button starts highlighted.
		defaultButton = 3;
		Shared.mouseNone(ourApp);
		return true;  // ok
	}
	public void drawOptionsText() {
		String[] optionsText = {
		   "          BIPLANE BARON!         ",
		   "     O P T I O N S   M E N U     ",
		   "                                 ",
		   "---------------------------------",
		   "( ) British Player               ",
		   "( ) German  Player               ",
		   "---------------------------------",
		   "( ) One Player                   ",
		   "( ) Two Players                  ",
		   "---------------------------------",
		   "[ ] Player 1 Invincible          ",
		   "[ ] Player 2 Invincible          ",
		   "[ ] Show HUD                     ",
		   ": : Time of Day FX               ",
		   "---------------------------------",
		   "( ) Difficult Enemy              ",
		   "( ) Normal Enemy                 ",
		   "( ) Easy Enemy                   ",
		   "---------------------------------",
		   "        Game Speed (    )        ",
		   "                                 ",
		   "---------------------------------",
		   "( ) Fast Scroll Speed            ",
		   "( ) Normal Scroll Speed          ",
		   "---------------------------------"
		};
		// Drawn at y 545 so the labels line up with the button highlight drawn at y 536.
		String cb = "              Cancel        Apply";

		for(int i=0; i<optionsText.length; i++) {
			jgEngine.drawImageString(optionsText[i], 60, (i+1)*20, -1,
						"etch-font-wood", 32, 0);
		}
		jgEngine.drawImageString(cb, 60, 545, -1,
					"etch-font-wood", 32, 0);
		// game speed "text" is drawn differently
		//draw gamespeed text
		String gs = getGameSpeedText(true);
		jgEngine.drawImageString(gs, 480, 400, -1,
					"etch-font-wood", 32, 0);

		// put astericks or x's in place
		for(int i=1; i<CANCEL_BTN; i++) { // drop cancel/okay
			if(i==O_GameSpeedFast) {
				// nothing drawn on this row
			} else if(i==O_GameSpeedNormal) {
				// special - draw a tic on the sliding bar
				String tic = "*"; int x = 76;
				// Spreads 32 slider positions across 206 px, about 6.645 px each.
				double spacer = 206/31.0;
				// For example, gameSpeedTemp 24 gives pos 74 and x ≈ 76+491.7 ≈ 568; 99 gives pos
				// -1 (x ≈ 69), and 1 gives pos 97 (x ≈ 721).
				int pos = ((99-gameSpeedTemp)-1);
				jgEngine.drawImageString(tic, x+spacer*pos, yBoxes[i-1]*20, -1,
						"etch-font-wood", 32, 0);
			} else {
				if(OptionsBoxesChecked[i]) {
					String tic;
					// Rows 5 to 8 are checkboxes and are marked "x"; the radio rows get "*".
					if(i>=O_PlayerInvincible && i<=O_TimeOfDay) tic = "x";
					else tic = "*";
					// Drawn at x 80 so the mark sits inside the brackets on that row.
					jgEngine.drawImageString(tic, 80, yBoxes[i-1]*20, -1,
						"etch-font-wood", 32, 0);
				}
			}
		}
	}
	public void framePaint() {
		jgEngine.drawImage(0,0,"common-pic",false);
		drawOptionsText();
		// The bar is drawn at yBoxes*20-11; for example, row index 0 puts it at y 89.
		drawMenuHilite(yBoxes[optionsChoice]);
		// With defaultButton 3, x[2]=577 highlights Apply; with 2, x[1]=315 highlights Cancel.
		drawButtonHilite(defaultButton-1);
		BareBonesBrowserLaunch.drawXingButton(jgEngine);
	}
	private void createFont() {
		int x=100, y=100;
		jgEngine.setColor(JGColor.black);
		jgEngine.drawRect(x + 360, y-40, 480,248, true, false);
		for(int num=32; num<126; num++) {
			String st = ((char) num)+"";
			jgEngine.setColor(JGColor.red);
			jgEngine.setFont(new JGFont("serif", 0, 20));
			jgEngine.setTextOutline(0, new JGColor(0,0,0));
			jgEngine.drawString(st, x, y, -1);
			x+=20;
			if(x>= 420) {
				y+=20; x=100;
			}
		}
	}

	private void drawMenuHilite(int h) {
		int x = 0;
        jgEngine.drawImage(x, h*20-11,"options-menu-bar", false);
	}
	private void drawButtonHilite(int h) {
		int[] x = {0, 315, 577};
        jgEngine.drawImage(x[h], 536,"button-hilite", false);
	}
	private void drawIcons() {
        jgEngine.drawImage(14,98,"icon-1", false);
        jgEngine.drawImage(14,156,"icon-2", false);
        jgEngine.drawImage(24,218,"icon-3", false);
        jgEngine.drawImage(16,260,"icon-4", false);
        jgEngine.drawImage(0,325,"icon-5", false);
        jgEngine.drawImage(20,398,"icon-6", false);
        jgEngine.drawImage(16,472,"icon-7", false);
	}

	/**
	 * Checks the keyboard query first, then the right mouse button, then left clicks. It returns
	 * 31 when getKey sees escape and 0 in all other cases. Apply and cancel exits are started
	 * through startWaitToExit(16) and startWaitToExit(31).
	 */
	public int frameLogic() {
		jgEngine.moveObjects();
		// escape key leaves the options menu
		if (jgEngine.getKey(27)) {
			Say("*************** got a special key");
			Say("userinput =  "+userInput);
			userInput = 27;
			clrKeys();
			// Returns 31 to the caller without calling startWaitToExit.
			return 31; // cancel changes
		} else {
			// check special keys - these also do things by clicking
			userInput = dummyObj.queryObject();
			if(userInput!=0) {
				switch(userInput) {
				case 40: // down
					doClick(); clrKeys();
					// Stops at index 14, the last row.
					if(optionsChoice<OPTIONS15_BTN-1) optionsChoice++;
					return 0;
				case 38: // up
					doClick(); clrKeys();
					if(optionsChoice>0) optionsChoice--;
					return 0;
				case 39: // right
					doClick(); clrKeys();
					if(optionsChoice==OPTIONS13_BTN-1) { // gamespeed
						// The right arrow lowers the scale, which makes the game faster; for
						// example, 24 becomes 23 and the display rises from 76 to 77.
						if(gameSpeedTemp > 1) gameSpeedTemp--;
						return 0;
					} else {
						// Outside the slider row, left and right move the highlight between Cancel
						// (2) and Apply (3).
						if(defaultButton<3) defaultButton++;
					}
					return 0;
				case 37: // left
					doClick(); clrKeys();
					if(optionsChoice==OPTIONS13_BTN-1) { // gamespeed
						if(gameSpeedTemp < 99) gameSpeedTemp++;
						return 0;
					} else {
						if(defaultButton>2) defaultButton--;
					}
					return 0;
				case 32: // space
					doClickToggle(); clrKeys();
					toggleOption();
					return 0; // done in option choice
				// Enter takes the apply path whichever button is highlighted.
				case 10: // enter
					doClick(); clrKeys();
					dummyObj.remove();
					// Commits the working boxes before the exit starts.
					boxesToOptions();
					ourApp.startWaitToExit(16);
					break;
				case 27:  // escape: cancel
					doClick(); clrKeys();
					dummyObj.remove();
					// Does not call boxesToOptions, so the settings stay as they were.
					ourApp.startWaitToExit(31);
					break;
				 case 86:
						clrKeys();
						// not implemented yet
						break;
				default:
					break;
				}
			}

			// Check for right button: toggle the selected option
			if(checkRightMouseButton()) {
				doClickToggle(); clrKeys();
				// Both buttons are cleared, since either one counts as a right click.
				jgEngine.clearMouseButton(2);
				jgEngine.clearMouseButton(3);
				toggleOption();
				return 0;
			}
			// Get if the left button was clicked
			// Get button number
			int click = checkMouseButtons();


			if(click > 0 && click < OPTIONS15_BTN) {
				optionsChoice = click;
				Say(("Click="+click));
			}
	
			// Check which button was clicked
			switch(click) {
			case OPTIONS1_BTN:
			case OPTIONS2_BTN:
			case OPTIONS3_BTN:
			case OPTIONS4_BTN:
			case OPTIONS5_BTN:
			case OPTIONS6_BTN:
			case OPTIONS7_BTN:
			case OPTIONS8_BTN:
			case OPTIONS9_BTN:
			case OPTIONS10_BTN:
			case OPTIONS11_BTN:
			case OPTIONS12_BTN:
			case OPTIONS13_BTN:
			case OPTIONS14_BTN:
			case OPTIONS15_BTN:
				// Converts the clicked row id n to the zero-based highlight n-1.
				optionsChoice = click-1;
				break;
			case CANCEL_BTN:
				doClick(); clrKeys();
				dummyObj.remove();
				// Any changes get reset
				ourApp.startWaitToExit(31);
				break;
			case OKAY_BTN:
				doClick(); clrKeys();
				dummyObj.remove();
				// Commits the working boxes before the exit starts.
				boxesToOptions();
				ourApp.startWaitToExit(16);
				break;
			default:
				break;
			} // end switch
		} // end key check
		// Logs on every frame that reaches this point.
		Say(("Clicked option: "+optionsChoice));
		return 0;
	}

	private void clrKeys() {
		// Clears the pending keyboard result so the same key is not handled again next frame.
		dummyObj.resetQueryObject();
		userInput = 0;
	}

	private boolean checkRightMouseButton() {
		// True when mouse button 2 or 3 is down.
		if(!jgEngine.getMouseButton(2) &&
		   !jgEngine.getMouseButton(3) )  return false;
		else return true;
	}

	public int checkMouseButtons() {
		int result = 0; int i; int clicked;
		// Tests button ids 1..17 in order only while the left button is down. It returns the first
		// button containing the mouse and plays a click; otherwise it returns 0.
		if(jgEngine.getMouseButton(1)) {
			int mouseX = jgEngine.getMouseX();
			int mouseY = jgEngine.getMouseY();
			int x = mouseX / 20;
			int y = mouseY / 20;
			// compare against all Buttons

			for(i=OPTIONS1_BTN; i<= OKAY_BTN; i++) {
				if(pageButtons[i].mouseInButton()) {
					doClick();
					clicked = i;
					return i;
				}
			} // end for
		}
		return result;
	}

	// fill in options menu
	void optionsToBoxes() {
		// Each radio pair is set to opposite values. An enemy difficulty box is checked only on an
		// exact 300, 200 or 100, so any other value leaves all three clear.
		OptionsBoxesChecked[O_BritishPlayer] = Option_BritishPlayer;
		OptionsBoxesChecked[O_GermanPlayer] = !Option_BritishPlayer;
		OptionsBoxesChecked[O_FlySolo] = Option_SoloMode;
		OptionsBoxesChecked[O_CombatMode] = !Option_SoloMode;
		OptionsBoxesChecked[O_PlayerInvincible] = Option_PlayerIsInvincible;
		OptionsBoxesChecked[O_EnemyInvincible] = Option_EnemyIsInvincible;
		OptionsBoxesChecked[O_ShowHUD] = Option_ShowHUD;
		OptionsBoxesChecked[O_TimeOfDay] = Option_TimeOfDay;
		OptionsBoxesChecked[O_SmartEnemyBritishPlayer] =
				(Option_BaronFrequency==300);
		OptionsBoxesChecked[O_AverageEnemyBritishPlayer] =
				(Option_BaronFrequency==200);
		OptionsBoxesChecked[O_WeakEnemyBritishPlayer] =
				(Option_BaronFrequency==100);
		OptionsBoxesChecked[O_GameSpeedFast] = (Option_GameTimeScale == 1);
		OptionsBoxesChecked[O_GameSpeedNormal] = (Option_GameTimeScale == 24);
		OptionsBoxesChecked[O_MaxScrollSpeed] = (Option_MaxScrollSpeed == 15.0);
		OptionsBoxesChecked[O_NormalScrollSpeed] = (Option_MaxScrollSpeed == 5.0);

		// special for gamespeed
		gameSpeedTemp = Option_GameTimeScale;
	}
	// read in options menu
	void boxesToOptions() {
		// In each pair, the second assignment wins, so the German and Two Players boxes decide;
		// the toggles keep each pair opposite, so the result is the same either way.
		Option_BritishPlayer = OptionsBoxesChecked[O_BritishPlayer];
		Option_BritishPlayer = !OptionsBoxesChecked[O_GermanPlayer];
		Option_SoloMode = OptionsBoxesChecked[O_FlySolo];
		Option_SoloMode = !OptionsBoxesChecked[O_CombatMode];
		Option_PlayerIsInvincible = OptionsBoxesChecked[O_PlayerInvincible];
		Option_EnemyIsInvincible = OptionsBoxesChecked[O_EnemyInvincible];
		Option_ShowHUD = OptionsBoxesChecked[O_ShowHUD];
		Option_TimeOfDay = OptionsBoxesChecked[O_TimeOfDay];
		// The Difficult box takes precedence over Normal, and if neither is checked the result is
		// 100 (Easy).
		if(OptionsBoxesChecked[O_SmartEnemyBritishPlayer]) {
			Option_BaronFrequency = 300;
		} else if(OptionsBoxesChecked[O_AverageEnemyBritishPlayer])  {
			Option_BaronFrequency = 200;
		} else {
			Option_BaronFrequency = 100;
		}
		// game speed special: numbers reversed: faster=1, slower=99
		Option_GameTimeScale = gameSpeedTemp;
		// scroll speed
		if(OptionsBoxesChecked[O_MaxScrollSpeed]) Option_MaxScrollSpeed = 15.0;
		else Option_MaxScrollSpeed = 5.0;

	}
	// set 2 or more here
	void toggleOption() {
		// Converts the highlight to a row id. Row 8 (Time of Day FX) has no case, so toggling it
		// changes nothing.
		int opt = optionsChoice + 1;
		switch(opt) {
		case OPTIONS1_BTN:
			// Radio rows check their own box and clear their partners, which keeps exactly one box
			// in each group set.
			checkRadioMarker(O_BritishPlayer);
			uncheckRadioMarker(O_GermanPlayer);
			break;
		case OPTIONS2_BTN:
			uncheckRadioMarker(O_BritishPlayer);
			checkRadioMarker(O_GermanPlayer);
			break;
		case OPTIONS3_BTN:
			checkRadioMarker(O_FlySolo);
			uncheckRadioMarker(O_CombatMode);
			break;
		case OPTIONS4_BTN:
			uncheckRadioMarker(O_FlySolo);
			checkRadioMarker(O_CombatMode);
			break;
		case OPTIONS5_BTN:
			flipCheckboxMarker(O_PlayerInvincible);
			break;
		case OPTIONS6_BTN:
			flipCheckboxMarker(O_EnemyInvincible);
			break;
		case OPTIONS7_BTN:
			flipCheckboxMarker(O_ShowHUD);
			break;
		case OPTIONS9_BTN:
			checkRadioMarker(O_SmartEnemyBritishPlayer);
			uncheckRadioMarker(O_AverageEnemyBritishPlayer);
			uncheckRadioMarker(O_WeakEnemyBritishPlayer);
			break;
		case OPTIONS10_BTN:
			uncheckRadioMarker(O_SmartEnemyBritishPlayer);
			checkRadioMarker(O_AverageEnemyBritishPlayer);
			uncheckRadioMarker(O_WeakEnemyBritishPlayer);
			break;
		case OPTIONS11_BTN:
			uncheckRadioMarker(O_SmartEnemyBritishPlayer);
			uncheckRadioMarker(O_AverageEnemyBritishPlayer);
			checkRadioMarker(O_WeakEnemyBritishPlayer);
			break;
		// These rows only change boxes; the applied scale comes from gameSpeedTemp, which the left
		// and right arrows adjust.
		case OPTIONS12_BTN:
			checkRadioMarker(O_GameSpeedFast);
			uncheckRadioMarker(O_GameSpeedNormal);
			break;
		case OPTIONS13_BTN:
			uncheckRadioMarker(O_GameSpeedFast);
			checkRadioMarker(O_GameSpeedNormal);
			break;
		case OPTIONS14_BTN:
			checkRadioMarker(O_MaxScrollSpeed);
			uncheckRadioMarker(O_NormalScrollSpeed);
			break;
		case OPTIONS15_BTN:
			uncheckRadioMarker(O_MaxScrollSpeed);
			checkRadioMarker(O_NormalScrollSpeed);
			break;
		default:
			break;
		}
	}

	void checkRadioMarker(int b) {
		OptionsBoxesChecked[b] = true;
	}

	void uncheckRadioMarker(int b) {
		OptionsBoxesChecked[b] = false;
	}

	void flipCheckboxMarker(int b) {
		// Flips the box between checked and unchecked.
		if(OptionsBoxesChecked[b]==true) OptionsBoxesChecked[b] = false;
		else OptionsBoxesChecked[b] = true;
	}

	// common
	void doClick() {
		// Clears the left button state so the same press is not read as a new click on the next
		// frame.
		jgEngine.clearMouseButton(1);
		getSounds().PlayClick();
	}
	void doClickToggle() {
		jgEngine.clearMouseButton(1);
		getSounds().PlayClickToggle();
	}

	public boolean checkFastScrollSpeed() {
		// Compares against the live setting, not the working boxes.
		return (Option_MaxScrollSpeed == 15.0);
	}

	/**
	 * Sets the scroll limit and resets the playfield maximum. When switching to normal, anything
	 * scrolling faster than 5.0 is slowed to 5.0 at once.
	 */
	public void changeMaxScrollSpeed(Mission m, boolean f) {
		if(f) {
			Option_MaxScrollSpeed = 15.0;
			m.PtrToPlayfields.resetMaxSpeed();
		} else {
			Option_MaxScrollSpeed = 5.0;
			m.PtrToPlayfields.resetMaxSpeed();
			if(m.getScrollSpeed()>5.0) {
				m.everybodyChangeSpeed(5.0, true);
			}
		}
	}

	public boolean checkFastGameSpeed() {
		// Reads the live setting, where 1 is the fastest scale.
		return (Option_GameTimeScale == 1);
	}

	/**
	 * When temp is true, reads the working value; otherwise reads the live one. The number shown
	 * is 100 minus the scale, with "*" appended at the normal scale of 24.
	 */
	public String getGameSpeedText(boolean temp) {
		String gamespeednum = ""; boolean tic = false;
		if(temp) {
			gamespeednum = Shared.formatInteger(99-gameSpeedTemp+1);
		if(gameSpeedTemp==24) tic = true;
		} else {
			gamespeednum = Shared.formatInteger(99-Option_GameTimeScale+1);
			if(Option_GameTimeScale==24) tic = true;
		}
		if(tic) gamespeednum+="*";
		return gamespeednum;
	}

	/**
	 * Returns 100 minus the scale, so scale 1 gives 99 and scale 99 gives 1.
	 */
	public int getGameSpeedValue(boolean temp) {
		if(temp) {
			return 99-gameSpeedTemp+1;
		} else {
			return 99-Option_GameTimeScale+1;
		}
	}

	public boolean isGameSpeedNormal(boolean temp) {
		// Normal means a scale of exactly 24, checked on the working or live value.
		boolean tic = false;
		if(temp) {
		if(gameSpeedTemp==24) tic = true;
		} else {
			if(Option_GameTimeScale==24) tic = true;
		}
		if(tic) return true;
		else return false;
	}

	public void reduceGameSpeed() {
		// A larger scale is slower; the value is capped at 99.
		if(Option_GameTimeScale < 99) Option_GameTimeScale++;
	}

	public void increaseGameSpeed() {
		// A smaller scale is faster; the value stops at 1.
		if(Option_GameTimeScale > 1) Option_GameTimeScale--;
	}

	private SoundManager getSounds() {
		// Assumes the engine is a ZallaBex_2, as the constructor already does.
		return ((ZallaBex_2) jgEngine).Sounds;
	}

	// shared
	private void Say(String phrase) {
		// Tags each message with this class's name.
		Say.Say(phrase, this.getClass().getName(), true, true);
	}
}
