package ZallaBex.Players;

import ZallaBex.ZallaBex_2;
import ZallaBex.GameObjects.MEnemy;
import ZallaBex.GameObjects.Projectile;
import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Misc.IntervalAlarm;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGColor;
import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_base.zenvalin.JGTimer;

import java.util.Iterator;

public class CompuBaron extends Biplane {

    int delayValue;
    int missionTimer;
    IntervalAlarm BulletAlarm;


    // values for the movement keys
    protected static final int turnUp = 104, turnDown = 98;
    protected static final int turnLeft = 100, turnRight = 102;
    protected static final int fireGun = 111, dropTorpedo = 106;



    Sopwith sopwith = null;
    Baron baron = null;

    // This is the enemy plane that CompuBaron targets, a computer controlled AI sopwith
    public CompuSopwith enemy = null;


    
    boolean turnTimer;
    MEnemy mEnemy = null;

    /**
     * Index 0 means no action. The other entries are the key values that turnPlane compares
     * against.
     */
    int[] turns = { 0, turnUp, turnDown, turnLeft, turnRight };

    int[] activities = { 0, fireGun, dropTorpedo };


    // Chosen turn action
    int rndTurn;
    // Chosen random activity for firing
    int rndFire;

    // The X direction toward the player's plane
    int TargetDirX;
    // The Y direction toward the player's plane
    int TargetDirY;
    // The X distance (absolute value) to the player's plane
    int TargetDistX;
    // The Y distance (absolute value) to the player's plane
    int TargetDistY;

    // The current status of the enemy plane
    String DebugStatus;
    // We can send a message to the enemy plane for collision purposes
    String teamMsg;
    // this is set true if a collision threatens
    boolean comingAbout;

  // New object for AI decision making
    BaronAi baronAi;

    // The script
    Script script;

    // movement limits using Ai code
    int upLimit;
    int dnLimit;
    int ltLimit;
    int rtLimit;
    int upSlack = 10;
    int dnSlack = 10;
    int ltSlack = 10;
    int rtSlack = 10;

    // initial start position of the plane; -1 until set on the first move
    // this is public so it can be adjusted right
    // after instantiating the initial enemy position
    public double InitialPosX = -1;
    public double InitialPosY = -1;

    // Initialised in constructor
    public int wingmanNumber = 0;


    // Used to control AI debug display of game play, etc.
    boolean aiShowDebug;

    // Transform part of CompuBaron into immelman manuever and loops
    Immelman immelman;
    boolean spinComplete;
    // Debug/show variable
    boolean enemyInvincible;


    // hit delay alarm
    boolean hitDelayTimer;
    public int HitDelayTime = K.COMPU_HIT_DELAY_TIME;



