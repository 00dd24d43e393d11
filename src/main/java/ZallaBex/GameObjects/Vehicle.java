package ZallaBex.GameObjects;

import ZallaBex.ZallaBex_2;
import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Shared;
import ZallaBex.Sound.SoundManager;

import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGTimer;

/**
 * Ground vehicle or bomber crossing the playfield toward an x goal. It fires at the player when
 * near and counts as successful once it reaches the goal.
 */
public class Vehicle extends MTarget {
	
	int theXGoal;
	boolean shellTimer;
	
	public boolean successful;
	
    JGObject[] bombObj = new JGObject[8];
    SoundManager soundManager;
    String SoundClipName;
    
    double progressX;    //holds accumulated total of all x movements (progressX += initDirX * initSpeedX)
    
    public boolean dropEarly = false;
    
    
	//constructor
	public Vehicle() {
		
		// Placeholder arguments only; this constructor sets no goal, sound manager or type, unlike
		// the main constructor.
		super("1", "2", "3", 5, 6, 0, 0, 7.0, 8.0, 9, 10, 11, 12, 13.0, 14.0, null);
		
	}
	
	public Vehicle(Mission aMission, 
			       String aImageName, 
			       String aClassName,
			       String aDescription,
			       int battery, int scoreVal, 
			       double xstart, double ystart, 
			       int bxdir, int bydir, double bxspeed, double byspeed,
			       int XGoal) {
		
		super (aImageName,  
				aClassName,
				aDescription,
			    K.FUNCTION_VEHICLE, K.TYPE_TANK, 
			    battery, scoreVal, 
			    xstart, ystart, 
			    K.VEHICLE_WIDTH, K.VEHICLE_HEIGHT, 
			    bxdir, bydir, bxspeed, byspeed, 
			    aMission);  //pass ref of running mission into MTarget's ctor
		
		ObjectName = "VehicleObject";
		NaturalElement = K.ELEMENT_GROUND;  //land
		
		theXGoal = XGoal;
		successful = false;
		
		// Only the two tank template names make a tank; any other template is set up as a bomber,
		// with 30 hit points instead of 10.
		if (aImageName.equals("britishtank") || aImageName.equals("germantank")) {   //a tank
			HitPoints = K.TANK_HITPOINTS;
			ObjectName = "TankObject";
			// ObjectType 100 (tank) or 200 (bomber) selects the explosion in hit() and the sound
			// in play/stopVehicleSound().
			ObjectType = K.TYPE_TANK;
		} else {                                                                      //a bomber
			HitPoints = K.BOMBER_HITPOINTS;
			ObjectName = "BomberObject";
			ObjectType = K.TYPE_BOMBER;
		}
		
		shellTimer = false;
		
		for (int i=0;i<8;i++) bombObj[i] = null;
		
	    progressX = 0.0;
		
		//============= SOUND STUFF ========================================================================
		initEngineSound();
		// Only tanks start their engine sound on construction.
		if (aImageName.equals("britishtank") || aImageName.equals("germantank")) {   //a tank
			playVehicleSound();
		}
		//===============================================================================================
		
	}
	
	
	
	public void move() {
		
		// Example: direction -1, speed 2, gamespeed 1, after 50 ticks gives progressX = -100. With
		// initX 1000 and 300 scrolled, x = 1000 - 300 - 100 = 600.
		progressX   += initDirX*initSpeedX*gamespeed;
		x            = initX - theObjects.PlayfieldCurrX
                          + progressX;
        
        //that is 
	    //           x = xStart
	    //             - (accumulated x scrolled) 
		//             + progressX
		
		//Accumulating progressX separately is not equivalent to adding each step onto x,
	    // because of finite precision
		
		updateTruePosition(true);	
		
	    
		
	    // Only a default branch, so every ObjectType runs the same logic.
	    switch (ObjectType) {
		default:
			
		    	//If the player is in range, fire at it
			    double Xmin = x - 400.0;
			    double Xmax = x + 400.0;
		    	double objectX = theObjects.theSopwith.x;
		    	
		    	// The player must be strictly within 400 px on either side, and no shell cooldown
		    	// may be running.
		    	if (objectX > Xmin && objectX < Xmax) {
		    		if (!shellTimer) {
		    			fireGuns();
		    			// Blocks further volleys until the one-shot timer clears shellTimer.
		    			setShellTimer(20);
		    		}
		    	}
			
			
			// A goal below 2000 is reached by xTrue falling to it; any other goal is reached by
			// xTrue rising to it.
			if (theXGoal < 2000) {
				// Bombing starts 50 px before the goal and is tried again every tick until then.
				if (xTrue < theXGoal + 50) {                      
					dropBombs();
				}
				
				if (xTrue <= theXGoal) {                                     //goal reached: succeed after a short pause
					if (!successful) {
						pauseBeforeBomberSuccess();
						
					}	
				}
				
			} else {
			
				// This path sets success at once and reports stats once, guarded by the flag.
				if (xTrue >= theXGoal) {                      	
					if (!successful) {
						successful = true;
						theMission.ourMission.updateStats(this, null);
					}	
				}
				
			}
			
			
			break;
			
	    }
	    
	}	

	
	
