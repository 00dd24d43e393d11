/*
 * Runs the pre-mission briefing as a state: startState is called first, then frameLogic and
 * framePaint run each tick. startState resets the per-visit flags, reads the mission number from
 * Options and creates the DummyObject that collects key presses; frameLogic depends on that object
 * existing. frameLogic turns keys or mouse button 1 into acceptButton or cancelButton. framePaint
 * picks the text array for the mission and draws it row by row, or draws a centred launching bar
 * once the mission has been accepted. Accepting defers the exit request to the next tick with
 * startWaitToExit(48); cancelling requests startWaitToExit(63) at once.
 */
package ZallaBex.GameStates;

import java.awt.event.KeyEvent;

import ZallaBex.ZallaBex_2;
import ZallaBex.Interface.BareBonesBrowserLaunch;
import ZallaBex.Interface.Button;
import ZallaBex.Interface.DummyObject;
import ZallaBex.K;
import ZallaBex.Say;
import ZallaBex.Shared;
import ZallaBex.Sound.SoundManager;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

/**
 * Pre-mission screen: shows the briefing for the chosen mission, then launches it (Enter, Space or
 * mouse button 1) or leaves (Escape, or mouse button 1 on the Cancel button).
 */
public class Briefing {
	
	
	/**
	 * Button ids. They index pageButtons and are the values checkMouseButtons returns; NULL_BTN
	 * (0) also means "no input" for the key codes returned by dummyObj.queryObject, so it must not
	 * equal any handled key code.
	 */
	final int NULL_BTN   = 0;
	final int CANCEL_BTN = 1;
	final int OKAY_BTN   = 2;
	final int NUM_BTNS   = 3;
	
	/**
	 * Engine shared by all drawing, input and object calls; it is also cast to ZallaBex_2 to reach
	 * app-level services such as Sounds and the mission pointer.
	 */
	JGEngine jgEngine;
	
	Options PtrToOptions;

	ZallaBex_2 ourApp;
	
	/**
	 * Created anew in each startState and removed by acceptButton or cancelButton. clrKeys and
	 * frameLogic dereference it, so they must not run before startState.
	 */
	DummyObject dummyObj = null;
	
	/**
	 * Key code returned by dummyObj.queryObject on the current tick, or NULL_BTN when nothing was
	 * pressed.
	 */
	int userInput = NULL_BTN;
	
	Button[] pageButtons;
	
	
	private String progress = ".";   //default string

	/**
	 * Display-mode flags. showLoadingBar swaps the briefing text for the launching bar; eraseText
	 * hides the text without drawing the bar, as on cancel. launchingMission tells the next
	 * frameLogic tick to run the exit. All three are cleared in startState.
	 */
	boolean showLoadingBar;
    boolean eraseText;
	boolean launchingMission;
    
	/**
	 * Copied from Options in startState, so a change to the option during the briefing does not
	 * change the text shown.
	 */
	int missionNumber;
	
	/**
	 * stateStarted is set by startState; statePainted lets framePaint log only its first draw.
	 * doExitStateCleanup clears both so the next visit starts over.
	 */
	boolean stateStarted = false;
	boolean statePainted = false;
	
	/**
	 * missionLine wraps the menu's mission description in the same "*    ...   *" frame as the
	 * heading rows, and replaces row 1 of the chosen text array when it is drawn.
	 */
	String missionDescrText;
	String missionLine;
	
	
	/**
	 * Each briefing is an array of fixed-width rows drawn one row per line; row 1 is never shown
	 * as written because framePaint substitutes missionLine for it. The number of rows (18 or 19
	 * here) sets how far down the screen the text reaches.
	 */
	String[] briefingText1 = {"*          MISSION BRIEFING: 1          *",
				              "*    Bomb aerodrome and fuel depot      *",
				              "* ===================================== *",
				              "                                         ",
				              "  Synopsis:                              ",
				              "  ---------                              ",
				              " An enemy aerodrome has been located to  ",
				              "the east which is funneling fuel to their",
				              "frontlines. We need you to take out that ",
				              "depot, along with the tower and hangar,  ",
				              "to stall their efforts to resupply the   ",
				              "front.                                   ",
				              "                                         ", 
				              " You will encounter heavy enemy flak, but",
				              "it is a brief daylight mission with a    ", 
				              "high chance of success.                  ", 
				              "                                         ",
				              " Return to base for debriefing after your",
			                  "successful sortie.                       "								              
								              
								              
    }; // end string briefingText1[]
	
	
	
