/*
 * Runs the mission-selection screen as one game state. The constructor lays out twelve clickable
 * buttons. startState resets the selection and creates the DummyObject that supplies key codes,
 * and frameLogic and framePaint are then called every frame. frameLogic reads keys first, then
 * mouse clicks, and moves two cursors: missionChoice for the highlighted mission and defaultButton
 * for the bottom-row choice. It leaves the screen through startWaitToExit with 32 to play, 33 for
 * options or 47 for cancel/exit, and it returns 36 once every mission is complete and the win
 * message has been raised. framePaint draws the completion banner, the lost picture or the full
 * menu, and the chosen mission is handed on through the shared Options object's theMissionNumber.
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

import ZenvaLin.src_base.zenvalin.JGTimer;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.awt.event.KeyEvent;

//=============================================================================
public class MissionMenu
{
	/**
	 * Indexes into pageButtons, which are also the values checkMouseButtons returns. Indexes 1 to
	 * 9 equal mission numbers, so a mission button's index is used directly as missionChoice.
	 * NUM_BTNS is one past the last used index and bounds the mouse scan.
	 */
	final int
	  NULL_BTN      = 0,

	MISSION1_BTN    = 1,
	MISSION2_BTN    = 2,
	MISSION3_BTN    = 3,
	MISSION4_BTN    = 4,
	MISSION5_BTN    = 5,
	MISSION6_BTN    = 6,
	MISSION7_BTN    = 7,
	MISSION8_BTN    = 8,
	MISSION9_BTN    = 9,

	CANCEL_BTN    = 10,
	OKAY_BTN      = 11,
	OPTIONS_BTN   = 12,
	NUM_BTNS      = 13;

	//-----------------------------------------------------------------------------
	JGEngine jgEngine;
	/**
	 * Stays null until startState creates one, so the buttons built in the constructor receive
	 * null; clrKeys, frameLogic and doAccept use the instance startState makes.
	 */
	DummyObject dummyObj = null;
	/**
	 * Last key code read from dummyObj, sometimes rewritten to a mission number 1 to 8; zero means
	 * no input.
	 */
	int userInput = 0;
	Button[] pageButtons;
	/**
	 * Grid row of the first mission button; each later mission sits two rows lower, and framePaint
	 * derives the highlight row from it.
	 */
	int topChoice = 6;
	/**
	 * Highlighted mission: 1 to 8 from keys, up to 9 from a mouse click. It is written to
	 * PtrToOptions.theMissionNumber when play begins.
	 */
	int missionChoice = 1;  //Mission 1
	/**
	 * Shared with the options state: it supplies the starting mission and the side flag, and it
	 * receives the chosen mission.
	 */
	Options PtrToOptions;
	/**
	 * Filled by fillMenuText; framePaint overwrites line1 and line2 with the completion message.
	 */
	String
	  line1, line2, line3, line4, line5, line6, line7, line8, line9;
	//
	public boolean
	  gameLostShowMsg,
	  gameWonShowMsg;
	//
	int defaultButton; // 1 is Options, 2 is Exit, 3 is Begin
	
	//-----------------------------------------------------------------------------
	ZallaBex_2 ourApp = null;


	//===========================================================================
	public MissionMenu( JGEngine parentEngine, Options OptionsState )
	{
		jgEngine = parentEngine;
		PtrToOptions = OptionsState;

		// Throws ClassCastException unless the engine is a ZallaBex_2.
		ourApp = (ZallaBex_2) jgEngine;
		//---------------------------------
		gameLostShowMsg = false;
		gameWonShowMsg = false;
		//---------------------------------
		int xRegEtch = 3;
		int yTopEtch = 6;
		//----------------------------------------------------------
		
		int x=3, y2=yTopEtch;
		int buttonsPerLine = 39;

		int i = 0;//Just used for init
		// One slot more than NUM_BTNS; slots 0 and 13 stay null, and checkMouseButtons scans only
		// 1 to 12.
		pageButtons = new Button[NUM_BTNS + 1];
		
		pageButtons[NULL_BTN] = null;
		
		//y pos starts at topChoice and increments by
		//2 for each button's y pos.
		i = 0;
		// Mission button rows follow topChoice + 2i: mission 1 spans rows 6 to 8, and mission 9 (i
		// = 8) spans 22 to 24. The hotkey argument is the mission number.
		pageButtons[MISSION1_BTN] = new Button( jgEngine, 
		                                        dummyObj,
		                                        "MM-Mission"+(i+1),
		                                        ( i + 1 ),
		                                        1,
		                                        x,
		                                        ( topChoice + i *2),
		                                        buttonsPerLine,
		                                        ( topChoice + i *2) + 2
		                                       );
		
		//
		i++;
		pageButtons[MISSION2_BTN] = new Button( jgEngine, 
		                                        dummyObj,
		                                        "MM-Mission"+(i+1),
		                                        ( i + 1 ),
		                                        1,
		                                        x,
		                                        ( topChoice + i *2),
		                                        buttonsPerLine,
		                                        ( topChoice + i *2) + 2
		                                       );
		//
		i++;
		pageButtons[MISSION3_BTN] = new Button( jgEngine, 
		                                        dummyObj,
		                                        "MM-Mission"+(i+1),
		                                        ( i + 1 ),
		                                        1,
		                                        x,
		                                        ( topChoice + i *2),
		                                        buttonsPerLine,
		                                        ( topChoice + i *2) + 2
		                                       );
		
		//
		i++;
		
		pageButtons[MISSION4_BTN] = new Button( jgEngine, 
		                                        dummyObj,
		                                        "MM-Mission"+(i+1),
		                                        ( i+1),
	                                            1,
	                                            x,
		                                        ( topChoice + i *2),
		                                        buttonsPerLine,
		                                        ( topChoice + i *2) + 2
		                                       );
		
		//
		i++;
		pageButtons[MISSION5_BTN] = new Button( jgEngine, 
		                                        dummyObj,
		                                        "MM-Mission"+(i+1),
		                                        (i+1),
	                                            1,
	                                            x,
		                                        ( topChoice + i *2),
		                                        buttonsPerLine,
		                                        ( topChoice + i *2) + 2
		                                       );
		//
		i++;
		pageButtons[MISSION6_BTN] = new Button( jgEngine, 
		                                        dummyObj,
		                                        "MM-Mission"+(i+1),
		                                        (i+1),
		                                        1,
		                                        x,
		                                        ( topChoice + i *2),
		                                        buttonsPerLine,
		                                        ( topChoice + i *2) + 2
		                                       );
		//
		i++;
		pageButtons[MISSION7_BTN] = new Button( jgEngine, 
		                                        dummyObj,
		                                        "MM-Mission"+(i+1),
		                                        (i+1),
		                                        1,
		                                        x,
		                                        ( topChoice + i *2),
		                                        buttonsPerLine,
		                                        ( topChoice + i *2) + 2
		                                       );
		//
		i++;
		pageButtons[MISSION8_BTN] = new Button( jgEngine, 
		                                        dummyObj,
		                                        "MM-Mission"+(i+1),
		                                        (i+1),
		                                        1,
		                                        x,
		                                        ( topChoice + i *2),
		                                        buttonsPerLine,
		                                        ( topChoice + i *2) + 2
		                                       );
		
		i++;
		pageButtons[MISSION9_BTN] = new Button( jgEngine, 
		                                        dummyObj,
		                                        "MM-Mission"+(i+1),
		                                        (i+1),
		                                        1,
		                                        x,
		                                        ( topChoice + i *2),
		                                        buttonsPerLine,
		                                        ( topChoice + i *2) + 2
		                                       );
		
		//
		
		i++;
		// i is 9 here, so the three bottom buttons get hotkeys 9, 10 and 11. They share rows 26 to
		// 28 (y2 + 20), are 9 wide and sit 13 apart: x 2 to 11, 15 to 24 and 28 to 37.
		pageButtons[OPTIONS_BTN] = new Button( jgEngine,
		                                       dummyObj,
		                                       "MM-Options",     
		                                       (i),                   //Hotkey for this button
		                                       1,
		                                       xRegEtch -1,
		                                       y2+ 20,
		                                       xRegEtch -1 +9,
		                                       y2 + 22
		                                     );
		i++;//=====
		pageButtons[CANCEL_BTN] = new Button( jgEngine,
		                                      dummyObj,
		                                      "MM-Cancel",
		                                      (i), 
		                                      1,
		                                      xRegEtch-1 +13,
		                                      y2+ 20,
		                                      xRegEtch-1 +13 +9,
		                                      y2 + 22
		                                    );
		i++;//=====
		pageButtons[OKAY_BTN] = new Button( jgEngine,
		                                    dummyObj,
		                                    "MM-Okay",
		                                    (i), 
		                                    1,
		                                    xRegEtch-1 +13 +13,
		                                    y2+ 20,
		                                    xRegEtch-1 +13 +13 +9,
		                                    y2 + 22
		                                  );

		// Begin is preselected, so Enter or Space starts the highlighted mission.
		defaultButton = 3;
	}


	//===========================================================================
	public boolean startState()
	{
		Say("MISSION MENU STATE beginning..............");
		Say("========== List of active threads at Menu Begin State =========");

		// Drops a press held over from the previous state so it is not read as a click here.
		jgEngine.clearMouseButton(1);

		userInput = 0;
		defaultButton = 3;
		gameLostShowMsg = false;
		gameWonShowMsg  = false;

		// Zero means no mission has been chosen yet; otherwise the last chosen mission is
		// preselected.
		if (PtrToOptions.theMissionNumber != 0)
			missionChoice = PtrToOptions.theMissionNumber;
		else
			missionChoice = 1;

		// A fresh key source is made on each entry. It must exist before clrKeys, which calls into
		// it, and the exit paths remove it again.
		dummyObj = new DummyObject( jgEngine );
		clrKeys();

		fillMenuText();
		Shared.mouseHand( ourApp );
		return true;
	}


	//===========================================================================
	public int frameLogic()
	{
		// Stays 0 on every path except the won case, which returns 36.
		int result = 0;

		jgEngine.moveObjects();

		//-------------------------
		if ( checkForGameCompletion() )
		{
			// The first frames after completion only schedule a timer; once its alarm sets
			// gameWonShowMsg, the next call returns 36.
			if ( gameWonShowMsg )
				return 36;  // game won state
			else
			{
				// The alarm clears pending keys and removes dummyObj before raising the flag that
				// makes frameLogic return 36.
				new JGTimer( Shared.speedAdjustedTime( 2, jgEngine), true ){public void alarm(){
					clrKeys();
					dummyObj.remove();
					gameWonShowMsg = true;
				}};
			}
		}

		//--------------------------------------
		if ( checkForGameLost() )
		{
			// framePaint then draws common-pic in place of the menu.
			gameLostShowMsg = true;
			
			Shared.loadCommonImage( jgEngine, K.IMG_LOST );
			
			// While lives are out, any key other than Escape, and any click, returns without acting.
			userInput = dummyObj.queryObject();
			if (userInput != 0 )
				switch ( userInput )
				{
					case KeyEvent.VK_ESCAPE:
					{
						doClick();
						clrKeys();
						dummyObj.remove();
						ourApp.CallMeBiplane.enableBusyAnim( false );
						Say("ESC pressed from game lost screen");
						
						gameLostShowMsg = false;
						// Same exit code the Cancel button uses.
						ourApp.startWaitToExit( 47 );
						return result;
					}
					default:
						return result;
				}
			return result;
		}

		//-----------------------------------------------------------
		// Check for key presses.
		userInput = dummyObj.queryObject();
		
		if ( userInput != 0 )
		{
			int keyedMission;
			
			//-----------------------------------------
			// Number keys 1-8 are mapped to mission numbers.
			if ( ( userInput >= KeyEvent.VK_1 ) &&
			       ( userInput <= KeyEvent.VK_9 ) )
				{
					// VK_1 to VK_9 are consecutive codes, so subtracting VK_1 and adding one gives
					// the digit: '3' gives 3. Nine passes the range test but fails the < 9 check,
					// so userInput keeps the raw VK_9 code and the switch ignores it.
					keyedMission = ( userInput - KeyEvent.VK_1 + 1 );
					
					if ( ( keyedMission > 0 ) &&
						 ( keyedMission < 9 ) )
					{
						userInput = keyedMission;
					}
				}
				//-------------------------------------------
			switch ( userInput )
			{
				// Only rewritten digit keys reach these cases. doAccept then acts on
				// defaultButton, so with Options or Exit highlighted, a digit sets the mission and
				// leaves through that button without starting play.
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
					// Picking a mission by number accepts it right away.
					missionChoice = userInput;
					doAccept();
					return result;
					//------------------------------------------
				case KeyEvent.VK_SPACE:
				// Confirms whichever bottom-row choice defaultButton holds.
				case KeyEvent.VK_ENTER:
				    doAccept();
				    
					return result;
					//------------------------------------------
				case KeyEvent.VK_LEFT:
					// Keeps defaultButton within 1 to 3, the range drawButtonHilite's three-entry
					// array needs.
					doClick();
					clrKeys();
					if ( defaultButton > 1 )  //1 is Options
						defaultButton--;
					
					return result;
				case KeyEvent.VK_RIGHT:
					doClick();
					clrKeys();
					if ( defaultButton < 3 )  //3 is Begin
						defaultButton++;

					return result;
					//--------------------------------------
				case KeyEvent.VK_UP:
					// Keys keep missionChoice within 1 to 8, the missions listed on screen.
					doClick();
					clrKeys();
					if ( missionChoice > 1 )
						missionChoice--;
					return result;
				case KeyEvent.VK_DOWN:
					doClick();
					clrKeys();
					if ( missionChoice < 8 )  //8 is max number
						missionChoice++;
					
					return result;
					//....................................................................
				case KeyEvent.VK_O:
					// After break, the mouse check below still runs in this frame.
					doClick();
					clrKeys();
					dummyObj.remove();
					ourApp.startWaitToExit( 33 );
							// Go back to options.
					break;
				case KeyEvent.VK_V:
					// V only discards the key.
					clrKeys();
					break;
				default:
					break;
			} // end switch on userInput.
		} // if keypress is active
		
		//-----------------------------------------
		// Check for mouse button presses.
		int buttonPushed = checkMouseButtons();
		
		//-----------------------------------------------------
		if ((buttonPushed > 0 ) && ( buttonPushed < 8 ) )
			missionChoice = buttonPushed;
		//-----------------------------------------------------
		switch ( buttonPushed )
		{
				
			// Mission buttons only move the highlight; a click never starts a mission without
			// Okay. Mission 9 can be selected here, while the arrow keys stop at 8.
			case MISSION1_BTN:
			case MISSION2_BTN:
			case MISSION3_BTN:
			case MISSION4_BTN:
			case MISSION5_BTN:
			case MISSION6_BTN:
			case MISSION7_BTN:
			case MISSION8_BTN:
			{
				doClick();
				missionChoice = buttonPushed;
			}
			break;
			case MISSION9_BTN:
			{
				doClick();
				missionChoice = buttonPushed;
			}
			break;
			
			// Cancel, Okay and Options act at once, whatever defaultButton holds; each removes
			// dummyObj before handing off.
			case CANCEL_BTN:   //CANCEL
			{
				doClick();
				dummyObj.remove();
				ourApp.startWaitToExit( 47 );
			}
				break;
			// Stores missionChoice in the shared options before leaving with 32, as doAccept does
			// for Begin.
			case OKAY_BTN:
			{
				doClick();
				dummyObj.remove();

				// Prepare mission and descrip.
				PtrToOptions.theMissionNumber = missionChoice;

				// Go play.
				ourApp.startWaitToExit( 32 );
			}
			break;
			case OPTIONS_BTN:
			{
				doClick();
				dummyObj.remove();
				
				ourApp.startWaitToExit( 33 );
			}
			break;
			//------------------------------------------------------------------------
			default:
				;
		}

		return result;
	} // end frameLogic()

	//===========================================================================
	public void framePaint()
	{
		int xNumber;
		//-----------------------------
		if ( checkForGameCompletion() )
		{
			xNumber = 5;

			//Popup message congrats!  
			
			// -----------------------------------------------------
			jgEngine.drawImage( 
					40,
					12 * 20,
					"success-bar",
					false
					);
			
			//----------------------------------------------------------
			line1 = "Congratulations pilot! All missions";
			line2 = "   complete! (Loading ending...)";
			
			// line1 is drawn at x = 2*20+10 = 50, y 255, and line2 at x 40, y 285, over the
			// success bar at (40, 240).
			xNumber=2;
			//------------------------------------
			jgEngine.drawImageString( line1, 
									  (xNumber * 20 )+10,
									  255,
									  -1,
									  "etch-font-wood",
									  32,
									  0
									 );
			
			jgEngine.drawImageString( line2, 
					  xNumber * 20,
					  12 * 20 + 45,
					  -1,
					  "etch-font-wood",
					  32,
					  0
					 );
			
		}
		else
		{
			// Set by frameLogic once lives run out; cleared by startState or by Escape on the lost
			// screen.
			if ( gameLostShowMsg )
			{
				jgEngine.drawImage( 0, 0, "common-pic" , false );
			}
			else
			{
				jgEngine.drawImage( 0, 0,"main-menu-bg", false );
				
				drawMainMenuText();
				// Rows step by two per mission, one below the button's top row: mission 1 gives
				// row 7, and mission 8 gives row 21.
				drawMenuHilite( (( missionChoice-1) * 2 + topChoice + 1 )  );
				drawCheckmarks();
				drawLivesRemaining();
				BareBonesBrowserLaunch.drawXingButton( jgEngine );
			}
		}
	}
	
	//-----------------------------------------------------------------------------
	public void drawMainMenuText()
	{
		// Title lines go to y 20 and 40.
		String[] MenuText = {
			           "           BIPLANE BARON!         ",
			           "     M I S S I O N    M E N U     "
									};
		String buttonText =  "Options        Exit         Begin  ";
		
		for ( int i = 0; i < MenuText.length; i++ )
		{
			jgEngine.drawImageString( MenuText[ i ],
					 60,
	( i + 1 ) * 20, 
	-1, 
	"etch-font-wood", 
	32, 
	0
);
		}
		
		// Lists missions 1 to 8 only; mission i sits at y (5 + 2i) * 20, so mission 1 is at 140
		// and mission 8 at 420.
		for ( int i = 1; i <= 8; i++ )
		{
			String missionLine =	i + ". "
			 + getMissionNumberDescription( i );
			          
			jgEngine.drawImageString( missionLine,
					60, 
					( 5 + i * 2 ) * 20, 
					-1, 
					"etch-font-wood",
					32, 
					0
			);
		}

		jgEngine.drawImageString( buttonText,
								  60, //x pos
								  545,
								  -1,
								  "etch-font-wood",
								   32,
								   0
								);
		// Converts the 1-based defaultButton to an index into drawButtonHilite's three x
		// positions.
		drawButtonHilite( defaultButton - 1 );	
	}

	//-----------------------------------------------------------------------------
	private void drawMenuHilite( int row )
	{
		int x = 2*20, 
		ny = row*20;
		
		// Draws the bar 17 pixels above row * 20; for mission 1 (row 7) that is y 123, just above
		// its text at 140.
		jgEngine.drawImage( x,
							row*20-17,
							"main-menu-bar",
							false
						  );
	}
	

	//-----------------------------------------------------------------------------
	private void drawButtonHilite( int nHilitePos )
	{
		// One x per bottom-row choice, in Options, Exit, Begin order; an index outside 0 to 2
		// throws ArrayIndexOutOfBoundsException.
		int[] hiliteX = { 47,
			315,
			577
		 };
		
		// All three share row 27 (y 540) and are drawn 4 pixels higher.
		int x,
			y = 27 * 20;
				x = hiliteX[ nHilitePos ];

			jgEngine.drawImage(
									  x,
									  y-4,
									  "button-hilite",
									  false
							);
			
		return;
		
	}

	//-----------------------------------------------------------------------------
	public int checkMouseButtons()
	{
		// Returns 0 when mouse button 1 is up or the pointer is over no button.
		int nButtonPushedNum = 0;
		if ( jgEngine.getMouseButton( 1 ) )
		{
			int nMousePos_X = jgEngine.getMouseX();
			int nMousePos_Y = jgEngine.getMouseY();

			int px = nMousePos_X / 20;
			int py = nMousePos_Y / 20;
			//...........
			int b = 1;
			
			// Scans indexes 1 to 12 in order and returns the first hit, so a lower index wins
			// where buttons overlap.
			for (  b = 1; 
				   b < NUM_BTNS; 
				   b++
				)
				if ( pageButtons[b].mouseInButton())
				{
					nButtonPushedNum = b;
					return b;
				}
			
		}
			
		return nButtonPushedNum;
	}
	
	//-----------------------------------------------------------------------------
	private void clrKeys()
	{
		// Needs the dummyObj made in startState.
		dummyObj.resetQueryObject();
		userInput = 0;
	}
	
	//-----------------------------------------------------------------------------
	private void fillMenuText()
	{
		// Rebuilt on each startState, because mission 7's text depends on the side set in options.
		line1 = "^^ 1: " + getMissionNumberDescription( 1 ) + "__";
		line2 = "^^ 2: " + getMissionNumberDescription( 2 ) + "__";
		line3 = "^^ 3: " + getMissionNumberDescription( 3 ) + "__";
		line4 = "^^ 4: " + getMissionNumberDescription( 4 ) + "__";
		line5 = "^^ 5: " + getMissionNumberDescription( 5 ) + "__";
		line6 = "^^ 6: " + getMissionNumberDescription( 6 ) + "__";
		line7 = "^^ 7: " + getMissionNumberDescription( 7 ) + "__";
		line8 = "^^ 8: " + getMissionNumberDescription( 8 ) + "__";
		line9 = "^^ 9: " + getMissionNumberDescription( 9 ) + "__";
	}
	

	//-----------------------------------------------------------------------------
	public String getMissionNumberDescription( int nMissionNum )
	{
		// Index 0 is blank and 1 to 9 are mission texts padded to equal width; any other number
		// throws ArrayIndexOutOfBoundsException.
		String[] MissionDescriptions = 
		{ 
		    "                                ",
		"Bomb aerodrome and fuel depot   ",   //  Mission 1
		"Eliminate observation balloons  ",   //  Mission 2
		"Night raid on enemy artillery   ",   //  Mission 3
		"Engage/cripple enemy squadron   ",   //  Mission 4
		"Support midnight ground assault ",   //  Mission 5
		"Steal enemy fighter aircraft    ",   //  Mission 6
		"Take out enemy Gotha bombers    ",   //  Mission 7
		"Defend our aerodrome            ",   //  Mission 8
		"Secret channel crossing         "    //  Mission 9
		};
		
		
		
		String sDescrip = MissionDescriptions[ nMissionNum ];
		
		// For the non-British side, only the mission 7 text changes.
		if ( !PtrToOptions.Option_BritishPlayer )
			if ( nMissionNum == 7 )
				sDescrip = "Take out Handley-Page bombers   ";
		// Mission descriptions are replaced depending on the side you are playing for.
		return sDescrip;
	}

	//-----------------------------------------------------------------------------
	void doClick()
	{
		getSounds().PlayClick();
		// Clearing button 1 keeps one press from being read again by checkMouseButtons on the next
		// frame.
		jgEngine.clearMouseButton( 1 );
	}
	//---------------------------------
	void drawLivesRemaining()
	{
		int x,y,
			nShipCount = ourApp.LivesRemaining;
		
		// x and y are cell values assigned inside the call: the label goes to (180, 470).
		jgEngine.drawImageString( "Lives Remaining: ",
								  ( x = 9 ) * 20,
								  ( y = 24 ) * 20 - 10,
								  -1,
								  "etch-font-wood",
								  32,
								  0
								);
		for ( int i = 0; i < nShipCount; i++ )
		{
			// Adds 500 to the cell value x = 9, not to its pixel value, so markers start at x 509
			// and step 40 pixels, at y 460.
			int xMarker = x + 500;
			if ( PtrToOptions.Option_BritishPlayer )
				jgEngine.drawImage( xMarker + i * 40,
									 y * 20 - 20, "british-marker",
									  false
									);
			else
				jgEngine.drawImage( xMarker + i*40,
								 y*20-20,
								 "german-marker",
								  false
								);
		}
	}
	//----------------------------------- 
	void drawCheckmarks()
	{
		// Checks slots 1 to 8 only, so no checkmark is drawn for mission 9.
		for ( int x = 1; x <= 8; x++ )
		{
			if ( ourApp.theMissionTotals.MissionsCompleted[ x ] )
			{
				drawCheckmark( x );
			}
		}
	}
	//-----------------------------------
	void drawCheckmark( int nPosition )
	{
		// Rows are 40 pixels apart, matching the mission text spacing: mission 1 is at y 128 and
		// mission 8 at 408.
		jgEngine.drawImage( 28, 88 + nPosition*40, "checkmark", false );
	}
	//----------------------------------
	boolean checkForGameCompletion()
	{
		// Starts true and stops at the first incomplete mission; mission 9 is not required.
		boolean bTotalCompletion = true; 

		for ( int x = 1; x <= 8; x++ )
		{
			if ( !ourApp.theMissionTotals.MissionsCompleted[ x ] )
			{
				bTotalCompletion = false;
				break;
			}
		}
		return bTotalCompletion;
	}
	//-----------------------------------
	boolean checkForGameLost()
	{
		// Zero or negative lives both count as lost.
		if ( ourApp.LivesRemaining <= 0 )
		{
			return true;
		}
		else return false;
	}

	//--------------------------
	private SoundManager getSounds()
	{
		return ourApp.Sounds;
	}

	//-----------------------------------------------------------------------------
	private void doAccept()
	{
		// The key buffer is cleared and dummyObj removed before any state change is requested; a
		// defaultButton outside 1 to 3 does only these steps.
		doClick();
		clrKeys();
		dummyObj.remove();

		// Uses the same codes as the buttons: 1 acts as Options (33), 2 as Cancel (47) and 3 as
		// Okay (32).
		switch ( defaultButton)
		{
			case 1:
				ourApp.startWaitToExit( 33 );
			break;

			case 2:
				ourApp.startWaitToExit( 47 );
			break;

			case 3:
				// Prepare mission and descrip.
				PtrToOptions.theMissionNumber = missionChoice;
				
				// Go play.
				ourApp.startWaitToExit( 32 );
			break;
		} // end switch on defaultButton.
	}
	
	//-----------------------------------------------------------------------------
	private void Say( String sMsg )
	{ 
		boolean bPrintFilename = true, bPrintTime = true; 
		// Passes this class's name and asks for the file name and a time stamp to be printed with
		// the message.
		Say.Say( sMsg, getClass().getName(), bPrintFilename, bPrintTime );
	}


}
