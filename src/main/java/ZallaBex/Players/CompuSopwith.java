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

import java.util.Iterator;

/**
 * Computer-flown ally biplane. Each frame it steers, moves, follows the scroll, runs its ally AI,
 * then fires or bombs. It removes itself once its hit points reach zero.
 */
public class CompuSopwith extends Biplane {

  int delayValue;
  int missionTimer;
  Sopwith sopwith = null;
  /**
   * If possible, set Baron to the 2nd human player.
   */
  Baron baron = null;
  /**
   * If possible, set enemy to CompuBaron.
   */
  public CompuBaron enemy = null;
  boolean turnTimer;
  MEnemy mEnemy = null;
  int[] turns = { 0, 104, 98, 100, 102 };
  int[] activities = { 0, 111, 106 }; // 111=fire guns 106=drop bomb
  int rndTurn, rndFire, TargetDirX, TargetDirY, TargetDistX, TargetDistY;
  String DebugStatus;
  String teamMsg;
  boolean comingAbout;
  AllyAi allyAi;
  Script script;
  int upLimit, dnLimit, ltLimit, rtLimit;
  int upSlack = 10, dnSlack = 10, ltSlack = 10, rtSlack = 10;
  public double InitialPosX = -1, InitialPosY = -1;
  public int wingmanNumber = 0;
  boolean aiShowDebug;
  Immelman immelman;
  boolean spinComplete;
  IntervalAlarm BulletAlarm;

  public CompuSopwith(int wingmanNumber, Mission theMission, String gfxname, double _x,
      double _y, int _w, int _h, int _xdir, int _ydir, double startXSpeed, double startYSpeed) {
    super(theMission, true, "realCompuSop", gfxname, K.PLYR1_CID, _x, _y, _w, _h, _xdir, _ydir,
        startXSpeed, startYSpeed);
    PlaneType = K.PLANE_COMPU_SOPWITH;
    textColor1 = JGColor.green;
    textColor2 = JGColor.lime;
    ObjectName = "CompuSopwith-" + wingmanNumber;
    this.theMission = theMission;
    missionNumber = this.theMission.PtrToOptions.theMissionNumber;
    mEnemy = null;
    x = _x;
    y = _y;
    w = _w;
    h = _h;
    xdir = _xdir;
    ydir = _ydir;
    xspeed = 2;
    yspeed = 0;
    this.wingmanNumber = wingmanNumber;
    DebugStatus = "";
    isAlive = true;
    HitPoints = K.COMPUSOPWITH_HITPOINTS;
    colid = K.PLYR1_CID;
    resetBombs();
    resetBullets();
    eng.clearKey(111);
    changePlane(0, true);
    turnTimer = false;
    // The Sopwith must already exist. If reading it throws, the whole engine is shut down.
    try {
      sopwith = this.theMission.getObjects().theSopwith;
    } catch (Exception e) {
      Say("Problem - cannot make CompuBaron till Player1 Sopwith is instantiated...");
      Say(e.getMessage());
      eng.exitEngine("**************** Aborting Game ************");
    }
    // The Baron is optional. A failure is only logged and baron stays null, and with baron null
    // fireAtEnemy leaves rndFire unchanged.
    try {
      baron = this.theMission.getObjects().theBaron;
    } catch (Exception e) {
      Say("Note - 2nd player Baron does not exist for CompuSopwith to target...");
      Say(e.getMessage());
    }
    TargetDirX = 0;
    TargetDirY = 0;
    TargetDistX = 0;
    TargetDistY = 0;
    teamMsg = "";
    comingAbout = false;
    allyAi = new AllyAi(this.theMission, this);
    aiShowDebug = this.theMission.PtrToOptions.Option_AiDebugDisplay;
    // Type 30 matches PlaneType, so Immelman.changePlane picks PlayerPlane shapes by this plane's
    // xdir.
    immelman = new Immelman(this.theMission, eng, this, K.PLANE_COMPU_SOPWITH);
    immelman.setCamouflagedFlag(false);
    BulletAlarm = new IntervalAlarm(this.theMission);
    // The first interval is 1 so a shot is possible almost at once. fireGuns re-arms it with 10
    // after every shot.
    BulletAlarm.setSingleIntervalTimer("BulletDelay", 1);
  }// constructor

