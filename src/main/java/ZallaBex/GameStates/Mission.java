/*
 * Runs one playable mission as a game state. startState must be called first: it replaces the
 * input object, builds playfields, objectives and game objects, applies per-mission difficulty,
 * and sets the clock, sky and sounds. After that, FrameLogic runs once per frame and works through
 * moving, reading keys, collisions, alarms and exit handling, while framePaint draws the overlays.
 * MissionStateFlag carries the flow from in progress (0) through return to base (1), exit start
 * (2) and final teardown (3). exitMission then sets suspendFrameLogic, so later frames do nothing.
 * Scrolling is changed through the everybody* methods, which update playfields, objects and
 * targets together so they stay in step. Lives and mission completion are stored on the
 * application object.
 */
package ZallaBex.GameStates;

import ZallaBex.ZallaBex_2;
import ZallaBex.GameMissions.MissionObjectives;
import ZallaBex.GameObjects.MTarget;
import ZallaBex.GameObjects.Objects;
import ZallaBex.GameObjects.Vehicle;
import ZallaBex.Interface.BareBonesBrowserLaunch;
import ZallaBex.Interface.Help;
import ZallaBex.Interface.InputObject;
import ZallaBex.Interface.Radar;
import ZallaBex.K;
import ZallaBex.Misc.GameTime;
import ZallaBex.Misc.IntervalAlarm;
import ZallaBex.Players.PlaneShapeList;
import ZallaBex.Players.PlayerParachuting;
import ZallaBex.Players.Sopwith;
import ZallaBex.Playfields.PlayFields;
import ZallaBex.Say;
import ZallaBex.Shared;
import ZallaBex.Sound.SoundManager;

import ZenvaLin.src_base.zenvalin.JGColor;
import ZenvaLin.src_base.zenvalin.JGFont;
import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds all per-mission state. The same instance can run another mission, because startState
 * resets the flags that exitMission leaves set.
 */
public class Mission
{
	
	/**
	 * The engine is also cast to ZallaBex_2 and kept in ourApp, so it must be that subclass.
	 */
	JGEngine jgEngine;
	
	public MissionMenu theMenu;
	
	public Options PtrToOptions;
	public PlayFields PtrToPlayfields;
	private Objects PtrToObjects;
	/**
	 * Filled in startState from the mission objectives' target list.
	 */
	private ArrayList<MTarget> PtrToTargets;
	private MissionObjectives PtrToMission;
	private PlaneShapeList PtrToPlaneShapes;
	private Radar theRadar;
	
	/**
	 * Raw ticks rise by one per frame in checkAlarms and by 3600 per paint in framePaint.
	 * MissionTimerHi is Raw divided by Option_GameTimeScale; for example, Raw 250 with scale 10
	 * gives Hi 25.
	 */
	int MissionTimerRaw;
	int MissionTimerHi;
	/**
	 * Action multiplier that starts at 1.0 and creeps toward 2.0, which shortens the flak interval
	 * in checkAlarms.
	 */
	double MissionTimerLo;
	/**
	 * Snapshot of Hi and Raw at mission start, taken by setMissionStartTime.
	 */
	int MissionStartTimeSet;
	int MissionStartRawSet;
	
	int MissionScore = 0;
	
	public MissionObjectives ourMission = null;
	
	public int PlayerPlane;
	public int EnemyPlane;
	public int EnemyAiSpeed; 
	
	private int TimeOfDay;
	private int LastTimeOfDay;
	
	public GameTime MasterGameTime;
	
	public int MissionStateFlag;		//0 = in progress, 1 = return to base, 2 = mission over, 3 = exit
	/**
	 * Exit code read by drawMissionOverText and exitMission. The values handled are -1 (Escape
	 * abort, not a failure), 10 (success), 20 (mission-specific failure), 30, 40 and 50.
	 */
	public int MissionExitTypeFlag;
	
	/**
	 * Both hold getGameElapsedTime values in minutes and stay -1 until startState and exit state 2
	 * set them.
	 */
	int startTimeInMinutes; /* the clock when mission begins*/ 
	int endTimeInMinutes; /* the clock when mission ends */ 
	
	public JGRectangle homeFieldTest = null;
	public boolean GamePaused;
	
	ZallaBex_2 ourApp = null;
	InputObject input = null;
	
	int DebugBoxes = 0;
	
	/**
	 * Fires when a new computer baron may spawn, with its period set from Option_BaronFrequency.
	 */
	IntervalAlarm CompuBaronAlarm;	
	/**
	 * Single-shot alarm armed by the P key so that doPause runs a couple of frames after the
	 * keypress.
	 */
	IntervalAlarm PauseAlarm;
	
	public String ScreenMsg = "No message yet";
	boolean aiShowDebug;
	
	JGColor Blue;
	
	Help helpPage;
	
	boolean hudStateBeforePause;
	
	final  boolean debugEnding = true;
	
	boolean bomberSound;
	
	public boolean SlowMotion = false;
	
	public boolean offPlayfieldLeftMsg;
	public boolean offPlayfieldRightMsg;
	
	public boolean secretAircraftDestroyed;
	/**
	 * Difficulty values pushed per mission by setCompubaronHP and setCompubaronHitDelay. They are
	 * clamped to 1..10 and 1..50.
	 */
	public int compuBaronDifficultyHP; 
	public int compuBaronDifficultyHitDelay; 
	public boolean mission8_aerodrome;
	
	/**
	 * Set by exitMission so FrameLogic returns at once after teardown. Cleared again in
	 * startState.
	 */
	private boolean suspendFrameLogic = false;
	
	/**
	 * Selects what doEarlyBombDropCode does each frame: 1 pans toward the bombers, 2 makes every
	 * live bomber drop bombs, and any other value does nothing.
	 */
	public int earlyBombDropFlag;
	
	/**
	 * Frame timing kept between calls to paintDebugStuff.
	 */
	long prevTime = 0L;
	long currTime = 0L;
	long frameTime = 0L;
	long leastTime = 0L;
	long mostTime = 2000L;
	
	
	/* CONSTRUCTOR */
	public Mission(JGEngine jgeInstance, Options Options_p, MissionMenu Menu_p )
	{
		// The cast below throws ClassCastException if the engine is not the game's own subclass.
		jgEngine = jgeInstance;
		ourApp = (ZallaBex_2)jgEngine;
		theMenu = Menu_p;
		GamePaused = false;
		hudStateBeforePause = true;
		bomberSound = false;
		secretAircraftDestroyed = false;
		// These defaults are overwritten in startState for missions 1 to 8.
		compuBaronDifficultyHP = 7;
		compuBaronDifficultyHitDelay = 50;
		earlyBombDropFlag = 0;
		
		
		PtrToOptions = Options_p;
		PtrToPlaneShapes = new PlaneShapeList(jgEngine);
		PtrToPlayfields = new PlayFields(jgEngine);
		PtrToObjects = new Objects(jgEngine, this, PtrToPlayfields);	
		// British is plane 1 by default; startState picks the real sides from the options.
		PlayerPlane = 1;  
		EnemyPlane = 2; 
		MissionStateFlag = 0;	
		
		TimeOfDay = 0;
		LastTimeOfDay = 0;
		
		// Invincibility cheats are reset whenever a Mission is constructed.
		PtrToOptions.Option_EnemyIsInvincible = false;
		PtrToOptions.Option_PlayerIsInvincible = false;
		theRadar = new Radar(jgEngine, this);
		startTimeInMinutes = -1;
		endTimeInMinutes = -1;
		CompuBaronAlarm = new IntervalAlarm(this);
		PauseAlarm = new IntervalAlarm( this );
		aiShowDebug = PtrToOptions.Option_AiDebugDisplay;
		Blue = new JGColor(0, 0, 255);
		helpPage = new Help(jgEngine);
		SlowMotion = false; 
	}
	
