/*
 * Flies one computer-controlled allied plane (a CompuSopwith) by running one of three scripted
 * command lists against the nearest live CompuBaron, or the player's plane when no enemy is set.
 * doEnemyAi is the entry point for each update: it copies this plane's and the target's position,
 * heading and speed into fields, then either evades an overlapping teammate or advances the
 * current script through doScriptStep. Each command handler steers by editing the cached
 * VectorX/VectorY/SpeedX/SpeedY fields and writes them back to the plane with updateOurObject. The
 * cached fields must be refreshed before the handlers read them. Boolean flags that JGTimer
 * callbacks clear rate-limit direction changes, lock collision evasion and cap how long any script
 * step may run.
 */
package ZallaBex.Players;

import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Say;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGRectangle;
import ZenvaLin.src_base.zenvalin.JGTimer;

import java.util.Iterator;

/**
 * Holds no state of its own beyond the cache and timers below; every change it makes to the plane
 * goes through the plane's xdir/ydir/xspeed/yspeed fields, fireGuns or execImmelman.
 */
public class AllyAi {
    // ======= constants =======
    final double SPD_3 = 2;
    /**
     * Moderate speed used for the front pass, for veering off, and as the minimum vertical speed
     * once a climb or dive starts.
     */
    final double SPD_2 = 1.5;
    /**
     * Indexes into Scripts; NUM_SCRIPTS sizes that array, so a new script needs a new index below
     * it and a larger count.
     */
    final int ATTACK_SCRIPT = 0;
    final int DEFEND_SCRIPT = 1;
    final int FLIGHT1_SCRIPT = 2;
    final int NUM_SCRIPTS = 3;
    final double SCALE = 0.75;
    /**
     * GetAngle multiplies Math.atan's radian result by 180 / PI to get degrees.
     */
    final double PI = 3.14159;
    /**
     * Distances are the truncated Euclidean pixel distance from GetRadius; 350 or less counts as
     * in firing range, 150 or less triggers veering off or holding an Immelman.
     */
    final int RADIUS_IN_RANGE = 350;
    final int RADIUS_TOO_CLOSE = 150;
    /**
     * speed() skips any axis whose argument equals this sentinel, so speed(SPD_2, NO_CHANGE)
     * changes only the horizontal speed.
     */
    final double NO_CHANGE = -16;    // value to denote no change desired

    /**
     * Directions passed to veerOff; any other value only logs an error there.
     */
    final int UPWARD = -1;
    final int DOWNWARD = 1;
    final int NOT_SET = -1; // same as upward
    /**
     * Command codes stored in the first column of each script row and dispatched by the switch in
     * doScriptStep.
     */
    final int AI_PLACEHOLDER = -1;
    final int AI_WANDER = 1;
    final int AI_HUNT = 2;
    final int AI_ACQUIRE = 3;
    final int AI_SEEK = 4;
    final int AI_FRONT_ATTACK = 5;
    final int AI_FRONT_PASS = 6;
    final int AI_GAIN_ALTITIDE = 7;
    final int AI_CREATE_DISTANCE = 8;
    final int AI_IMMELMAN = 9;
    final int AI_REAR_ATTACK = 10;
    final int AI_REAR_PASS = 11;
    final int AI_BREAK_OFF_HIGH = 12;
    final int AI_BREAK_OFF_LOW = 13;
    final int AI_SCOUT_EAST = 14;
    final int AI_SCOUT_WEST = 15;
    final int AI_DESCEND_TO = 16;
    final int AI_DELAY = 31;
    final int AI_LOOP = 32;
    /**
     * Progress of the active step: handlers set STEP_COMPLETE to end it, and the step timer's
     * alarm does the same when a step runs too long.
     */
    final int STEP_INCOMPLETE = 0;
    final int STEP_COMPLETE = 1;
    // ======= instance variables =======
    Mission theMission;
    CompuSopwith thisAlly;
    boolean aiShowDebug = false;

    /**
     * Working copy of this plane's state, loaded by getOurPos and written back by updateOurObject.
     */
    int PosX;
    int PosY;
    int VectorX;            // +1 = moving east, -1 = moving west
    int VectorY;            // +1 = moving down, -1 = moving up
    double SpeedX;
    double SpeedY;
    /**
     * Copy of the target's state from getEnemyPos: the enemy plane if one is set, otherwise the
     * player's plane.
     */
    int EnemyPosX;
    int EnemyPosY;
    int EnemyVectorX;
    int EnemyVectorY;
    double EnemySpeedX;
    double EnemySpeedY;
    /**
     * Measured counterclockwise on screen with 0 pointing east, 90 straight up, 180 west and 270
     * straight down.
     */
    double AngleToEnemy;        // whole number of degrees
    double RadiusToEnemy;
    // ========= AI  instance variables =============
    Script[] Scripts;
    int CurrentScript;
    /**
     * Step counter shown in debug messages; doScriptStep increments it on each fetch and ai_loop
     * overwrites it.
     */
    int CurrentScriptStep;
    /**
     * Command and parameter of the step being run, copied from the script when the step is
     * fetched.
     */
    int CurrentAiCmd;
    int CurrentAiParam;
    int CurrentScriptStepStatus;
    /**
     * DelaySet of -1 means the current delay has not started yet; ai_delay counts DelayCtr down to
     * zero.
     */
    int DelaySet;
    int DelayCtr;
    /**
     * True while the matching timer runs: the X and Y turn flags block further heading changes on
     * that axis, and the collision flag freezes the script and blocks new evasions.
     */
    boolean AiTurnTimerX = false;
    boolean AiTurnTimerY = false;
    boolean AiCollisionTimer = false;
    boolean AiStepTimer = false;
    /**
     * Kept only for the step timer, so resetStepTimer can cancel it before the next step begins.
     */
    JGTimer StepTimer;
    int missionNumber;