	public void setVehicleSpeedAndDirection(int xdir1, int ydir1, double xspeed1, double yspeed1) {
		//parameters received:
		//xdir     x direction of motion
		//xspeed   x speed of motion
		//ydir     y direction of motion
		//yspeed   y speed of motion
		
		xdir = 	xdir1;
		ydir = 	ydir1;
		xspeed = xspeed1;
		yspeed = yspeed1;
		
		// move() reads the init* values, so a new speed or direction only takes effect through
		// these copies.
		initDirX = xdir;
		initDirY = ydir;
		initSpeedX = xspeed;
		initSpeedY = yspeed;
		
	}
	
	
	
	public void hit(JGObject shellObj) {
		
		super.hit(shellObj);
		
		// At one hit point or fewer the vehicle is destroyed; scoreShown keeps the kill from being
		// handled twice.
		if (HitPoints <= 1 && !scoreShown) {
			
			if (ObjectType == K.TYPE_TANK) {   //a tank
			
		        showBigExplosion(x+w/2, y+h/2);         //pass coords of explosion centre        
		        
			} else {
				
		        // Example: w = 200, h = 80 puts the two blasts at (x+50, y+20) and (x+150, y+60).
		        showBigExplosion(x+w/4, y+h/4);                   //show two explosions A
		        showBigExplosion(x+w-w/4, y+h-h/4);               //show two explosions B  --between them should be a hole
		        theMission.getSounds().PlayBigExplosion();
		        
		    }
	        
			remove();
	        
	        isAlive = false;
	        hpTimer = false;
	        
		    //stop the engine sound
			stopVehicleSound(true);
		    
	        
	        theMission.ourMission.updateStats(this, null);
	        
	        
	        theMission.ourMission.TempMissionStats.incrementGroundVehiclesLost();
			
		}
		
	}	

	

	
	
public boolean dropBombs() {	
	
	    
		// Per-slot release offsets; the loop below uses indices 0 to 7.
		double[] bombStartX = { 0, 22, 46,  0, 19, 42, 42, 25, 43};        
		double[] bombStartY = {20, 24, 28, 40, 44, 50, 61, 62, 64};
		
		JGPoint pt = theMission.PtrToPlayfields.getPlayfieldOffset(K.PLAYFIELD_GRASS);
		Say("       ");
		Say("-------------------- PLAYFIED MOVING "+pt.x+" ---------------------");
		Say("       ");
		
		
		Say("pt.x: "+pt.x);
		Say("bomber.x: "+x);
		Say("bomber.xTrue: "+xTrue);
		
		
		if( (x  > pt.x - 200 && x  < pt.x + 200) ) {
			Say("INNNNNNNNN RANNNNNNNNNNNNNNGE");
		}
		
		
		eng.clearKey('B');
		
		
		// New bombs only while fewer than eight grn_bomb objects exist, and only into empty slots.
		if (eng.countObjects("grn_bomb",0) < 8) {			
		    int i = 0;
		    
			while (i < 8) {
				if (bombObj[i] == null) {
	
					theMission.getSounds().PlayBombShriek();
					
					int bombColid = 7;
					
					double XStart = x;
                	if (dropEarly) {
                		// With dropEarly, release is tied to the playfield offset instead of the
                		// bomber's own x.
                		XStart = pt.x + 800;
                	}
                	
					
					double bombX = XStart + 150 + bombStartX[i];
					// Example: slot 2 gives (XStart + 196, y + 131).
					double bombY = y     + 97   + 6 + bombStartY[i];
					
					Say("XStart = "+XStart);

										
					bombObj[i] = new JGObject("grn_bomb_lt",true,  bombX, bombY,     //x, y
				              bombColid,                //colid
				              "grn_bomb_lt", 
				              0.0,2.0,                  //speed:   0,2 will have bombs fall perfectly vertical in windless air
				              -1);
															
				}
				
				i++;
			} //end while
			
		} //end if
		
		return false;
	}

	

	
    public void playVehicleSound() {
    	
    	if (ObjectType == K.TYPE_TANK) {   //a tank
    	   soundManager.PlayTankSound();
    	} else 
    	   soundManager.PlayBomberSound();
    	
    }  //end playVehicleSound
	

    
    public int stopVehicleSound(boolean now) {
		
    	if (ObjectType == K.TYPE_TANK) {   //a tank
    	  soundManager.StopTankSound();
    	} else 
    	  soundManager.StopBomberSound();
    	
	  	return 1;                     //OK if no exception thrown
	  	
	}  //end stopVehicleSound
    
    
    public int restartVehicleSound() {
	    	   	
    	playVehicleSound();
		
        return 1;						                                 //OK		
}  //end restartVehicleSound

	
	
