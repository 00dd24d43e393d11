/*
 * Runs a computer-side Baron plane that a person can also steer and fire from the keyboard, and
 * that can't be damaged: the constructor sets the enemy-invincible flag and hit does nothing. Each
 * frame, move reads keys, fires, turns, moves and syncs the plane, then runs the inherited AI,
 * drawing and bullet cleanup. fireGuns builds a bullet whose start point depends on the plane's
 * pitch and facing, and frameFinished advances the Immelman manoeuvre.
 */
package ZallaBex.Players;

import ZallaBex.GameObjects.ScrollingObject;
import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Say;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGObject;

/**
    MyCompuBaron is an invincible CompuBaron that also responds to keyboard input.
*/
public class MyCompuBaron extends CompuBaron
	{
                                                                                
	public MyCompuBaron(int planeId, Mission mp, String gfxname, String name, double x0, double y0, int w0, int h0, int xdir0, int ydir0, double xs0, double ys0) {
                                                                                
        super(planeId, mp, gfxname, x0, y0, w0, h0, xdir0, ydir0, xs0, ys0);
        enemyInvincible = true;
	}
                                                                                
	@Override
        public void move()
	{
        dbgPrint("MyCompuBaron");
        updateHPBar();
        
        try {
            // theSopwith is read again each frame; any exception during the lookup is swallowed,
            // and the previous sopwith reference is kept.
            sopwith = theMission.getObjects().theSopwith;
        } catch (Exception e) {
        }
        
        // User turn keys are applied before the random turn below, so both can change the heading
        // in the same frame.
        getUserKeys();
        
        if (eng.getKey(K.MYCOMPU_FIRE)!= false)
            fireGuns();
            
        // This raw key code starts an Immelman turn, whose frames are then advanced in
        // frameFinished.
        if (eng.getKey(93)!= false)
            execImmelman(true);
            
        checkPlaneLimits();
        turnPlane(rndTurn);
        
        movePlane();
        syncToScrollField();
        
        updateTruePosition(true);
        // An InitialPosX of -1 marks the script variables as not yet set up; they are initialised
        // only after the true position has been updated.
        if (InitialPosX == -1)
            initScriptVars();
        
       	calcAiAndDraw();

       	randomActions();
       	checkBombsBottomedOut();        
       	checkBulletsBottomedOut();
	}
                                                                                    
    
	@Override
	public boolean fireGuns(){

		double xpos=0, ypos=0;
		int xdir, ydir, lif;
		double xspd, yspd;

        if (!targetIsStillValid())
            return false;

		// limit the number of bullet objects drawn
		if (eng.countObjects("bullet_red", 0)<K.MAX_COMPU_BULLETS){

			lif= 16;
			xspd= xspeed + 8;
			yspd= yspeed + 4;
			xdir= this.xdir;
			ydir= this.ydir;

			int muz=40;
            int dirCase = 0;

			// Even when there is room for more bullets, nothing fires until the bullet-delay alarm
			// has gone off; it is then turned off and rearmed for K.FIRE_DELAY_TIME, which spaces
			// the shots apart.
			if (!BulletAlarm.alarmWentOff())
                return false;
			BulletAlarm.turnOffAlarm();
			BulletAlarm.setSingleIntervalTimer("BulletDelay", K.FIRE_DELAY_TIME);

			String bltshp;
			boolean facingRight = planeFacingRight();
			getPlaneShape();

			// Only the sign of ydir matters: any upward pitch counts as nose-up (case 2), any
			// downward pitch as a dive (case 1), and zero as level flight.
			if (this.ydir < 0){
				dirCase = 2;
			}else if (this.ydir > 0){
				dirCase = 1;
			}else{
				dirCase = 0;
			}

			switch(dirCase)
			{
                case 0:
                    // level
                    ypos= y + muz;
                    ydir= 0;
                    if (facingRight != false)
                    {
                        // Example: flying level and facing right at x=200, y=300, the bullet
                        // starts at (302, 340); facing left, it starts at (196, 340).
                        xpos= x + 102;
                    }
                    else
                    {
                        xpos= x - 4;
                    }
                    break;
                case 1:
                    // down-dive
                    ypos= y + 60;
                    ydir= 1;
                    if (facingRight)
                    {
                        xpos= x + 100;
                    }
                    else
                    {
                        xpos= x - 4;
                    }
                    break;
                case 2:
                    // nose-up
                    ypos= y;
                    ydir= -1;
                    if (facingRight)
                    {
                        xpos= x + 100;
                    }
                    else
                    {
                        xpos= x - 4;
                    }
                    break;
                default:
                    break;
            }

            // PlayerPlane 1 gets red bullets, and any other value gets green ones.
            if (theMission.PlayerPlane==1)
                bltshp= "bullet_red";
            else
                bltshp="bullet_grn";



			Say.oldStdOut("Firing... "+xdir+"/"+ydir+" "+Shared.formatDecimal(xspd)+"/"+Shared.formatDecimal(yspd));

            // The bullet moves at xspd and yspd, which are the plane's speeds plus 8 and plus 4,
            // and it lives for lif (16).
            new ScrollingObject(
                bltshp, "Bullet",
                2, 6, 2, true,
                xpos, ypos, w, h, lif,
                xdir, ydir, xspd, yspd,
                -3, theMission);
            
            theMission.getSounds().PlayMachineGun(2);
            
            return true;
        }
        return false;
	}

	@Override
	public void hit(JGObject obj)
	{
		// ignore hits on computer controlled planes
	}

    private boolean isRandomTimeReady() {
        // True on frames where missionTimer is a multiple of delayValue*3/gamespeed truncated to
        // int; with delayValue 10 and gamespeed 1, that is every 30th frame. A quotient below 1
        // truncates to 0, and the modulo then throws ArithmeticException.
        if ((missionTimer % (int)(delayValue*3/gamespeed))==0) 
            return true;
        return false;
    }

    @Override
    public void frameFinished() {
        immelman.doFrame();
    }


    private void getUserKeys()
    {
        // The else-if chain acts on at most one key per frame, in the order A, Z, comma, period,
        // fire. Fire is reached here only when no turn key is held, although move also checks the
        // fire key separately.
        if(eng.getKey('A')) {
            turnPlane(turnUp);
        } else if(eng.getKey('Z')) {
            turnPlane(turnDown);
        } else if(eng.getKey(',')) {
            turnPlane(turnLeft);
        } else if(eng.getKey('.')) {
            turnPlane(turnRight);
        }else if (eng.getKey(K.MYCOMPU_FIRE)){
            fireGuns();
        }
    }
        

} /* end MyCompuBaron class */