	/**
	 * Order matters here. Playfields must exist before objectives and objects are made, game
	 * objects must exist before setSopwithHitPoints reads theSopwith, and setMissionStartTime must
	 * set MissionTimerHi before GameTime is built from it.
	 */
	public boolean startState()
	{
		Say("* * * * * * * * * * * * * * * * * * * * * * ");
		Say("MISSION STATE beginning..............");
		Say("* * * * * * * * * * * * * * * * * * * * * * ");
		Say(" ");
		
		// Without this reset, a Mission reused after exitMission would skip every frame.
		suspendFrameLogic = false;
		
		ScreenMsg = "No msg";
		
		secretAircraftDestroyed = false;
		mission8_aerodrome = false;
		earlyBombDropFlag = 0;
		
		try
		{
			// Any input object registered earlier is removed before a new one replaces it. Any
			// exception here aborts the program.
			if ( ourApp.globalInputObject != null )
			{
				ourApp.globalInputObject.remove();	//disable input registered at app level
				ourApp.globalInputObject = null;
			}
			
			ourApp.globalInputObject = new InputObject( );	//instantiate new input
		}
	    catch( Exception e )
	    {
	    	Shared.doProgramAbort(jgEngine, 0 );
	    }
		
		input = ourApp.globalInputObject;
		
		input.clrInput();
		
		GamePaused = false;
		
		// The player flies plane 1 when British and plane 2 otherwise, and the enemy gets the
		// other number.
		if ( PtrToOptions.Option_BritishPlayer == true )
		{  PlayerPlane = 1;  }
		else
		{  PlayerPlane = 2;   }
		
		
		if ( PlayerPlane == 1 )
		{  EnemyPlane = 2;   }
		else
		{  EnemyPlane = 1;  }
		
		// createPlayfields builds the structures that initPlayfields then registers with the
		// engine.
		PtrToPlayfields.createPlayfields();		//instantiate playfields structure and IObject...
		PtrToPlayfields.initPlayfields( this );		//create the JGE playfields...
		
		ourMission = new MissionObjectives( jgEngine, this );
		
		ourMission.initObjectives( PtrToOptions.theMissionNumber );		//set up our virtual AO as assigned in initObjectives
		
		ourMission.initSpecial( PtrToOptions.theMissionNumber );
		
		PtrToMission = ourMission;
		
		// Missions 4 and 7, the sky missions, start with the playfields snapped to offset 1200,0.
		switch ( PtrToOptions.theMissionNumber ) 
		{
			case 4: 
			case 7: PtrToPlayfields.snapPlayfields( 1200, 0 ); 
					break;
			  
			default:  /* other missions -- do nothing */
		}
		
		try
		{
			// A failure here is only logged, and the mission carries on with whatever objects were
			// made. setSopwithHitPoints below will then throw if theSopwith was not created.
			PtrToObjects.makeGameObjects( PtrToMission.CurrentMissionManifest );	//All mission objects for this mission type...
		}
	    catch( Exception e ) 
		{  
	    	Say("Mission Start error: something wrong making game objects or manifest ptr is still null");
	    	Say("Error msg was: " + e.getMessage());
		}
		
		
	    //<<<<<<<<<< MISSION SPECIFIC SETUP AND INITIALIZATION >>>>>>>>>>>>>>>>>
				
		switch( PtrToOptions.theMissionNumber )
		{
			/* Mission #1 */
			case 1:     setSopwithHitPoints(10);
						// Each case passes a base value that setCompubaronHP and
						// setCompubaronHitDelay shift by the baron frequency and then clamp. For
						// example, mission 6 at frequency 300 gets HP 9+3=12, clamped to 10, and a
						// delay of 30+20=50. Mission numbers outside 1 to 8 match no case and keep
						// earlier values.
						setCompubaronHP(7);
						setCompubaronHitDelay(30);
					    PtrToOptions.Option_ShowHUD = true;
						break;
						
			/* Mission #2 - balloons */		
			case 2:     setSopwithHitPoints(10);
						setCompubaronHP(5);
						setCompubaronHitDelay(10);
						PtrToOptions.Option_ShowHUD = false;
						break;
			
			/* Mission #3 */
			case 3:     setSopwithHitPoints(10);
						setCompubaronHP(7);
						setCompubaronHitDelay(10);
					    PtrToOptions.Option_ShowHUD = true;
						break;
			
			/* Mission #4 - dogfight */
			case 4:     setSopwithHitPoints(10);
						setCompubaronHP(7);
						setCompubaronHitDelay(30);
						PtrToOptions.Option_ShowHUD = false;
						break;
			
			/* Mission #5 - tank rescue */
			case 5:     setSopwithHitPoints(10);
						setCompubaronHP(7);
						setCompubaronHitDelay(10);
						PtrToOptions.Option_ShowHUD = false;
						break;
		
			/* Mission #6- steal back aircraft */
			case 6:     setSopwithHitPoints(8);
						setCompubaronHP(9);
						setCompubaronHitDelay(30);
						PtrToOptions.Option_ShowHUD = true;
						break;
			
			/* Mission #7 - destroy the bombers! */
			case 7:    	setSopwithHitPoints(10);
						setCompubaronHP(7);
						setCompubaronHitDelay(30);
						PtrToOptions.Option_ShowHUD = false;
						break;
			
			/* Mission #8 - protect the airbase */
			case 8:		setSopwithHitPoints(8);
						setCompubaronHP(7);
						setCompubaronHitDelay(30);
						PtrToOptions.Option_ShowHUD = true;
						break;
		} 
		
		// Cached so later per-frame code can reach the same list the objectives own.
		PtrToTargets = PtrToMission.getMissionTargets();
		
		MissionStateFlag = 0;
		PtrToPlayfields.scrollStop();
		
		// Sky missions start scrolling at speed 2; ground missions start stationary. Both use the
		// deferred path of everybodyChangeSpeed.
		if ( isSkyMission() == true )
		{   changeScrollSpeed( 2.0, true );  }  
		else
		{   changeScrollSpeed( 0.0, true );  } 
		
		// Falls back to 9 o'clock if the manifest cannot be read.
		int newTimeOfDay = 9;
		try
		{
			newTimeOfDay = PtrToMission.CurrentMissionManifest.InitialTimeOfDay;
		}
	    catch( Exception e ) 
		{  Say("Mission Start error: problem setting time of day or manifest ptr is still null");  }
		
		MissionStartTimeSet = 0;		//zero for now in case problems setting time...
		MissionStartRawSet = 0;
		
		MissionTimerHi = 0;
		MissionTimerRaw = 0;
		// Starting at 1.0 makes the first flak interval 100 hi ticks.
		MissionTimerLo = 1.0;
		
		TimeOfDay = newTimeOfDay;				
		// With LastTimeOfDay at -1 and the override flag set, setTimeOfDay always swaps the sky
		// image here.
		LastTimeOfDay = -1;		//cause update of BG image...
		setTimeOfDay( TimeOfDay, true );			//force update of background (sky) image, sound
		// Must run before GameTime is constructed, because it sets MissionTimerHi, which the
		// constructor receives.
		setMissionStartTime( TimeOfDay );
		MasterGameTime = new GameTime( 0, TimeOfDay, 0, 0, MissionTimerHi );
		// Baseline for checkMissionTimeComplete and for the start time stored in the mission stats
		// at exit.
		startTimeInMinutes = getMasterGameTime().getGameElapsedTime();
		
		EnemyAiSpeed = 20;
		
		jgEngine.dbgShowMessagesInPf( true );
		
		startSopwithSound();
		getSounds().StartMainMusic();
		
		if ( PtrToOptions.theMissionNumber == 8 )
		{
			enableAerodromeSiren( true );
		}
		
		// The alarm period comes from the same frequency option that maxCompuBaronsPerMission uses
		// to cap the baron count.
		CompuBaronAlarm.setMultipleIntervalTimer( PtrToOptions.Option_BaronFrequency );
		
		jgEngine.setFont( new JGFont("serif", JGFont.PLAIN, 16));
		jgEngine.setFGColor( Blue );
		
		//<<<<<<<<<<<<<< SOLO FLIGHT (TRAINING) CONFIGURATION >>>>>>>>>>>>>>>>>>
		
		if ( PtrToOptions.Option_SoloMode )
		{
			// In solo mode the enemy baron reference is dropped, so nothing that reads theBaron
			// through this object finds one.
			PtrToObjects.theBaron = null;		//no enemy baron in solo flight
		}
		
		Shared.mouseNone(ourApp );
		
		Say( Shared.totalMemoryUsage() );
		
		return true;	//initialize state 
	}
	
	/* IMPORTANT - called by the game loop every frame */
	public boolean FrameLogic()
	{
		// Returns true only on the frame that exitCheck completes exitMission. It returns false
		// while suspended and in every other case, and the caller uses false to keep running.
		if ( suspendFrameLogic ) { return false; }
		
		// The playfield delta is refreshed before anything moves, so objects use this frame's
		// scroll.
		getObjects().updatePlayfieldDelta();
		
		if ( PtrToOptions.Option_PosDebugDisplay ) { doDebugDisplay(); }
			
		// The cloud tint is set again at the end of the frame, after moves and alarms may have
		// changed the hour.
		PtrToObjects.updateCloudTimeOfDay( TimeOfDay );	//updated cloud image col based on hour of day
		
		//<<<<<<<<<<< MOVE THINGS =====================================================
		
		moveThings();
			
		//<<<<<<<<<< GET THINGS =======================================================
		
		getThings();
		  
		//<<<<<<<<<< CHECK THINGS ======================================================
		
		checkThings();
	
		//<<<<<<<<<<< API ESCAPE CHECK ====================================================
		
		if ( exitCheck() )
		{
			// Returns true only after exitMission, in state 3.
			return true; 
		}
		
		//**** Post activity ****
		
		PtrToObjects.updateCloudTimeOfDay( TimeOfDay );	//updated cloud image col based on hour of day
		
		return false;	//false = no exit
	}
		
	/**
	 * newHour must be 0..23 because the sky index is newHour/3. For example, 15 selects index 5,
	 * the 3pm layer. The method only acts when the hour changed or override is set. When
	 * Option_TimeOfDay is off, the hour is forced to 9 and neither the sky nor the bell changes.
	 */
	public void setTimeOfDay( int newHour, boolean overrideFlag )	//called by updateGameTime()
	{
		final String [] sky = { "layer_nightsky_12am", "layer_nightsky_3am", "layer_nightsky_6am",
				       "layer_nightsky_9am", "layer_nightsky_12pm", "layer_nightsky_3pm",
				       "layer_nightsky_6pm", "layer_nightsky_9pm" };
		
		if ( (newHour != LastTimeOfDay) || (overrideFlag == true) )
		{
			if ( PtrToOptions.Option_TimeOfDay == false )
			{
				TimeOfDay = 9; 	//default if user turned off time options - DEFAULT TO 9AM
			}
			else
			{
				TimeOfDay = newHour;
				// Background layer 2 is the sky; the church bell marks each three-hour step.
				jgEngine.setBGImage( 2, sky[newHour / 3 ], true, false );
				getSounds().PlayChurchBell();
			}

			// Recording the applied hour means updateGameTime, which calls this every frame during
			// a matching hour, rings the bell only once per step.
			LastTimeOfDay = TimeOfDay;
		}
	}
	