	String[] briefingText2 = {"*          MISSION BRIEFING: 2          *",
            				  "*   Eliminate observation balloons      *",
            				  "* ===================================== *",
            				  "                                         ",
                              "  Synopsis:                              ",
                              "  ---------                              ",
            				  " Enemy observation balloons have been    ",
            				  "furnishing photos and detailed infor-    ",
            				  "mation about our defenses. We need you to",
                              "take out those balloons. Approach with   ",
                              "caution because they are heavily defended",
                              "by anti-aircarft guns and protective air ",
                              "cover. But take those balloons down      ",
                              "before they learn of our next offensive. ",    
                              "                                         ",
                              " Return to base for debriefing after your",
                              "successful sortie.                       ",
                              "                                         "
								              
								              
	}; // end string briefingText2[]
	
	
	String[] briefingText3 =   {"*          MISSION BRIEFING: 3          *",
		                        "*    Night raid on enemy artillery      *",
			                    "* ===================================== *",
    		                    "                                         ",
    			                "  Synopsis:                              ",
    				            "  ---------                              ",
    			                " We are faced with severe delays due to  ",
				                "enemy artillery levying heavy damage on  ",
				                "our entrenched troops. The artillery     ",
				                "cannot be reached by ground troops be-   ",
				                "cause they sit atop terrain which is not ",
				                "easily traversed, and far to the rear    ",
				                "You flyers must take the fight to them   ", 
				                "and stop the night bombardments. You too ",
				                "will bombard at night when only their    ",
				                "searchlights can spot you.               ",
				                "                                         " ,
				                "Return to base for debriefing after your",
				                "successful sortie.                       "

	                         
                                                      
     }; // end string briefingText3[]
	
	
	
	String[] briefingText4 = {"*          MISSION BRIEFING: 4          *",
						      "*    Engage/cripple enemy squadron      *",
			                  "* ===================================== *",
			                  "                                         ",
			                  "  Synopsis:                              ",
			                  "  ---------                              ",
			                  " You will command a squadron to take out ",
			                  "enemy aircraft patrolling the vicinity.  ",
			                  "Seek out and engage any and all enemy    ",
			                  "aircraft -- be they fighters, bombers,   ", 
			                  "balloons or -- surprises.                ", 
			                  "                                         ",
			                  " Return only when the skies above our    ",
			                  "troops have been made more secure.       ",
			                  "                                         ",
			                  " Return to base for debriefing after your",
		                      "successful sortie.                       ",
		                      "                                         ",
                              "                                         "				  
                			              
		   };// end string briefingText4[]

	
	
	String[] briefingText5 = {"*          MISSION BRIEFING: 5          *",
			                  "*    Support midnight ground assault    *",
				              "* ===================================== *",
                              "                                         ",
				              "  Synopsis:                              " ,
		                      "  ---------                              ",
                              " Planning has determined that a daylight ", 
                              "armoured attack will not succeed. Your   ",
                              "mission is to support a midnight assault ", 
                              "comprised of an armoured division. Only  ",
                              "then can we span the trenches and gain   ",
                              "ground so dearly purchased otherwise. Fly", 
                              "low and protect those tanks at all costs.",
                              "Our goal is outer marker number five.    ",
                              "                                         ",
                              " Return to base for debriefing after your",
		                      "successful sortie.                       ",
                              "                                         ",
                              "                                         "
		                      
	};//end string briefingText5;
	
	
	