    /**
     * Starts with all timers and the delay counter cleared and status STEP_INCOMPLETE, then picks
     * a script from the mission number.
     */
    public AllyAi(Mission theMission, CompuSopwith thisAlly) {
        this.theMission = theMission;
        this.thisAlly = thisAlly;

        aiShowDebug = this.theMission.PtrToOptions.Option_AiDebugDisplay;
        missionNumber = this.theMission.PtrToOptions.theMissionNumber;

        resetTurnTimerX();
        resetTurnTimerY();
        resetCollisionTimer();
        resetStepTimer();
        resetDelay();
        // Has to run before setScript, because setScript indexes Scripts and resets the chosen
        // script.
        makeScripts();

        msgOut("");

        // pick the script by mission:
        // if mission is 1,3,5,6,8 we'll have FrontAttack
        // if mission = 2 we'll have Defensive
        // if mission = 4,7 we'll have the flight script for even wingmen, FrontAttack for odd ones
        switch (missionNumber) {
            // Mission numbers outside 1 to 8 make no setScript call here, so the script fields
            // keep their zero defaults.
            case 1:
            case 3:
            case 5:
            case 6:
            case 8:
                setScript(ATTACK_SCRIPT);
                break;
            case 2:
                setScript(DEFEND_SCRIPT);
                break;
            case 4:
            case 7:
                // Even wingman numbers take the flight script: wingman 2 scouts east first, while
                // wingman 3 goes straight to the attack script.
                if ((thisAlly.wingmanNumber % 2) == 0) {
                    setScript(FLIGHT1_SCRIPT);
                } else {
                    setScript(ATTACK_SCRIPT);
                }
                break;
        }

    }

    /**
     * Returns early while crashing or when the target is dead; otherwise either evasion or one
     * script step runs, never both in the same call.
     */
    void doEnemyAi() {

        if (thisAlly.isCrashing) {
            return;
        }

        // Reread on each call so the mission-7 check below follows the current option.
        missionNumber = theMission.PtrToOptions.theMissionNumber;

        // *** look for a clear case first: if our enemy is dead, search again
        if (isTargetStillAlive() == false) {
            // Clearing the flags lets levelOff change direction at once. A turn or collision timer
            // already scheduled still fires later and just clears its flag again; the step timer is
            // cancelled.
            resetTurnTimerX();
            resetTurnTimerY();
            resetCollisionTimer();
            resetStepTimer();
            // With the Y flag just cleared, levelOff is allowed to set VectorY to 0 at once and
            // arm a fresh Y turn timer.
            levelOff();
            updateOurObject();
            msgOut("Target has been eliminated - nothing to attack");
            // Picks the nearest untargeted enemy for the next call; returning here keeps the
            // script from running on positions cached for the dead target.
            acquireTargetPlane(false);
            return;
        }

        // Refreshes the cache in this order because the angle and radius are measured from the
        // ally's current position to the just-read enemy position, and every handler reads these
        // fields.
        getOurPos();
        getEnemyPos();
        getAngleAndDistanceToTarget(EnemyPosX, EnemyPosY);

        // Reread each call so toggling the option takes effect on the next update.
        aiShowDebug = theMission.PtrToOptions.Option_AiDebugDisplay;
        if (aiShowDebug) {
            thisAlly.dbgPrint("Angle : " + AngleToEnemy);
            thisAlly.dbgPrint("Radius: " + RadiusToEnemy);
        }

        // *** next, see if any team object is within our collision range
        // *** if so, avoid a collision
        CompuSopwith collisionPlane = anyTeamCollisions();
        // avoidCollision returns at once while its lock is running, so a long overlap does not
        // keep re-steering.
        if (collisionPlane != null) {
            avoidCollision(collisionPlane);
        } else if (AiCollisionTimer == false) {     // not locked into a collision evasion move

            if (aiShowDebug) {
                thisAlly.dbgPrint("");
            }
            if (doScriptStep()) {   // call script step; true once the script reports all steps done
                // nothing further to do here
            }

            // In mission 7, the first time the target comes within 350 pixels on any other script,
            // the plane switches to script 0 (ATTACK_SCRIPT) and restarts it from step 0.
            if (missionNumber == 7) {
                // check for enemy in range
                if (enemyInRange() && CurrentScript != 0) setScript(0);
            }
        }
    }

    /**
     * Sets horizontal speed from the gap to the target and fires if possible; always returns true.
     * Worked example: an Option_MaxScrollSpeed of 8 gives 800 / 8 = 100 units, so a 150-pixel gap
     * gives 150 / 100 = 1.5, and min(1.5, SPD_3) keeps 1.5.
     */
    public boolean matchEnemySpeed() {

        // Select Target: we are either targeting an enemy plane or the player's plane
        int targetX;
        int targetY;

        double MaxSpeedPixelsPerSecond = theMission.PtrToOptions.Option_MaxScrollSpeed;
        // how many speed units will we get per second ? (convert from pixels/sec)
        double TotalXPixels = 800;
        double TotalYPixels = 600;
        // Pixel gaps divided by these factors give a speed, and gaps are first clamped to 800 by
        // 600 pixels, so the X result never exceeds the scroll-speed option.
        double SpdUnitsSecX = TotalXPixels / MaxSpeedPixelsPerSecond;
        double SpdUnitsSecY = TotalYPixels / MaxSpeedPixelsPerSecond;

        // The enemy plane takes priority; the player's plane is the fallback target.
        if (thisAlly.enemy != null) {
            targetX = thisAlly.enemy.xTrue;
            targetY = thisAlly.enemy.yTrue;
        } else {
            targetX = thisAlly.sopwith.xTrue;
            targetY = thisAlly.sopwith.yTrue;
        }

        int targetVecX = ((targetX > thisAlly.xTrue) ? 1 : -1);
        int targetVecY = ((targetY > thisAlly.yTrue) ? 1 : -1);

        int targetDistX = Math.abs(thisAlly.xTrue - targetX);
        if (targetDistX > TotalXPixels) targetDistX = (int) TotalXPixels;       //  if >800, use 800
        double targetDeltaX = targetDistX / SpdUnitsSecX;

        int targetDistY = Math.abs(thisAlly.yTrue - targetY);
        if (targetDistY > TotalYPixels) targetDistY = (int) TotalYPixels;       //  if >600, use 600
        double targetDeltaY = targetDistY / SpdUnitsSecY;


        double newSpeedX = Math.min(targetDeltaX, SPD_3);

        // if CompuSopwith is facing right direction then do basic movement
        // otherwise do Immelman and then cont.
        thisAlly.comingAbout = false;

        // When heading away from the target and more than 200 pixels off (RadiusToEnemy from the
        // last doEnemyAi), it starts an Immelman and returns without changing speed; closer than
        // that, it keeps its heading.
        if (thisAlly.xdir != targetVecX) {

            // face in the right dir
            if (RadiusToEnemy > 200) {
                thisAlly.comingAbout = true;
                thisAlly.execImmelman(false);
                return true;
            }
        }

        // Only the X speed changes here; the cached Y speed is written back unchanged.
        SpeedX = newSpeedX;
        updateOurObject();
        fireAnytime();
        return true;
    }