	public PlayFields getPlayfields() { return PtrToPlayfields; }
	public Objects getObjects() { return PtrToObjects; };
	public PlaneShapeList getPlanes() { return PtrToPlaneShapes; };
	
	public void everybodyGoHome()
	{
	}
		
	public void everybodyGoRight()
	{
		// The direction is set on playfields, objects and targets before movePlayfields applies
		// it, so all three shift together.
		PtrToPlayfields.scrollRight();
		PtrToObjects.objectsRight();
		PtrToMission.targetsRight();
		PtrToPlayfields.movePlayfields(); 
	}
		
	public void everybodyGoLeft()
	{
		PtrToPlayfields.scrollLeft();
		PtrToObjects.objectsLeft();
		PtrToMission.targetsLeft();
		PtrToPlayfields.movePlayfields();
	}
	
	
	/**
	 * With dontMovePlayfieldsYet, the requested speed is turned into a signed value along the
	 * current scroll direction. Objects and targets get that signed value, while the playfields
	 * get its magnitude.
	 */
	public void everybodyChangeSpeed(double speed, boolean dontMovePlayfieldsYet )
	{
		if ( dontMovePlayfieldsYet == true )
		{
			PtrToPlayfields.updatePlayfieldScrollSync();	//updates internal sync record in PtrToObjbects and PtrToPlayfields classes
			
			int DirXPfSync = PtrToObjects.getScrollDirPfSync(); 
			double XPfSync = PtrToObjects.getScrollSpeedPfSync();
			
			// Algebraically this is DirX*speed. For example, direction -1, sync speed 3 and
			// requested speed 2 give -1*5-(-3) = -2.
			speed = ( (DirXPfSync * (XPfSync + speed)) - (DirXPfSync * XPfSync) );
		}
		
		if ( PtrToPlayfields.scrollSpeed(speed, dontMovePlayfieldsYet) == true)
		{
			// The second call hands the playfields the unsigned magnitude, because their direction
			// is kept separately.
			if ( dontMovePlayfieldsYet == true )	
				PtrToPlayfields.scrollSpeed(Math.abs(speed), dontMovePlayfieldsYet);
			else
				PtrToPlayfields.scrollSpeed(speed, dontMovePlayfieldsYet);

			// Objects and targets only change when the playfields accepted the new speed.
			PtrToObjects.changeObjectsSpeed(speed);
			PtrToMission.changeTargetsSpeed(speed);
		}
	}
	
	public void everybodyStop()
	{
		boolean dontMovePlayFieldsYet = true;
		
		// Speed 0 is passed in deferred mode, so nothing moves until the next movePlayfields.
		PtrToPlayfields.scrollSpeed(0, dontMovePlayFieldsYet);
		PtrToObjects.changeObjectsSpeed(0);
		PtrToMission.changeTargetsSpeed(0);
	}
	
	public double getScrollSpeed() 
	{
		// Only bank 0 is read; it is used as the reference for the whole scroll.
		return PtrToPlayfields.getSpeedOfScroll( 0 );  	//0 is PF Bank 
	}
	
	public double getScrollDirection() 
	{
		return PtrToPlayfields.getDirectionOfScroll( 0 );  	//0 is PF Bank 
	}
	
	public boolean changeScrollSpeed( double speed, boolean dontMovePlayfieldsYet)
	{
		// Always reports true, whatever everybodyChangeSpeed did.
		everybodyChangeSpeed( speed, dontMovePlayfieldsYet );
		
		return true;
	}
	
	//*** Update Mission Timer
	
	public void updateGameTime()
	{
		// The engine clock is advanced from MissionTimerHi, and its military hour is wrapped to
		// 0..23. For example, hour 26 becomes 2 and causes no sky change, while 27 becomes 3 and
		// calls setTimeOfDay.
		int gameHour;
		
		MasterGameTime.update( MissionTimerHi );
		
		gameHour = MasterGameTime.MilitaryHours % 24;
			
		if ( gameHour % 3 == 0  )   //sky image changes every three hours
		{
			setTimeOfDay( gameHour, false );
		}
	}
	
	public int getMissionTimer() { return MissionTimerHi; }
	
	/**
	 * Raw is set to Hi times the time scale, so the division in checkAlarms recovers the same Hi
	 * on the next frame.
	 */
	public void setMissionStartTime( int newHour )	//assume time is in hours (not minutes, seconds, etc)
	{
		GameTime dummyTimeObj = new GameTime( 0 );		//dummy obj we call new hrToTicks function with...
		MissionTimerHi = dummyTimeObj.hrsToTicks( newHour );
		MissionTimerRaw = MissionTimerHi * PtrToOptions.Option_GameTimeScale;
		
		MissionStartTimeSet = MissionTimerHi;   //record the start time (hi timers or ticks) for future reference
		MissionStartRawSet = MissionTimerRaw;	//record the start time in raw timer ticks
	}
	
	public int getMissionStartTime()
	{
		return MissionStartTimeSet;
	}

	// **** DRAW >>>
	
	
	public void drawMissionReturnToBase()
	{
		// The bar is drawn at the bottom of the screen, at y 560, with the text 11 pixels lower.
		int scrnX = 0;
		int scrnY = 560;
		
		jgEngine.drawImage( scrnX, scrnY, "bottom-bar", false );
		jgEngine.drawImageString( "Mission complete - return to base", 70, scrnY + 11, -1, "etch-font-wood", 32, 0 );
	}
	
	/**
	 * Negative codes show the abort text; 30 and 40 show plane-lost and bail-out messages; 50
	 * shows nothing. Any other code uses the per-mission text for 10 (success) or 20 (failure).
	 * Unmatched codes leave both lines empty, but the bar is still drawn.
	 */
	public void drawMissionOverText( int ExitType )
	{
		int scrnX = 5;
		int scrnY = 8;
		
		final int Y1 = 179;
		final int Y2 = 209;
		
		String line1 = "";
		String line2 = "";
		
		if ( ExitType < 0 )
		{  line1 = "ESC PRESSED - ABORTING MISSION"; 
		   line2 = "    Returning to menu...      "; }

		else if ( ExitType == 30 )
		{  line1 = "    Player 1, your plane has  ";
		   line2 = "     been destroyed, sorry!   "; }
		
		else if ( ExitType == 50 )
		{  
		   //no message shown for this exit type
		}
		
		else if ( ExitType == 40 ) 
		{   line1 = "   Mission failed Player 1,   ";
	    	line2 = " You bailed out of your plane!"; }
	    
		else  //mission specific messages
		{
		   switch ( PtrToOptions.theMissionNumber	)
		   {
		   	
		   case 1: switch( ExitType )
			   		{
			   	  		case 10: 
			   	  			line1 = "   Well done, the mission was ";
			   	  			line2 = "a success! Targets destroyed! ";   	
			   	  			break;	
			   	  				  
			   	  		case 20: 
			   	  			line1 = " Your plane was destroyed and ";
			   	  			line2 = " some targets remain, sorry!  ";
			   	  			break;	
			   	  			   	  
		   			}  /* end switch on exit type */
		   			break;     	
		   		
			   	case 2: switch( ExitType )
		   				{
		   					case 10: 
		   						line1 = "   Good job, the observation  ";
		   						line2 = "balloons have been eliminated!";
		   	  					break;	
		   				  
		   	  				case 20: 
		   	  					line1 = " Your plane was destroyed and ";
		   	  					line2 = " some balloons remain, sorry! ";
		   	  					break;	    	  			   	  
		   				} /*end switch on exit type */    	
		   				break;
		   			
				case 3: switch( ExitType )
		   				{
		   					case 10: 
		   						line1 = "   Well done, the mission was ";	
		   						line2 = "a success! Targets destroyed! ";
		   						break;	
		   				  
		   	  				case 20: 
		   	  					line1 = " Your plane was destroyed and ";
		   	  					line2 = " some targets remain, sorry!  ";
		   	  					break;	    	  			   	  
		   				}  /* end switch on exit type */     	
		   				break;
		   				   
				case 4: switch( ExitType )
		   				{
		   					case 10: 
		   						line1 = "Congratulations to you and the";	
		   						line2 = "squadron. The skies are clear!";
		   						break;	
		   				  
		   	  				case 20: 
		   	  					line1 = "Your plane was shot down before";
		   	  					line2 = "the mission was over! Sorry!   ";
		   	  					break;	    	  			   	  
		   				}  /* end switch on exit type */
		   				break;     	
		   		
				case 5: switch( ExitType )
		   				{
		   					case 10: 
		   						line1 = "  Well done pilot! Our tanks  ";
		   						line2 = " safely reached the objective!";
		   						break;	
		   				  
		   	  				case 20: 
		   	  					line1 = "    Mission failed Player 1,  ";
		   	  					line2 = " Both allied tanks were lost! ";
		   	  					break;	    	  			   	  
		   				}  /* end switch on exit type */    	
		   				break;
		   			
				case 6: switch( ExitType )
		   				{
		   					case 10: 
		   						line1 = "    Excellent job pilot! You  ";	
		   						line2 = "  stole the aircraft for us!  ";
		   						break;	
		   				  
		   	  				case 20: 
		   	  					line1 = "   Mission failed Player 1,   ";
		   	  					// Mission 6 failure explains the cause: either the captured
		   	  					// aircraft was destroyed or the parachute landed too far from it.
		   	  					if ( secretAircraftDestroyed )
		   	  						line2 = "   The secret was destroyed!  ";
		   	  					else
		   	  						line2 = " You were too far from plane! ";
		   	  					break;	    	  			   	  
		   				}  /* end switch on exit type */
		   				break;
		   				   
				case 7: switch( ExitType )
		   				{
		   					case 10: 
		   						line1 = "    Excellent job pilot! You  ";	
		   						line2 = "  stopped the enemy bombers!  ";
		   						break;	
		   				  
		   	  				case 20: 
		   	  					line1 = "  Mission failed Player 1, the";
		   	  					line2 = "bombers reached the objective!";
		   	  					break;	    	  			   	  
		   				}  /* end switch on exit type */    
		   				
		   				break;
		   				
				case 8: switch( ExitType )
		   				{
		   					case 10: 
		   						line1 = "    Congratulations pilot!    ";	
		   						line2 = "   You saved our aerodrome!   ";
		   						break;	
		   				  
		   	  				case 20: 
		   	  					line1 = "    Mission failed Player 1,  ";
		   	  					line2 = " Your aerodrome was destroyed!";
		   	  					break;	    	  			   	  
		   				}  /* end switch on exit type */  
		   				break;  
				}  /* end switch on mission number */     	
		} /* end else case */
				
		// The bar sits at (40,160) and both text lines start at x 100, at y 179 and 209.
		jgEngine.drawImage( 40, scrnY * 20, "success-bar", false );
		jgEngine.drawImageString( line1, scrnX * 20, Y1, -1, "etch-font-wood", 32, 0 );
		jgEngine.drawImageString( line2, scrnX * 20, Y2, -1, "etch-font-wood", 32, 0 );
	}
	