    // Bullet plotting
    int bxDir;
    int byDir;
    double bxStrt;
    double byStrt;
    double bxSpd;
    double bySpd;

/**
 * Constructor for CompuBaron.
 */
public CompuBaron(int wing, Mission theMission, String gfxname,
                  double x, double y, int width, int height, int xdir, int ydir,
                  double xspeed, double yspeed) {
    super(theMission, true, "realCompuBar", gfxname, K.PLYR2_CID, x, y, width, height, xdir, ydir, xspeed, yspeed);


        // Set plane type - for now just put 40, however PlaneType must be made to be
        // the actual type of a plane enemy.
        PlaneType = K.PLANE_COMPU_BARON;
        textColor1 = JGColor.red;
        textColor2 = JGColor.pink;
        ObjectName = "CompuBaron-"+wing;

        this.theMission = theMission;
        this.missionNumber = this.theMission.PtrToOptions.theMissionNumber;

        // no parent object yet
        mEnemy = null;

        enemyInvincible = this.theMission.PtrToOptions.Option_EnemyIsInvincible;

        this.x = x;
        this.y = y;
        this.w = width;
        this.h = height;
        this.xdir = xdir;
        this.ydir = ydir;
        // The start speed is always xspeed 1 and yspeed 0, whatever speeds are passed in.
        this.xspeed = 1;
        this.yspeed = 0;



        wingmanNumber = wing;

        DebugStatus = "";

        isAlive = true;
        HitPoints = this.theMission.compuBaronDifficultyHP;
        // The difficulty value replaces the field's default of 30.
        HitDelayTime = this.theMission.compuBaronDifficultyHitDelay;

        resetBombs();
        resetBullets();

        hitDelayTimer = false;

        // Turn off the fire key
        eng.clearKey(fireGun);

        changePlane (0, true); // straight

        turnTimer = false;

        // get reference to Player plane
        try { sopwith = this.theMission.getObjects().theSopwith; }
        catch (Exception e)
        {
            // Creation aborts the whole game if the player sopwith is not yet available.
            Say("Problem - cannot make CompuBaron till Player1 Sopwith is instantiated...");
            Say(e.getMessage());
            eng.exitEngine("**************** Aborting Game ************");
        }



        // AI attributes
        TargetDirX = 0;
        TargetDirY = 0;
        TargetDistX = 0;
        TargetDistY = 0;
        teamMsg = "";
        comingAbout = false;

        // Create the AI controlling object
        baronAi = new BaronAi(theMission, this);
        // debug disp
        aiShowDebug = this.theMission.PtrToOptions.Option_AiDebugDisplay;
        // Buildup the immelman strategy for the CompuBaron object
        immelman = new Immelman(theMission, eng, this, K.PLANE_COMPU_BARON);
        immelman.setCamouflagedFlag(false);
        // Bullet firing not allowed immediately upon instantiation
        BulletAlarm = new IntervalAlarm(theMission);
        // An interval of 1 keeps the guns from firing until the alarm first goes off.
        BulletAlarm.setSingleIntervalTimer("BulletDelay", 1);
}

@Override
public void move() {
    // The order matters. Limits come before the turn so it sees this frame's limits, and the
    // scroll sync comes before the true position so xTrue includes the shift.
    super.move();

    updateHPBar(); // Update health bar if necessary

    // See if the Sopwith object is valid <-- if not, try again later
    try {
        // Refetched every frame. A failure is ignored and the previous reference is kept.
        sopwith = theMission.getObjects().theSopwith;
    }
    catch(Exception e){}


    checkPlaneLimits();
    turnPlane(rndTurn);
    movePlane();

    // Some fundamental calculations
    syncToScrollField();    // PFSync makes sure we update to scroll speed each draw iteration
    updateTruePosition(true);
    // Explicitly set initial start position of plane for the scripting code
    if (InitialPosX == -1) {
        // InitialPosX stays -1 until this first call, so it runs only once.
        initScriptVars();
    }

    // run the AI
    calcAiAndDraw();
    // Perform the selected actions (fire or drop bombs)
    randomActions();

    checkBombsBottomedOut();
    checkBulletsBottomedOut();
}

public boolean fireGuns() {        
    double xb=0;
    double yb=0;

    if (!targetIsStillValid()) return false;

    // Limit the number of red bullets on the playfield
    if (eng.countObjects("bullet_red", 0) >= K.MAX_COMPU_BULLETS) return false;
    
    // Collision id given to the bullets
    int bulletColid = K.PLYR2_BULLET_CID;
    // Bullet speed is the plane's speed plus a fixed boost. With xspeed 1 and yspeed 0 this gives
    // 9.0 and 4.0.
    double bSpeedX = xspeed + 8.0;
    double bSpeedY = yspeed + 4.0;
    int bmx_dir = xdir;
    int bmy_dir = ydir;
    int PHeight = 40;

    // Short term timer -- prevents flooding the engine with bullets
    if (!BulletAlarm.alarmWentOff()) return false;
    // After each shot the alarm is re-armed with 10, so shots are spaced at least that many alarm
    // intervals apart.
    BulletAlarm.turnOffAlarm();
    BulletAlarm.setSingleIntervalTimer("BulletDelay", K.FIRE_DELAY_TIME);
    // End bullet firing timer

    boolean ToTheRight = planeFacingRight();

    int theShape = getPlaneShape();

        // Bullet start position and vertical direction depend on the climb/dive state
        switch (Integer.signum(ydir)) {
            // signum folds any ydir magnitude into the three cases. The muzzle sits about 100 to
            // the right of x, or 4 to the left.
            case -1: // Baron is flying up
                    yb = y;
                    bmy_dir = -1;
                    if(ToTheRight)  xb = x + 100;
                    else xb = x - 4;
                    break;

            case 0:  // Baron is flying straight
                    yb = y + 40; // calc for height of plane
                    bmy_dir = 0;
                    if (ToTheRight)  xb = x + 102;
                    else xb = x - 4;
                    break;
            
            case 1: // Baron is flying down
                    yb = y + 60;
                    bmy_dir = 1;
                    if(ToTheRight)  xb = x + 100;
                    else xb = x - 4;
                    break;
        }

        // Put correct color bullet onto playfield
        String bulletImage;
        // Player plane 1 gets red bullets. The 32-bullet cap above counts only objects named
        // bullet_red.
        if (theMission.PlayerPlane == 1) bulletImage = "bullet_red";
        else bulletImage = "bullet_grn";


        new Projectile(theMission, "Bullet", "CompuBaron", bulletColid, bulletImage, 
                       xb,yb, bmx_dir, bmy_dir, bSpeedX, bSpeedY, 0,  0, -3, 2, 6);

        // Play bullet shot sound
        theMission.getSounds().PlayMachineGun(2);
        
        return true;
}


@Override
public void hit(JGObject obj) {
    //
    // Is invincibility set in system descriptor file?
    if (enemyInvincible) return;
    //
    // Ignore the hit while the hit delay timer runs, unless the plane is crashing
    if (!isCrashing && hitDelayTimer) {    // do nothing if the hit delay timer has not gone off
        if (aiShowDebug) {}
        return;
    }
    // The delay timer is armed before the like-plane check, so a collision that is then ignored
    // still blocks hits for the delay window.
    setHitDelayTimer();
    //
    // Ignore any collisions between two like planes (since no friendly fire!!!)
    if (obj.colid == this.colid) return;
    //
    switch (obj.colid) {
        case K.PLYR1_CID:  // player plane
        case K.PLYR2_CID:  // enemy plane
            if (!hitByEnemyPlane(obj)) return;
            theMission.getSounds().PlayBulletClang();
            Say("-- Sopwith Hits Baron");
            break;
        //
        case K.PLYR1_BULLET_CID:    // player bullet
        case K.PLYR2_BULLET_CID:   // enemy bullet
        case K.BARON_BULLET_CID: // enemy torpedo
            if (!hitByEnemyBullet(obj)) return;
            // The crash test runs after this decrement, so the crash starts on the hit that leaves
            // 1 point. For example, 3 points go to 2 and then to 1, and that second hit crashes
            // the plane.
            HitPoints--;
            updateHPBar(); // Update health bar if necessary
            setHPdisplayTimer();
            // Show a bullet puff on the plane
            showSmallPuff (obj.x, obj.y);
            theMission.getSounds().PlayBulletClang();
            Say("-- Bullet Hits Baron, removing bullet");
            obj.remove();
            break;
      }
    //
    // Hit points! Here's where we process the hit by a weapon (if still alive)
    if (HitPoints <= 1 && !isCrashing) {
        // Clear any immelman or loop first, or its frame code could keep replacing the crashing
        // shape.
        cancelImmelmanOrLoop();
        // Show a big explosion when the plane is hit = crash
        showBigExplosion(x+50, y+50, true); // normal explosion
        theMission.getSounds().PlaySmallExplosion();
        changePlane (3,true); // crashing
        ydir=1;
        isCrashing=true;
        if (isCrashing) {
        }

        aiShowDebug = theMission.PtrToOptions.Option_AiDebugDisplay;
        if (aiShowDebug)
        {
            Say ("Compubaron " + getName() + " hit by: "+obj.getName());
        }
        // isAlive is still true when the crash starts, so this call does nothing yet. Scoring and
        // removal happen once movePlane sees the falling plane pass y 400.
        doAdditionalHitCode();
      }
}

/**
 * This does nothing while the plane is alive. A kill is credited through mEnemy when a parent is
 * set, otherwise as a 150-point aerial kill.
 */
void doAdditionalHitCode()
{
    // This is where we start the score bonuses, etc
    try {
        // Need to remove the target enemy
        if (!isAlive)
        {
            if (mEnemy != null)
            {
                // mark as a kill
                theMission.ourMission.updateStats (null, mEnemy);
            }
            else
            {
                theMission.ourMission.TempMissionStats.addAerialKill (ObjectName, K.COMPUBARON_SCORE);
            }
            // Must do this first or the CompuBaron calls targetIsStillValid()
            theMission.getObjects().removeCompuBaron(this);
            stopBiplaneSound(true);
            remove();
        }
    } catch (Exception e)
    {
        Say ("Null ptrs found during object removal");
    }
}


// timer for the random bombing runs
private boolean isRandomTimeReady()
{
    // Integer division truncates. With delayValue 20 and gamespeed 2, rtime is 30, so this is true
    // on every 30th value of missionTimer.
    int rtime = delayValue * 3;
    rtime /= gamespeed;
    if ((missionTimer % rtime == 0)) return true;
    else return false;
}

// drops bombs near the aerodrome in mission 8,
// otherwise fires the machine gun at the sopwith when in range
public int fireAtEnemy(int action)
{
    if (sopwith!=null)
      {
        // In mission 8, rndFire is returned unchanged, so the guns keep whatever choice was made
        // last.
        if(missionNumber==8)
        {   
            JGPoint globalPlayerAerodromeCoords = ((ZallaBex_2) eng).globalPlayerAerodromeCoords;
            if ((x<720)) {
                if (isRandomTimeReady()) dropBombs();
            }
        }
        else {
            // 111 is the fireGun key value that randomActions tests for.
            if (enemyInRange(true)) rndFire=fireGun;
            else rndFire=0;
        }
    }
    return rndFire;
}

private boolean enemyInRange(boolean vertical) {
    if (vertical) {
        // The bounds are strict. The window runs 400 each way in x and, when vertical is true, 50
        // each way in y.
        if ((sopwith.x > (x-400) && (sopwith.x < (x+400)))&&(sopwith.y > (y-50) && (sopwith.y < (y+50)))) return true;
        else return false;
    }
    else if ((sopwith.x > (x-400) && (sopwith.x < (x+400)))) return true;
    else return false;
}


@Override
public JGPoint getTrueLocation(boolean sync)
{
    // Playfield 0's offset plus x and y, truncated to int. setPosFromTrueLocation reverses this.
    JGPoint localOffset = theMission.PtrToPlayfields.getPlayfieldOffset(0);
    return new JGPoint (localOffset.x + (int)x, localOffset.y + (int)y);
} // real location

@Override
public void updateTruePosition(boolean sync)
{
    JGPoint localOffset = getTrueLocation(sync);
    xTrue = localOffset.x;
    yTrue = localOffset.y;
} // update true position


/**
 * Updates the plane's x,y coords from its true location
 */
public void setPosFromTrueLocation()
{
    JGPoint localOffset = theMission.PtrToPlayfields.getPlayfieldOffset(0);
    x = xTrue - localOffset.x;
    y = yTrue - localOffset.y;
}

void distanceToTarget() {
    double distance;
    distance = Math.max( TargetDistX, TargetDistY );
    
}
// Is the enemy still alive ?
boolean targetIsStillValid()
{
    // Once enemy is set, only that plane's life counts. The player's sopwith is not checked, even
    // if the enemy is dead.
    if (enemy != null)
    {
        if (enemy.isAlive) return true;
    }
    else if (sopwith != null)
    {
        if (sopwith.isAlive) return true;
    }
    return false;
}

// Run the AI and draw a frame of the baron during each plane move
void calcAiAndDraw() {
    // Don't run AI when running a transformation
    if (!immelman.planeIsDoingImmelman)
    { 
        // The check is repeated because doEnemyAi may itself start an immelman, and drawing then
        // would override its frames.
        baronAi.doEnemyAi();
        // But now make sure ai didn't set transform code
        if (!immelman.planeIsDoingImmelman) drawPlane();
    }
}

/**
 * Shapes are 0 straight, 1 diving, 2 climbing and 3 crashing. Vertical speed must exceed 1 before
 * a climb or dive shape shows.
 */
void drawPlane() {
    // Custom drawing based upon vertical speed

    // Crashing takes precedence
    if (isCrashing) {
        changePlane (3,true);
    }

    else if (ydir < 0 && yspeed > 1)
    {
        // Plane climbing
        changePlane (2,false);
    }

    else if (ydir > 0 && yspeed > 1)
    {
        // plane diving
        changePlane (1,false);
    }

    else
    {
        // plane going straight
        changePlane (0,false);
    }

}


public void setMEnemy(MEnemy mEnemy) {
    this.mEnemy = mEnemy;
}


/**
 * Called at end of every physics cycle.
 */
@Override
public void frameFinished() {
    immelman.doFrame();
}


// Activity selection methods
    void execImmelman(boolean up) {
        // Vertical speed is zeroed before the manoeuvre, and the height checks override the
        // requested direction.
        yspeed = 0;
        if (y < 50) { // too high: force up
        up = true;
        immelman.execImmelman(up);
        } else if (y > 400) { // too low: force down
        up = false;
        immelman.execImmelman(up);
        } else {
        immelman.execImmelman(up);
        }
    }