  @Override
  public void move() {
    super.move();
    updateHPBar();
    try {
      // Re-read every frame. An exception is ignored and the previous value is kept.
      sopwith = theMission.getObjects().theSopwith;
    } catch (Exception e) {
    }
    // Limits must be computed before turnPlane, which reads upLimit and dnLimit.
    checkPlaneLimits();
    turnPlane(rndTurn);
    movePlane();
    // The scroll shift comes before updateTruePosition so the true position includes it.
    syncToScrollField();
    updateTruePosition(true);
    // -1 marks an unset start, so the start position is captured on the first frame only.
    if (InitialPosX == -1) {
      initScriptVars();
    }
    calcAiAndDraw();
    randomActions();
    checkBombsBottomedOut();
    checkBulletsBottomedOut();
  }// move

  @Override
  public void hit(JGObject by) {
    super.hit(by);
    aiShowDebug = theMission.PtrToOptions.Option_AiDebugDisplay;
    if (aiShowDebug) {
      Say("Compusopwith " + getName() + " hit by: " + by.getName());
    }
    // Zero or below counts as dead, including the HitPoints = 0 set by movePlane at the end of a
    // crash.
    if (HitPoints <= 0) {
      isAlive = false;
    }

    try {
      if (!isAlive) {
        if (mEnemy != null) {
          theMission.ourMission.updateStats(null, mEnemy);
        } else {
          // no updateStats
          // call--ensure PlanesLost increments if CompuSopwith crashes by
          // itself...
          theMission.ourMission.TempMissionStats.incrementPlanesLost();
        }
        // Any exception during removal is caught and logged, so later steps may be skipped.
        theMission.getObjects().removeCompuSopwith(this);
        stopBiplaneSound(true);
        remove();
        hpTimer = false;
        dbgPrint("");
      }
    } catch (Exception e) {
      Say("Null ptrs found during object removal");
    }
  }// hit

  public boolean fireGuns() {
    double ySpeedAdjust, xSpeedAdjust, BulletX = 0.0, BulletY = 0.0;
    int bulletRange;
    int bulletHeight;
    if (!targetIsStillValid()) {
      return false;
    }
    // No shot while 20 or more bullet_grn objects exist.
    if (eng.countObjects("bullet_grn", 0) < 20) {
      bulletHeight = 8;
      // Bullets inherit the plane's speed plus a boost, e.g. xspeed 2 gives a bullet x speed of
      // 10.
      xSpeedAdjust = xspeed + 8;
      ySpeedAdjust = yspeed + 4;
      int BulletXdir = xdir;
      int BulletYdir = ydir;
      bulletRange = 40;
      // Checked after the count cap, so a capped frame does not consume the alarm.
      if (!BulletAlarm.alarmWentOff()) {
        return false;
      }
      BulletAlarm.turnOffAlarm();
      BulletAlarm.setSingleIntervalTimer("BulletDelay", K.FIRE_DELAY_TIME);
      boolean planeFacingRight = planeFacingRight();
      int plane = getPlaneShape();
      int dirCase;
      // The sign of ydir picks the muzzle point. Level shots leave at y+30, dives at y+60, climbs
      // at y. Facing right they start about 100 px ahead of x, facing left 4 px behind.
      if (ydir < 0) {
        dirCase = 2;
      } else if (ydir > 0) {
        dirCase = 1;
      } else {
        dirCase = 0;
      }
      switch (dirCase) {
      case 0: // level flight
        BulletY = y + 30.0;
        BulletYdir = 0;
        if (planeFacingRight) {
          BulletX = x + 102.0;
        } else {
          BulletX = x - 4.0;
        }
        break;
      case 1: // down
        BulletY = y + 60.0;
        BulletYdir = 1;
        if (planeFacingRight) {
          BulletX = x + 100.0;
        } else {
          BulletX = x - 4.0;
        }
        break;
      case 2: // up
        BulletY = y;
        BulletYdir = -1;
        if (planeFacingRight) {
          BulletX = x + 100.0;
        } else {
          BulletX = x - 4.0;
        }
        break;
      }
      String bulletImageName;
      if (theMission.PlayerPlane == 1) {
        bulletImageName = "bullet_grn";
      } else {
        bulletImageName = "bullet_red";
      }
      new Projectile(theMission, "Bullet", "CompuSopwith", 8, bulletImageName,
          BulletX, BulletY, BulletXdir, BulletYdir, xSpeedAdjust, ySpeedAdjust, 0, 0, -3,
          1, 6);
      theMission.getSounds().PlayMachineGun(1);
      return true;
    }
    return false;
  }// fireGuns