	/**
	 * x is the bank-0 playfield offset alone; y is that offset plus the player's on-screen y.
	 */
	public JGPoint getSopwithPos()
	{
		JGPoint tempPosGlobal = new JGPoint( PtrToPlayfields.getPlayfieldOffset(0) );
		Sopwith temp = PtrToObjects.theSopwith;
		
		tempPosGlobal.y += temp.y;
		
		return tempPosGlobal;
	}
	
	public int getSopwithX() 
	{
		// Only x is returned, so the y addition has no effect on the result.
		JGPoint tempPosGlobal = new JGPoint( PtrToPlayfields.getPlayfieldOffset(0) );
		Sopwith temp = PtrToObjects.theSopwith;
		
		tempPosGlobal.y += temp.y;
		
		return tempPosGlobal.x;
	}
	
	/**
	 * For each live searchlight target, screen x is the target x plus the offset x minus 800. A
	 * negative result is wrapped by adding PLAYFIELD_WIDTH; for example, target x 300 and offset
	 * 200 give -300, which becomes PLAYFIELD_WIDTH-300.
	 */
	public void drawSearchlights()
	{
		//Mission Objectives
		Iterator it;
		MTarget temp;
		
		int xtempBank = 0;
		int xtempGlobal = 0;
		int ytempBank = 0;
		
		JGPoint tempPosGlobal;
		
		it = ourMission.getMissionTargets().iterator();
		
		tempPosGlobal = new JGPoint( PtrToPlayfields.getPlayfieldOffset(0) );
		
		//cycle through list of targets and draw the live searchlights...
		
		while( it.hasNext() )
		{
			temp = (MTarget) it.next();
			int numBulbs = 1;
				
			if ( (temp.isAlive == true) && (temp.ObjectType == K.TYPE_SEARCHLIGHT ) )
			{	
				Say("Animating searchlight number: " + numBulbs++);
				
				xtempGlobal = (int) (temp.x + tempPosGlobal.x - 800);
				
				xtempBank = (xtempGlobal < 0) ? (K.PLAYFIELD_WIDTH + xtempGlobal) : xtempGlobal;	//wrap around the mission field width
				ytempBank = (int) (temp.y + tempPosGlobal.y);
				
				jgEngine.setColor( new JGColor( 245, 245, 255 ) );
				jgEngine.drawRect( xtempBank, ytempBank, xtempBank + 20, ytempBank + 20, true, false );
				jgEngine.drawRect( 0, 0, 100, 300, true, false );
			}
		}
	}
	
	//<<<< >>>>>>> FRAME PAINT - MAIN DRAW FXN... <<<<<<<<<<<<<<<<<<<<<	
	
	public void framePaint()
	{
			// Called each paint after the engine draws objects. The hour picks the night overlay:
			// hours 0, 3 and 21 draw the dark glass, and hour 6 counts as night without it.
			boolean NIGHT_IS_NOW = false;
			
			// The flag is re-read every paint so Ctrl+T takes effect at once.
			aiShowDebug = PtrToOptions.Option_AiDebugDisplay;
		
			if ( aiShowDebug )
			{
				jgEngine.setFont( new JGFont("serif", JGFont.PLAIN, 16));
				jgEngine.setFGColor( new JGColor( 255, 255, 0 ) );
				jgEngine.drawString( ScreenMsg, 300, 400, 0 );
			}
		
			switch( TimeOfDay )
			{
				case 0: jgEngine.drawImage( 0, 0, "night-glass", false );
						NIGHT_IS_NOW = true;
						break;
					
				case 3: jgEngine.drawImage( 0, 0, "night-glass", false );
						NIGHT_IS_NOW = true;
						break;
										  
				case 6: NIGHT_IS_NOW = true;
						break;
				
				case 21: jgEngine.drawImage( 0, 0, "night-glass", false );
						 NIGHT_IS_NOW = true;
						 break;
					
				default:  break;
			}
		
			// Stars and the HUD both receive the night flag computed from the current hour.
			PtrToObjects.showStars(NIGHT_IS_NOW);
			
			theRadar.drawHUD( NIGHT_IS_NOW );

			jgEngine.setFont( new JGFont("serif", JGFont.PLAIN, 16));
			jgEngine.setFGColor( Blue );
			
			// Adds 3600 raw ticks per paint, on top of the one tick per frame in checkAlarms. With
			// a time scale of S, that is 3600/S hi ticks per paint.
			MissionTimerRaw += 3600;		//increment timer
			
			// State 1 shows the return-to-base bar; states 2 and 3 keep the end text on screen
			// until teardown.
			if (  MissionStateFlag == 1 ) 
				drawMissionReturnToBase();
			else if ( MissionStateFlag >= 2 )
				drawMissionOverText( MissionExitTypeFlag );
			
	    	if ( GamePaused )    
	      	{ 
	      		helpPage.helpPaint();
	      	}
	      	
	      	String leftMsg = "The battle area lies to the east";
	      	String rightMsg = "The battle area lies to the west";
	      	
	      	
	      	// If both flags are set, only the left-edge message shows.
	      	if( offPlayfieldLeftMsg )
	      	{
	      		jgEngine.setFont( new JGFont("serif", JGFont.PLAIN, 18));
				jgEngine.setFGColor( new JGColor( 255, 155, 0 ) );
				jgEngine.drawString( leftMsg, 250, 300, 0 );
	      	}
	      	else if ( offPlayfieldRightMsg )
	      	{
	      		jgEngine.setFont( new JGFont("serif", JGFont.PLAIN, 18));
				jgEngine.setFGColor( new JGColor( 255, 155, 0 ) );
				jgEngine.drawString( rightMsg, 250, 300, 0 );
	      	}
	      	
	      	BareBonesBrowserLaunch.drawXingButtonTrans(jgEngine);
	}
	
	public boolean isNightMission()
	{
		// Missions 3 and 5 are the night missions.
		if ( (PtrToOptions.theMissionNumber == 3) || (PtrToOptions.theMissionNumber == 5) )
			return true;
		else
			return false;
	}
	
	public boolean isNighttime()
	{
		// Hours 6 through 18 inclusive count as day. For example, 18 is day and 19 is night.
		int gameHour = MasterGameTime.getGameHour();
		
		if  (gameHour >= 6 && gameHour <= 18 )
			return false;
		else
			return true;
	}
	
	public boolean isSkyMission()
	{
		// Missions 4 and 7 are the sky missions; startState gives them a starting scroll and a
		// snapped playfield.
		if ( (PtrToOptions.theMissionNumber == 4) || (PtrToOptions.theMissionNumber == 7) )
			return true;
		else
			return false;
	}
	
	public void swapSecretPlanes()
	{
		// Gives the player the plane number of the opposite side. EnemyPlane is left as it was.
		if (PtrToOptions.Option_BritishPlayer == false )
			PlayerPlane = 1;
		else
			PlayerPlane = 2;
	}
	
	/**
	 * Only mission 6 can succeed here. The parachute's true x must be strictly inside the enemy
	 * runway's span, and a hit also sets the flag on the player's plane.
	 */
	public boolean stealPlaneProximityCheck( PlayerParachuting par )
	{
		int ChuteXpos = par.xTrue;
		
		JGRectangle targetRect;
		
		if (PtrToOptions.theMissionNumber == 6 )
		{			
			targetRect = PtrToObjects.enemyRunway.getTrueRect();
	
			if ( ChuteXpos > targetRect.x && ChuteXpos < ( targetRect.x + targetRect.width))
			{
				PtrToObjects.theSopwith.isChuteCloseToEnemyRunway = true;
				return true;
			}
			else
				return false;
		}
		else
			return false;
	}
	