  void execLoop() {
    immelman.execLoop();
  }


  /**
   * Shows interesting variable values in the debug part of the display panel.
   */
    void showPlaneDebug() {
            dbgPrint("Wing: " + wingmanNumber);
            dbgPrint("xDir: " + xdir + " yDir: " + ydir);
            dbgPrint("xSpd: " + Shared.formatDecimal(xspeed) + " ySpd: " + Shared.formatDecimal(yspeed));
    }

    /**
     * A turn only takes effect when the matching limit is 0 and the plane is not crashing. Any
     * other value of acts does nothing.
     */
    void turnPlane(int acts) {

   // Plane climbing
   if (acts==turnUp && upLimit==0) {

    if (isCrashing)  {
        return;
    }

    // Check to see if plane is moving down - if so, do something about it
   if (ydir == 1) {
                // Reduce downward velocity while we still have some downward velocity left
                yspeed -= 1 * gamespeed;
                // Reversing vertical direction first bleeds off speed. At gamespeed 1, diving at
                // yspeed 3 takes four calls to reach straight flight (3, 2, 1, 0, then -1 clamps
                // to 0 and ydir 0). The climb begins on the fifth call.
                if (yspeed < 0) {
                        yspeed = 0;
                        ydir   = 0;
                }
    }
    else {
        ydir = -1;
        // The climb speed steps up while it is below 4, so it can overshoot. At gamespeed 2,
        // yspeed 3 becomes 5.
        if (yspeed<4) {
            yspeed += 1 * gamespeed; // execute climb
        }
    }
   }  // end climbing

        // Plane diving
   else if (acts==turnDown && dnLimit==0) {

    if (isCrashing)  {
        return;
    }

    // Check to see if plane is moving up - if so, do something about it
    if (ydir == -1) {
                // Reduce upward velocity while we still have some upward velocity left
                yspeed -= 1 * gamespeed;
                if (yspeed < 0) {
                        yspeed = 0;
                        ydir   = 0;
                }
    }
    else {
                        ydir = 1;
            if (yspeed<4) {
                yspeed += 1 * gamespeed;
            }
    }
   }  // end diving

            // Plane turn LEFT
        else if (acts==turnLeft ) {
            if (isCrashing)  return;

                        // Process left turn of plane object
                        if (xdir == 1) {
                                // Reversing takes several calls. At gamespeed 1, xspeed 1 goes to
                                // 0.75, 0.5, 0.25 and 0, and the fifth call flips xdir with xspeed
                                // 0.25. Every horizontal turn also levels the plane.
                                xspeed -= .25 * gamespeed;
                                if (xspeed < 0) {
                                        xspeed = .25 * gamespeed;
                                        xdir = -1;
                                }
                        } else {
                                xdir = -1;
                        }
                        ydir = 0;
                        yspeed = 0;
        }  // end turn left


            // Plane turn RIGHT
        else if (acts==turnRight) {
                        if (isCrashing) return;

                        // Process right turn of plane object
                        if (xdir == -1) {
                                xspeed -= .25 * gamespeed;
                                if (xspeed < 0) {
                                        xspeed = .25 * gamespeed;
                                        xdir = 1;
                                }
                        } else {
                                xdir = 1;
                        }
                        ydir = 0;
                        yspeed = 0;
        } // end turn right


    }


void movePlane() {

    if (!isCrashing) {
        // Normal motion
        if (xTrue < -100) { 
        } else if (xTrue > 10300) {
        }
        // Keep the plane within the vertical bounds
        if (y<0) y = 0;
        else if (y > 500) y = 500;

    } else {

        // Crashing: always fall downwards
        ydir=1;
        // A crashing plane drops 8 per frame whatever its speed. From y 200 it passes 400 after 26
        // frames.
        y+=8;
        yspeed=8*gamespeed;

        // The plane reached the ground: finish it off
        if ( (y > (400)) ) {
            spinComplete = true;
            HitPoints = 0;
            // hit(this) passes the crash bypass but returns at the like-plane check, so it only
            // restarts the hit delay timer. Setting isAlive false and calling doAdditionalHitCode
            // is what actually removes the plane.
            hit (this);

            isAlive = false;
            doAdditionalHitCode();
        }



    }
}

/**
 * A nonzero up or down limit blocks that turn. The left and right limits are not read by
 * turnPlane.
 */
void checkPlaneLimits() {
        upLimit = Shared.checkUpLimitsAi(theMission, this, upSlack);
        dnLimit = Shared.checkDownLimits(theMission, this, dnSlack);
        ltLimit = -eng.pfWidth();
        rtLimit = eng.pfWidth();
}

