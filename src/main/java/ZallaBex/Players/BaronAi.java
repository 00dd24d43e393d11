package ZallaBex.Players;

import ZallaBex.GameObjects.Vehicle;
import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Say;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_base.zenvalin.JGTimer;

import java.util.Iterator;

/**
 * Drives one CompuBaron each frame. It copies the plane's state into working fields, runs the
 * current scripted command and writes the result back.
 */
public class BaronAi
{
	final double SPD_3 = 2.0;
	final double SPD_2 = 1.5;
	final int ATTACK_SCRIPT   = 0;
	final int DEFEND_SCRIPT   = 1;
	final int FLIGHT1_SCRIPT  = 2;
	final int BOMBING_SCRIPT  = 3;
	final int TANK_SCRIPT     = 4;
	final int NUM_SCRIPTS     =  5;		//Array size

	final double SCALE      =  0.75;
	final double PI         =  3.14159;
	final int RADIUS_IN_RANGE   =  550;
	final int RADIUS_TOO_CLOSE  =  150;
	/**
	 * This is a sentinel for speed(): an axis passed this value keeps its current speed.
	 */
	final double NO_CHANGE      =  -16.0;
	final int UPWARD   = -1;
	final int DOWNWARD =  1;
	final int NOT_SET  = -1;
	/**
	 * Used as an AI_DELAY parameter, this negative value selects a random delay.
	 */
	final int AI_PLACEHOLDER    =  -1;				// In target scripts
	final int AI_WANDER         =	1;
	final int AI_HUNT			=	2;
	final int AI_ACQUIRE		=   3;	//game script - Acquires a plane to fight, updates enemy pointer
	final int AI_SEEK         = 	4;
	final int AI_FRONT_ATTACK   =   5;
	final int AI_FRONT_PASS     =   6;	//game script
	final int AI_GAIN_ALTITIDE  =   7;	//game script = PARAM = altitude to gain
	final int AI_CREATE_DISTANCE =  8;	//game script = PARAM = distance to create
	final int AI_IMMELMAN       =   9;
	final int AI_REAR_ATTACK    =  10;	//game script
	final int AI_REAR_PASS      =  11;	//game script
	final int AI_BREAK_OFF_HIGH =  12;	//game script = climb out
	final int AI_BREAK_OFF_LOW  =  13;
	final int AI_SCOUT_EAST     =  14;	//game script = PARAM = distance east in pixels
	final int AI_SCOUT_WEST     =  15;	//game script = PARAM = distance west in pixels
	final int AI_DESCEND_TO     =  16;	//game script - descends back to the initial altitude
	final int	AI_BOMB_AERO   =	17;  //game script = bomb run on the aerodrome
	final int AI_BOMB_TANK       =   18;  //game script = bomb run on the tanks
	final int AI_DELAY        	= 31;  //Pause for some frames
	final int AI_LOOP         	= 32;  //Loop to a specific command index

	final int STEP_INCOMPLETE   =	0;
	final int STEP_COMPLETE     = 1;