    /**
     * Converts an angle from GetAngle into unit headings with Y growing downward. Examples: 45
     * gives (1, -1), 135 gives (-1, -1), 270 gives (0, 1) and 0 gives (1, 0).
     */
    void getVectorsToTarget(double Angle) {
        int vecX;
        int vecY;

        // determine X vector
        if ((Angle < 90) || (Angle > 270)) {
            vecX = 1;
        } else if ((Angle == 90) || (Angle == 270)) {
            vecX = 0;
        } else {
            vecX = -1;
        }

        // determine Y vector
        // 0-179 = negative (moving up decreases the Y coordinate)
        if ((Angle > 0) && (Angle < 180)) {
            vecY = -1;
        } else if ((Angle == 0) || (Angle == 180)) {
            vecY = 0;
        } else {
            vecY = 1;
        }

        VectorX = vecX;
        VectorY = vecY;
    }

    /**
     * Caches both results so enemyInRange, tooCloseToEnemy and matchEnemySpeed can read them until
     * the next refresh.
     */
    void getAngleAndDistanceToTarget(final double targetX, final double targetY) {
        double Radius = GetRadius(targetX, targetY);
        double Angle = GetAngle(targetX, targetY);
        RadiusToEnemy = Radius;
        AngleToEnemy = Angle;
    }

    void getOurPos() {
        PosX = thisAlly.xTrue;
        PosY = thisAlly.yTrue;
        VectorX = thisAlly.xdir;
        VectorY = thisAlly.ydir;
        SpeedX = thisAlly.xspeed;
        SpeedY = thisAlly.yspeed;
    }

    void getEnemyPos() {
        EnemyPosX = ((thisAlly.enemy != null) ? thisAlly.enemy.xTrue : thisAlly.sopwith.xTrue);
        EnemyPosY = ((thisAlly.enemy != null) ? thisAlly.enemy.yTrue : thisAlly.sopwith.yTrue);
        EnemyVectorX = ((thisAlly.enemy != null) ? thisAlly.enemy.xdir : thisAlly.sopwith.xdir);
        EnemyVectorY = ((thisAlly.enemy != null) ? thisAlly.enemy.ydir : thisAlly.sopwith.ydir);
        EnemySpeedX = ((thisAlly.enemy != null) ? thisAlly.enemy.xspeed : thisAlly.sopwith.xspeed);
        EnemySpeedY = ((thisAlly.enemy != null) ? thisAlly.enemy.yspeed : thisAlly.sopwith.yspeed);
    }