    /**
     * 111 and 106 are the fireGun and dropTorpedo key values. Bombs do not check whether the
     * target is valid.
     */
    void randomActions() {
                if ((rndFire == fireGun) && (!isCrashing) && targetIsStillValid()) fireGuns();
                if ((rndFire == dropTorpedo) && (!isCrashing)) {dropBombs();}
                if(missionNumber==8)
        {
        }
    }

/**
 * The plane drifts by half the scrolled amount. At scroll speed 4 with direction -1, x drops by 2.
 */
void syncToScrollField() {
                theMission.PtrToPlayfields.updatePlayfieldScrollSync();
        double sc= (theMission.getObjects().getScrollSpeedPfSync() * theMission.getObjects().getScrollDirPfSync());
        x += sc/2;
}

BaronAi getBaronAi() {
        return baronAi;
}

/**
 * True if any other living baron's bounding box overlaps this one. Dead barons and this plane
 * itself are skipped.
 */
public boolean collisionWithTeam()
{
    Iterator enemyIterator = theMission.getObjects().CompuBaronList.iterator();
        boolean collision = false;
        CompuBaron thisb = this;
        JGRectangle bBox = getBBox();

        while (enemyIterator.hasNext()) {
                CompuBaron thatb = (CompuBaron)enemyIterator.next();
                if (thisb.equals (thatb)) continue;
                if (!thatb.isAlive) continue;
                if (bBox.intersects(thatb.getBBox()))
                {
                        collision = true;
                }
        }
        return collision;
}