  private boolean isRandomTimeReady() {
    // True when missionTimer is a multiple of (int)(3*delayValue/gamespeed). For example,
    // delayValue 10 and gamespeed 1.5 give 20, so it is true every 20 ticks. The quotient must be
    // at least 1, or the % throws ArithmeticException.
    if (missionTimer % ((int) ((3 * delayValue) / gamespeed)) == 0) {
      return true;
    }
    return false;
  }// isRandomTimeReady

  /**
   * Acts only when a Baron exists. In mission 8 it bombs at timed intervals while x < 720;
   * elsewhere it chooses guns (111) when the Baron is in range, or nothing.
   */
  public int fireAtEnemy(int currentFire) {
    if (baron != null) {
      if (missionNumber == 8) {
        JGPoint globalPlayerAerodromeCoords = ((ZallaBex_2) eng).globalPlayerAerodromeCoords;
        if (x < 720) {
          if (isRandomTimeReady()) {
            dropBombs();
          }
        }
      } else {
        if (enemyInRange(true)) {
          rndFire = 111;
        } else {
          rndFire = 0;
        }
      }
    }
    return rndFire;
  }// fireAtEnemy

  /**
   * Needs baron to be non-null. The window is exclusive: at x=1000 the Baron's x must be
   * 601..1399. With checkTeam its y must also be within 50 either way.
   */
  private boolean enemyInRange(boolean checkTeam) {
    if (!checkTeam) {
      if (baron.x > x - 400 && baron.x < x + 400) {
        return true;
      }
    } else {
      if (baron.x > x - 400 && baron.x < x + 400 && baron.y > y - 50 && baron.y < y + 50) {
        return true;
      }
    }
    return false;
  }// enemyInRange

  /**
   * Converts world coordinates to screen coordinates using playfield 0's offset.
   */
  public void setPosFromTrueLocation() {
    JGPoint playfieldOffset = theMission.PtrToPlayfields.getPlayfieldOffset(0);
    x = xTrue - playfieldOffset.x;
    y = yTrue - playfieldOffset.y;
  }// setPosFromTrueLocation

  void distanceToTarget() {
    double dbl = Math.max(TargetDistX, TargetDistY);
  }// distanceToTarget

  /**
   * @return boolean If currently targeted enemy exists and is still alive, or
   *         2 players configured, Baron still exists and is alive, then the
   *         calling CompuSopwith can continue to target its enemy boolean
   *         Returns true or false based on above statement.
   */
  boolean targetIsStillValid() {
    // An assigned enemy takes priority. If that enemy is dead, the result is false even while the
    // Baron lives.
    if (enemy != null) {
      if (enemy.isAlive) {
        return true;
      }
    } else {
      if (baron != null && baron.isAlive) {
        return true;
      }
    }
    return false;
  }// targetIsStillValid

  void calcAiAndDraw() {
    // Skipped entirely during an Immelman. The flag is read again after the AI step, so drawing is
    // skipped if it became set during that step.
    if (!immelman.planeIsDoingImmelman) {
      allyAi.doEnemyAi();
      if (!immelman.planeIsDoingImmelman) {
        drawPlane();
      }
    }
  }// calcAiAndDraw

  boolean planeFacingLeft() {
    if (xdir < 0) {
      return true;
    }
    return false;
  }// planeFacingLeft

  public boolean planeFacingRight() {
    if (xdir > 0) {
      return true;
    }
    return false;
  }// planeFacingRight

  /**
   * In missions 4 and 7, target a living CompuBaron not yet taken by the team.
   */

  void doEnemyAi() {
    if (missionNumber == 4 || missionNumber == 7) {
      if (enemy == null) {
        if (acquireAlliedPlane(false)) { // false: skip barons already targeted
                                         // by the team
          Say("Targeted ally, not sopwith");
        }
      }
    }
  }// doEnemyAi

  /**
   * Pick the plane shape from the crash state and the vertical direction.
   */

  void drawPlane() {
    // The crash shape wins. Climb and dive shapes need yspeed above 1, so slow vertical moves draw
    // level.
    if (isCrashing) {
      changePlane(3, true);
    } else if (ydir < 0 && yspeed > 1) {
      changePlane(2, false);
    } else if (ydir > 0 && yspeed > 1) {
      changePlane(1, false);
    } else {
      changePlane(0, false);
    }
  }// drawPlane