	/**
	 * Converts an object's screen x to a playfield-wide x by truncating it and adding the bank-0
	 * offset. For example, x 150.7 with offset 400 gives 550.
	 */
	public int getObjectX( JGObject obj )
	{
		JGPoint tempPosBank; 
		
		int xTrue = 0;
		int xCurr = (int) obj.x;
		
		tempPosBank = new JGPoint( PtrToPlayfields.getPlayfieldOffset(0) );
		
		xTrue = xCurr + tempPosBank.x;		
		
		return xTrue;
	}
	
	public GameTime getMasterGameTime()
	{
		return MasterGameTime;
	}
	
	/**
	 * The mission is over in time once 180 game minutes have passed since startState. For example,
	 * a start at 540 minutes (9am) completes at 720.
	 */
	public boolean checkMissionTimeComplete()
	{
		int EXIT_TIME_3HRS = 180;
		
		int gameElapsedTime;
		
		gameElapsedTime = getMasterGameTime().getGameElapsedTime();
		
		if ( gameElapsedTime - startTimeInMinutes >= EXIT_TIME_3HRS )
		{
			return true;
		}
		else
			return false;
	}
	
	void showTestPlane() { }
	
	public int lowerCase( int sourceKey )
	{
		// Character.toLowerCase returns a char, which is widened to int. Non-letters such as '-'
		// and 61 come back unchanged.
		char mychar = (char)sourceKey;
		return Character.toLowerCase( mychar );
		
	}
	
	/*****************************************************************************/
	/********* Check Alarms **********************/
	/*****************************************************************************/
	
	void checkAlarms()
	{	  
		// Spawning, pause handling, timers and flak all stop once the exit state machine reaches
		// 2.
		if ( MissionStateFlag < 2 )		//stop AI at end of mission
		{
		  if ( CompuBaronAlarm.alarmWentOff() == true )
		  {
			  // If the cap is reached, the alarm is not turned off, so the spawn is retried each
			  // frame until a slot frees.
			  if ( PtrToObjects.countCompuBarons() < maxCompuBaronsPerMission() )	//maximum depends on mission and difficulty
			  {
				  PtrToObjects.makeCompuBaron( -1, -1, -1, 1, false );
				  // Each spawned baron raises the possible score by 150.
				  ourMission.TempMissionStats.TotalScorePossible += 150;
				  CompuBaronAlarm.turnOffAlarm();
			  }
		  }
		  
		  // Runs the pause armed by the P key a couple of frames after it was pressed.
		  if ( PauseAlarm.alarmWentOff() == true )
		  {
			  PauseAlarm.turnOffAlarm();
			  doPause();
		  }
		  
		  MissionTimerRaw++;		//increment timer
		  // Hi only changes once per Option_GameTimeScale raw ticks.
		  MissionTimerHi = (MissionTimerRaw / PtrToOptions.Option_GameTimeScale); 
		  
		  updateGameTime();				//calls 'setTimeOfDay'
		  
		  // At 0.0001 per frame, Lo needs 10000 frames to rise from 1.0 to 2.0.
		  if ( MissionTimerLo < 2.0 )
		  {  MissionTimerLo += 0.0001; }   //slowly raises the level of action
		  
		  // Flak fires when Hi is a multiple of (int)(100/Lo). For example, Lo 1.0 gives 100, 1.5
		  // gives 66, and values near 2.0 give 50. The test holds for each frame that Hi stays on
		  // that multiple.
		  if ( (MissionTimerHi % (int)( 100.0 / MissionTimerLo) == 0) && (MissionStateFlag < 2) )
		  {
			  PtrToObjects.makeFlak();  //manage action level
		  }
		} 
	}

//<<<<<<<<<<<<<<<<<< CHECK AREA >>>>>>>>>>>>>>>>>>>>>>	
	
	public void doClick()
	{
		// Mouse button 1 is cleared so a single click is not handled again next frame.
		jgEngine.clearMouseButton(1);
		getSounds().PlayClick();
	}
	
	public void doClickToggle()
	{
		jgEngine.clearMouseButton(1);
		getSounds().PlayClickToggle();
	}

	/**
	 * Final teardown, reached from exit state 3. It stops audio, removes playfields, stores the
	 * start and end times, and records success only for exit code 10.
	 */
	boolean exitMission()
	{
		// Escape and space are cleared so the menu does not see the key that ended the mission.
		jgEngine.clearKey( 27 );
		jgEngine.clearKey( 32 );
		
		Say( "MISSION EXIT COMPLETE - rtn to menu ........" );

	    getSounds().StopAllAudio();

	    jgEngine.numOpenMixerLines();

	    getPlayfields().removePlayfields();

	    System.gc(); 

	    ourMission.TempMissionStats.setStartTime( startTimeInMinutes );
	    ourMission.TempMissionStats.setEndTime( endTimeInMinutes );

	    boolean preGradeStatus = false;
	    // MissionsCompleted is indexed directly by mission number, 1 to 8.
	    preGradeStatus = ourApp.theMissionTotals.MissionsCompleted[ PtrToOptions.theMissionNumber ];
	    
	    ourMission.TempMissionStats.Total_MissionWasSuccessful =  ( (MissionExitTypeFlag == 10 ) ? true : false );

	    // A mission won before stays marked as won after a later loss.
	    if ( preGradeStatus && ( !ourMission.TempMissionStats.Total_MissionWasSuccessful ) )
	    	Say("User won this mission previously but not this time - leaving status as 'success'");
	    else
	        ourApp.theMissionTotals.MissionsCompleted[ PtrToOptions.theMissionNumber ] = ourMission.TempMissionStats.Total_MissionWasSuccessful;		//mark mission success or failure
		
		// Any failed exit except an Escape abort costs one life, floored at zero by loseOneLife.
		if ( !ourMission.TempMissionStats.Total_MissionWasSuccessful )
		{  
			if ( MissionExitTypeFlag == -1 )		//ESCAPE PRESSED - NOT A FAILURE...
			{
				//DO NOTHING - USER PUNTED THE MISSION, NOT FAILED IT
			}
			else                                      
			{
				loseOneLife();
				
				int lives = getLivesRemaining();
						
				if ( lives <= 0 )
				{
				}
			}
		}	
		
		// Stops FrameLogic until startState runs again.
		suspendFrameLogic = true;
		
		return true;
	}	
	
	void testLexicalObjectZ()
	{
		jgEngine.defineImage( "abc", "-", 0, "Art/Targets/aerodrome-tower.gif" , "-");
		jgEngine.defineImage( "bcd", "-", 0, "Art/Targets/british-caquot-balloon.gif" , "-");
		jgEngine.defineImage( "cde", "-", 0, "Art/Targets/fuel-depot.gif" , "-");
		
		new JGObject("one", true, 600, 400, 0, "abc", 0, 0);
		new JGObject("two", true, 560, 340, 0, "bcd", 0, 0);
		new JGObject("three", true, 600, 380, 0, "cde", 0, 0);
	}
	/**
	 * The cap is a base count per mission plus a modifier from the baron frequency: 100 gives -1,
	 * 200 gives 0, 300 gives +2, and other values give 0. For example, mission 8 at 300 allows 6,
	 * and mission 1 at 100 allows 0, so no baron spawns. Unknown missions use a base of 1.
	 */
	public int maxCompuBaronsPerMission() 
	{ 
		int theMission = PtrToOptions.theMissionNumber;
		int campaignFreq = PtrToOptions.Option_BaronFrequency;
		int freqModifier = 0;		//0 for medium
		
		switch( campaignFreq )
		{
			case 100: freqModifier = -1;
					  break;
			
			case 200: freqModifier = 0;
                      break;
                                        
			case 300: freqModifier = 2;
					  break;
		}
		
		int n = 1;  //default
		
		switch ( theMission )
		{
			case 1: n = 1;    
					break;
			
			case 2: n = 2;
					break;
			
			case 3: n = 2;
					break;
			
			case 4: n = 1;
					break;
			
			case 5: n = 3;
					break;
			
			case 6: n = 3;
					break;
			
			case 7: n = 3;
					break;
			
			case 8: n = 4;
					break;
		}
		
		n += freqModifier;
		
		// Keeps the result non-negative when the -1 modifier meets a base of 0.
		if ( n < 0 ) n = 0;  //sanity check
			
		return n;
	}
	
	void winGame()		//called if user pressed ctrl+'X' during a mission
	{
		// Marks missions 1 to 8 won; the Ctrl+X handler then ends with success code 10.
		for ( int i = 1; i <= 8; i++ )
		{
			ourApp.theMissionTotals.MissionsCompleted[i] = true;
		}
	}
	
	public int getLivesRemaining()
	{
		// Returns -1 when there is no application object.
		int lives = -1;
		
		if ( ourApp != null )
			lives = ourApp.LivesRemaining;
		
		return lives;
	}
	
	public void loseOneLife()
	{
		if ( ourApp != null )
		{
			ourApp.LivesRemaining--;
			// Lives stay within 0..5 through this and gainOneLife.
			if ( ourApp.LivesRemaining < 0 )
				ourApp.LivesRemaining = 0;
		}
	}
	
	public void gainOneLife()
	{
		if ( ourApp != null )
		{
			ourApp.LivesRemaining++;
			if ( ourApp.LivesRemaining > 5 )
				ourApp.LivesRemaining = 5;
		}
	}
	