	String[] briefingText6 = {"*          MISSION BRIEFING: 6          *",
			                  "*    Steal enemy fighter aircraft       *",
				              "* ===================================== *",
                              "                                         ",
			                  "  Synopsis:                              " ,
		                      "  ---------                              ",
                              " We need your help. Intel reports that   ",
                              "the enemy has built an aircraft capable  ",
                              "of changing the outcome of our offensive.", 
			                  "                                         ",
			                  "We need you to steal this craft and bring",
			                  "it back to our aerodrome. Only then can  ",
                              "we study the design and ensure that the  ", 
                              "balance of conflict remains in our favor.",
                              "Fly east and bail out at the enemy field.", 
                              "Abandon your craft and steal the target. ",
                              "                                         ",
                              " Return to base with your prize for de-  ",
		                      "briefing after your successful sortie.   "
	};//end string briefingText6;
					
	
	
	/**
	 * Mission 7 has two versions; framePaint shows 7a when Option_BritishPlayer is true and 7b
	 * otherwise.
	 */
	String[] briefingText7a = {"*          MISSION BRIEFING: 7          *",
			                   "*    Take out enemy Gotha bombers       *",
				               "* ===================================== *",
                               "                                         ",
				               "  Synopsis:                              " ,
		                       "  ---------                              ",
                               " Enemy bombers are taking a toll on our  ",
                               "defenses. They come in high and hit us   ",
                               "before our pilots can get off the ground.",
			                   "We cannot afford to lose any more artil- ",
			                   "lery or grounded aircraft.               ",
			                   "                                         ",
                               "Fly out and engage the bombers before    ",
                               "they drop their payload. Failure may mean", 
                               "the loss of this conflict altogether.    ", 
                               "                                         ",
                               " Return to base for debriefing after your",
		                       "successful sortie.                       ",
                               "                                         "
	};//end string briefingText7a
	
	
	
	String[] briefingText7b = {"*          MISSION BRIEFING: 7          *",
                               "*  Take out enemy Handley-Page bombers  *",
                               "* ===================================== *",
                               "                                         ",
                               "  Synopsis:                              " ,
		                       "  ---------                              ",
                               " Enemy bombers are taking a toll on our  ",
                               "defenses. They come in high and hit us   ",
                               "before our pilots can get off the ground.",
			                   "We cannot afford to lose any more artil- ",
			                   "lery or grounded aircraft.               ",
			                   "                                         ",
                               "Fly out an engage the bombers before they", 
                               "drop their payload. Failure may mean the ",
                               "loss of this conflict altogether.        ", 
                               "                                         ",
                               " Return to base for debriefing after your",
		                       "successful sortie.                       ",
                               "                                         "
	};//end string briefingText7b
	
	
	
	String[] briefingText8 = {"*          MISSION BRIEFING: 8          *",
			                  "*         Defend our aerodrome          *",
				              "* ===================================== *",
                              "                                         ",
				              "  Synopsis:                              " ,
		                      "  ---------                              ",
			                  " Army intel reports enemy bombers and    ",
			                  "fighter craft are headed here, to take   ",
			                  "out our forward aerodrome -- and your    ",	
			                  "squadron with it.                        ",
			                  "                                         ",
			                  "When the alarm sounds, get your crew air-", 
			                  "borne and keep our aerodrome safe. You   ", 
			                  "have only seconds to spare.              ",
			                  "                                         ",
			                  " Return to base for debriefing - if we   ",
		                      "still have a base to return to.          ",
		                      "                                         "
	}; 
	
	
	
	String[] briefingText9 = {"*          MISSION BRIEFING: 9          *",
                              "*         Secret Channel crossing       *",
                              "* ===================================== *",
                              "                                         ",
                              "  Synopsis:                              " ,
		                      "  ---------                              ",
		                      " Enemy rocket platforms threaten to alter", 
		                      "the balance and prolong the war. But they",
		                      "are across the Channel. Risk is high that", 
                              "you will not return.                     ", 
                              "                                         ",
                              "We need those rockets eliminated. An ex- ",
                              "perimental aircraft with longer range    ", 
                              "has been prepared for you.               ", 
                              "                                         ", 
                              " Return to base for debriefing - if you  ",
		                      "can. Ditch at sea if you cannot.         ",
                              "                                         ", 
                              " If you return, our thanks will be yours "
	}; 