  public void setMEnemy(MEnemy mEnemy) {
    this.mEnemy = mEnemy;
  }// setMEnemy

  @Override
  public void frameFinished() {
    immelman.doFrame();
  }

  void execImmelman(boolean down) {
    yspeed = 0; // reset to level flight--set x and change y only for
                // Immelman code.
    if (y < 50) {
      this.immelman.execImmelman(true);
    } else if (y > 400) {
      this.immelman.execImmelman(false);
    } else {
      this.immelman.execImmelman(down);
    }
  }// execImmelman

  /*
   * -----------------------------------------------------------------------
   * ------ The Loop
   */

  void execLoop() {
    immelman.execLoop();
  }// execLoop

  void showPlaneDebug() {
    dbgPrint("Wing: " + wingmanNumber);
    dbgPrint("xDir: " + xdir + " yDir: " + ydir);
    dbgPrint("xSpd: " + Shared.formatDecimal(xspeed) + " ySpd: " + Shared.formatDecimal(yspeed));
  }// showPlaneDebug

  void turnPlane(int kfTurn) {
    // Vertical turns are blocked by a nonzero limit and while crashing. Reversing first bleeds
    // yspeed by gamespeed per frame. At gamespeed 1 from yspeed 3 it takes 4 frames (2, 1, 0, then
    // -1) before flight goes level.
    if (kfTurn == 104 && upLimit == 0 && !isCrashing) { // Plane turn upward.
      if (ydir == 1) {
        yspeed -= (1 * gamespeed);
        if (yspeed < 0) {
          yspeed = 0;
          ydir = 0;
        }
      } else {
        ydir = -1;
        if (yspeed < 4) {
          // The cap is tested before adding, so yspeed can pass 4 (3.5 becomes 4.5).
          yspeed += (1 * gamespeed);
        }
      }
    } else if (kfTurn == 98 && dnLimit == 0 && !isCrashing) { // Plane turn
                                                              // downward
      if (ydir == -1) {
        yspeed -= (1 * gamespeed);
        if (yspeed < 0) {
          yspeed = 0;
          ydir = 0;
        }
      } else {
        ydir = 1;
        if (yspeed < 4) {
          yspeed += (1 * gamespeed);
        }
      }
    } else if (kfTurn == 100 && !isCrashing) { // Plane turn left.
      // Reversing bleeds xspeed by 0.25*gamespeed per frame. Once it goes negative, xdir flips and
      // speed restarts at that step. From xspeed 2 at gamespeed 1 the flip comes on frame 9. Any
      // horizontal turn also levels the plane.
      if (xdir == 1) {
        xspeed -= (0.25 * gamespeed);
        if (xspeed < 0) {
          xspeed = 0.25 * gamespeed;
          xdir = -1;
        }
      } else {
        xdir = -1;
      }
      ydir = 0;
      yspeed = 0;
    } else if (kfTurn == 102 && !isCrashing) { // Plane turn right.
      if (xdir == -1) {
        xspeed -= (0.25 * gamespeed);
        if (xspeed < 0) {
          xspeed = 0.25 * gamespeed;
          xdir = 1;
        }
      } else {
        xdir = 1;
      }
      ydir = 0;
      yspeed = 0;
    } // no else present
  }// turnPlane

  void movePlane() {
    if (!isCrashing) {
      if (x < -100) {
        int i = 1;
      } else if (x > 10300) {
      }
      // Outside a crash, altitude is clamped to 0..500.
      if (y < 0) {
        y = 0;
      } else if (y > 500) {
        y = 500;
      }
    } else { // plane is crashing (falling to the ground due to hit)
      // A crashing plane falls 8 px per frame regardless of gamespeed. Past 400 it is killed
      // through hit(this), which counts a lost plane when mEnemy is null.
      ydir = 1;
      y += 8;
      yspeed = 8 * gamespeed;
      if (y > 400) { // end spin somewhere above ground
        spinComplete = true;
        HitPoints = 0;
        hit(this); // this removes the plane from CompuSopwithList.
      }
    }
  }// movePlane

  void checkPlaneLimits() {
    // Recomputed every frame, with 10 px of slack on each side.
    upLimit = Shared.checkUpLimitsAi(theMission, this, upSlack);
    dnLimit = Shared.checkDownLimits(theMission, this, dnSlack);
    ltLimit = -eng.pfWidth();
    rtLimit = eng.pfWidth();
  }// checkPlaneLimits

