package ZallaBex.Players;

import java.awt.event.KeyEvent;

import ZallaBex.ZallaBex_2;
import ZallaBex.GameObjects.SecretAircraft;
import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGColor;
import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_base.zenvalin.JGTimer;

public class Sopwith extends Biplane
{
	static final int SOPWITH_XOFFSET = 350; // keep player in 3/4 of screen
	
	// Margins around the screen edges that must not be entered by the player,
	// doesn't need to be exact, can be set larger to provide a 'margin' to
	// avoid flying very high (will exit the screen otherwise).
	 int upSlack=10;
     int dnSlack=10;
     int ltSlack=10;
     int rtSlack=10;

     int startStalling;
     int stopStalling;
     
     PlayerParachuting parachute=null; // when not null, the player is parachuting
     
     public boolean isPlayerInStolenPlane;
     public boolean isChuteCloseToEnemyRunway;
     
     boolean hitDelayTimer;
     boolean fireDelayTimer;
     boolean landedTimer;     // the exit timer after a landing in the stolen plane has started
     
     Immelman immelman;
     
     public boolean notAliveOnBomberMission; // fwd ref to Mission Build

     // crash fall tracking
     int crashYBegin=0;
     int crashYCurrent=0;

	/*-- constructor
	*/
	public Sopwith(Mission ourMission,String theName,double x,double y,int w,int h,int xDir,int yDir,double xs,double ys)
	{
		super(ourMission, false, "realSopwith", theName, K.PLYR1_CID, x, y, w, h, xDir, yDir, xs, ys);
		
		// Set plane type for Flag Handling
		//
		 PlaneType = K.PLANE_SOPWITH;
		 
		 textColor1=JGColor.green;
		 textColor2=JGColor.lime;

		// Info needed for endMission when player dead and propellers must
		// be stopped
		//
		ObjectName="SopwithPlayer";
		theMission.offPlayfieldLeftMsg=false;
		theMission.offPlayfieldRightMsg=false;
		
		// mission number
		missionNumber=theMission.PtrToOptions.theMissionNumber;
		planeInvincible = theMission.PtrToOptions.Option_PlayerIsInvincible;
		
		HitPoints=K.SOPWITH_HITPOINTS;
		hpTimer = false;
		hitDelayTimer=false; // used to debounce collisions
		fireDelayTimer = false;		// only fire guns every so often

		
		// stall, stop stalling
		this.startStalling=0;
		this.isStalling=false;
		
		// reset speeds
		this.xspeed=0.0;
		this.xspeedMimic=theMission.getScrollSpeed();
		
		// speeds for parachuting, other?
		this.yspeed=0.0;
		
		// immelman, loop and stall
		
		this.startStalling=0; 
		this.stopStalling=0;
		
		// clear keys, reset ydir
		eng.clearKey(KeyEvent.VK_SPACE);	
		eng.clearKey(KeyEvent.VK_ENTER);
		
		ydir=0;
		
		// parachute
		parachute=null;
		isPlayerInStolenPlane=false;
		isChuteCloseToEnemyRunway=false;
	
		// Immelman, Loop, stall
		//
		immelman = new Immelman(theMission, eng, this, K.PLANE_SOPWITH);
		immelman.setCamouflagedFlag(useCamouflagedPlane);
		
		
		// notAlive on Bomber
		notAliveOnBomberMission=false;
		
		// set initial hit delay timer
		setHitDelayTimer(100);
		
		// set initial fire delay(keeps users from feathering bullets)
		setFireDelayTimer(K.FIRE_DELAY_TIME);
		
		Say("Sopwith.java - almost starting sopwith engines");
		
		// start with sopwith
		changePlane(0, true);
	}
	// end Constructor -----------------------------------------------------------------------------
	