    /**
     * The list includes this baron as well, so a target this plane already holds counts as taken.
     */
    boolean alreadyTeamTarget(CompuSopwith target)
    {
        boolean alreadyTarget = false;
        Iterator baronIterator = theMission.getObjects().CompuBaronList.iterator();
        while (baronIterator.hasNext())
        {
            CompuBaron cb = (CompuBaron)baronIterator.next();
            if (!cb.isAlive) continue;
            // Ignore allied plane if too busy already
            if (cb.enemy != null)
            {
                if (cb.enemy.equals (target))
                {
                    alreadyTarget = true;
                    return alreadyTarget;
                }
            }
        }
        return alreadyTarget;
    }

        // Use passed param to allow for sharing of targets
        boolean acquireAlliedPlane(boolean shareTargets)
        {
                Iterator enemyIterator = theMission.getObjects().CompuSopwithList.iterator();
                CompuSopwith addTarget = null;

                while (enemyIterator.hasNext()) {
                        CompuSopwith cs = (CompuSopwith)enemyIterator.next();
                        if (!cs.isAlive) continue; // Carry on for while loop

            // Picks the first living sopwith in list order. With shareTargets true, any living one
            // qualifies.
            if ( alreadyTeamTarget(cs) && !shareTargets) continue;
            else {
                addTarget = cs;
                enemy = addTarget;
                Say ("Allied target plane acquired by: " + getName() + " ally: " + addTarget.getName());
                                return true;
            }
                }

        enemy = null;
        return false; // no allied sopwiths found
    }