  void randomActions() {
    // Guns need a valid target. Bombs are dropped without that check.
    if (rndFire == 111 && !isCrashing && targetIsStillValid()) {
      fireGuns();
    }
    if (rndFire == 106 && !isCrashing) {
      dropBombs();
    }
    if (missionNumber == 8) {
    }
  }// randomActions

  /**
   * Shift the plane against the playfield scroll.
   */

  void syncToScrollField() {
    theMission.PtrToPlayfields.updatePlayfieldScrollSync();
    double scrollXSpeed = theMission.getObjects().getScrollSpeedPfSync();
    double scrolldir = theMission.getObjects().getScrollDirPfSync();
    // Half the signed scroll speed is applied: scroll speed 4 with direction 1 moves x by 2.
    double objectspd = scrollXSpeed * scrolldir;
    x += objectspd / 2.0; // Go backwards when scrolled forward--sync to
                          // scroll speed.
  }// syncToScrollField

  AllyAi getAllyAi() {
    return allyAi;
  }// getAllyAi

  /**
   * Check if a CompuSopwith has collided with any of its team members.
   * 
   * @return boolean Returns true if team collison; false if not.
   */
  public boolean collisionWithTeam() {
    // Only other living team members count. The loop does not stop at the first hit.
    @SuppressWarnings("unchecked")
    Iterator<CompuSopwith> iterator = theMission.getObjects().CompuSopwithList.iterator();
    boolean hitTeam = false;
    CompuSopwith calling_compoSop = this;
    CompuSopwith iterator_compoSop;
    JGRectangle callingObjRect = calling_compoSop.getBBox();
    while (iterator.hasNext()) {
      iterator_compoSop = iterator.next();
      if (!calling_compoSop.equals(iterator_compoSop) && iterator_compoSop.isAlive && 
          callingObjRect.intersects(iterator_compoSop.getBBox())) {
      	hitTeam = true;
      }
    }//while
    return hitTeam;
  }// collisionWithTeam

  /**
   * Check if a living CompuSopwith has set the CompuBaron--passed as
   * parameter--as its enemy.
   * 
   * @param compoBaron
   *          CompuBaron to look for among the team's targets.
   * @return boolean Returns true if that baron is already targetd by ally;
   *         otherwisefalse.
   */
  boolean alreadyTeamTarget(CompuBaron compoBaron) {
    // Dead teammates are ignored, so a Baron targeted only by a dead ally is free again.
    Iterator<CompuSopwith> iterator = theMission.getObjects().CompuSopwithList.iterator();
    CompuSopwith iterator_compoSopwith;
    while (iterator.hasNext()) {
      iterator_compoSopwith = iterator.next();
      if (iterator_compoSopwith.isAlive && iterator_compoSopwith.enemy != null
          && iterator_compoSopwith.enemy.equals(compoBaron)) {
        return true;
      }
    }//while
    return false;
  }// alreadyTeamTarget

  /**
   * Set enemy to the first living CompuBaron not yet targeted by the team, or
   * to any living one if duplicates are allowed.
   * 
   * @param allowDuplicate
   *          also accept barons already targeted by the team.
   * @return boolean Returns true if a target was found; otherwise false.
   */
  boolean acquireAlliedPlane(boolean allowDuplicate) {
    String note = "";
    Iterator<CompuBaron> iterator = null;
    iterator = theMission.getObjects().CompuBaronList.iterator();
    CompuBaron CompuBaronToTarget = null;
    while (iterator.hasNext()) {
      CompuBaronToTarget = iterator.next();
      // The first match in CompuBaronList order wins.
      if (CompuBaronToTarget.isAlive && (!alreadyTeamTarget(CompuBaronToTarget) || allowDuplicate)) {
      	enemy = CompuBaronToTarget;
      	note = enemy.getName();
      	Say("Allied target plane acquired by: " + getName() + " ally: "+note);
      	return true;
      }
    }//while
    // With no match the previous enemy is dropped, not kept.
    enemy = null;
    return false;
  }// acquireAlliedPlane

  /**
   * Records the starting world position. move() calls this while InitialPosX still holds -1.
   */
  void initScriptVars() {
    syncToScrollField();
    updateTruePosition(true);
    InitialPosX = xTrue;
    InitialPosY = yTrue;
  }// initScriptVars

  int getPlaneShape() {
    return theMission.getPlanes().getShapeConstant(theMission.PlayerPlane, xdir, false);
  }// getPlaneShape
}