	public boolean fireGuns() 
	{      
		
		theMission.getScrollSpeed();
	    double scrollSpeed1 = theMission.getScrollSpeed();
	    
	    boolean britishPlayer = theMission.PtrToOptions.Option_BritishPlayer;
	    
	    // At most 20 shells on screen; returns false without firing or sound when full.
	    if (eng.countObjects("shell",0) < 20)
	    {
	    	
	    	double this_x1 = 0.0;
	    	double this_y1 = 0.0;
	    	double this_x2 = 0.0;
	    	double this_y2 = 0.0;
	    	
	    	    	
		    int shellColid = 16;                      //collision id of the shells
	    	
		    int xdir1 = -1;
			int ydir1 = 0;
		    int xdir2 = 1; 
			int ydir2 = 1;
			
		    double xspeed1 = 0.0;
		    double yspeed1 = 0.0;
		    double xspeed2 = 0.0;
		    double yspeed2 = 0.0;
		    
	    	
	    	
	        if (britishPlayer) {
	        	
	            this_x1 = x+0;
		          this_y1 = y+32;
	            this_x2 = x+129;
	            this_y2 = y+36;
	            		
			    xdir1 = -1;
				ydir1 = 0; 
			    xdir2 = 1;
				ydir2 = 1;
				
			    // Shell speed grows with scroll speed. Example: scroll 1.5 gives x 7.0 and y 5.5.
			    xspeed1 = 4.0 + (2 * scrollSpeed1);
			    yspeed1 = 4.0 + (1 * scrollSpeed1);
			    xspeed2 = 4.0 + (2 * scrollSpeed1);
			    yspeed2 = 4.0 + (1 * scrollSpeed1);	        	
	        	
	        	
	        } else {
	    	
	        	this_x1 = x+0;
                this_y1 = y+46;
	        	// Gun positions depend on which side the player flies.
	        	this_x2 = x+298;            //offsets within the image, added to x,y of the vehicle
	        	this_y2 = y+35;
	        	
		        xdir1 = -1;  
			    ydir1 = 0; 
		        xdir2 = 1;  
			    ydir2 = 1;
					
		        xspeed1 = 4.0 + (2 * scrollSpeed1);
		        yspeed1 = 4.0 + (1 * scrollSpeed1);
		        xspeed2 = 4.0 + (2 * scrollSpeed1);
		        yspeed2 = 4.0 + (1 * scrollSpeed1);
	        }
	    	
	    	
			// Shell lifetime passed to JGObject.
			int duration = 40;
	 	
	    	
            new JGObject("bullet_gray", true, this_x1, this_y1, shellColid, "bullet_gray", xdir1, ydir1, xspeed1, yspeed1, duration);
            new JGObject("bullet_gray", true, this_x2, this_y2, shellColid, "bullet_gray", xdir2, ydir2, xspeed2, yspeed2, duration);
       		
    		theMission.getSounds().PlayHowitzer();
    	    
	    	
	    	
		    return true;
		}
		
		
		return false;
	}   //end fireGuns()            
	
	
	
	void setShellTimer(int ticks) {
		shellTimer = true;
		
		new JGTimer
		(
			Shared.speedAdjustedTime(ticks, theMission)
			,
			true                        //one-shot
		){
			public void alarm(){ 
		
				shellTimer = false;
				 
			}
		};
		
	}

	

	public void pauseBeforeBomberSuccess() {
		
	new JGTimer ( 
		Shared.speedAdjustedTime(20, theMission)
					,
					true                        //one-shot
				)
		{     
					public void alarm()
					{ 
			
						successful = true;
					 	
					}
				};
			
	}
	
	
	
	private boolean initEngineSound() {
		
		boolean ok = true;
		soundManager = null;
		
		// The engine must be a ZallaBex_2 here, or this cast throws.
		ZallaBex_2 theGame = (ZallaBex_2) eng;
		
		// Returns false and leaves soundManager null when the application's sounds are not ready
		// yet.
		if (theGame.Sounds == null) {
			
			Say("Flow error in Vehicle.java - SoundManager not ready");
			ok = false;
			
		} else {
		     soundManager = theGame.Sounds;
		}
		
		return ok;
		
	}
	
	
	
}