	/**
	 * Builds the buttons once, for the life of this object. dummyObj is still null here, so the
	 * Buttons receive whatever that field holds at construction, not the object startState creates
	 * later.
	 */
	public Briefing(JGEngine argJGEngine, Options po) {
				
		jgEngine = argJGEngine;
		
		ourApp = (ZallaBex_2) jgEngine;
		
		PtrToOptions = po;
		
		// Index 0 (NULL_BTN) is deliberately left null; only CANCEL_BTN is queried, in
		// checkMouseButtons.
		pageButtons = new Button[4];
		
	    pageButtons[NULL_BTN]   =  null;
	    
       pageButtons[CANCEL_BTN]  =   new Button(jgEngine, dummyObj, "B-Cancel" ,   CANCEL_BTN,    1,
			                                                                                      5,   26, 14, 28);
	   
	   pageButtons[OKAY_BTN]  =   new Button(jgEngine, dummyObj,   "B-Okay" ,          OKAY_BTN,    1,
			                                                                                       25,   26, 34,28);
		
		
		showLoadingBar = false;
		eraseText = false;
	    
	}
	
		
		
	
	/**
	 * Prepares a fresh visit to the screen, so re-entering after a cancel starts with no pending
	 * input and no launch.
	 */
	public boolean startState() {
		
		Say("BRIEFING STATE beginning..............");
		
		getSounds().PlayDrumRoll();           
		
		ourApp = (ZallaBex_2) jgEngine;
		
		userInput = NULL_BTN;
		
		showLoadingBar = false;
		// If this were left true from an earlier visit, the first frameLogic tick would
		// immediately clean up and exit again.
		launchingMission = false;   //set true when "Accept" selected
		progress = "...";
		
		eraseText = false;
		
		missionNumber = PtrToOptions.theMissionNumber;
		// The description comes from the running mission's menu, keyed by the same mission number
		// used to pick the text array.
		missionDescrText = ourApp.getMissionPtr().theMenu.getMissionNumberDescription(PtrToOptions.theMissionNumber);      
		missionLine = "*    " + missionDescrText + "   *";
		
		
		ourApp.showAnimatedBaron(false,false);
		
		
		// Must happen before clrKeys below, which calls dummyObj.resetQueryObject; on the first
		// visit the field is still null.
		dummyObj = new DummyObject(jgEngine);
		
		
		dummyObj.setImage(null);
		
		
		clrKeys();
		
	
		// Loads the briefing picture under the shared "common-pic" name, which the next line then
		// sets as background layer 2.
		Shared.loadCommonImage(jgEngine,K.IMG_BRIEFING);
		
	    jgEngine.setBGImage(2, "common-pic", false, false); 
		
		
		
		//=================
	    Shared.mouseHand(ourApp);
		
		stateStarted = true;
		
		return true;
		
	}
	
		
		