    // *****************************************************************************************************
    // Baron Specific Calculations to perform outside of AI or builtin Plane methods
    // *****************************************************************************************************

    void initScriptVars()
        {
                syncToScrollField();
                updateTruePosition(true);
                        InitialPosX = xTrue;
            InitialPosY = yTrue;
    }

    
    boolean planeFacingLeft()
    {
                return (xdir < 0);
    }

    public boolean planeFacingRight()
    {
                return (xdir > 0);
    }

    void setHitDelayTimer() {
            // Each call starts another one-shot timer. An earlier timer can clear the flag before
            // a later window ends.
            hitDelayTimer = true;
        // When the timer runs out, reset the flag so another projectile can hit again
        new JGTimer (Shared.speedAdjustedTime(HitDelayTime, theMission), true) {
          @Override
          public void alarm() {
            hitDelayTimer = false;
          }
        };
    }

    boolean hitByEnemyBullet(JGObject obj)
    {
        // What type of baron plane was created?
        switch (PlaneType) {
        case K.PLANE_BARON: // green baron
            // only projectiles with colid 8 trigger a hit
            if (obj.colid == K.PLYR1_BULLET_CID) return true;
            else return false;
        case K.PLANE_COMPU_SOPWITH: // red baron
            // projectiles with colid 16 or 4096 (torpedo) trigger a hit
            if (obj.colid == K.PLYR2_BULLET_CID || obj.colid == K.BARON_BULLET_CID) return true;
            else return false;
        // The constructor sets PlaneType to 40, so colid 16 bullets never cost this plane hit
        // points, even though hit() lists them.
        case K.PLANE_COMPU_BARON: // compubaron
            // projectiles with colid 8 or 4096 (torpedo) trigger a hit
            if (obj.colid == K.PLYR1_BULLET_CID || obj.colid == K.BARON_BULLET_CID) return true;
            else return false;
        }
        Say ("Error: unable to tell what type of plane was created (realCompuBar, etc");
        return false;
    }

    boolean hitByEnemyPlane(JGObject obj)
    {
        switch (PlaneType) {
        case K.PLANE_BARON: // green baron
            // only planes with colid 1 trigger a hit
            if (obj.colid == K.PLYR1_CID) return true;
            else return false;
        case K.PLANE_COMPU_SOPWITH: // red baron
            // only planes with colid 2 trigger a hit
            if (obj.colid == K.PLYR2_CID) return true;
            else return false;
        case K.PLANE_COMPU_BARON: // realCompuBaron
            // only planes with colid 1 trigger a hit
            if (obj.colid == K.PLYR1_CID) return true;
            else return false;
        }
        Say ("Error: unable to tell what type of plane was created (realCompuBar, etc");
        return false;
    }

    void cancelImmelmanOrLoop()
    {
        immelman.planeIsDoingImmelman = false;
                immelman.planeIsDoingLoop = false;
                // synch up all loop frame counters
                immelman.LoopFrameCtr = 0;
    }
        
        int getPlaneShape() {
                // Calculate the shape based upon current plane orientation
        return theMission.getPlanes().getShapeConstant(theMission.EnemyPlane, xdir * -1, false);
        }
}