	Mission theMission;
	CompuBaron thisBaron;
	boolean aiShowDebug = false;
	int PosX;
	int PosY;
	int VectorX;
	int VectorY;
	double SpeedX;
	double SpeedY;
	int EnemyPosX;
	int EnemyPosY;
	int EnemyVectorX;
	int EnemyVectorY;
	double EnemySpeedX;
	double EnemySpeedY;
	double AngleToEnemy;
	double RadiusToEnemy;
	Script[] Scripts;
	int CurrentScript;
	int CurrentScriptStep;
	int CurrentAiCmd;
	int CurrentAiParam;
	int CurrentScriptStepStatus;
	/**
	 * NOT_SET (-1) means the delay has not been armed yet.
	 */
	int DelaySet;                //AI_DELAY with argument of -1 initiates this
	int DelayCtr;
	boolean AiTurnTimerX;
	boolean AiTurnTimerY;
	boolean AiCollisionTimer;
	boolean AiBombTimer;
	boolean AiStepTimer;
	JGTimer StepTimer;
	int missionNumber;
	double AerodromeLeftX 	= 350.0;		//Aerodome run x measurements
	double AerodromeRightX 	= 740.0;
	double AerodromeY      = 100.0;
	double TankLeftX;
	double TankRightX;
	double TankY;
	String keepMsg = "none";
    /**
     * makeScripts must run before the switch because setScript indexes Scripts. Missions not
     * listed start no script.
     */
    public BaronAi(Mission theMission, CompuBaron thisBaron)
    {
    	this.theMission = theMission;
    	this.thisBaron = thisBaron;
    	aiShowDebug = this.theMission.PtrToOptions.Option_AiDebugDisplay;
    	missionNumber = this.theMission.PtrToOptions.theMissionNumber;
    	resetBombTimer();
    	resetTurnTimerX();
    	resetTurnTimerY();
    	resetCollisionTimer();
    	resetStepTimer();
    	resetDelay();
    	makeScripts();
    	msgOut("");		//Clear it for next msg
    	//Where we start off ai script drvr at each mission
    	switch(missionNumber)
    	{
    		case 1:
    		case 3:
    		case 6:
    		case 7:
    			setScript(ATTACK_SCRIPT);	//ATTACK_PLANS scripts are used for fighting during flight plan
    			break;
    		case 2:
    			if(thisBaron.wingmanNumber==0)
    			{
    				setScript(DEFEND_SCRIPT);
    			}
    			else
    			{
    				setScript(ATTACK_SCRIPT);
    			}
    			break;
    		case 4:
    			if((thisBaron.wingmanNumber%2)==0)
    			{
    				setScript(FLIGHT1_SCRIPT);
    			}
    			else
    			{
    				setScript(ATTACK_SCRIPT);
    			}
    			break;
    		case 5:
    			setScript(TANK_SCRIPT);
    			break;
    		case 8:
    			setScript(BOMBING_SCRIPT);
    			break;
    	}
    }
    /**
     * Collision avoidance takes priority over the script. While the collision timer runs, the
     * script is paused entirely.
     */
    void doEnemyAi()
    {
    	CompuBaron colliderBaron;

    	// A crashing plane gets no AI, so no last-frame manoeuvre overrides the crash.
    	if(thisBaron.isCrashing)
    	{
			return;		//here else might do last frame of crash ai
    	}
		missionNumber = theMission.PtrToOptions.theMissionNumber;					     //Always update on the fly
    	// A dead target triggers a new search here while the plane levels off. The script position is
    	// untouched, so the next call resumes where it was.
    	if(!isTargetStillAlive())
     	{
     		resetBombTimer();
     		resetTurnTimerX();
     		resetTurnTimerY();
     		resetCollisionTimer();
     		resetStepTimer();
     		levelOff();
     		updateOurObject();
    		msgOut("Target has been eliminated - nothing to attack");
    		acquireTargetPlane(false);
    	}
     	else
     	{
     		getOurPos();
    		getEnemyPos();
    		getAngleAndDistanceToTarget(EnemyPosX,EnemyPosY);
    		aiShowDebug = theMission.PtrToOptions.Option_AiDebugDisplay;
    		if(aiShowDebug)
    		{
    			thisBaron.dbgPrint("Angle : "+AngleToEnemy);
         		thisBaron.dbgPrint("Radius: "+RadiusToEnemy);
    		}
    		colliderBaron = anyTeamCollisions();
    		if(colliderBaron !=null)
    		{
    			avoidCollision(colliderBaron);
    		}
    		else //Try and do game ai script if no collisions
    		{
    			if(!AiCollisionTimer)
    			{
    				if(aiShowDebug)
    				{
    					thisBaron.dbgPrint("");                //Space cmds
    				}
    				doScriptStep();     //Returns true once the script has completed and reset itself
    				// In mission 7, an enemy in range restarts the attack script from its first
    				// entry. This only happens when another script is running.
    				if(missionNumber==7&&enemyInRange()&&CurrentScript!=ATTACK_SCRIPT)
    				{
    					setScript(ATTACK_SCRIPT);
    				}
    			}
    		}
     	}
     }
	//------------------------------------------------- Non Ai Script Methods-------------------------------------------------
	public boolean matchEnemySpeed()
	{
		int enemyXpos,enemyYpos;
		int enemyDir;
		int enemyDirY;
    	int horizontalDistance;
    	int verticalDistance;
    	double maxScroll =  theMission.PtrToOptions.Option_MaxScrollSpeed;
    	double enemyCommanderSpd;
    	double enemyCommanderSpdY;
    	double horizontalSpeed;
    	int horizontalLimit = 800;
    	int veritcalLimit   = 600;

    	//if scripting and can't find a target - match pilot speed
    	if(thisBaron.enemy!=null)
    	{
    		enemyXpos = thisBaron.enemy.xTrue;
    		enemyYpos = thisBaron.enemy.yTrue;
    	}
    	else
    	{
    		enemyXpos = thisBaron.sopwith.xTrue;
    		enemyYpos =  thisBaron.sopwith.yTrue;
    	}
    	if(enemyXpos>thisBaron.xTrue){enemyDir = 1;}else{enemyDir= -1;}
    	horizontalDistance = Math.abs(thisBaron.xTrue-enemyXpos);
    	if(horizontalDistance>horizontalLimit){horizontalDistance=horizontalLimit;}
    	// Example: a 400-pixel gap with a maximum scroll of 4 gives 400/(800/4) = 2.
    	enemyCommanderSpd = horizontalDistance/((double)horizontalLimit/maxScroll);
    	if(enemyYpos>thisBaron.yTrue){enemyDirY = 1;}else{enemyDirY= -1;}
    	verticalDistance =Math.abs(thisBaron.yTrue-enemyYpos);
    	if(verticalDistance>horizontalLimit){verticalDistance=horizontalLimit;}
    	enemyCommanderSpdY = verticalDistance/((double)veritcalLimit/maxScroll);
    	horizontalSpeed = Math.min(enemyCommanderSpd, SPD_3);
    	thisBaron.comingAbout = false;
    	// This turns only when facing away and more than 200 away, since an Immelman cannot start
    	// mid-turn. It returns true either way.
    	if(thisBaron.xdir!=enemyDir && RadiusToEnemy>200)				//can't do this during middle of turn
    	{
    		thisBaron.comingAbout = true;
    		thisBaron.execImmelman(false);
    		return true;//STEP_COMPLETE;
    	}
    	return true;//STEP_INCOMPLETE;
	}
	//---------------------------Ai Utility Methods-------------------------------------------------------
	void getVectorsToTarget(double angle)
	{
    	int xVector;
    	int yVector;

    	// Example: an angle of 45 gives (1,-1), east and up. Exactly 90 or 270 gives x 0.
    	if(angle<90||angle>270)
    	{ xVector = 1;}
    	else if (angle==90||angle==270)
    			{xVector = 0;}
    		else
    		{xVector = -1;}
    	if(angle>0&&angle<180)
    	{yVector = -1;}
    	else if(angle==0||angle ==180)
    			{yVector = 0;}
    		 else
    		 {yVector = 1;} //Towards down

    	VectorX = xVector;
    	VectorY = yVector;

	}
	void getAngleAndDistanceToTarget(double targetX,double targetY)
	{
    	double radius =  GetRadius(targetX,targetY);
    	double angle =  GetAngle(targetX,targetY);

    	RadiusToEnemy =  radius;
    	AngleToEnemy =  angle;
	}
	void getOurPos()
	{
		PosX = thisBaron.xTrue;
		PosY = thisBaron.yTrue;
		VectorX = thisBaron.xdir;
		VectorY = thisBaron.ydir;
		SpeedX = thisBaron.xspeed;
		SpeedY = thisBaron.yspeed;
	}
	void getEnemyPos()
	{
		EnemyPosX = (thisBaron.enemy!=null) ?thisBaron.enemy.xTrue:thisBaron.sopwith.xTrue;
		EnemyPosY = (thisBaron.enemy!=null) ?thisBaron.enemy.yTrue:thisBaron.sopwith.yTrue;
		EnemyVectorX =(thisBaron.enemy!=null) ?thisBaron.enemy.xdir:thisBaron.sopwith.xdir;
		EnemyVectorY = (thisBaron.enemy!=null) ?thisBaron.enemy.ydir:thisBaron.sopwith.ydir;
		EnemySpeedX = (thisBaron.enemy!=null) ?thisBaron.enemy.xspeed:thisBaron.sopwith.xspeed;
		EnemySpeedY = (thisBaron.enemy!=null) ?thisBaron.enemy.yspeed:thisBaron.sopwith.yspeed;
	}
	int GetRadius(double pivotX,double pivotY)
	{
	  double dx;
	  double dy;

	  dx = Math.abs(pivotX-thisBaron.xTrue);
	  dy = Math.abs(pivotY-thisBaron.yTrue);

	  return (int)Math.sqrt((dx * dx) + (dy * dy));

	}
	/**
	 * Returns whole degrees from 0 to 359, counter-clockwise from east, with screen y growing
	 * downward, so "north" means a smaller y. Example: a target 100 right and 100 up gives
	 * atan(1)=45. The same offset to the left gives 90+(90-45)=135.
	 */
	double GetAngle(double pivotX,double pivotY)
	{
	  boolean vertFlag = false;
	  double dx;
	  double dy;
	  double angle;
	  double temp = 0.0;

	  dx = Math.abs(pivotX-thisBaron.xTrue);
	  dy = Math.abs(pivotY-thisBaron.yTrue);

	  // A zero dx would divide by zero, so it is flagged and forced to 90 below. A point directly
	  // below then lands in the SE branch as 270. A coincident point falls into NW as 180.
	  if(dx!=0)
	  {
	    	temp = dy/dx;	//opp / adj = tangent
	  }
	  else
	  {
	    	vertFlag = true;
	  }

       angle = (180 / PI)*(Math.atan(temp));					//radians to degrees

       if(vertFlag)
       {
    	   	angle = 90;
       }

       // The boundary tests use <= and >= so that a target at the same x or y gets a single
       // quadrant. Example: due west at the same y gives 180, and due east gives 0.
       if((pivotX<=thisBaron.xTrue)&&(pivotY<=thisBaron.yTrue))								//NW
       {
    	   	angle = 90 + (90-angle);
       }
       else if((pivotX<thisBaron.xTrue)&&(pivotY>thisBaron.yTrue))						//SW
       {
    	    angle = 180+angle;
       }
       else if((pivotX>=thisBaron.xTrue)&&(pivotY>thisBaron.yTrue))							//SE
       {
       		angle = 270 + (90-angle);
       }

		return (int)angle;
	  }
	boolean  alreadyTeamTarget(CompuSopwith enemy)
	   {
		    for(CompuBaron baron : theMission.getObjects().CompuBaronList)
	    	{
		    	if(baron!=thisBaron && baron.isAlive && baron.enemy!=null && baron.enemy.equals(enemy))
		    	{
		    		return true;
		    	}

	    	}

		    return false;
	   }
	boolean acquireTargetPlane(boolean override)
//    must update enemy referernce whenever game ai is cancelled; like rtb, wander, etc
//	  enemy pointer is the target used by game ai
// override argument refers to deleting the test to see who is already tgted by someone else in team
    {
    	double radiusHold;
    	CompuSopwith sopwithHold = null;
    	double radiusBaseValue = 32000.0;

    	radiusHold = radiusBaseValue;
    	// Keeps the nearest living Sopwith, skipping ones another living baron already targets
    	// unless override is set. thisBaron.enemy is overwritten on each pass; the team check skips
    	// this baron, so that scratch value counts for nothing.
    	for(CompuSopwith sopwith : theMission.getObjects().CompuSopwithList)
    	{
    		if(sopwith.isAlive&&(!alreadyTeamTarget(sopwith)||override))
    		{
    			thisBaron.enemy = sopwith;
    			// This refreshes the Enemy fields and RadiusToEnemy for each candidate. After the
    			// loop they describe the last plane scanned, not necessarily the one chosen.
    			getEnemyPos();
    			getAngleAndDistanceToTarget(EnemyPosX,EnemyPosY);
    			if(RadiusToEnemy<radiusHold)
    			{
    				sopwithHold = thisBaron.enemy;        			//Looking for a sopwith
    				radiusHold = RadiusToEnemy;
    			}
    		}
    	}
    	if(sopwithHold!=null)
    	{
    		thisBaron.enemy = sopwithHold;
    		return true;
    	}
    	else
   		{
    		thisBaron.enemy = null;
    	}
    	// Even with no free target, this returns true when the fallback sopwith exists, because
    	// the aiming code then falls back to it.
    	if(thisBaron.sopwith!=null)
    	{                               //Then looking for a foe for sopwith to attack
    		return true;
    	}
	   return false;
    }
	//-------------------------------------------------Script Methods-------------------------------------------------
	void setScript(int theScript)
	{
		// Marking the status complete makes the next doScriptStep fetch the first command at once.
		CurrentScript = theScript;
		Scripts[theScript].reset();
		CurrentScriptStep = 0;
		CurrentScriptStepStatus = STEP_COMPLETE;
	}
	/**
	 * Two-phase stepper. On a frame where the status is STEP_COMPLETE it only fetches the next
	 * command and marks it incomplete. The command first runs on the following frame and then runs
	 * once per frame until it sets STEP_COMPLETE itself or the step timer does.
	 */
	boolean doScriptStep()
	{
		Script curScript = Scripts[CurrentScript];
		boolean scriptDone;

		if(CurrentScriptStepStatus==STEP_COMPLETE)
		{
			resetStepTimer();		//A new step starts with no step timer or delay count left over
			resetDelay();
			scriptDone = curScript.step();  			//script step will return true if script is completed and reset itself
			CurrentScriptStep++;
			if(scriptDone)
			{
				return true;
			}
			else
			{
				CurrentAiCmd = curScript.getCurrentCmd();
				CurrentAiParam = curScript.getCurrentParam();
				CurrentScriptStepStatus = STEP_INCOMPLETE;
			}
		}
		else
		{
			// Every command except the two bomb runs arms the step timer. Once armed, it keeps
			// counting from the frame it was set; fetching the next command cancels it. The bomb runs
			// end only through their bomb counts.
			switch(CurrentAiCmd)						// Each calls STEP_COMPLETE when this step is done
			{
				case AI_BREAK_OFF_HIGH:ai_breakOffHigh(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
				case AI_BOMB_AERO:ai_bombAerodrome(CurrentAiParam); break;
				case AI_BOMB_TANK:ai_bombTanks(CurrentAiParam); break;
				case AI_IMMELMAN:ai_immelman(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
				case AI_ACQUIRE:ai_acquire(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
				case AI_FRONT_ATTACK:ai_frontAttack(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
				case AI_FRONT_PASS:ai_frontPass(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
				case AI_REAR_ATTACK:ai_rearAttack(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
				case AI_REAR_PASS:ai_rearPass(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
				case AI_GAIN_ALTITIDE:ai_gainAltitude(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
				case AI_CREATE_DISTANCE:ai_createDistance(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
				case AI_SCOUT_EAST:ai_scoutEast(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
				case AI_SCOUT_WEST:ai_scoutWest(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
				case AI_DESCEND_TO:ai_descendTo(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
				case AI_LOOP:ai_loop(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
				case AI_DELAY:ai_delay(CurrentAiParam);setStepTimer(K.AI_STEP_TIMEOUT);break;
			}
	 	}
	 	return false;						// That script is still in process - not done
	}
	//-------------------------------------------------SOP Methods-------------------------------------------------
	void ai_acquire(int param)
	{
		String msg = "Acquire";

		acquireTargetPlane(false);
		String enemyName =   "No target found";

		if(thisBaron.enemy!=null)
		{
			enemyName = thisBaron.enemy.getName();
		}
		else if(thisBaron.sopwith!=null)
		{
			enemyName = thisBaron.sopwith.getName();
		}
		msgOut(msg + ", CompuBaron: " + thisBaron.getName() + ", acquired plane: " + enemyName);
		CurrentScriptStepStatus = STEP_COMPLETE;
	}
	void ai_frontAttack(int param)
	{
		String msg = "Front attack";

		approachEnemy();
		if(inFrontOfEnemy(50))
		{
			msg += ", in front";
			if(enemyInRange())
			{
				msg += ", in range";
				thisBaron.fireGuns();
				msg+=", firing";
			}
			else
			{
				overtakeEnemy2();
				msg += ", overtaking";
			}
			if(tooCloseToEnemy())
			{
				veerOff(UPWARD);
				msg += ", veering off, cancelled";
				CurrentScriptStepStatus = STEP_COMPLETE;
			}
		}
		else
		{
			CurrentScriptStepStatus = STEP_COMPLETE;
			msg += ", behind enemy, cancelled";
		}
		updateOurObject();
		msgOut(msg);
	}
	/**
	 * The dive starts while high (y under 200) and no further east than 100 past the aerodrome.
	 * Below y 300, a bomb falls whenever the bomb timer is clear. The step ends once 3 bombs are
	 * loose.
	 */
	void ai_bombAerodrome(int param)
	{
		String msg = "Bomb aerodrome";

		approachAerodrome();
		if((PosX<(AerodromeRightX +100)) && (PosY<200)) {dive();}
	 	else if((PosY>300)&&!AiBombTimer)
	 	{
	 		thisBaron.dropBombs();
	 		setBombTimer(15);
	 		msg+= ", bombs released...";
	 		if(thisBaron.bombsLoose()>=3)
	 		{
	 			CurrentScriptStepStatus = STEP_COMPLETE;
	 		}
	 	}
	 	if((PosX<AerodromeRightX) && (PosX>AerodromeLeftX))
	 	{
	 		// The spot is redrawn every frame. Since positions are whole pixels, the ±2 test
	 		// accepts only spot-1 to spot+1.
	 		int xBombSpot = thisBaron.eng.random((int)AerodromeLeftX , (int)AerodromeRightX ,5);        //Random x bomb point between the margins
	 		if((PosX>(xBombSpot-2)) && (PosX<(xBombSpot+2)))	//Give margin of err to catch bomb 'on the fly'
	 		{
	 			if(!AiBombTimer)
	 			{
	 				thisBaron.dropBombs();
	 				setBombTimer(15);
	 				msg+= ", bombs released...";
	 				if(thisBaron.bombsLoose()>=3)
	 				{
	 					CurrentScriptStepStatus = STEP_COMPLETE;
	 				}
	 			}
	 		}
	 	}

	 	updateOurObject();
		msgOut(msg);

	}
	void ai_bombTanks(int param)
	{
		String msg = "Bomb tanks";

		approachTanks();
		if((PosX<(TankRightX +100)) && (PosY<200)) {dive();}
	 	// As in the aerodrome run, bombs drop below y 300 (after the dive) whenever the bomb timer
	 	// is clear. The step ends at 4 loose bombs.
	 	else if((PosY>300)&&!AiBombTimer)
	 	{
	 		thisBaron.dropBombs();
	 		setBombTimer(25);
	 		msg+= ", bombs released...";
	 		if(thisBaron.bombsLoose()>=4)
	 		{
	 			CurrentScriptStepStatus = STEP_COMPLETE;
	 		}
	 	}
	 	if((PosX<TankRightX) && (PosX>TankLeftX))
	 	{
	 		int xBombSpot = thisBaron.eng.random((int)TankLeftX , (int)TankRightX ,5);        //Random x bomb point between the margins
	 		if((PosX>(xBombSpot-2)) && (PosX<(xBombSpot+2)))	//Give margin of err to catch bomb 'on the fly'
	 		{
	 			if(!AiBombTimer)
	 			{
	 				thisBaron.dropBombs();
	 				setBombTimer(25);
	 				msg+= ", bombs released...";
	 				if(thisBaron.bombsLoose()>=4)
	 				{
	 					CurrentScriptStepStatus = STEP_COMPLETE;
	 				}
	 			}
	 		}
	 	}
	 	updateOurObject();
		msgOut(msg);
	}
	/**
	 * This ends once the plane is no longer in front, with a 100-pixel margin. Climbs stop 200
	 * above the enemy, and dives past y 500 are levelled.
	 */
	void ai_frontPass(int param)
	{
		String msg = "Front pass";

		speed(SPD_2,NO_CHANGE);
		if(!inFrontOfEnemy(100))
		{
			msg+=", passed enemy";
			CurrentScriptStepStatus = STEP_COMPLETE;
		}
		else
		{
			msg+=", still passing";
			if(VectorY<0)        //If climbing
			{
				if(PosY<=(EnemyPosY-200))//if higher than 200 above enemy
				{
					levelOff();
					msg+=", leveling off";
				}
			}
			if(VectorY>=0)    //If  level or diving
			{
				if(PosY>500)     //If dive this long turn around
				{
					levelOff();
				}
			}
		}
		updateOurObject();
		fireAnytime();
		msgOut(msg);
	}
	/**
	 * Height is measured against the enemy, not the ground. Example: with param 100 and the enemy
	 * at y 300, the step ends at y 200 or less. y under 5 also ends it so the plane cannot climb
	 * off the top.
	 */
	void ai_gainAltitude(int param)
	{
		String msg = "Gain altitude to " + param;

		if(isDiving()||isLevel())
		{
			climb();

		}
		if((PosY<=(EnemyPosY-param))||(PosY<5))
		{
			msg+=", altitude reached";
			CurrentScriptStepStatus = STEP_COMPLETE;
		}
		updateOurObject();
		fireAnytime();
		msgOut(msg);
	}
	void ai_createDistance(int param)
	{
		String msg = "Create distance of " + param;

		levelOff();
		msg+= ", leveling off";

		int distance;
		distance= (Math.abs(PosX - EnemyPosX));

		if(distance>=param)
		{
			msg+= ", distance achieved";
			CurrentScriptStepStatus = STEP_COMPLETE;
		}
		else
		{
			msg+= ", still distancing";
		}

		updateOurObject();
		fireAnytime();
		msgOut(msg);
	}
	/**
	 * Near the top (y under 100) the plane dives and returns with the step still incomplete, so
	 * the turn is retried once it is lower.
	 */
	void ai_immelman(int param)
	{
		String msg = "Do Immelman";

		if(PosY<100)
		{
			dive();                         //Don't turn if near top of screen
			updateOurObject();
			return;
		}
		if(!tooCloseToEnemy())
		{
			msg+= ", executing turn";
			thisBaron.execImmelman(false);
			CurrentScriptStepStatus = STEP_COMPLETE;
		}
		else
		{
			msg+= ", too close to turn, waiting";

		}
		msgOut(msg);
	}
	void ai_rearAttack(int param)
	{
		String msg = "Rear attack";

		approachEnemy();
		if(!inFrontOfEnemy(50))
		{
			msg+=", behind";
			if(enemyInRange())
			{
				msg+=", in range";
				thisBaron.fireGuns();
				msg+=", firing";
			}
			else
			{
				overtakeEnemy2();
				msg+= ", overtaking";
			}
			if(tooCloseToEnemy()) //can also trigger if enemy collides
			{
				veerOff(UPWARD);
				msg+= ", veering off, cancelled";
				CurrentScriptStepStatus = STEP_COMPLETE;
			}
		}
		else
		{
			CurrentScriptStepStatus = STEP_COMPLETE;
			msg+= ", in front of enemy, cancelled";
		}
		updateOurObject();
		msgOut(msg);
	}
	/**
	 * This is the mirror of the front pass: it ends once the plane gets in front of the enemy.
	 */
	void ai_rearPass(int param)
	{
		String msg = "Rear pass";

		if(isDiving())
		{
			levelOff();
		}
		speed(6.0,NO_CHANGE);
		if(inFrontOfEnemy(100))
		{
			msg+= ", passed enemy";
			CurrentScriptStepStatus = STEP_COMPLETE;
		}
		else
		{
			msg+=", still passing";
			if(isClimbing())//If climbing
			{
				if(PosY<=(EnemyPosY-200))//if higher than 200 above enemy
				{
					levelOff();
					msg+= ", leveling off";
				}
			}
			if(isLevel()||(isDiving()&&PosY>500))//If level, or diving this long
			{
				levelOff();
			}

		}

		updateOurObject();
		fireAnytime();
		msgOut(msg);
	}
	void ai_breakOffHigh(int param)
	{
		String msg = "Break off high";

		climb();
		if(PosY<200)
		{
			CurrentScriptStepStatus = STEP_COMPLETE;
		}
		updateOurObject();
		fireAnytime();
		msgOut(msg);
	}
	/**
	 * The goal is measured from the plane's starting x, so a repeated scout returns to the same
	 * point. Example: start 500 and param 400 give a goal of 900.
	 */
	void ai_scoutEast(int param)
	{
		String msg = "Scout east to " + param;

		levelOff();
		flyEast();
		msg+= ", flying east";
		int distTarget = (int)thisBaron.InitialPosX + param;

		if(PosX>=distTarget)
		{
			msg+= ", distance east achieved";
			CurrentScriptStepStatus = STEP_COMPLETE;
		}
		else
		{
			msg+= ", still flying east";
		}
		updateOurObject();
		fireAnytime();
		msgOut(msg);
	}
	void ai_scoutWest(int param)
	{
		String msg = "Scout west to " + param;

		levelOff();
		flyWest();
		msg+= ", flying west";
		int distTarget = (int)thisBaron.InitialPosX - param;
		if(PosX<=distTarget)
		{
			msg+= ", distance west achieved";
			CurrentScriptStepStatus = STEP_COMPLETE;
		}
		else
		{
			msg+= ", still flying west";
		}
		updateOurObject();
		fireAnytime();
		msgOut(msg);
	}
	/**
	 * The goal is the plane's starting height. param only appears in the message.
	 */
	void ai_descendTo(int param)
	{
		String msg = "Descend to " + param;

		if(PosY<(int)thisBaron.InitialPosY)
		{
			dive();
			msg+= ", descending...";
		}
		else
		{
			levelOff();
			msg+= ", descent achieved...";
			CurrentScriptStepStatus = STEP_COMPLETE;
		}

		updateOurObject();
		fireAnytime();
		msgOut(msg);
	}
	/**
	 * The first call only arms the counter, and each later call counts down one. Example: a param
	 * of 20 takes one arming call plus 20 countdown calls. A negative param, AI_PLACEHOLDER in the
	 * tables, draws a random count between 5 and 50.
	 */
	void ai_delay(int param)
	{
		String msg = "Delaying for: " + DelaySet + " frames";
		if(CurrentScriptStepStatus!=STEP_COMPLETE)
		{
			if(DelaySet==-1)
			{
				if(param<0)                        //Random delay value
				{
					DelaySet = thisBaron.eng.random(5,50,1);
					DelayCtr = DelaySet;
				}
				else
				{
					DelaySet = param;
					DelayCtr = DelaySet;
				}
			}
			else //delayCtr is set
			{
				DelayCtr--;
				msg+= " ctr: " + DelayCtr;
				if(DelayCtr<=0)
				{
					CurrentScriptStepStatus = STEP_COMPLETE;
					// Resetting DelaySet to NOT_SET lets the next AI_DELAY arm a fresh count.
					resetDelay();
				}
			}
		}
		fireAnytime();
		msgOut(msg);
	}
	/**
	 * This moves the script cursor directly. CurrentScriptStep only feeds the debug messages.
	 * Marking the step complete makes the next frame fetch the command at the new position.
	 */
	void ai_loop(int param)
	{
		Script curScript = Scripts[CurrentScript];

		msgOut("Loop to sequence: "+param);
		curScript.setCurrentCmd(param);
		CurrentScriptStep = param;
		CurrentScriptStepStatus = STEP_COMPLETE;           // So next target does a Scripts[script].step
	}
	//------------------------- Attribute Modifiers - Sub Scripts----------------------------------------
	void speed(double x_spd,double y_spd)
	{
		if(x_spd != NO_CHANGE)
		{
			SpeedX = x_spd;
		}
		if(y_spd != NO_CHANGE)
		{
			SpeedY = y_spd;
		}
	}
	/**
	 * Vertical changes are rate-limited by the Y turn timer of 10. While it runs, the vector is
	 * left alone, but the current values are still written back. A vertical speed of 1 or less is
	 * raised to SPD_2 so the change shows.
	 */
	void climb()
	{
		if(!getTurnTimerY())
		{
			VectorY = UPWARD;
			setTurnTimerY(K.AI_TURN_TIME);
			if(SpeedY<=1)
			{
				SpeedY = SPD_2;
			}
		}
		updateOurObject();
		fireAnytime();
	}
	void dive()
	{
		if(!getTurnTimerY())
		{
			VectorY = DOWNWARD;
			setTurnTimerY(K.AI_TURN_TIME);
			if(SpeedY<=1)
			{
				SpeedY = SPD_2;
			}
		}
		updateOurObject();
		fireAnytime();
	}
	void levelOff()
	{
		if(!getTurnTimerY())
		{
			VectorY = 0;
			setTurnTimerY(K.AI_TURN_TIME);
		}
		updateOurObject();
		fireAnytime();
	}
	/**
	 * Reversing goes through an Immelman rather than setting VectorX, so VectorX changes only once
	 * the turn completes.
	 */
	void flyWest()
	{
		if(!getTurnTimerX())
		{
			if(VectorX!=-1)
			{
				thisBaron.execImmelman(false); //Immelman don't reset vectors until turn completes, then just sets vector
			}                                  // from CompuBaron members xdir & ydir
			setTurnTimerX(K.AI_TURN_TIME);
		}
		updateOurObject();
		fireAnytime();
	}
	void flyEast()
	{
		if(!getTurnTimerX())
		{
			if(VectorX!=1)
			{
				thisBaron.execImmelman(false);
			}
			setTurnTimerX(K.AI_TURN_TIME);
		}
		updateOurObject();
		fireAnytime();
	}
	void flyStopped()
	{
		if(!getTurnTimerX())
		{
			VectorX = 1;
			setTurnTimerX(K.AI_TURN_TIME);
		}
		updateOurObject();
		fireAnytime();
	}
	boolean isClimbing()
	{
		if(VectorY < 0){return true;} //Up
		return false;
	}
	boolean isDiving()
	{
		if(VectorY > 0){return true;} //Down
		return false;
	}
	boolean isLevel()
	{
		if(VectorY == 0){return true;}
		return false;
	}
	boolean isMovingX()
	{
		if(SpeedX>0){return  true;}else{return false;}
	}
	boolean isMovingY()
	{
		if(SpeedY>0){return true;}else{return false;}
	 }
	/**
	 * The vertical speed moves in steps of 0.5, clamped between 0 and 4.
	 */
	void climbOrDiveFaster()
	{
		SpeedY = SpeedY+.50;
		SpeedY = Math.min(4,SpeedY);
	}
	void climbOrDiveSlower()
	{
		SpeedY = SpeedY-.50;
		SpeedY = Math.max(0,SpeedY);
	}
	void flyFaster()
	{
		SpeedX = SpeedX+.50;
		SpeedX = Math.min(4,SpeedX);
	}
	void flySlower()
	{
		SpeedX = SpeedX-.50;
		SpeedX = Math.max(0,SpeedX);
	}
	boolean tooCloseToEnemy()
	{
		if(RadiusToEnemy<=RADIUS_TOO_CLOSE){return true;}
		return false;
	}
	/**
	 * A plane that is climbing or diving only levels off on this call. The upward or downward veer
	 * happens on a later call made while level.
	 */
	void veerOff(int direction)
	{
		if(isDiving()||isClimbing())           //If climbing or diving level off
		{
			levelOff();
		}
		else
		{
			if(direction==UPWARD)
			{
				climb();
				SpeedY = SPD_2;
			}
			else if(direction==DOWNWARD)
			{
				dive();
				SpeedY = SPD_2;        //Do one big impulse and veer
			}
			else                                       //Shouldn't happen
			{
				Say("Ai argument error - veerOff direction not specified");
			}
		}
		updateOurObject();
		fireAnytime();
	}
	void resetDelay()
	{
		DelaySet = NOT_SET;
		DelayCtr = 0;
	}
	//--------------------------------------------Ai State Info--------------------------------------------
	void resetBombTimer(){AiBombTimer = false;}
    void resetTurnTimerX(){AiTurnTimerX = false;}
    void resetTurnTimerY(){AiTurnTimerY = false;}
    void resetCollisionTimer(){AiCollisionTimer = false;}
    void resetStepTimer(){AiStepTimer = false; if(StepTimer!=null){StepTimer.cancel();}}
	/**
	 * This is the only place the working copies are written back to the plane. Changes to the
	 * Vector and Speed fields have no effect until this runs.
	 */
	void updateOurObject()
	{
		thisBaron.xdir = VectorX;
		thisBaron.ydir = VectorY;
		thisBaron.xspeed = SpeedX;
		thisBaron.yspeed = SpeedY;
	}
	//--------------------------------------Positional Abstractions---------------------------------------
	//Each of these are translated into a vector/spd which is sent to the cmdr
	//The Vector y is controlled by blocks, the speed x is calculated dynamically
	void fireAnytime()
	{
		double enemyLeadingPointX = EnemyPosX + 100;   //Adjust for enemy vector

		if((enemyLeadingPointX<PosX && VectorX<0)||(enemyLeadingPointX>PosX && VectorX>0))
		{
			if(enemyInRange()){thisBaron.fireGuns();}
		}
		msgOut("In range - Firing during any maneuver");
	}
	boolean enemyInRange()
	{
		if(RadiusToEnemy<=RADIUS_IN_RANGE){return  true;}
		return false;
	}
	/**
	 * "In front" means ahead of the enemy in its own direction of travel. adj shifts the enemy's
	 * point east by that many pixels. An enemy with x vector 0 is never passed.
	 */
	boolean inFrontOfEnemy(int adj)
	{
		double enemyLeadingPointX = (double)EnemyPosX + adj;   //Adjust for enemy vector

		if((enemyLeadingPointX<PosX && EnemyVectorX>0))
		{
			return true;
		}
		if((enemyLeadingPointX>PosX && EnemyVectorX<0))
		{
			return true;
		}
		return false;
	}
	/**
	 * Speed grows with the gap, capped at 400 pixels. Example: a 400 gap gives 400/80=5, so SpeedX
	 * is 6. A zero gap gives 1, and the vertical speed then ranges from 0 to 5.
	 */
	void overtakeEnemy2()
	{
		final double margin = 50;					//arbitrary constant for margin of error
		double deltaX;
		double deltaY;

		deltaX = Math.min(400.0, (Math.abs(PosX - EnemyPosX)))/80.0;
		SpeedX = (1 + deltaX);
		deltaY = Math.min(400.0, (Math.abs(PosY - EnemyPosY)))/80.0;
		SpeedY = deltaY;
		updateOurObject();
		fireAnytime();
	}
	/**
	 * There is a dead band of 50 pixels either side of the enemy's height, inside which the plane
	 * levels off.
	 */
	void approachEnemy()
	{
		final double margin = 50;					//arbitrary constant for margin of error

		if(EnemyPosX > PosX){flyEast();}
		else if(EnemyPosX < PosX){flyWest();}
		else {flyStopped();VectorX = 0;}
		SpeedX = SPD_3;
		if(EnemyPosY > (PosY + margin))
		{
			dive();
		}                 //Adjust vector to enemy
		else if(EnemyPosY < (PosY - margin))
				 {
					climb();
				}
			 else
				 {
					levelOff();
			}
		SpeedY = SPD_3;
		adjustForLimitY();
		updateOurObject();
		fireAnytime();   //do after update ourobj - make sure in right dir
	}
	void approachAerodrome()
	{
		final double margin = 50;					//arbitrary constant for margin of error

		if(AerodromeLeftX>PosX){flyEast();}
		else if(AerodromeRightX<=PosX){flyWest();}
		else {}                    //In between - hold course
		SpeedX = SPD_3;
		adjustForLimitY();
		updateOurObject();
		fireAnytime();   //do after update ourobj - make sure in right dir
	}
	void approachTanks()
	{
		final double margin = 50;					//arbitrary constant for margin of error
		Vehicle tank1,tank2;


		// The second tank is preferred while alive. The target zone is 151 pixels wide from its x.
		// With neither tank alive, the last zone is kept, which is 0 to 0 before any tank is seen.
		tank1 = theMission.ourMission.missionBuild.Tank1;
		tank2 = theMission.ourMission.missionBuild.Tank2;
		if((tank2!=null)&&(tank2.isAlive))
		{
			TankLeftX = tank2.xTrue; //target the second tank while it is alive
			TankRightX =TankLeftX+151;
		}
		else if((tank1!=null)&&(tank1.isAlive))
		{
			TankLeftX = tank1.xTrue;
			TankRightX =TankLeftX+151;
		}
		if(TankLeftX>PosX){flyEast();}
		else if(TankRightX<=PosX){flyWest();}
		else {}                    //In between - hold course
		SpeedX = SPD_3;
		adjustForLimitY();
		updateOurObject();
		fireAnytime();   //do after update ourobj - make sure in right dir
	}
	void adjustForLimitY()
	{
		if (PosY > 400)
		{
			climb();
		}
		else if(PosY < 100)
		{
			dive();
		}

	}
	//------------------------------------------------AiTimers------------------------------------
	void setBombTimer(int interval)
	{
		AiBombTimer = true;
		new JGTimer(Shared.speedAdjustedTime(interval, theMission),true) { public void alarm() { AiBombTimer=false; } };
	}
	void setTurnTimerX(int interval)
	{
		AiTurnTimerX = true;
		new JGTimer(Shared.speedAdjustedTime(interval, theMission),true) { public void alarm() { AiTurnTimerX=false; } };
	}
	boolean getTurnTimerX()
	{
		return AiTurnTimerX;
	}
	void setTurnTimerY(int interval)
	{
		AiTurnTimerY = true;
		new JGTimer(Shared.speedAdjustedTime(interval, theMission),true) { public void alarm() { AiTurnTimerY=false; } };
	}
	boolean getTurnTimerY()
	{
	    return AiTurnTimerY;
    }
	void setCollisionTurnTimer(int interval)
	{
		AiCollisionTimer = true;
		new JGTimer(Shared.speedAdjustedTime(interval, theMission),true) {
			public void alarm() {
				AiCollisionTimer=false;
				if(aiShowDebug){thisBaron.dbgPrint("CollisionTimer expired");}
			}
		};
	}
	/**
	 * Arms only when not already running. When it expires it forces STEP_COMPLETE from the timer
	 * callback, so a command that never reaches its goal is abandoned and the script moves on.
	 */
	void setStepTimer(int interval)
	{
		if(!AiStepTimer)
		{
			AiStepTimer = true;
			StepTimer = new JGTimer(Shared.speedAdjustedTime(interval, theMission),true) {
				public void alarm() {
					AiStepTimer = false;
			        CurrentScriptStepStatus = STEP_COMPLETE;
					if(aiShowDebug){thisBaron.dbgPrint("StepTimer expired - aborting current ai step - step not completing");}
				}
			};
		}
	}
	//--------------------------------- Misc Methods------------------------------------------
	public int getPlaneNumber(String name)
	{
		if(name.length()>1)
		{
			char[] planeChar =  name.toCharArray();
			return Character.getNumericValue(planeChar[planeChar.length-1]);
		}
		Say("Error getting plane number for: " +name);
		return -1;
	}
	/**
	 * An assigned enemy takes precedence over the fallback sopwith. With neither, the target
	 * counts as dead.
	 */
	boolean isTargetStillAlive()
	{
		if(thisBaron.enemy!=null)
		{
			if(thisBaron.enemy.isAlive)
			{
				return true;
			}
			return false;
		}
		else if(thisBaron.sopwith!=null)
			{
				if(thisBaron.sopwith.isAlive)
				{
					return true;
				}
				return false;
			}
		return false;
	}
	/**
	 * Unlike the aiming code, this falls back to baron rather than sopwith.
	 */
	public String getEnemyName()
	{
		String enemyName = "none";

		if(thisBaron!=null)
		{
			if(thisBaron.enemy!=null)
			{
				enemyName = thisBaron.enemy.getName();
			}
			else if(thisBaron.baron!=null)
			{
				enemyName = thisBaron.baron.getName();
			}
		}
	    return enemyName;
	}
	public String getOurName()
	{
		String theName = "none";
		if(thisBaron!=null)
		{
			theName = thisBaron.getName() +" "+ thisBaron.wingmanNumber;
		}
	    return theName;
	}
	/**
	 * While the collision timer runs, this returns at once and doEnemyAi also skips the script.
	 * The Y turn timer is cleared first so the evasive climb or dive is not blocked by an earlier
	 * turn.
	 */
	void avoidCollision(CompuBaron avoidFrom)
	{
		CompuBaron me = this.thisBaron;

		if(AiCollisionTimer)
		{
			return;
		}
		else
		{
			resetTurnTimerY();
			switch(avoidFrom.ydir)
			{
				case UPWARD:dive();break;
				// If the other plane is level, this plane dives when it is high on screen (y under
				// 250) and climbs otherwise.
				case 0:if(me.y<250){dive();}else{climb();}break;
				case DOWNWARD:climb();break;
			}
			fireAnytime();
			updateOurObject();
			setCollisionTurnTimer(K.AI_COLLISION_WAIT_TIME);
		}
	}
	/**
	 * Only other living barons are checked. The first overlapping box is returned, and null means
	 * no overlap.
	 */
	CompuBaron anyTeamCollisions()
	{
		CompuBaron other = null;
		Iterator<CompuBaron> i = theMission.getObjects().CompuBaronList.iterator();
		CompuBaron ptrToThisBaron = this.thisBaron;
		JGRectangle thisBaronBBox = ptrToThisBaron.getBBox();

		while(i.hasNext())
		{
			other = i.next();
			if(ptrToThisBaron.equals(other)){continue;}
			if(other.isAlive)
			{
				JGRectangle otherBBox = other.getBBox();
				if(thisBaronBBox.intersects(otherBBox))
				{
					return other;
				}
			}
		}
		return null;
	}
	//---------------------------------------Output---------------------------------------------
	void msgOut(String string)
	{
		String msg;
		aiShowDebug = theMission.PtrToOptions.Option_AiDebugDisplay;

		if(aiShowDebug)
		{
			msg = "Step "+CurrentScriptStep+" "+string;
			theMission.ScreenMsg = msg;
			Say("Ai - " + msg);
			keepMsg = msg;
		}
	}
	/**
	 * Each row is a {command, parameter} pair, and AI_LOOP's parameter is a position in the same
	 * table.
	 */
	void makeScripts()
	{
		//Commands are:[command*parameter] are passed by the drvr to the ai.
		//PARAM = specifies args, PLACEHOLDER = is a dummy arg
		// Each script must start with the initialize command.
		//   [AI_PLACEHOLDER*0], execute a loop for the defined number of steps ,
		//   or one of the loop commands can be used to loop back to an earlier point:
		//[AI_LOOP*n] loop code to sequence 'n' - first script entry is numero uno
		final int[][] ATTACK_PLANS = {{AI_PLACEHOLDER,0},
									  {AI_ACQUIRE,0},
						              {AI_FRONT_ATTACK,0},
							          {AI_DELAY,AI_PLACEHOLDER},
							          {AI_FRONT_PASS,0},
							          {AI_GAIN_ALTITIDE,100},
							          {AI_CREATE_DISTANCE,300},
							          {AI_IMMELMAN,0},
							          {AI_REAR_ATTACK,0},
							          {AI_REAR_PASS,0},
							          {AI_BREAK_OFF_HIGH,0},
							          {AI_IMMELMAN,0},
							          {AI_LOOP,1}};

		final int[][] DEFEND_PLANS = {{AI_PLACEHOLDER,0},
									  {AI_SCOUT_WEST,400},
									  {AI_IMMELMAN,0},
									  {AI_DESCEND_TO,0},
									  {AI_SCOUT_EAST,400},
						              {AI_IMMELMAN,0},
						              {AI_DESCEND_TO,0},
						              {AI_LOOP,0}};

		final int[][] FLIGHT1_PLANS = {{AI_PLACEHOLDER,0},
									   {AI_SCOUT_WEST,400},
									   {AI_DESCEND_TO,0},
									   {AI_ACQUIRE,0},
									   {AI_FRONT_ATTACK,0},
									   {AI_FRONT_PASS,0},
									   {AI_GAIN_ALTITIDE,100},
									   {AI_CREATE_DISTANCE,100},
									   {AI_IMMELMAN,0},
									   {AI_DESCEND_TO,0},
									   {AI_DELAY,AI_PLACEHOLDER},
									   {AI_LOOP,2}};

		final int[][] BOMBING_PLANS = {{AI_PLACEHOLDER,0},
				                       {AI_BOMB_AERO,0},
				                       {AI_IMMELMAN,0},
				                       {AI_SCOUT_EAST,200},
				                       {AI_GAIN_ALTITIDE,100},
				                       {AI_IMMELMAN,0},
				                       {AI_DELAY,AI_PLACEHOLDER},
				                       {AI_LOOP,0}};

		final int[][] TANK_PLANS = {{AI_PLACEHOLDER,0},
				                       {AI_BOMB_TANK,0},
				                       {AI_SCOUT_EAST,100},
				                       {AI_LOOP,0}};

		Scripts = new Script[NUM_SCRIPTS];
		Scripts[ATTACK_SCRIPT] = new Script(thisBaron,K.OWNER_COMPUBARON,ATTACK_PLANS);
		Scripts[DEFEND_SCRIPT] = new Script(thisBaron,K.OWNER_COMPUBARON,DEFEND_PLANS);
		Scripts[FLIGHT1_SCRIPT] = new Script(thisBaron,K.OWNER_COMPUBARON,FLIGHT1_PLANS);
		Scripts[BOMBING_SCRIPT] = new Script(thisBaron,K.OWNER_COMPUBARON,BOMBING_PLANS);
		Scripts[TANK_SCRIPT] = new Script(thisBaron,K.OWNER_COMPUBARON,TANK_PLANS);
	}

    private void Say(String text)
    {
         Say.Say(text,getClass().getName(), true, true);
    }
}