	/**
	 * Returns 0 on every path. At most one action is taken per tick: key input, when present,
	 * takes priority, and the mouse is only checked on ticks with no key.
	 */
	public int frameLogic() {
	// Runs once every tick
		
		jgEngine.moveObjects();    //dummyObj counts its own mouse clicks
	
		
		// acceptButton sets this on an earlier tick, after forcing a paint of the loading bar.
		// Deferring cleanup and the exit request to this tick means the bar has been shown first.
		// The flag is not cleared here, so later ticks repeat these calls until the state changes.
		if (launchingMission) {
			
			eraseText = true;
			
			doExitStateCleanup();
			
		    ourApp.startWaitToExit(48); 
		}
		
		
		userInput = dummyObj.queryObject();
		
		// Any key code not handled below still skips the mouse check for this tick.
		if (userInput != NULL_BTN) {
			
			switch (userInput) {
			
			case KeyEvent.VK_SPACE:
			case KeyEvent.VK_ENTER: {
									
				acceptButton();
				
				break;
				
			} 
			
			
			
			case KeyEvent.VK_ESCAPE: {
				
				cancelButton();
				
				break;
			           } 
			
			
			
			// V is swallowed: its code is cleared so it does not linger as pending input.
			case KeyEvent.VK_V:
			    clrKeys();
			    break; 
			
			}   //--switch(userInput)
			                
		} else {                    //no key input, check mouse buttons
		
            
			// A left press on the Cancel button cancels; any other left press launches.
			switch(checkMouseButtons()) {
			
		    case OKAY_BTN:
		             acceptButton();
		             break;
		
		    case CANCEL_BTN:
		         cancelButton();
		         break;
		                  
			
		            }  //end switch
	
		}  //end   if (userInput != NULL_BTN)
		
	
		return 0;
		
		
	}    //end public int frameLogic()
	
	
	
	
	/**
	 * Draws either the text or the loading bar, never both, and then clears the app's
	 * GlobalWaitFlag on every frame.
	 */
	public  void framePaint() {
		
		if (!statePainted) {
			
			Say("************** BRIEFING STATE FIRST DRAW AFTER WAIT CURSOR **********************");
			
			statePainted = true;
		
		}
		
		
		String[] currentBriefingText;
		
		
		// Any mission number outside 1 to 9, such as 0, falls back to mission 1's text.
		switch (missionNumber) {
		
			case 1:
				currentBriefingText = briefingText1;
				break;
			case 2:
				currentBriefingText = briefingText2;
				break;
			case 3:
				currentBriefingText = briefingText3;
				break;	
			case 4:
				currentBriefingText = briefingText4;
			    break;
			case 5:
				currentBriefingText = briefingText5;
			    break;	
			case 6:
				currentBriefingText = briefingText6;
			    break;	
			
			case 7:
				
				if (PtrToOptions.Option_BritishPlayer) {
					currentBriefingText = briefingText7a;
				} else
					currentBriefingText = briefingText7b;
			    
				break;
				
			case 8:
				currentBriefingText = briefingText8;
			    break;	
			case 9:
				currentBriefingText = briefingText9;
			    break;	
				
			default: currentBriefingText = briefingText1;
		
		
		} //end switch
		
		
		// Row i is drawn at y = (8 + i) * vGap and x = 112 + 5 = 117. For example, row 0 lands at
		// y = 160 and row 18, the last of a 19-row briefing, at y = 520.
		int xStart = 112;
		int vGap = 20;
		int x_Adj = 5;
		
		if (!showLoadingBar && !eraseText) {
			
			for ( int i = 0; i<currentBriefingText.length; i++) {
			           int currY   = (8 + i) * vGap;
					   int currentX = xStart + x_Adj;
					   int align   = -1;
					   String fontName =  "my-chalk-font";
					   int charOffset = 32;
					   
					   String line = currentBriefingText[i];
					   // Row 1 is the heading row that names the mission; it is always replaced
					   // with the description built in startState.
					   if (i==1) {
						   line = missionLine;
					   }
					   
					   jgEngine.drawImageString(line,currentX, currY, align, fontName, charOffset, -4); 
			}
		
		}
		

		int launchx,launchy;
		
		// Only drawn after acceptButton. acceptButton calls paintFrame directly, so the bar
		// appears in the same tick the choice is made.
		if (showLoadingBar) {
		
			 int screenWidth = K.SCRN_WIDTH;
			 int screenHeight = K.SCRN_HEIGHT;
			 
		     // Centres the 300-pixel bar horizontally; on a screen 800 wide, for example, launchx
		     // = (800 - 300) / 2 = 250. launchy places the bar's top 132 pixels above the vertical
		     // middle.
		     launchx = (screenWidth - 300) / 2;      //300 is the width of the launching bar image
	         launchy = screenHeight / 2 - 132;
	         
	         String launchImgName = "launching-bar";
	         
	         String prefix = "Launching";
	         String missionLabel = "Mission " + missionNumber + "...";
	         
	         
             jgEngine.drawImage(launchx, launchy, launchImgName, false);
	         
	         // Both labels are offset inside the bar image relative to launchx and launchy, so
	         // they move with it if the bar's position changes.
	         jgEngine.drawImageString( prefix, launchx + 65, launchy + 18, 
		                         -1, "etch-font-wood", 32, 0);
	         
	         jgEngine.drawImageString(missionLabel, launchx + 41 , launchy + 54,
		                         -1, "etch-font-wood", 32, 0);
		     
		}       
		
		
	    BareBonesBrowserLaunch.drawXingButton(jgEngine);

		// Cleared after the frame is drawn; the startup log above marks this as the first draw
		// after the wait cursor.
		ourApp.GlobalWaitFlag = false;
		
		statePainted = true;
		
	}    //end public  void framePaint()
	
	
		