	//////////////////////////////////////////////////////////////////////////////////
	//  move                                                                        
	//////////////////////////////////////////////////////////////////////////////////
	public void move() 
	{
		super.move();
		// update invincible flag
		planeInvincible = theMission.PtrToOptions.Option_PlayerIsInvincible;
		
		// place plane in camera view
		if (useCamouflagedPlane == false)
		{
			// The plane is pinned 350 pixels into the view, so scrolling moves the world, not the
			// player. A camouflaged plane is pinned only after its parachute is down.
			this.x=eng.viewXOfs()+SOPWITH_XOFFSET; // keep player in view
		}
		else
		{
			if (parachute != null)
			{
				if (parachute.isDown == true)
				{
					this.x=eng.viewXOfs()+SOPWITH_XOFFSET;
				}
			}
		}
		
		// reset horizontal speed
		this.xspeed=0.0;
		updateHPBar();
				
		// left or right edge of playfield
		if (xTrue < 0)
		{
			theMission.offPlayfieldLeftMsg=true;
		}
		else if (xTrue > K.PLAYFIELD_WIDTH)
		{
			theMission.offPlayfieldRightMsg=true;
		}
		else
		{
			theMission.offPlayfieldLeftMsg=false;
			theMission.offPlayfieldRightMsg=false;
		}
		
		// is the bomber in Range if early bomber
		bomberInRange();

		// notAlive on Bomber mission
		if (notAliveOnBomberMission==true)
		{
			switch(theMission.earlyBombDropFlag)
			{
				case 0: 	Say("** SWITCHING Bomb drop state to CENTER_ON_BOMBER **");
							theMission.earlyBombDropFlag = 1;
							break;
							
				case 1:		break;
				
			}
		}//if (notAliveOnBomberMission==true)
		
		
		
		if (eng.getLastKey() != 0)
		{
		}
		
		// handle parachuting phase for sopwith
		if (parachute != null) {
			// While the chute descends, move() stops here, so no steering, firing or edge checks
			// run. Once it is down, the dolphin is removed, and input waits until planes are
			// swapped.
			if (parachute.isDown == false) {
				return; // notta
			}
			// remove dolphin if it's around
			SecretAircraft dolphin = theMission.ourMission.missionBuild.secretAircraft;
			if (dolphin != null) {
				if (dolphin.isAlive == true) {
					dolphin.remove();
					dolphin.isAlive = false;
				}
			}//if (dolphin!=null)
			if (parachute.swappedPlanes == false) {
				return; // planes not swapped yet
			}
		}

		
		// movement
		xdir = (int)theMission.getScrollDirection();
		
		if(planeInvincible) // check with option flag
		{
			eng.viewXOfs();
			eng.viewYOfs();
		}
		else
		{
			// Mission 7 uses a lower floor, 590 instead of 530, and marks the player not alive
			// instead of destroying the plane.
			if (missionNumber != 7)
			{
				if(y>=530.0)
				{
					destroyPlane();
				}
			}
			else // mission 7
			{
				if(y>=590.0) // Mission7
				{
					notAliveOnBomberMission=true;
				}
			}
		}
		
		// check for edges of screen
		int upLimit=Shared.checkUpLimits(theMission, this, upSlack);
		int downLimit=Shared.checkDownLimits(theMission, this, dnSlack);
		int leftLimit=Shared.checkLeftLimits(theMission, this, ltSlack);
		int rightLimit=Shared.checkRightLimits(theMission, this, rtSlack);
		
		// reduce input flags if Immelman Loops, etc.
		if (immelman.planeIsDoingImmelman==true || immelman.planeIsDoingLoop==true)
		{
			clearSopwithMoveKeys();
		}
		
		// UP KEY
		if (eng.getKey(KeyEvent.VK_UP) && upLimit==0 && isCrashing==false)
		{
			// shift - double key for Loop
			if(doubleKey(KeyEvent.VK_UP))
			{
				execLoop();
			
			}// end double key pressed - LOOP
			// ctrl - double key pressed for Immelman
			else if (doubleKey2(KeyEvent.VK_UP)) 
			{
				execImmelman(false);
			}
			// control motion at minimum scroll speed
			else if (Math.abs(theMission.getScrollSpeed()) >= 1.0)
			{
				// Pressing up while diving levels the plane and consumes the key; a second press
				// starts the climb. Climb speed rises 0.5 per frame from 0 to a cap of 4.0.
				if (ydir > 0)
				{
					yspeed=0.0;
					changePlane(0, false);
					ydir=0;
					eng.clearKey(KeyEvent.VK_UP);
				}
				else
				{
					ydir=-1;
					changePlane(2, false);
					if (yspeed < 4.0) { yspeed+=0.5; }
				}
			}//end up key
		}
		
		// DOWN KEY
		else if (eng.getKey(KeyEvent.VK_DOWN) && downLimit==0 && isCrashing==false)
		{
			if(doubleKey2(KeyEvent.VK_DOWN)) // start IMMELMAN
			{
				execImmelman(true);
			}
			else
			{
				// Same levelling rule as for up: down while climbing levels out first.
				if (ydir < 0)
				{
					yspeed=0.0;
					changePlane(0, false);
					ydir=0;
					eng.clearKey(KeyEvent.VK_DOWN); // clear key
				}
				else
				{
					ydir=1;
					changePlane(1, false);
					if (yspeed < 4.0) {yspeed+=0.5; } // Rheostat
				}
			}//end horizontal
		}
		
		// LEFT KEY
		else if (eng.getKey(KeyEvent.VK_LEFT) && isCrashing==false) 	//LEFT KEY
		{
				changePlane(0, false);
				ydir=0;
			
			// Each press changes scroll speed by one 0.25 step, since the key is cleared
			// afterwards. Left speeds up when already heading left or stopped; otherwise it slows
			// a positive speed.
			if (theMission.getScrollDirection() <= 0)
			{
				theMission.changeScrollSpeed(0.25, false);
			}
			else
			{
				if(theMission.getScrollSpeed() > 0)
					theMission.changeScrollSpeed(-0.25, false);
			}
			xspeed=0.0;
			// The stall check compares this value with 1.5. It is only refreshed here, in the
			// right-key branch, and at setup.
			xspeedMimic=theMission.getScrollSpeed();
			yspeed=0.0;
			eng.clearKey(KeyEvent.VK_LEFT);
		}
		
		// RIGHT KEY
		else if (eng.getKey(KeyEvent.VK_RIGHT) && isCrashing==false) 		//RIGHT KEY
		{
				changePlane(0, false);
				ydir=0;
			
			// Mirror of the left key: right speeds up when heading right or stopped, and otherwise
			// slows.
			if (theMission.getScrollDirection() >= 0)
			{
				theMission.changeScrollSpeed(0.25, false);
			}
			else
			{
				if(theMission.getScrollSpeed() > 0)
					theMission.changeScrollSpeed(-0.25, false);
			}
			xspeed=0.0;
			xspeedMimic=theMission.getScrollSpeed();
			yspeed=0.0;
			eng.clearKey(KeyEvent.VK_RIGHT);
		}
				
		// end horizontal
				
			
		// STALLING (OR NOT)
		boolean stallyes=checkForStalling(missionNumber, upLimit, downLimit);
		// Stall timers reset only once xspeedMimic is above 1.5.
		if (stallyes == false)
		{
			isStalling=false; // reset variables
			stopStalling=0;
			startStalling=0;
		}
		
		// check for edge
		if (isCrashing == false)
		{
			// A nonzero limit is the y to clamp to. The sprite is levelled unless a manoeuvre is
			// using it.
			if (upLimit != 0)
			{
				y=upLimit;
				yspeed=0.0;
				if (immelman.planeIsDoingImmelman==false && immelman.planeIsDoingLoop==false)
				{
					changePlane(0, false);
					ydir=0;
				}
			}
			else if (downLimit != 0)
			{
				y=downLimit;
				yspeed=0.0;
				if (immelman.planeIsDoingImmelman==false && immelman.planeIsDoingLoop==false)
				{
					changePlane(0, false);
					ydir=0;
				}
			}
		}
		else // isCrashing = true
		{
			cancelImmelmanOrLoop();
			// 400 - 50 keeps a crashing plane at the same 350-pixel screen position as
			// SOPWITH_XOFFSET.
			x=eng.viewXOfs()+400-50; // keep player in view

			crashYCurrent=(int) y;
			// Fall speed grows with the distance dropped since crashStart(): starting at 3.0, a
			// plane that has fallen 100 pixels falls at 3.0 + 100/10 = 13.0 per frame.
			yspeed=3.0+(crashYCurrent - crashYBegin)/10.0;
			ydir=1;
			
			// check for crash onto ground
			if (y > 500)
			{
				hit(this);
			}
		}
		
		
		// Clamps y at the top of the playfield. The sprite is levelled unless a manoeuvre is using
		// it.
		if (y<0.0 ) 
		{
			y=0.0; // hack solution, if regular Sopwith Up message
			if (immelman.planeIsDoingImmelman==false && immelman.planeIsDoingLoop==false)
			{
				changePlane(0, false);
				ydir=0;
			}
		}
		
		// This must follow all changes to x and y, so that xTrue and yTrue match this frame for
		// the engine, landing and bomber checks.
		updateTruePosition(true); // true=actually update variables this.xTrue, this.yTrue, etc. 
		
		// ---------- Immelman / Loop handling -----------------------------
		double currentScrollSpeed=theMission.getScrollSpeed();
		if (immelman.planeIsDoingImmelman)
		{
			double modSpeed;
			// During an Immelman the engine sound runs slower than the scroll speed, easing back
			// as the frame counter climbs. For example, scroll 2.0 at frame 3 gives 2.0 - 6 =
			// -4.0.
			modSpeed=currentScrollSpeed-(9-immelman.LoopFrameCtr);
			BiplaneEngines.adjustEngineSpeed(modSpeed);
		}
		else if (immelman.planeIsDoingLoop)
		{
			double modSpeed;
			// During a loop the engine sound is lowered before frame 7 and raised from frame 7 on.
			// With scroll 2.0, frame 4 gives 2.0 - 7 = -5.0 and frame 8 gives 2.0 + 3 = 5.0.
			int loopOffset=11-immelman.LoopFrameCtr;
			if (immelman.LoopFrameCtr < 7)
			{
				modSpeed=currentScrollSpeed-loopOffset;
			}
			else
			{
				modSpeed=currentScrollSpeed+loopOffset;
			}
			BiplaneEngines.adjustEngineSpeed(modSpeed);
		}
		else // normal
		{
			BiplaneEngines.adjustEngineSpeed(currentScrollSpeed);
		}
		// ----------end Immelman / Loop handling ------------
		
		
		// *** Stolen Plane Landing                                                             //
		checkForStolenPlaneLanding();
		
		
		// does the player want a Slow Motion experience?
		if(theMission.controlKey(KeyEvent.VK_G) || theMission.controlKey(theMission.lowerCase(KeyEvent.VK_G)))
		{
			theMission.doClick();
			eng.clearKey(KeyEvent.VK_G);
			eng.clearKey(theMission.lowerCase(KeyEvent.VK_G));

			// toggle between 2 fps and 60 fps
			if (theMission.SlowMotion==false)
			{
				theMission.SlowMotion=true;
				eng.setFrameRate(K.SLOW_FRAMERATE, 0.0);
			}
			else
			{
				theMission.SlowMotion=false;
				eng.setFrameRate(K.NORMAL_FRAMERATE, 0.0);
			}
		}//slow mo key pressed
		
		
		// parachute
		if (eng.getKey(KeyEvent.VK_C))
		{
			theMission.doClick();
			eng.clearKey(KeyEvent.VK_C);
			
			// Only one parachute per plane: while parachute is set, further C presses do nothing.
			if (parachute==null)
			{
				// invoke parachute
				parachute=new PlayerParachuting(this.theMission, this.x, this.y, K.PARACHUTE_WIDTH,K.PARACHUTE_HEIGHT);
				// need to draw a parachute
				JGObject parachuteObject=new JGObject("sopwith_rt_090", true, this.x, this.y, 7, "sopwith_rt_090", this.xdir, 0, this.xspeedMimic, 0.0, -3);
				parachuteObject.setAnim(theMission.getPlanes().getShape(theMission.PlayerPlane, theMission.getScrollDirection(), 0, parachute.swappedPlanes));
				tempHideInStolenPlane();
			}
			else // another parachute is still descending
			{
				if(parachute.isDown == false && isPlayerInStolenPlane == false)
				{
				}
			}
		}
		//-- end parachute code 
		
		// shoot
		if (eng.getKey(KeyEvent.VK_SPACE))
			fireGuns();
		
		// drop bombs
		if (eng.getKey(KeyEvent.VK_B))
		{
			// Clearing the key drops one load of bombs per press. Guns behave the same, since
			// fireGuns() clears space.
			eng.clearKey(KeyEvent.VK_B);
			dropBombs();
			
		}
		
		// check for bombs going past the ground
		checkBombsBottomedOut();
		checkBulletsBottomedOut();
		
	}//end move()-----------------------------------------------------------------------------------------------------
	
	
	//////////////////////////////////////////////////////////////////////////////////
	// hit                                                                          
	//////////////////////////////////////////////////////////////////////////////////
	public void hit(JGObject other) 
	{
		// player immortality
		if(planeInvincible) // check against option
		{
			if (other.colid == K.TREE_CID)
			{
				hitTree(other);
			}
			return; // sopwith cannot be hurt
		}
		// fast debounce
		if (hitDelayTimer) 
		{
			return;
		}
		
		setHitDelayTimer(K.HIT_DELAY_TIME);
		
		// is it a tree
		if (other.colid == K.TREE_CID)
		{
			if (playerSafeOnRunway()) // tree has same color as baron, on runway
			{
				return;
			}
			// else
			hitTree(other);
			HitPoints-=2; // long weapon for trees
			updateHPBar();
		}
		
		// enemy aircraft
		if(other.colid==K.PLYR1_CID) // enemy aircraft 
		{
			return;
		}
		
		// GET HIT PROPERLY
		other.getName();
		switch(other.colid)
		{
			case K.PLYR1_CID:
			case K.PLYR2_CID: // enemy aircraft
				// A collision with id 2 plays a clang but costs no hit points here. The hit point
				// check below still runs afterwards.
				if(hitByEnemyPlane(other)==false)
					return;
				theMission.getSounds().PlayBulletClang();	
				Say("-- Baron Hits Sopwith");
				break;
			case K.PLYR1_BULLET_CID:
	        case K.PLYR2_BULLET_CID:
	        case K.BARON_BULLET_CID:
	                // Id 8 is the colid fireGuns() gives the player's own bullets, so those are
	                // ignored. Only ids 16 and 4096 cost a hit point.
	                if (hitByEnemyBullet(other)==false) // bullet from ourselves currently firing
	                {
	                	return; // do nothing
	                }
	                HitPoints--;
	                updateHPBar();
	                setHPdisplayTimer();
	                // show yellow smoke
	                showSmallPuff(other.x, other.y);
	                theMission.getSounds().PlayBulletClang();	
	                Say("-- Bullet Hits Sopwith, removing bullet");
	                other.remove(); // remove bullet
	                break;
		}// switch(other.colid)
		
		// check for loss of HP  etc
		if(HitPoints <= 1)
		{
			if(!isCrashing)
			{
				cancelImmelmanOrLoop();
				crashStart();
				showBigExplosion(x, y, true);
				theMission.getSounds().PlaySmallExplosion();
				changePlane(3, true);
				ydir=1;
			}
			else 
				destroyPlane();
		}
	}	
	// end hit() ---------------------------------------------------------------------------------------------------
	
	
	
	
	/////////////////////////////////////////////////////////////////////////
	// destroyPlane                                                        
	/////////////////////////////////////////////////////////////////////////
	void destroyPlane() 
	{
		// smoke ends in Big Explosion now
		stopBiplaneSound(true);
		
		// Big Explosion                                                    
		showBigExplosion(this.x, this.y, true);
		theMission.getSounds().PlayBigExplosion();
		
		// On mission 7 the player object is not removed. It is parked at 0,0 with 1 HP and
		// scrolling forced right. move() then sees notAliveOnBomberMission and switches
		// earlyBombDropFlag from 0 to 1.
		if (missionNumber == 7) // Mission7
		{
			// special handling needed
			notAliveOnBomberMission=true;
			HitPoints=1;
			theMission.everybodyGoRight(); // turn scroll direction pos
			theMission.changeScrollSpeed(1.0, true); // true = set absolute speed			
			this.xdir=(int)theMission.getScrollDirection();
            this.xspeedMimic=theMission.getScrollSpeed();
            this.yspeed=0.0;
            this.x = 0; // global x
            this.y = 0; // global y			
			// This return is needed; falling through would remove the player and end mission 7.
			return; // important return
		}
		else // other missions
		{
			this.isAlive=false;
			this.remove();
			this.hpBar.remove(); // inelegant
			this.hpTimer=false;
			// sopwith gone
			dbgPrint("");// clear things up
			// The mission exit is delayed by 2 speed-adjusted ticks so the explosion can play
			// first.
			new JGTimer (Shared.speedAdjustedTime(2, theMission), true)
			{
				// where MissionStateFlag = 2, MissionExitType == 30 (print total bonus and exit mission)
				public void alarm() { theMission.MissionStateFlag=K.MISSION_EXITING; theMission.MissionExitTypeFlag=K.MISSION_PYR1_CRASHED;  }
			};// exit after delay			
		}
	}// destroyPlane
	
	
	/////////////////////////////////////////////////////////////////////////
	// fireGuns                                                            
	/////////////////////////////////////////////////////////////////////////
	public boolean fireGuns() 
	{
		getAnimId();
		double x,y;
		x=y=0.0;
			
			theMission.getScrollSpeed();
			double whichWay=theMission.getScrollDirection();
			
			
			// turn off keys
			eng.clearKey(KeyEvent.VK_SPACE);
			
			// Check if fire delay timer bars firing of bullets
			if(fireDelayTimer)
				return false;
			else
				setFireDelayTimer(K.FIRE_DELAY_TIME);
			
			// The fire delay is already restarted above, so a shot refused by the 20-bullet cap
			// still starts the 10-tick delay.
			if (bulletsLoose() < K.MAX_BULLETS) // limit total # of bullets on screen
			{
				// initialize settings
				int bulletColid=K.PLYR1_BULLET_CID;
				double bulSpeedX=8.0;
				double bulSpeedY=8.0;
				int xdir=(int)whichWay;
				// Bullets take the plane's current climb or dive direction, at 8.0 in both axes.
				int ydir=this.ydir;
				int zOrder=40;
				String name;
			
				// set location of bullet based on direction of plane
				boolean isFacingRight=planeFacingRight();

				// The muzzle offsets depend on the sprite shape and facing. The bullet leaves 102
				// or 100 pixels to the right of x when facing right, and 4 pixels left of x
				// otherwise.
				switch (getPlaneShape())
				{
					case 0:
						if (isFacingRight)
						{
							x=this.x+102;
							y=this.y+40;
							break;
						}
						// else
						x=this.x-4;
						y=this.y+40;
						break;

					case 1: 
						if (isFacingRight)
						{
							x=this.x+100;
							y=this.y+70;
							break;
						}
						// else
						x=this.x-4;
						y=this.y+70;
						break;

					case 2: // bullet for Sopwith
						if (isFacingRight)
						{
							x=this.x+100;
							y=this.y+16;
							break;
						}
						// else
						x=this.x-4;
						y=this.y+16;
						break;
				}

				// render object.
				// use correct bullet image for Flying Circus planes
				if (theMission.PlayerPlane==1)
					name="bullet_grn";
				else
					name="bullet_red";
				new JGObject(name, true, x, y, 
					bulletColid, name, xdir, ydir, bulSpeedX, bulSpeedY, zOrder);
				theMission.getSounds().PlayMachineGun(3);
				
				// add to player bullet statistics
				theMission.ourMission.TempMissionStats.addAmmoUsed(1);
				return true;
			}
			return false;
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////
	// getIntoStolenPlane
	//////////////////////////////////////////////////////////////////////////////////
	public void getIntoStolenPlane() 
	{
		// Only a chute close to the enemy runway lets the player steal the plane, with 6 HP.
		// Otherwise the mission ends with exit type 20.
		if (isChuteCloseToEnemyRunway)
		{
			this.isPlayerInStolenPlane=true;
			this.HitPoints=K.SECRET_HITPOINTS;
		}
		else
		{
			theMission.MissionStateFlag = K.MISSION_EXITING;
			theMission.MissionExitTypeFlag = K.MISSION_FAILED;
		}
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////
	// tempHideInStolenPlane
	//////////////////////////////////////////////////////////////////////////////////
	public void tempHideInStolenPlane() 
	{
		JGPoint globalEnemyPlaneCoords=((ZallaBex_2) eng).globalEnemyPlaneCoords;
		// On mission 6 the player takes the enemy plane 280 pixels right of its stored
		// coordinates.
		if (missionNumber == 6)
		{
			this.x=globalEnemyPlaneCoords.x+280;
			this.y=globalEnemyPlaneCoords.y;
			theMission.everybodyGoRight(); // turn scroll direction pos
			xdir=-1;
			ydir=1;
			xspeed=0.0;
            xspeedMimic=1.0;
			theMission.everybodyStop(); // stop everybody
			theMission.swapSecretPlanes();
			useCamouflagedPlane=true;
			immelman.setCamouflagedFlag(useCamouflagedPlane);
			
			// recalculate and paint location player is at
			this.eng.setKey(KeyEvent.VK_LEFT);
			theMission.framePaint();
			this.eng.setKey(KeyEvent.VK_LEFT);
			theMission.framePaint();

			changePlane(0, true);
			
			ydir=0; // resets
		}
		else
		{
			// On other missions the player is parked below the view and everything stops.
			this.x=0; // goes nowhere
			this.y=800; // goes below
			theMission.everybodyGoRight(); // turn scroll direction pos
			xdir=-1;
			ydir=1;
			xspeed=0.0;
            xspeedMimic=0.0;
			yspeed=0.0;
			theMission.everybodyStop(); // stop everybody
		}
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////////////
	// Sopwith.doubleKey()                                                                              
	//                                                                                         
	// helper function for Sopwith key input                                                   
	// true while the shift key is held                                                    
	//                                                                                         
	/////////////////////////////////////////////////////////////////////////////////////////////
	boolean doubleKey(int key)
	{
		// Shift+Up means loop. Shift is tested before Ctrl in move(), so Shift+Ctrl+Up loops.
		if(eng.getKey(KeyEvent.VK_SHIFT))
			return true;
		// else
		return false;
	}

	// true while the control key is held
	boolean doubleKey2(int key)
	{
		if(eng.getKey(KeyEvent.VK_CONTROL))
			return true;
		// else
		return false;
	}
    
	
	// ----------------------------------------------------------------------------------------------
	// Immelman Code
	//
	// advance one frame of the Immelman / Loop
	//---------------------------------------------------------------------------------
	public void frameFinished()
	{
		// update frame data for Immelman Loop
		//
		immelman.doFrame();
	}
	
	
	// execImmelman
	//
	/////////////////////////////////////////////////////////////////////////////////
	void execImmelman(boolean down)
	{
		// turn engine off
		changeBiplaneSound(1, false);
		
		
		// turn up key off
		//
		eng.clearKey(KeyEvent.VK_UP);
	    xdir=(int)theMission.getScrollDirection();
	    
		// direction forced near the top and bottom of the screen
		//
		if (y < 50) 
		{
			immelman.execImmelman(true);
		}
		else if (y > 400)
		{
			immelman.execImmelman(false);
		}
		else
		{
			immelman.execImmelman(down);
		}
	}// execImmelman
	
	
	//////////////////////////////////////////////////////////////////////////////////
	//  execLoop                                                                    
	//////////////////////////////////////////////////////////////////////////////////
	void execLoop()
	{
		// turn up key off
		eng.clearKey(KeyEvent.VK_UP);
		
		// turn engine off
		changeBiplaneSound(1, false);
		
		immelman.execLoop();

	}// execLoop
	
	
	/////////////////////////////////////////////////////////////////////////////////
	//  cancelImmelmanOrLoop                                                       
	/////////////////////////////////////////////////////////////////////////////////
	void cancelImmelmanOrLoop()
	{
		immelman.cancelImmelmanOrLoop();
	}
	
	
	//////////////////////////////////////////////////////////////////////////////////
	//  planeFacingLeft                                                                    
	//                                                                          
	//////////////////////////////////////////////////////////////////////////////////
	boolean planeFacingLeft()
	{
		boolean flag=false;
		if ( (int)theMission.getScrollDirection() < 0)
			flag=true;

		return flag;
	}


	//////////////////////////////////////////////////////////////////////////////////
	//  planeFacingRight                                                                    
	//                                                                            
	//////////////////////////////////////////////////////////////////////////////////
	public boolean planeFacingRight()
	{
		boolean flag=false;
		if ( (int)theMission.getScrollDirection() > 0)
			flag=true;

		return flag;
	}
	

	//
	// getPlaneShape, based on scroll direction and cam flag
	//
	///////////////////////////////////////////////////////////////////////
	int getPlaneShape()
	{
		return theMission.getPlanes().getShapeConstant(theMission.PlayerPlane, theMission.getScrollDirection(), useCamouflagedPlane);
	}
	
	
	//////////////////////////////////////////////////////////////
	// set hit debounce timer                                   
	//////////////////////////////////////////////////////////////
	private void setHitDelayTimer(int delayTime)
	{
		hitDelayTimer = true;
      	// The flag is raised now and cleared by a one-shot timer. Overlapping calls each start a
      	// timer, and the first to fire clears the flag.
      	new JGTimer (Shared.speedAdjustedTime(delayTime, theMission), true)
        		{
            		public void alarm() { hitDelayTimer = false; }
        		};// disable
	}// setHitDelayTimer
	
	
	//////////////////////////////////////////////////////////////
	// set fire delay timer
	//////////////////////////////////////////////////////////////
	private void setFireDelayTimer(int delayTime)
	{
		fireDelayTimer = true;
      	new JGTimer (Shared.speedAdjustedTime(delayTime, theMission), true)
        		{
            		public void alarm() { fireDelayTimer = false; }
        		};// disable
	}// setFireDelayTimer
	
	
	
	
	//////////////////////////////////////////////////////////////////////////
	// Hit Tree 
	//
	// - show an explosion at the plane's front
	// - remove the tree object
	//////////////////////////////////////////////////////////////////////////
	void	hitTree(JGObject other) {
		// The explosion is placed at the plane's nose: 20 pixels in when facing left, 80 when
		// facing right, 50 pixels down.
		double explodeX=x+20;
		double explodeY=y+50;
		if(planeFacingRight())
			explodeX=x+80;
        showBigExplosion(explodeX, explodeY, false);
            
		other.remove();
		theMission.getObjects().removeTree(other);
		showSmallPuff(explodeX, explodeY);
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////
	// clearSopwithMoveKeys                                                               
	// helper method to clear the movement, slow motion, parachute, gun and bomb keys.
	//                                                                                   
	/////////////////////////////////////////////////////////////////////////////////
	void clearSopwithMoveKeys()
	{
		eng.clearKey(KeyEvent.VK_UP);
		eng.clearKey(KeyEvent.VK_DOWN);
		eng.clearKey(KeyEvent.VK_LEFT);
		eng.clearKey(KeyEvent.VK_RIGHT);
		
		eng.clearKey(KeyEvent.VK_G);
		eng.clearKey(KeyEvent.VK_C);
		eng.clearKey(KeyEvent.VK_SPACE);
		eng.clearKey(KeyEvent.VK_B);
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////////////
	// bomberInRange()
	//
	// Turns the bomber propeller noise on while the bomber is in range.
	//
	/////////////////////////////////////////////////////////////////////////////////////////////
	boolean bomberInRange()
	{
		boolean flag=false;
		double range=600.0;
		
		// Is Bomber in range
		double pos=theMission.getBomberPosition(true);
		
		// The window is lopsided. It reaches 600 pixels behind the player and 300 + 2*600 = 1500
		// pixels ahead of xTrue.
		if (pos > (xTrue-range) && pos < (xTrue+300+(2.0*range)))
			flag=true;
		
		// simple turn bombers sound if within range
		if (flag)
		{
			theMission.enableBomberPropellerNoise(true);

		}
		else
		{
			theMission.enableBomberPropellerNoise(false);
		}
		
		// move() discards the result; only the propeller noise toggle above has any effect.
		return false;
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////////////////
	// playerSafeOnRunway()
	//
	// true when the plane lies horizontally within our runway and its bottom
	// is below the runway top (plus 30 pixels)
	//
	/////////////////////////////////////////////////////////////////////////////////////////////
	boolean playerSafeOnRunway()
	{
		boolean flag=false;
		
		updateTruePosition(true);
		double ourLeft=xTrue;
		double ourRight=ourLeft+100; // 100 pixels to right of plane
		// The plane is treated as a 100 x 100 box from xTrue, yTrue. The runway top is moved 30
		// pixels down, so the plane's bottom must reach past it.
		double ourBottom=yTrue+100;
		
		// get runway position info
		JGRectangle r=theMission.getObjects().ourRunway.getTrueRect();
		// The bottom edge must sink 30 pixels past the runway top before a tree hit is forgiven.
		r.y+=30; // 30 is fudge factor that means player will get to live a little longer before exploding.
		
		if	(       (ourLeft > r.x) 
				&&  (ourRight < (r.x + r.width))
				&&  (ourBottom > r.y))
		{
			flag=true;
		}
		
		return flag;
	}


	
	/////////////////////////////////////////////////////////////////////////////////////////////
	// hitByEnemyBullet()
	//
	//
	/////////////////////////////////////////////////////////////////////////////////////////////
	boolean hitByEnemyBullet(JGObject other)
	{
		boolean flag=false;
		
		// 16 and 4096 are enemy bullets. The player's own bullets use 8.
		if (other.colid==K.PLYR2_BULLET_CID || other.colid == K.BARON_BULLET_CID)
			flag=true;
		
		return flag;
	}
	// end hitByEnemy

	

	/////////////////////////////////////////////////////////////////////////////////////////////
	// hitByEnemyPlane()
	//
	//
	/////////////////////////////////////////////////////////////////////////////////////////////
	boolean hitByEnemyPlane(JGObject other)
	{
		boolean flag=false;
		
		if (other.colid==K.PLYR2_CID)
		{
			flag=true;
		}
		
		return flag;
	}
	// end hitByEnemy
	

	
	/////////////////////////////////////////////////////////////////////////////////////////////
	// checkForStalling()
	//
	//
	/////////////////////////////////////////////////////////////////////////////////////////////
	boolean checkForStalling(int MissionNumberCurrently, int upLimit, int downLimit)
	{
		int elapsedTime;
		double xspeedTrigger=1.5;
		double baseStallSpeed=0.1;
		double slopeStallSpeed=5.0; // use 5.0 for sharper falls, shallow at 8.0
		
		
		// Missions 4 and 7 keep the sharper stall: base 0.1, slope 5.0.
		if (MissionNumberCurrently != 7 && MissionNumberCurrently != 4) // gentler stall on other missions
		{
			baseStallSpeed=0.025;
			slopeStallSpeed=8.0;
		}
		
		// check for stalling
		//  - 'stalling', in the flight sim sense is where the plane slows it's forward speed to a point where
		//    plane drops and can no longer be controlled.
		//
		    // enter stall variables
		    if (xspeedMimic <= xspeedTrigger)
		    {
		        if (isStalling==false)
		        {
		            // A stall starts only above y 440 and only when the ticker is clear.
		            if (y < 440.0 && startStalling==0) // start ticker
		            {
		                changeBiplaneSound(4, true); // start slow motor
		                startStalling=theMission.MasterGameTime.getGameElapsedTime();
		                ydir=1;
		                yspeed=baseStallSpeed;
		                isStalling=true;
		                return true;
		            }
		        }
		        else if (isStalling)
		        {
		            stopStalling=theMission.MasterGameTime.getGameElapsedTime();
		            ydir=1;
		            // Sink speed grows with time spent stalled. On missions 4 and 7, two ticks
		            // give 0.1 + 2/5 = 0.5; elsewhere they give 0.025 + 2/8 = 0.275.
		            yspeed=baseStallSpeed+(stopStalling-startStalling)/slopeStallSpeed;
		            
		            elapsedTime=stopStalling-startStalling;
		            // After 3 ticks of stalling, a plane that is not invincible starts crashing.
		            // An invincible plane keeps sinking but never crashes from a stall.
		            if (isCrashing==false && elapsedTime >= 3)
		            {
		            	if (planeInvincible == false)
		            	{
			                crashStart();
			                ydir=1;
			                yspeed=1.0;
		                    changePlane(3, true);
		            	}
		            }
		            else
		            {
		                ydir=1; // just in case
		            }
		            
		        	// A stalling plane below y 400 is treated as hitting itself.
		        	if (y > 400)
		        	{
		        		hit(this);
		        	}

		        }
		        return true; // set flag to not reset ticks
		    }
		    else // not stalling, reset ticks
		    { 
		        return false;
		    }

	}// end stalling detection
	
	
	
	/////////////////////////////////////////////////////////////////////////////////////////////
	// checkForStolenPlaneLanding()
	//
	//
	/////////////////////////////////////////////////////////////////////////////////////////////
	void checkForStolenPlaneLanding()
	{
		if (this.isPlayerInStolenPlane==false)
		{
			return;
		}
	   ZallaBex_2 biplaneEng = (ZallaBex_2) eng; 
	   
		// check if the stolen plane has landed slowly on our runway
		//
	   JGRectangle r=theMission.getObjects().ourRunway.getTrueRect();
	   r.y+=30; // 30 is fudge factor that means player lives a little longer
	   double ourLeft=xTrue;
	   double ourRight=ourLeft+100; // 100 pixels to right of plane
	   double ourBottom=yTrue+100;

	   // Besides lying over our runway, the stolen plane must be below scroll speed 1.5 to count
	   // as landed.
	   if	(       (ourLeft > r.x) 
			   &&  (ourRight < (r.x + r.width))
			   &&  (ourBottom > r.y)
			   &&	(theMission.getScrollSpeed() < 1.5)
			   &&	!landedTimer )
	   {
		   // stolen plane is safe on runway, go to next mission; the exit timer is started once
		   landedTimer = true;
		   new JGTimer (Shared.speedAdjustedTime(50, theMission), true)
	       {
			   public void alarm() 
			   {
					eng.removeObjects(null, 0);
					theMission.MissionStateFlag=K.MISSION_EXITING;
					theMission.MissionExitTypeFlag=K.MISSION_SUCCESS;
				   
			   }
			};// exit after delay			

	   }
	}
	
	
	
	
	/**************************************************************************
	*
	* crashStart()
	*
	***************************************************************************/
	void crashStart()
	{
		isCrashing=true;
		// store crossover point so that Sopwith can determine falling speed
		crashYBegin=yTrue;
	}
	
	
}//end class Sopwith