	void doPause()
	{
		
		// The help background is prepared before the app pauses, so the help page can paint while
		// paused.
		helpPage.initBG();
		getSounds().PauseAudio( true );
		pauseMissionSndLoops();
		jgEngine.pauseApp();
		// Space wakes the engine; getThings then undoes the pause on the next frame.
		jgEngine.wakeUpOnKey( 32 );	//space bar
	}
	
	//------------------------------------------
	//		GETTERS / SETTERS BELOW
	//------------------------------------------
	
	public SoundManager getSounds() { return ourApp.Sounds; }
	
	/**
	 * The player's box is 100 wide from xTrue, with its bottom at yTrue+100. The landing rect's
	 * top is moved down 30. For example, with a runway at x 1000 of width 400, xTrue must be
	 * strictly between 1000 and 1300. Scroll speed must also be below 1.0.
	 */
	boolean checkPlayerReturnedToBase()
	{	//returns true if the sopwith is inside the home runway box and slow enough to land
		
		double playfieldScrollSpeedX = getScrollSpeed();
		Sopwith thePlayer = PtrToObjects.theSopwith;
		double leftEdge = thePlayer.xTrue;
		double rightEdge = leftEdge + 100;
		double bottomEdge = thePlayer.yTrue + 100 ;
		int safeHeightZone = 30;  //bottomEdge of LandingField Box
		
		JGRectangle ourLandingField = getObjects().ourRunway.getTrueRect();
		ourLandingField.y += safeHeightZone;
		
		if ( (leftEdge > ourLandingField.x) && (rightEdge < (ourLandingField.x + ourLandingField.width) ) && (bottomEdge > ourLandingField.y) )
		{
			if ( playfieldScrollSpeedX < 1.0 ) 
			{
				// The engine sound is set to mode 0 and a tire squeal plays before the short wait
				// that lets it be heard.
				thePlayer.changeBiplaneSound( 0, true );
				getSounds().PlayTireSqueal();
				Shared.gameWait( 2 );
				return true;
			}
			else
				return false;
		}
		else
			return false; 
	}

	
public boolean controlKey( int c)
{
	boolean desiredKeyPlusControlKey;
	desiredKeyPlusControlKey = false;
	
	// Key 17 must be held down together with c. Both are read from engine key state, not the input
	// object.
	if ( jgEngine.getKey(17) && (jgEngine.getKey(c) == true) )	//17 = control key
	{
		desiredKeyPlusControlKey = true;
	}
	
	return desiredKeyPlusControlKey;
}

public int showLastKeyPressed( int c )
{
	// Key code 0 means no key and is passed through silently.
	if ( c != 0 )
	{
		System.out.println("Last (mission) keypress was: " + c );
	}
	
	return c;
}
		
/**
 * Advances one step per frame. In state 0 the objectives assessment runs. In state 1 a live player
 * with hit points left who lands is given success code 10. State 2 tears down mission content and
 * moves to 3. State 3 calls exitMission. Only state 3 returns true.
 */
boolean exitCheck() 
{
	switch ( MissionStateFlag )
	{
	
	case 0:
				
			ourMission.assessMissionCompletion();
		break;
	
	case 1:
		Sopwith temp = PtrToObjects.theSopwith;
		
		if (  (temp.isAlive == true) && (temp.HitPoints > 0 ) )  //make sure player hasn't been disabled...
		{
			if ( checkPlayerReturnedToBase() )
			{
				MissionStateFlag = 2;
				MissionExitTypeFlag = 10;
			}
		}
		break;
	
	case 2:
						
		ScreenMsg = "";  //clear debug message...
		
				// The end time is taken here so the summary covers the flight but not the
				// teardown.
				endTimeInMinutes = getMasterGameTime().getGameElapsedTime();  //used by summary screen...
				
				Say("MISSION EXIT STARTING........");
				
				// A frame is painted before teardown so the end text has been drawn.
				jgEngine.paintFrame();
				
				ourApp.startWaitToExit( 100 );
							
				ourMission.unbuildMission();
						
				Shared.listAllThreads(null, "========== Culling hanging   threads at Mission Exit =========", true );
						
				// Teardown happens on the next frame, after the threads listed here had one frame
				// to finish.
				MissionStateFlag = 3;
		
				break;
	
	case 3:
			Shared.gameWait( 2 );   //give threads time to exit...
			return exitMission();
	}
	
	return false;
}

boolean missionAbort()		//called if ESCAPE pressed
{
	// Skips states 0 and 1, so the next exitCheck begins teardown with code -1, which exitMission
	// does not count as a failure.
	MissionStateFlag = 2;
	MissionExitTypeFlag = -1;
	
	return true;
}		

/**
 * Reads one key code per frame, and each handler clears the input so a key acts once. Ctrl
 * combinations are read from engine key state instead. The handlers are independent ifs, so more
 * than one can act in the same frame.
 */
boolean checkMissionKeyInput()
{
	
	boolean runAbort = false;
	
	int ch = input.getInput();    
	
	ch = showLastKeyPressed( ch );
	
	// A plain V is swallowed and has no action.
	if ( (ch == 'V') || (ch == lowerCase('V')) )
	{
		ch = 0;
		input.clrInput();
	}
	
	if ( (ch == 'P') || (ch == lowerCase('P'))  ) // 'P', 'p' )
	{
		doClick();
		input.clrInput();
		if ( !GamePaused ) 
		{
			// The pause itself is deferred to checkAlarms, and the HUD state is saved so getThings
			// can restore it on resume.
			PauseAlarm.setSingleIntervalTimer( "PauseDelay", 2 ); // triggered after two frames...
			GamePaused = true;
			hudStateBeforePause = PtrToOptions.Option_ShowHUD;  
			PtrToOptions.Option_ShowHUD = false;  //do not display HUD map under pause screen
		}
	}
	
	if ( ch == 27 )	//escape
	{   
		doClick();
		input.clrInput();
		jgEngine.clearKey( 27 );
		// Escape goes straight to exit state 2 with code -1.
		missionAbort();
    }
	
	if ( (ch == 'H') || (ch == lowerCase('H')) )
	{
		
		doClick();
		input.clrInput();
		PtrToOptions.toggleHUD();
	}
	
	
	
	if ( (controlKey( 'Z' ) ) || controlKey( lowerCase('Z') ) )
	{
		
		doClickToggle();
		
		input.clrInput();
		jgEngine.clearKey( 'Z' );
		jgEngine.clearKey( lowerCase('Z') );
		
		if ( PtrToOptions.Option_PosDebugDisplay == false )
		{
			PtrToOptions.Option_PosDebugDisplay = true;
		}
		else
		{
			PtrToOptions.Option_PosDebugDisplay = false;
		}
	}
	
	
	if ( (ch == '-' ) || ( ch == lowerCase('-') ) ) //slow
	{
		doClickToggle();
		
		input.clrInput();
		jgEngine.clearKey( '-' );
		jgEngine.clearKey( lowerCase('-') );
		
		PtrToOptions.reduceGameSpeed();
		doGameSpeed();
	}
	    
     // 61 is the '=' key, which speeds the game up.
     if ( (ch == 61 ) || ( ch == lowerCase(61) ) ) //equal = faster
     {
    	 doClickToggle();
 		
    	 input.clrInput();
    	 jgEngine.clearKey( 61 );
    	 jgEngine.clearKey( lowerCase(61) );
 		
    	 PtrToOptions.increaseGameSpeed();
    	 doGameSpeed();
     }
	    
    // Test-variable keys are checked every frame, whatever key was read above.
    doTestVar();
	
	
	if ( (controlKey( 'T' ) ) || (controlKey( lowerCase('T') ) ) )
	{
		
		doClickToggle();
		
		input.clrInput();
		jgEngine.clearKey( 'T' );
		jgEngine.clearKey( lowerCase('T') );
		
		if ( PtrToOptions.Option_AiDebugDisplay == false )
		{
			PtrToOptions.Option_AiDebugDisplay = true;
		}
		else
		{
			PtrToOptions.Option_AiDebugDisplay = false;
		}
	}
	
	//invincibility
	
	if ( (controlKey( 'I' ) ) || (controlKey( lowerCase('I') ) ) )
	{
		
		doClickToggle();
		
		jgEngine.clearKey( 'I' );
		jgEngine.clearKey( lowerCase('I') );
		
		input.clrInput();
		
		if ( PtrToOptions.Option_PlayerIsInvincible == false )
		{
			PtrToOptions.Option_PlayerIsInvincible = true;
		}
		else
		{
			PtrToOptions.Option_PlayerIsInvincible = false;
		}
	}
	
	//fast scroll
	
	if ( (controlKey( 'F' ) ) || (controlKey( lowerCase('F') ) ) )
	{
		doClickToggle();
		
		jgEngine.clearKey( 'F' );
		jgEngine.clearKey( lowerCase('F') );
		input.clrInput();
		
		if ( PtrToOptions.checkFastScrollSpeed() == false )  // testing fast scroll value 
		{
			PtrToOptions.changeMaxScrollSpeed( this, true );
		}
		else
		{
			PtrToOptions.changeMaxScrollSpeed( this, false );
		}
	}
	
	
	if ( (ch == 'Q') || (ch == lowerCase('Q')) )
	{
		doClickToggle();
		
		input.clrInput();
		
		// XOR flips DebugBoxes between 0 and 1 and shows the engine's bounding boxes to match.
		DebugBoxes ^= 1;
		jgEngine.dbgShowBoundingBox( (DebugBoxes == 1) ? true : false );
	}
	
	if ( (ch == 'M') || (ch == lowerCase('M')) )
	{
		doClick();
		
		input.clrInput();
		
		if ( getSounds().MainMusicPlaying() )
		{ getSounds().StopMainMusic(true); }
		else
		{ getSounds().StartMainMusic();  }
	}
	
	//sound fx "s"
	if ( (ch == 'S') || (ch == lowerCase('S')) )
	{
		doClick();
		
		input.clrInput();
		
		if ( getSounds().SoundFxEnabled() )	 
		{ getSounds().EnableSoundFx( false ); }
		else
		{ getSounds().EnableSoundFx( true );   }
	}
	
	//sound loops "l" - ( i.e. bi plane propellers )
	if ( (ch == 'L') || (ch == lowerCase('L')) )
	{
		doClick();
		
		input.clrInput();
		
		// Loops are paused before they are disabled, and re-enabled before they resume, so the
		// sound manager's flag and the live loops agree.
		if ( getSounds().SoundLoopsEnabled() )	 
		{  
			pauseMissionSndLoops();     //pause loop
			getSounds().EnableSoundLoops( false ); 
		}
		else
		{ 
			getSounds().EnableSoundLoops( true ); 
			resumeMissionSndLoops();	//unpause loop
		}
	}
	
	if ( (controlKey( 'X' ) ) || (controlKey( lowerCase('X') ) ) )
	{
		doClickToggle();
		
		jgEngine.clearKey( 'X' );
		jgEngine.clearKey( lowerCase('X') );
		
		input.clrInput();
		
		winGame();
		
		MissionStateFlag = 2;
		MissionExitTypeFlag = 10;
	}
	
	return runAbort;
}

/**
 * Returns the first live target named BomberObject, or null when none is left. Such targets must
 * be Vehicle instances for the cast to work.
 */
public Vehicle getBomber() 
{   
	Iterator it = null;
	MTarget tmp = null;
	Vehicle theBomber = null;
	
	it = ourMission.getMissionTargets().iterator();
	
	while( it.hasNext() )
	{
		tmp = (MTarget) it.next();

		if ( tmp.ObjectName.equals( "BomberObject" ) && tmp.isAlive == true )
		{
			theBomber = (Vehicle)tmp;
			break;
		}
	}
	
	return theBomber;
}	

/**
 * Every live bomber drops bombs, not only the first one. This is called each frame while
 * earlyBombDropFlag is 2.
 */
public int dropBomberBombs() 
{   
	Iterator it = null;
	MTarget tmp = null;
	Vehicle theBomber = null;
	int numBombers = 0;
	
	it = ourMission.getMissionTargets().iterator();
	
	while( it.hasNext() )
	{
		tmp = (MTarget) it.next();

		if ( tmp.ObjectName.equals( "BomberObject" ) && tmp.isAlive == true )
		{
			theBomber = (Vehicle)tmp;
			theBomber.dropBombs();
			numBombers++;    //this is virtual number of bombers that dropped bombs
			
			theBomber.pauseBeforeBomberSuccess();
		}
	}
	
	return numBombers;
}	
/**
 * With no live bomber, the result is 100000, far to the right of any goal.
 */
public double getBomberPosition( boolean returnXpos )
{
	Vehicle tmp = null;
	
	double Xpos = 100000;
	
	tmp = getBomber();
	
	if ( tmp != null )
	{
		Xpos = tmp.xTrue;
	}
	
	return Xpos;
}

/**
 * bomberSound records the last state so the sound starts or stops only on a change, and never
 * after the mission reaches state 2.
 */
public void enableBomberPropellerNoise( boolean enable )
{
	
	if ( MissionStateFlag < 2 )
	{
		Vehicle theBomber = null;
	    theBomber = getBomber();
	    
	    if ( theBomber != null )
	    {
	    	if ( ( enable == true ) && ( bomberSound == false) )
	    	{
	    	   	theBomber.playVehicleSound();
	    		bomberSound = true;
	    		Say("BOMBERS in range... starting propeller sound...");
	    	}
	    	else if ( ( enable == false ) && ( bomberSound == true ) )
	    	{
	    		theBomber.stopVehicleSound( true );
	    		bomberSound = false;
	    		Say("BOMBERS out of range... stopping propeller sound...");
	    	}
	    } 
	}
}

/**
 * The count is overwritten by each step, so the value returned is the siren step's 1.
 */
public int stopMissionSounds()
{
	int stopped = 0;
	
	stopped = getObjects().stopAllCompuBaronSounds(); 
	Say( "     MISSION OVER - stopped " + stopped + " CompuBaron motors" );
	
	stopped = getObjects().stopAllCompuSopwithSounds();
	Say( "     MISSION OVER - stopped " + stopped + " CompuSopwith motors" );
	
	if ( getObjects().theSopwith != null )
	{
		stopped = getObjects().theSopwith.stopBiplaneSound( true );
	}
	
	Say( "     MISSION OVER - stopped " + stopped + " Sopwith Player motors" );
	
	if ( getObjects().theBaron != null )
	{
		stopped = getObjects().theBaron.stopBiplaneSound( true );
	}
	
	Say( "     MISSION OVER - stopped " + stopped + " Baron Player motors" );
	
	stopped = getObjects().stopAllVehicleSounds();
	Say( "     MISSION OVER - stopped " + stopped + " Vehicle motors" );
	
	stopped = stopAerodromeSirenSound( true );
	Say( "     MISSION OVER - stopped " + stopped + " Siren sound" );
	
	return stopped;
}	

/**
 * Engine loops are paused rather than stopped so resumeMissionSndLoops can continue them. Vehicle
 * sounds and the siren are stopped outright.
 */
public int pauseMissionSndLoops()
{
	int stopped = 0;
	
	stopped = getObjects().pauseAllCompuBaronSounds( true ); 	//turns loops on or off only
	Say( "     MISSION OVER - stopped " + stopped + " CompuBaron motors" );
	
	stopped = getObjects().pauseAllCompuSopwithSounds( true );
	Say( "     MISSION OVER - stopped " + stopped + " CompuSopwith motors" );
	
	if ( getObjects().theSopwith != null )
	{
		stopped = getObjects().theSopwith.pauseBiplaneSound( true );
	}
	
	Say( "     MISSION OVER - stopped " + stopped + " Sopwith Player motors" );
	
	if ( getObjects().theBaron != null )
	{
		stopped = getObjects().theBaron.pauseBiplaneSound( true );
	}
	
	Say( "     MISSION OVER - stopped " + stopped + " Baron Player motors" );
	
	stopped = getObjects().stopAllVehicleSounds();
	Say( "     MISSION OVER - stopped " + stopped + " Vehicle motors" );
	
	stopped = stopAerodromeSirenSound( true );
	Say( "     MISSION OVER - stopped " + stopped + " Siren sound" );
	
	return stopped;
}	

/**
 * Vehicles are restarted, and the siren only for mission 8, which is the only mission that starts
 * it in startState.
 */
public int resumeMissionSndLoops()
{
	int resumed = 0;
	
	getObjects().pauseAllCompuBaronSounds( false ); 
	getObjects().pauseAllCompuSopwithSounds( false );
		
	if ( getObjects().theSopwith != null )
	{
		getObjects().theSopwith.pauseBiplaneSound( false );
	}
		
	if ( getObjects().theBaron != null )
	{
		getObjects().theBaron.pauseBiplaneSound( false );
	}
		
	resumed = getObjects().restartAllVehicleSounds();
	
	if ( PtrToOptions.theMissionNumber == 8 )
	{
		resumed = enableAerodromeSiren( true );
	}
	
	return resumed;
}	

/**
 * Returns 0 when no sound manager exists yet, otherwise 1.
 */
public int enableAerodromeSiren( boolean enable )
{
	int stopped = 0;
	
	SoundManager Sounds = getSounds();
	
	if ( Sounds == null )
	{
		Say("Flow error Vehicle.java - SoundManager not ready");
		return stopped;
	}
			
	if (enable )
	{
		Sounds.PlaySirenSound();
	}
	else
	{
		Sounds.StopSirenSound();
	}
    
    return 1;
}	

/**
 * RightNow is not read; the siren stops the same way either way.
 */
public int stopAerodromeSirenSound( boolean RightNow )
{
	enableAerodromeSiren( false );
	return 1;
}

/**
 * The goal is the bomber's x minus 300, measured from the current playfield x. Beyond 100 pixels
 * the view pans toward it at speed 30; within 100 it stops and switches to bomb dropping. For
 * example, bomber 2000 and playfield 1500 give 200, which pans left unless already going left.
 */
public void centerOnBombers()
{  
	double goalX;
	double nextToGoalX = 0;
	
	double FPS_Adj = 30;
	
	double centerOnGoalPreNormal = 300;
	
	Objects objs = getObjects();
	
	goalX = getBomberPosition( true );
	
	double dir = objs.getScrollDirPfSync();
	// Only the direction is used; this speed read has no effect on the result.
	objs.getScrollSpeedPfSync();
	
	nextToGoalX = goalX - centerOnGoalPreNormal - objs.PlayfieldCurrX;
	
	if ( Math.abs(nextToGoalX) > 100 )
	{
	
		if ( (nextToGoalX < 0) &&  (dir != 1 ) )
		{
			Say("** Panning right to center on BOMBERS **");
		    changeScrollSpeed(FPS_Adj, true );
		    everybodyGoRight();
		}
	    else if ( (nextToGoalX > 0) && (dir != -1 ) )
	    {
	    	Say("** Panning left to center on BOMBERS **");
	    	changeScrollSpeed(FPS_Adj, true );
	    	everybodyGoLeft();
	    }
	    else
	    {
	    	changeScrollSpeed( FPS_Adj, true );
	    }

	}
	else
	{
		Say("** SWITCHING Bomb drop state to PAN_LEFT_TO_GOAL **");
		changeScrollSpeed( 0.0, true );
		earlyBombDropFlag = 2;
	}
}

void  lastDebug()
{
	int tmpDirX = (int) PtrToPlayfields.getDirectionOfScroll(0);
	int tmpSpeedX = (int) PtrToPlayfields.getSpeedOfScroll(0);
	
	
	jgEngine.dbgPrint( "DirX: " + tmpDirX );
	jgEngine.dbgPrint( "SpeedX: " + tmpSpeedX );
	
}

public void setSopwithHitPoints( int newHP )
{
	Sopwith temp = null;
	temp = PtrToObjects.theSopwith;
	// Requires theSopwith to exist, otherwise this throws.
	temp.HitPoints = newHP;
}

/**
 * Frequency 100 subtracts 3 and 300 adds 3. Other frequencies keep the earlier value. The result
 * is clamped to 1..10. For example, mission 2 at 100 gives 5-3=2.
 */
void setCompubaronHP( int defaultValue )
{
	switch ( PtrToOptions.Option_BaronFrequency )
	{
		case 100: compuBaronDifficultyHP = defaultValue - 3;
				  break;
	
		case 200: compuBaronDifficultyHP = defaultValue;
				  break;
	
		case 300: compuBaronDifficultyHP = defaultValue + 3;
				  break;
	}
	
	if ( compuBaronDifficultyHP > 10 )
		compuBaronDifficultyHP = 10;
	else if ( compuBaronDifficultyHP < 1 )
		compuBaronDifficultyHP = 1;
}

/**
 * Frequency 100 subtracts 20 and 300 adds 20, and the result is clamped to 1..50. For example,
 * mission 2 at 100 gives 10-20=-10, clamped to 1.
 */
void setCompubaronHitDelay( int defaultDelay )
{
	switch ( PtrToOptions.Option_BaronFrequency )
	{
		case 100: compuBaronDifficultyHitDelay = defaultDelay - 20;
				  break;
	
		case 200: compuBaronDifficultyHitDelay = defaultDelay;
				  break;
	
		case 300: compuBaronDifficultyHitDelay = defaultDelay + 20;
				  break;
	}
	
	if ( compuBaronDifficultyHitDelay > 50 )
		compuBaronDifficultyHitDelay = 50;
	else if ( compuBaronDifficultyHitDelay < 1 )
		compuBaronDifficultyHitDelay = 1;
}

void startSopwithSound()
{
	Sopwith temp = null;
	
	Say("Mission.java - starting sopwith engines");

	try
	{
		temp = PtrToObjects.theSopwith;
		// Engine sound mode 1 starts the player's engine. A failure here ends the engine because
		// no player plane exists.
		temp.changeBiplaneSound( 1, true );	
	}
    catch( Exception e ) 
	{  Say("Mission start error - OBJETCS ptr is null or similar");
		jgEngine.exitEngine("Aborting");  }
}	

private void paintDebugStuff()
{
	// Reports open mixer lines, the milliseconds since the previous call, and the engine game
	// speed in the top right.
	int numChannels = getSounds().numOpenMixerLines();
	String str = "Mixer Channels: " + numChannels;
	
	jgEngine.setFont( new JGFont("serif", JGFont.PLAIN, 20));
	jgEngine.setFGColor( JGColor.red );
	jgEngine.drawString( str, 650, 130, 0 );
	
	currTime = System.currentTimeMillis();
	frameTime = currTime - prevTime;
	prevTime = currTime;
	
	leastTime = Math.max( currTime, leastTime );
	mostTime = Math.min( currTime, mostTime );
	
	str = "Time: " + frameTime;
	
	jgEngine.drawString( str, 650, 150, 0 );
	
	str = "Gamespeed: " + Shared.formatDecimal( jgEngine.getGameSpeed() );
	
	jgEngine.drawString( str, 650, 170, 0 );
}

/*******************************************************************************************************************************/
/*
/*                                          PRIVATE BLOCK
/*
/*******************************************************************************************************************************/

//------------------------FRAME ELEMENTS --------------------//

//-----------------------------------------< MOVE THINGS >---------------------------------------------//

private void moveThings()
{
   //<<<<<<<<<<< ALWAYS CHECK PLAYFIELD (scroll) SPEED FIRST (namely movePlayfields() ================
    
    PtrToPlayfields.updatePlayfieldScrollSync();
	
    // The scroll sync is refreshed, object and target speeds are zeroed, and then the early
    // bomb-drop code may set a new speed. Only after that are the playfields and the engine
    // objects moved.
    PtrToObjects.changeObjectsSpeed(0);  //MUST BE CALLED BEFORE PTRTOPLAYFIELDS::.movePlayfields()
	PtrToMission.changeTargetsSpeed(0);				    	 
    
    doEarlyBombDropCode();
    
    PtrToPlayfields.movePlayfields();

	jgEngine.moveObjects();
}


/**
 * Space resumes only when paused and the engine is running. The input object is fetched again from
 * the application, and the HUD and sound loops are restored.
 */
private boolean getThings()
{		
     //<<<<<< MISSION INPUT SWITCHING >>>>>>>>>>
	 
	 if ( (input.getInput() == 32) && GamePaused && jgEngine.isRunning() ) 	//space bar resumes from pause
	 {
		 GamePaused = false;
		 PtrToOptions.Option_ShowHUD = hudStateBeforePause;
		 ourApp = (ZallaBex_2) jgEngine;
		 input = ourApp.globalInputObject;
		 input.clrInput();
		 getSounds().PauseAudio( false );
		 resumeMissionSndLoops();
	 }
	 
	 return checkMissionKeyInput();
}


//-----------------------------------------< CHECK THINGS >--------------------------------------------//
//
//------------ CHECK COLLISION >--------------

private void checkThings()
{
	 //<<<<<<<<<< CHECK OBJECTS COLLISIONS ==================================================
     
	jgEngine.checkCollision( 8, 2 );
	// Each call pairs two engine collision-ID masks. These checks run every frame before
	// checkAlarms.
	jgEngine.checkCollision( 8, 512 );
	jgEngine.checkCollision( 32, 512 );
	jgEngine.checkCollision( 1, 3 );
	jgEngine.checkCollision( 16, 1 );
	jgEngine.checkCollision( 64, 512 );
	jgEngine.checkCollision( 2, 3 );
	
	jgEngine.checkCollision( 4096, 2 );
	jgEngine.checkCollision( 4096, 1 );
	jgEngine.checkCollision( 4096, 512 );
         
	checkAlarms();
}
 

boolean doEarlyBombDropCode()
{	
	switch ( earlyBombDropFlag )
	{							
		  // Panning repeats each frame until centerOnBombers sets the flag to 2.
		  case 1 : centerOnBombers();
		           break;
		 
		  case 2 : dropBomberBombs();
			       break;
	
		  default: break;
	}
	
	
	// The result is always false and the caller ignores it.
	return false;
}

//********************************************************************************//
//                     BEGIN DEBUG - PAINT
//********************************************************************************//

//------------------------------< DEBUG >-------------------------------//


private void doDebugDisplay( ) 
{
	//here if debug options is turned on...
	
	 doMyStats();
}

public double getGameSpeed()
{
	return jgEngine.getGameSpeed();
}

void doGameSpeed()
{
	// The frame rate follows the speed chosen by the minus and equal keys.
	double speed = PtrToOptions.getGameSpeedValue(false);
	
	jgEngine.setFrameRate( speed , 0  );

}

//TEST VAR INPUT - test variable, temp global that can be used for changing behavior on fly...
//Typically set to current range being tested and increased/decreased to adjust

void doTestVar()
{
	
	// Keys 1 and 2 are read from engine state. The bounds are tested before the step, so the value
	// can reach -101 or 101.
	if ( jgEngine.getKey( '1' ) )
	{
		jgEngine.clearKey( '1' );
		
		if ( K.TEST_VAR >= -100 )
		{  K.TEST_VAR--;  }
	}
	
	if ( jgEngine.getKey( '2' ) )
	{
		jgEngine.clearKey( '2' );
		
		if ( K.TEST_VAR <= 100 )
		{  K.TEST_VAR++;  }

	}
}

private void doMyStats( )
{
	Objects objs = this.getObjects();
	
	// Prints bank-0 scroll direction, speed, current playfield x and the test variable through the
	// engine's debug output.
	jgEngine.dbgSetMessageFont( new JGFont("Serif", JGFont.PLAIN, 24) );
	jgEngine.dbgSetDebugColor1( new JGColor(255, 255, 255) );
	
	jgEngine.dbgPrint( "  Playfield Dir: " + objs.getScrollDirPfSync() );
	
	double speed = objs.getScrollSpeedPfSync();
	
	jgEngine.dbgPrint( "  Playfield Spd: " + (int) speed );
	jgEngine.dbgPrint( "  Playfield   X: " + (int) objs.PlayfieldCurrX );
	
	jgEngine.dbgPrint( "TEST VAR = " + K.TEST_VAR );
}

//********************************************** DEBUG ENDS ***************************************//

private void Say( String passedMsg )
{
   // Tags each log line with this class's name.
   Say.Say( passedMsg, this.getClass().getName(), true, true );
}
	
}