	/**
	 * Reports only mouse button 1: CANCEL_BTN when held over the Cancel button, OKAY_BTN when held
	 * elsewhere, otherwise NULL_BTN.
	 */
	public int checkMouseButtons() {
	// Check state of mouse buttons; 0 - no activity
		
		int rval = NULL_BTN;  //default
		
		// The button is only read here, not cleared; doClick clears it when acceptButton or
		// cancelButton runs, so one held press is not acted on again on later ticks.
		if (jgEngine.getMouseButton(1)) {
	    	rval = pageButtons[CANCEL_BTN].mouseInButton() ? CANCEL_BTN : OKAY_BTN;
	    }
			
		return rval;
		
		
	}
	
	
	
	
	/**
	 * Drops any key dummyObj has queued as well as the local copy, so a key pressed before or
	 * during a transition is not acted on later.
	 */
	private void clrKeys() {
	    
		dummyObj.resetQueryObject();         //clear queried objs
		userInput = NULL_BTN;              //clear value used in frameLogic() switch
		
		
	}  //end clrKeys()
	
	
	/**
	 * Clearing mouse button 1 here stops the same press from being reported by checkMouseButtons
	 * on the next tick.
	 */
	void doClick() {
		
			   jgEngine.clearMouseButton(1);
		
		getSounds().PlayClick();
		
	}
		
	
	
	
	private SoundManager getSounds() {
		
		return ourApp.Sounds;
		
		
	} //end getSounds();
	
	
	
	
	/**
	 * Resets only the first-start and first-paint markers. Input, display flags and the dummy
	 * object are handled by the callers and by startState.
	 */
	void doExitStateCleanup() {
		
				
		stateStarted = false;
		statePainted = false;
		
		
		
	}
	
	
	
	
	
	/**
	 * The order matters: showLoadingBar must be true before paintFrame so that the forced paint
	 * draws the bar and hides the text. The dummy object is removed afterwards so no further keys
	 * are collected. The exit itself waits for launchingMission to be seen on the next frameLogic
	 * tick.
	 */
	void acceptButton() {
		doClick();
		clrKeys();
		
		showLoadingBar = true;
		jgEngine.paintFrame();
		dummyObj.remove();	
		
		
		launchingMission = true;
		eraseText = true;
		
		ourApp.hideAnimatedBaron();
				
		getSounds().StopDrumRoll();
		
	}
	
	
	
	
	/**
	 * Unlike acceptButton, this exits at once. It clears the briefing background, hides the text
	 * and the animated figure, stops the drum roll begun in startState, and requests
	 * startWaitToExit(63) in the same tick.
	 */
	void cancelButton() {
		doClick();
		clrKeys();
		
		dummyObj.remove();
	    
		jgEngine.setBGImage(2, null, false, false);
	    
	    eraseText = true;
	    ourApp.hideAnimatedBaron();
		doExitStateCleanup();
		
		getSounds().StopDrumRoll();
			    
	    ourApp.startWaitToExit(63);
		
	}
	
	
	
	//debug output
	private void Say(String s) {
		// Forwards to the shared logger, tagging each message with this class's name.
		Say.Say(s, getClass().getName(), true, true);
		
	}
	
	

}