    /**
     * Returns the straight-line distance truncated to whole pixels; offsets of 3 and 4 give 5.
     */
    int GetRadius(final double x2, final double y2) {
        double deltaX = Math.abs(x2 - thisAlly.xTrue);
        double deltaY = Math.abs(y2 - thisAlly.yTrue);
        double distance = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY));
        return (int) distance;
    }

    /**
     * Takes atan of the absolute offsets to get a 0 to 90 degree angle, then maps it into its
     * quadrant. A target 100 pixels right and 100 above gives 45; one 100 left and 100 below gives
     * 180 + 45 = 225.
     */
    double GetAngle(final double x2, final double y2) {
        double Angle;
        boolean Perfect90 = false;
        double deltaX = Math.abs(x2 - thisAlly.xTrue);
        double deltaY = Math.abs(y2 - thisAlly.yTrue);
        double Tangent = 0.0;
        // A target straight above or below would divide by zero, so that case is flagged and
        // forced to 90 below.
        if (deltaX != 0) {
            Tangent = (deltaY / deltaX);
        } else {
            Perfect90 = true;
        }
        Angle = (180 / PI) * Math.atan(Tangent);    // radians to degrees
        // The quadrant tests below turn this 90 into 90 for a target directly above or at the same
        // point, and into 270 for one directly below.
        if (Perfect90) Angle = 90;
        // Upper-left quadrant, including points on the vertical and horizontal lines through this
        // plane: 180 minus the base angle, so a target directly left gives 180.
        if ((x2 <= thisAlly.xTrue) && (y2 <= thisAlly.yTrue)) Angle = 90 + (90 - Angle);
        else if ((x2 < thisAlly.xTrue) && (y2 > thisAlly.yTrue)) Angle = 180 + Angle;
        else if ((x2 >= thisAlly.xTrue) && (y2 > thisAlly.yTrue)) Angle = 270 + (90 - Angle);
        // Truncated to whole degrees, though the return type stays double.
        return (int) Angle;
    }

    /**
     * Checks the CompuSopwith list in order, and the first live plane whose box overlaps this one
     * decides the move; returns true after adjusting, false if nothing overlaps.
     */
    boolean collisionWithTeam() {
        Iterator CompuSopwithIterator = theMission.getObjects().CompuSopwithList.iterator();
        JGRectangle playerBox = thisAlly.getBBox();

        while (CompuSopwithIterator.hasNext()) {
            CompuSopwith thisCompuSopwith = (CompuSopwith) CompuSopwithIterator.next();
            if (thisCompuSopwith.isAlive) {
                if (playerBox.intersects(thisCompuSopwith.getBBox())) {
                    // Compares the y fields rather than yTrue; a larger y is lower on screen, so
                    // the lower plane turns downward.
                    if (thisAlly.y > thisCompuSopwith.y) {
                        // ------ we're on a collision course with the current plane in the for loop
                        thisAlly.ydir = 1;                    // move down
                        thisAlly.yspeed = SPD_3;                // max speed down
                        // Moves the position down by SPD_3 pixels at once, on top of setting the
                        // heading and speed.
                        thisAlly.y += SPD_3;                    // increment our position down
                        // ------ send the "down" message to the other plane
                        thisCompuSopwith.teamMsg = "down";
                    } else {
                        thisAlly.ydir = -1;                    // move up
                        thisAlly.yspeed = SPD_3;                // max speed up
                        // ------ it'll get the "down" message from another collision sooner or later if the
                        // ------ other plane is trying to avoid us, but sometimes it won't be avoiding us
                        // ------ so don't send the above command to the other plane here
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every other live plane in the list counts; this one is skipped, so our own current enemy is not
     * reported as taken.
     */
    boolean alreadyTeamTarget(CompuBaron target) {
        boolean found = false;
        Iterator CompuSopwithIterator = theMission.getObjects().CompuSopwithList.iterator();
        while (CompuSopwithIterator.hasNext()) {
            CompuSopwith teammate = (CompuSopwith) CompuSopwithIterator.next();
            if (teammate.isAlive && teammate != thisAlly) {
                if (teammate.enemy != null) {
                    if (teammate.enemy.equals(target)) {
                        found = true;
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Picks the nearest live enemy plane, skipping planes a teammate already targets unless
     * targetPlayer is true. Returns true when a plane is found; with none, it returns true only if
     * the baron field is non-null.
     */
    boolean acquireTargetPlane(boolean targetPlayer) {
        Iterator CompuBaronIterator = theMission.getObjects().CompuBaronList.iterator();
        // Start value for the search, so only an enemy closer than 32000 pixels can be chosen.
        double smallestDistance = 32000;
        CompuBaron closestEnemy = null;

        while (CompuBaronIterator.hasNext()) {
            CompuBaron thisEnemy = (CompuBaron) CompuBaronIterator.next();

            if (thisEnemy.isAlive) {
                // skip enemy planes already targeted by a teammate unless the flag allows them
                if ((alreadyTeamTarget(thisEnemy) == false) || targetPlayer) {

                    // Each candidate is briefly made the current enemy so getEnemyPos and the
                    // angle code can measure it. As a result, the Enemy fields, RadiusToEnemy and
                    // AngleToEnemy end up holding the last candidate's values, not the chosen
                    // plane's, until the next doEnemyAi refresh.
                    thisAlly.enemy = thisEnemy;         // temporary --- to avoid having to pass an enemy object
                    getEnemyPos();
                    getAngleAndDistanceToTarget(EnemyPosX, EnemyPosY);
                    // closestEnemy represents our target - uses radius to enemy
                    if (RadiusToEnemy < smallestDistance) {
                        smallestDistance = RadiusToEnemy;
                        closestEnemy = thisAlly.enemy;
                    }
                }
            }
        }
        if (closestEnemy != null) {
            thisAlly.enemy = closestEnemy;
            return true;
        } else {
            // Clearing the enemy makes getEnemyPos and isTargetStillAlive fall back to the
            // player's plane.
            thisAlly.enemy = null;      // turn off targeting
            if (thisAlly.baron != null) {
                return true;
            }
            return false;
        }
    }

    /**
     * Status is set to STEP_COMPLETE so the next doScriptStep call fetches the script's first
     * command instead of running a stale one.
     */
    void setScript(int NewScript) {
        CurrentScript = NewScript;
        Scripts[NewScript].reset();
        CurrentScriptStep = 0;
        CurrentScriptStepStatus = STEP_COMPLETE;
    }

    // return true when the script reports all of its steps completed
    boolean doScriptStep() {
        boolean stepComplete;
        Script script = Scripts[CurrentScript];

        if (CurrentScriptStepStatus == STEP_COMPLETE) {     // this step is done, get the next

            // The next step starts with no step timer or delay count left over from this one.
            resetStepTimer();
            resetDelay();
            stepComplete = script.step();
            // Counts the fetch even on the call where the script reports it has finished.
            CurrentScriptStep++;
            if (stepComplete) {
                return true;                                // all steps completed
            } else {
                CurrentAiCmd = script.getCurrentCmd();
                CurrentAiParam = script.getCurrentParam();
                CurrentScriptStepStatus = STEP_INCOMPLETE;
            }
        } else {                                    // current step is not done, continue the step

            // A code with no case here runs no handler and arms no step timer.
            switch (CurrentAiCmd) {
                case AI_ACQUIRE:
                    ai_acquire(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
                case AI_FRONT_ATTACK:
                    ai_frontAttack(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
                case AI_FRONT_PASS:
                    ai_frontPass(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
                case AI_GAIN_ALTITIDE:
                    ai_gainAltitude(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
                case AI_CREATE_DISTANCE:
                    ai_createDistance(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
                case AI_IMMELMAN:
                    ai_immelman(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
                case AI_REAR_ATTACK:
                    ai_rearAttack(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
                case AI_REAR_PASS:
                    ai_rearPass(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
                case AI_BREAK_OFF_HIGH:
                    ai_breakOffHigh(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
                case AI_LOOP:
                    ai_loop(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
                case AI_SCOUT_EAST:
                    ai_scoutEast(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
                case AI_SCOUT_WEST:
                    ai_scoutWest(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
                case AI_DELAY:
                    ai_delay(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
                case AI_DESCEND_TO:
                    ai_descendTo(CurrentAiParam);
                    setStepTimer(K.AI_STEP_TIMEOUT);
                    break;
            }
        }
        return false;
    }

    /**
     * Finishes in a single call; the parameter is not used.
     */
    void ai_acquire(int param) {
        String msg = "Acquire";
        acquireTargetPlane(false);
        String targetName = getEnemyName();
        msg += ", CompuSopwith: " + targetName;
        msg += ", acquired plane: " + targetName;
        CurrentScriptStepStatus = STEP_COMPLETE;
        msgOut(msg);
    }

    /**
     * Closes on the target each call, then either fires or speeds up depending on range. The step
     * ends after veering off within 150 pixels, or as soon as this plane is no longer more than 50
     * pixels ahead of the target along the target's X heading.
     */
    void ai_frontAttack(int param) {
        String msg = "Front attack";
        approachEnemy();
        if (inFrontOfEnemy(50)) {
            msg += ", in front";
            if (enemyInRange()) {
                msg += ", in range";
                thisAlly.fireGuns();
                msg += ", firing";
            } else {
                overtakeEnemy2();
                msg += ", overtaking";
            }
            if (tooCloseToEnemy()) {
                // veerOff climbs only when flying level; if already climbing or diving, it levels
                // off instead.
                veerOff(UPWARD);
                msg += ", veering off, cancelled";
                CurrentScriptStepStatus = STEP_COMPLETE;
            }
        } else {
            CurrentScriptStepStatus = STEP_COMPLETE;
            msg += ", behind enemy, cancelled";
        }
        updateOurObject();
        msgOut(msg);
    }

    /**
     * Flies on at SPD_2 until this plane is no longer 100 pixels ahead of the target, leveling off
     * when it has climbed 200 pixels above the target or is low on screen.
     */
    void ai_frontPass(int param) {
        String msg = "Front pass";
        speed(SPD_2, NO_CHANGE);
        if (inFrontOfEnemy(100) == false) {
            msg += ", passed enemy";
            CurrentScriptStepStatus = STEP_COMPLETE;
        } else {
            msg += ", still passing";

            // level off if climbing and above 200 pixels enemy
            if (isClimbing()) {
                // Example: with the target at Y 400, the plane levels off once PosY is 200 or
                // less; smaller Y is higher on screen.
                if (PosY <= (EnemyPosY - 200)) {
                    levelOff();
                    msg += ", leveling off";
                }
            }

            // level off if not climbing and above 500 Y
            if ((isClimbing() == false) && (PosY > 500)) {
                // A PosY over 500 is near the bottom of a 600-pixel screen, so a level or diving
                // plane is held level.
                levelOff();
            }
        }
        updateOurObject();
        fireAnytime();
        msgOut(msg);
    }

    /**
     * The parameter is a height above the target in pixels. Example: with the target at Y 300 and
     * alt 100, the step ends when PosY is 200 or less, or sooner if PosY drops below 5 at the top
     * edge.
     */
    void ai_gainAltitude(int alt) {
        String msg = "Gain altitude to " + alt;

        // if diving or level, climb
        if (isDiving() || isLevel()) {
            // Only a diving or level plane is told to climb, and climb itself still waits for the
            // Y turn timer.
            climb();
        }

        // check if alt reached, if so, end the step
        if ((PosY <= EnemyPosY - alt) || (PosY < 5)) {
            msg += ", altitude reached";
            CurrentScriptStepStatus = STEP_COMPLETE;
        }
        updateOurObject();
        fireAnytime();
        msgOut(msg);
    }

    /**
     * Flies level on its current X heading until the horizontal gap reaches dist. Example: with
     * dist 300 and the target at X 1000, the step ends at PosX 700 or less, or 1300 or more.
     */
    void ai_createDistance(int dist) {
        String msg = "Create distance of " + dist;
        levelOff();
        msg += ", leveling off";
        int deltaX = Math.abs(PosX - EnemyPosX);
        if (deltaX >= dist) {
            msg += ", distance achieved";
            CurrentScriptStepStatus = STEP_COMPLETE;
        } else {
            msg += ", still distancing";
        }
        updateOurObject();
        fireAnytime();
        msgOut(msg);
    }

    /**
     * Waits while within 150 pixels of the target, then starts the turn and ends the step at once.
     * Unlike the other handlers, it makes no updateOurObject call after starting the turn.
     */
    void ai_immelman(int param) {
        String msg = "Do Immelman";
        // if close to enemy, wait
        if (tooCloseToEnemy() == false) {
            msg += ", executing turn";
            thisAlly.execImmelman(false);
            CurrentScriptStepStatus = STEP_COMPLETE;
        } else {
            msg += ", too close to turn, waiting";
        }
        msgOut(msg);
    }

    /**
     * Mirror of ai_frontAttack: it attacks while not more than 50 pixels ahead of the target and
     * ends the step once it gets ahead or comes within 150 pixels.
     */
    void ai_rearAttack(int param) {
        String msg = "Rear attack";
        approachEnemy();
        if (inFrontOfEnemy(50) == false) {
            msg += ", behind";
            if (enemyInRange()) {
                msg += ", in range";
                thisAlly.fireGuns();
                msg += ", firing";
            } else {
                overtakeEnemy2();
                msg += ", overtaking";
            }
            if (tooCloseToEnemy()) {
                veerOff(UPWARD);
                msg += ", veering off, cancelled";
                CurrentScriptStepStatus = STEP_COMPLETE;
            }
        } else {
            CurrentScriptStepStatus = STEP_COMPLETE;
            msg += ", in front of enemy, cancelled";
        }
        updateOurObject();
        msgOut(msg);
    }

    /**
     * Levels off from a dive, flies on at 4.0 and ends the step once more than 100 pixels ahead of
     * the target along the target's heading.
     */
    void ai_rearPass(int param) {
        String msg = "Rear pass";
        if (isDiving()) {
            levelOff();
        }
        // Sets horizontal speed to 4.0, faster than SPD_3, so the plane can pull ahead of the
        // target.
        speed(4.0, NO_CHANGE);
        if (inFrontOfEnemy(100)) {
            msg += ", passed enemy";
            CurrentScriptStepStatus = STEP_COMPLETE;
        } else {
            msg += ", still passing";

            // level off if climbing and above 200 pixels enemy
            if (isClimbing()) {
                if (PosY <= (EnemyPosY - 200)) {
                    levelOff();
                    msg += ", leveling off";
                }
            }

            // level off if level, or if diving and above 500 Y
            if (isLevel() || (isDiving() && (PosY > 500))) {
                // levelOff on a level plane still re-arms the Y turn timer when it is free, which
                // holds the plane level for another turn period.
                levelOff();
            }
        }
        updateOurObject();
        fireAnytime();
        msgOut(msg);
    }

    /**
     * Climbs until PosY is under 200, near the top of the screen; the parameter is not used.
     */
    void ai_breakOffHigh(int param) {
        String msg = "Break off high";
        climb();
        if (PosY < 200) {
            CurrentScriptStepStatus = STEP_COMPLETE;
        }
        updateOurObject();
        fireAnytime();
        msgOut(msg);
    }

    void ai_scoutEast(int Distance) {
        String msg = "Scout east to " + Distance;
        levelOff();
        flyEast();
        msg += ", flying east";
        // Measured from the plane's starting X, not its current X. Example: with InitialPosX 500
        // and Distance 400, the step ends at PosX 900 or more, so looping scout steps shuttle
        // between fixed points.
        int newX = (int) thisAlly.InitialPosX + Distance;
        if (PosX >= newX) {
            msg += ", distance east achieved";
            CurrentScriptStepStatus = STEP_COMPLETE;
        } else {
            msg += ", still flying east";
        }
        updateOurObject();
        fireAnytime();
        msgOut(msg);
    }

    void ai_scoutWest(int Distance) {
        String msg = "Scout west to " + Distance;
        levelOff();
        flyWest();
        msg += ", flying west";
        // With InitialPosX 500 and Distance 400, the step ends at PosX 100 or less.
        int newX = (int) thisAlly.InitialPosX - Distance;
        if (PosX <= newX) {
            msg += ", distance west achieved";
            CurrentScriptStepStatus = STEP_COMPLETE;
        } else {
            msg += ", still flying west";
        }
        updateOurObject();
        fireAnytime();
        msgOut(msg);
    }

    /**
     * Dives back down to the plane's starting altitude; the Position parameter only appears in the
     * message.
     */
    void ai_descendTo(int Position) {
        String msg = "Descend to " + Position;
        // Smaller Y is higher, so the plane dives while above its starting Y and levels off once
        // at or below it.
        if (PosY < (int) thisAlly.InitialPosY) {
            dive();
            msg += ", descending...";
        } else {
            levelOff();
            msg += ", descent achieved...";
            CurrentScriptStepStatus = STEP_COMPLETE;
        }
        updateOurObject();
        fireAnytime();
        msgOut(msg);
    }

    /**
     * Each call after the start counts down by one. Example: param 50 takes one call to load the
     * counter and 50 more to reach zero. With a param of -1, DelaySet stays -1, so every call
     * reloads the counter and only the step timer ends the step.
     */
    void ai_delay(int param) {
        String msg = "Delaying for: " + param + " frames";
        if (CurrentScriptStepStatus != STEP_COMPLETE) {
            if (DelaySet == -1) {   // first time here, set
                DelaySet = param;
                DelayCtr = param;
            } else {
                DelayCtr--;
                msg += " ctr: " + DelayCtr;
                if (DelayCtr <= 0) {
                    CurrentScriptStepStatus = STEP_COMPLETE;
                    resetDelay();
                }
            }
        }
        fireAnytime();
        msgOut(msg);
    }

    /**
     * Hands the parameter to Script.setCurrentCmd and marks the step complete, so the next
     * doScriptStep fetches from that point through script.step().
     */
    void ai_loop(int param) {
        Script script = Scripts[CurrentScript];
        msgOut("Loop to sequence: " + param);
        script.setCurrentCmd(param);
        CurrentScriptStep = param;
        CurrentScriptStepStatus = STEP_COMPLETE;
    }

    /**
     * The parameters shadow the fields, hence the explicit this.
     */
    void speed(double SpeedX, double SpeedY) {
        if (SpeedX != NO_CHANGE) this.SpeedX = SpeedX;
        if (SpeedY != NO_CHANGE) this.SpeedY = SpeedY;
    }

    /**
     * The heading changes only while no Y turn is in progress; the write-back and fire check run
     * even when the turn is refused. A climb starting from a speed of 1 or less is raised to SPD_2
     * so the turn shows.
     */
    void climb() {
        if (getTurnTimerY() == false) {
            VectorY = -1;
            setTurnTimerY(K.AI_TURN_TIME);
            if (SpeedY <= 1) SpeedY = SPD_2;
        }
        updateOurObject();
        fireAnytime();
    }

    /**
     * Same as climb with a downward heading.
     */
    void dive() {
        if (getTurnTimerY() == false) {
            VectorY = 1;
            setTurnTimerY(K.AI_TURN_TIME);
            if (SpeedY <= 1) SpeedY = SPD_2;
        }
        updateOurObject();
        fireAnytime();
    }

    /**
     * Sets the Y heading to 0 but keeps SpeedY; with a zero heading, the vertical speed has no
     * direction.
     */
    void levelOff() {
        if (getTurnTimerY() == false) {
            VectorY = 0;
            setTurnTimerY(K.AI_TURN_TIME);
        }
        updateOurObject();
        fireAnytime();
    }

    /**
     * Guarded by the X turn timer, so once a heading is set it holds for K.AI_TURN_TIME, scaled by
     * Shared.speedAdjustedTime.
     */
    void flyWest() {
        if (getTurnTimerX() == false) {
            VectorX = -1;
            setTurnTimerX(K.AI_TURN_TIME);
        }
        updateOurObject();
        fireAnytime();
    }

    void flyEast() {
        if (getTurnTimerX() == false) {
            VectorX = 1;
            setTurnTimerX(K.AI_TURN_TIME);
        }
        updateOurObject();
        fireAnytime();
    }

    /**
     * Sets an eastward heading like flyEast; approachEnemy overwrites it with 0 right after
     * calling.
     */
    void flyStopped() {
        if (getTurnTimerX() == false) {
            VectorX = 1;
            setTurnTimerX(K.AI_TURN_TIME);
        }
        updateOurObject();
        fireAnytime();
    }

    /**
     * These read the cached VectorY, so they reflect the heading before updateOurObject and after
     * any handler change this call.
     */
    boolean isClimbing() {
        return ((VectorY < 0) ? true : false);
    }

    boolean isDiving() {
        return ((VectorY > 0) ? true : false);
    }

    boolean isLevel() {
        return ((VectorY == 0) ? true : false);
    }

    boolean isMovingX() {
        return ((SpeedX > 0) ? true : false);
    }

    boolean isMovingY() {
        return ((SpeedY > 0) ? true : false);
    }

    void climbOrDiveFaster() {
        SpeedY += 0.5;
        // Steps by 0.5 up to a 4.0 ceiling; 3.8 becomes 4.0, and the slower versions stop at 0.
        SpeedY = Math.min(4.0, SpeedY);
    }

    void climbOrDiveSlower() {
        SpeedY -= 0.5;
        SpeedY = Math.max(0, SpeedY);
    }

    void flyFaster() {
        SpeedX += 0.5;
        SpeedX = Math.min(4.0, SpeedX);
    }

    void flySlower() {
        SpeedX -= 0.5;
        SpeedX = Math.max(0, SpeedX);
    }

    /**
     * Uses the radius cached by the last getAngleAndDistanceToTarget call.
     */
    boolean tooCloseToEnemy() {
        return (RadiusToEnemy <= RADIUS_TOO_CLOSE);
    }

    void veerOff(int direction) {
        if ((isDiving() == false) && (isClimbing() == false)) {
            // The direction matters only when flying level; a climbing or diving plane levels off
            // instead.
            if (direction == UPWARD) {
                climb();
                SpeedY = SPD_2;

            } else if (direction == DOWNWARD) {
                dive();
                SpeedY = SPD_2;
            } else {
                Say("Ai argument error - veerOff direction not specified");
            }
        } else {
            levelOff();
        }
        updateOurObject();
        fireAnytime();
    }

    /**
     * -1 marks the delay as not started, so ai_delay loads its counter on the next call.
     */
    void resetDelay() {
        DelaySet = -1;
        DelayCtr = 0;
    }

    void resetTurnTimerX() {
        AiTurnTimerX = false;
    }

    void resetTurnTimerY() {
        AiTurnTimerY = false;
    }

    void resetCollisionTimer() {
        AiCollisionTimer = false;
    }

    void resetStepTimer() {
        AiStepTimer = false;
        // Cancelling keeps an earlier step's alarm from marking the next step complete.
        if (StepTimer != null) StepTimer.cancel();
    }

    /**
     * The only place the cached heading and speeds reach the plane, so changes to those fields
     * take effect only after this call.
     */
    void updateOurObject() {
        thisAlly.xdir = VectorX;
        thisAlly.ydir = VectorY;
        thisAlly.xspeed = SpeedX;
        thisAlly.yspeed = SpeedY;
    }

    boolean enemyInRange() {
        return (RadiusToEnemy <= RADIUS_IN_RANGE);
    }

    // return true if thisAlly if currently in front of the enemy
    boolean inFrontOfEnemy(int buffer) {
        // The buffer is added to the target's X whatever its heading. Example: with the target at
        // 1000 heading east, this plane is ahead when PosX is over 1050; heading west, when PosX
        // is under 1050. A target with X heading 0 always gives false.
        double tenativePos = (double) EnemyPosX + buffer;
        if ((tenativePos < (double) PosX) && (EnemyVectorX > 0)) return true;
        if ((tenativePos > (double) PosX) && (EnemyVectorX < 0)) return true;
        return false;
    }

    void overtakeEnemy2() {
        double APPROACH_X_BUFFER = 50;
        double deltaX = Math.abs(PosX - EnemyPosX);
        double deltaY = Math.abs(PosY - EnemyPosY);
        deltaX = Math.min(400, deltaX);
        deltaY = Math.min(400, deltaY);
        // Speed grows with the gap, clamped to 400 pixels, so each axis tops out at 400 / 80 =
        // 5.0; a 240-pixel X gap gives 3.0.
        SpeedX = deltaX / 80;
        SpeedY = deltaY / 80;           // 80 = arbitrary
        updateOurObject();
        fireAnytime();
    }

    void approachEnemy() {
        final double APPROACH_Y_BUFFER = 50;

        // adjust relative motion if necess. - otherwise continue in the current x movement direction
        if (EnemyPosX > PosX) {
            // The turn calls are rate-limited and may be refused; the speed lines after them
            // always apply.
            flyEast();
        } else if (EnemyPosX < PosX) {
            flyWest();
        } else {
            flyStopped();
            VectorX = 0;    // same X vectors
        }
        // Set after the turn calls so it overrides the SPD_2 bump that climb or dive may apply.
        SpeedX = SPD_3;

        // adjust relative motion if necess. - otherwise continue in the current y movement direction
        if (EnemyPosY > PosY + APPROACH_Y_BUFFER) {
            dive();
        } else if (EnemyPosY < PosY - APPROACH_Y_BUFFER) {
            climb();
        } else {
            levelOff();
        }
        // A 50-pixel band around the target's Y counts as level, which keeps the plane from
        // switching between climbing and diving every call.
        SpeedY = SPD_3;

        // check to ensure within Y limits - if not, override.
        adjustForLimitY();
        // adjustForLimitY works through climb and dive, so it too is subject to the Y turn timer.
        updateOurObject();
        fireAnytime();

    }

    /**
     * The flag blocks X heading changes until the timer's alarm clears it. The timer object is not
     * kept, so resetTurnTimerX clears only the flag.
     */
    void setTurnTimerX(int frames) {
        AiTurnTimerX = true;
        new JGTimer(Shared.speedAdjustedTime(frames, theMission), true) {
            public void alarm() {
                AiTurnTimerX = false;
            }
        };
    }

    boolean getTurnTimerX() {
        return AiTurnTimerX;
    }

    /**
     * Same as setTurnTimerX for the vertical axis.
     */
    void setTurnTimerY(int frames) {
        AiTurnTimerY = true;
        new JGTimer(Shared.speedAdjustedTime(frames, theMission), true) {
            public void alarm() {
                AiTurnTimerY = false;
            }
        };
    }

    boolean getTurnTimerY() {
        return AiTurnTimerY;
    }

    /**
     * While this flag is set, doEnemyAi skips the script and avoidCollision ignores new overlaps.
     */
    void setCollisionTurnTimer(int frames) {
        AiCollisionTimer = true;
        new JGTimer(Shared.speedAdjustedTime(frames, theMission), true) {
            public void alarm() {
                AiCollisionTimer = false;
                if (aiShowDebug) {
                    thisAlly.dbgPrint("CollisionTimer expired");
                }
            }
        };
    }

    void setStepTimer(int frames) {
        // The guard keeps the per-call re-arming in doScriptStep from restarting the countdown.
        if (AiStepTimer == false) {
            AiStepTimer = true;
            StepTimer = new JGTimer(Shared.speedAdjustedTime(frames, theMission), true) {
                public void alarm() {
                    AiStepTimer = false;
                    // Forces the step to end so a step that never reaches its goal cannot hold the
                    // script forever; the next doScriptStep call then fetches the next command.
                    CurrentScriptStepStatus = STEP_COMPLETE;
                    if (aiShowDebug) {
                        thisAlly.dbgPrint("StepTimer expired - aborting current ai step - step not completing");
                    }
                }
            };
        }
    }

    /**
     * Keeps PosY between 100 and 400 by climbing when below Y 400 and diving when above Y 100;
     * larger Y is lower.
     */
    void adjustForLimitY() {
        int UPPER_Y = 400;
        int LOWER_Y = 100;
        if (PosY > UPPER_Y) {
            climb();
        } else if (PosY < LOWER_Y) {
            dive();
        }
    }

    /**
     * Rereads the option on each call; when debugging is on, the message goes both to the
     * mission's ScreenMsg and to the log.
     */
    void msgOut(String msg) {
        aiShowDebug = theMission.PtrToOptions.Option_AiDebugDisplay;
        if (aiShowDebug == true) {
            String composedMsg = "Script: " + CurrentScript + " Step: " + CurrentScriptStep + " " + msg +
                    " - target: " + getEnemyName() + " x: " + EnemyPosX;
            theMission.ScreenMsg = composedMsg;
            Say("Ai - " + composedMsg);
        }
    }

    /**
     * Each row is {command, parameter}, and row 0 of each script is a placeholder. The attack
     * script closes, passes, climbs, opens distance, turns, attacks from behind, then loops. The
     * defend script shuttles west and east around the starting X. The flight script scouts east,
     * then runs the attack sequence.
     */
    void makeScripts() {
        // prepare the attack script 0

        int[][] attk = {
                {AI_PLACEHOLDER, 0},    //  PlaceHolder
                {AI_ACQUIRE, 0},        //  Initial Acquisition
                {AI_FRONT_ATTACK, 0},    //  Front Attack
                {AI_FRONT_PASS, 0},    //  If enemy still there, do front pass
                {AI_GAIN_ALTITIDE, 100},//  Create Altitude
                {AI_CREATE_DISTANCE, 300},//  Create Distance
                {AI_IMMELMAN, 0},        //  Do an immelman
                {AI_REAR_ATTACK, 0},    //  Rear Attack
                {AI_REAR_PASS, 0},        //  If enemy still there, do middle pass
                {AI_BREAK_OFF_HIGH, 0},    //  Break off high
                {AI_DELAY, 50},        //  Delay
                {AI_IMMELMAN, 0},        //  Do an immelman
                {AI_LOOP, 1}            //  Loop to step 1 and acquire a new target
        };

        // prepare the defend script 1
        int[][] defd = {
                {AI_PLACEHOLDER, 0},    // PlaceHolder
                {AI_SCOUT_WEST, 400},    // Fly west spread apart
                {AI_IMMELMAN, 0},        // Immelman to next plane
                {AI_DESCEND_TO, 0},    // Descend to spread alt
                {AI_SCOUT_EAST, 400},    // Fly back east
                {AI_IMMELMAN, 0},        // Immelman to next plane
                {AI_DESCEND_TO, 0},    // Descend to spread alt
                {AI_LOOP, 0}            // cont w/ loop
        };

        // new script - attack + defd
        int[][] flt1 = {
                {AI_PLACEHOLDER, 0},    //  PlaceHolder
                {AI_SCOUT_EAST, 400},    // Fly east spread apart
                {AI_DESCEND_TO, 0},    // Descend to spread alt
                {AI_ACQUIRE, 0},        //  Initial Acquisition
                {AI_FRONT_ATTACK, 0},    //  Front Attack
                {AI_FRONT_PASS, 0},    //  If enemy still there, do front pass
                {AI_GAIN_ALTITIDE, 100},//  Create Altitude
                {AI_CREATE_DISTANCE, 300},//  Create Distance
                {AI_IMMELMAN, 0},        //  Do an immelman
                {AI_DESCEND_TO, 0},        //  Descend to spread alt
                {AI_DELAY, -1},        //  Delay
                {AI_LOOP, 2}            // Loop to step 2
        };

        // Every script is built for this plane with owner K.OWNER_COMPUSOPWITH.
        Scripts = new Script[NUM_SCRIPTS];
        Scripts[ATTACK_SCRIPT] = new Script(thisAlly, K.OWNER_COMPUSOPWITH, attk);
        Scripts[DEFEND_SCRIPT] = new Script(thisAlly, K.OWNER_COMPUSOPWITH, defd);
        Scripts[FLIGHT1_SCRIPT] = new Script(thisAlly, K.OWNER_COMPUSOPWITH, flt1);
    }

    public int getPlaneNumber(String thisName) {
        // Character.getNumericValue gives 10 to 35 for a letter at the end, so a name ending in
        // 'a' returns 10, and -1 for a character with no numeric value.
        if (thisName.length() > 1) {
            char[] thisNameChars = thisName.toCharArray();
            int last = thisNameChars.length;
            // Returns the digit value of the last character: a name ending in '3' gives 3. Names of
            // one character or fewer give -1.
            return (Character.getNumericValue(thisNameChars[last - 1]));
        }
        Say("Error getting plane number for: " + thisName);
        return -1;
    }

    /**
     * Checks the enemy plane first; only when no enemy is set does it check the player's plane,
     * and it returns false if both are null.
     */
    boolean isTargetStillAlive() {
        if (thisAlly.enemy != null) {
            if (thisAlly.enemy.isAlive) {
                return true;
            }
            return false;
        }
        if (thisAlly.sopwith != null) {
            if (thisAlly.sopwith.isAlive) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * When no enemy is set, it reports the baron's name rather than the player plane that
     * getEnemyPos falls back to.
     */
    public String getEnemyName() {
        String enemyName = "none";
        if (thisAlly != null) {
            if (thisAlly.enemy != null) {
                enemyName = thisAlly.enemy.getName();
            } else if (thisAlly.baron != null) {
                enemyName = thisAlly.baron.getName();
            }
        } else {
            enemyName = "none";
        }
        return enemyName;
    }

    public String getOurName() {
        String ourName = "none";
        if (thisAlly != null) {
            ourName = thisAlly.getName() + " " + thisAlly.wingmanNumber;
        } else {
            ourName = "none";
        }
        return ourName;
    }

    // this version is implemented on the object being interrupted
    void avoidCollision(CompuSopwith interruptPlane) {
        CompuSopwith interruptee = thisAlly;

        // Ignores new overlaps while the previous evasion's lock is running.
        if (AiCollisionTimer == true) {
            return;
        }

        // Clearing the Y flag makes sure the evasive climb or dive below is not refused by a turn
        // in progress.
        resetTurnTimerY();

        // Moves against the other plane's vertical heading; if that plane is level, a plane with y
        // under 250 (upper part of the screen) dives and any other climbs.
        switch (interruptPlane.ydir) {
            case -1:        // plane interrupting is going up - i should go down
                dive();
                break;
            case 1:        // plane interrupting is going down - i should go up
                climb();
                break;
            case 0:        // plane interrupting is level
                if (interruptee.y < 250) {    // if i'm flying high, dive
                    dive();
                } else {                        // else climb
                    climb();
                }
        }
        updateOurObject();
        // Locks the choice for K.AI_COLLISION_WAIT_TIME so the two planes do not keep swapping
        // directions while they overlap.
        setCollisionTurnTimer(K.AI_COLLISION_WAIT_TIME);
    }

    /**
     * Returns the first live teammate in list order whose box overlaps this plane's, skipping this
     * plane itself, or null if none does.
     */
    CompuSopwith anyTeamCollisions() {
        Iterator CompuSopwithIterator = theMission.getObjects().CompuSopwithList.iterator();
        CompuSopwith thisOne = thisAlly;
        JGRectangle playerBox = thisAlly.getBBox();

        while (CompuSopwithIterator.hasNext()) {
            CompuSopwith thisCompuSopwith = (CompuSopwith) CompuSopwithIterator.next();

            if (thisOne.equals(thisCompuSopwith) == false) {
                if (thisCompuSopwith.isAlive == true) {
                    if (playerBox.intersects(thisCompuSopwith.getBBox()) == true) {
                        return thisCompuSopwith;
                    }
                }
            }
        }
        return null;
    }

    void fireAnytime() {
        // this method fires if a target is possible while executing any other ai cmd
        double FUTURE_POS = 100;
        // Adds a fixed 100 pixels to the target's X whatever the target's heading.
        double futureX = EnemyPosX + FUTURE_POS;
        // Fires only when that point lies ahead along this plane's X heading and the target is
        // within 350 pixels. Example: target at 600 and this plane at 800 heading west gives 700 <
        // 800, so it fires if in range.
        boolean possibility = ((futureX < PosX) && (VectorX < 0)) ||
                ((futureX > PosX) && (VectorX > 0));
        if (possibility) {
            if (enemyInRange()) {
                thisAlly.fireGuns();
                msgOut("Firing now - anytime");
            }
        }
    }

    /**
     * Logs through the shared Say utility, tagged with this class's name.
     */
    private void Say(String sayString) {
        Say.Say(sayString, this.getClass().getName(), true, true);
    }
}
