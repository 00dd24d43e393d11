package ZallaBex.Players;

import java.awt.event.KeyEvent;

import ZallaBex.ZallaBex_2;
import ZallaBex.GameObjects.Projectile;
import ZallaBex.GameObjects.ScrollingObject;
import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGColor;
import ZenvaLin.src_base.zenvalin.JGFont;
import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGTimer;

public class Baron extends Biplane {

  protected int BiplaneSound = 0;

  public Baron(Mission theMission, String gfxname, double x1, double y1, int w1, int h1, int xdir1, int ydir1, double xspeed1, double yspeed1) {
    super(theMission, false, "realBaron", gfxname, K.PLYR2_CID, x1, y1, w1, h1, xdir1, ydir1, xspeed1, yspeed1);
    PlaneType = K.PLANE_BARON;
    textColor1 = JGColor.red;
    textColor2 = JGColor.pink;
    ObjectName = "BaronPlayer";
    missionNumber = theMission.PtrToOptions.theMissionNumber;
    enemyInvincible = theMission.PtrToOptions.Option_EnemyIsInvincible;

    initEngineSound();

    this.x = x1;
    this.y = y1;
    this.w = w1;
    this.h = h1;
    isAlive = true;
    HitPoints = K.BARON_HITPOINTS;
    hpTimer = false;
    hitDelayTimer = false;

    xdir = 1;
    ydir = 0;

    // set up arrays of objects used by this plane
    bombObj = new Projectile[K.MAX_BOMBS];
    // The array must exist before it is reset.
    resetBombs();
    bulletObj = new ScrollingObject [K.MAX_BULLETS];
    resetBullets();

    xdir = (int) theMission.getScrollDirection();
    ydir = 0;
    xspeed = 0.5;
    yspeed = 0.0;
    isCrashing = false;
    spinComplete = false;
    isStalling = false;
    startStalling = 0;
    stopStalling = 0;
    // A fire key still held from before the plane existed would otherwise shoot on the first
    // frame.
    eng.clearKey('o');   // clear the "o" key; used to fire guns
    changePlane(0, true);  // set image to be level in direction of travel
    aiShowDebug = theMission.PtrToOptions.Option_AiDebugDisplay;
    immelman = new Immelman(theMission, eng, this, K.PLANE_COMPU_BARON);
    immelman.setCamouflagedFlag(false);
  }

  public void paint() {
    super.paint();

    JGFont font = new JGFont("serif", 0, 16);
    JGColor color = new JGColor(255, 0, 0);
    // The label is drawn 310 pixels to the left of the plane.
    double xx = x - 310;
    double yy = y;
    int align = 1;
    if (enemyInvincible == true) {
      eng.setFGColor(new JGColor(255, 255, 0));
      eng.drawString("Invincible", xx, yy, align, font, color);
    }
  }

  public void move() {
    super.move();
    movePlane();
    // The speeds are scaled for this frame's motion only; frameFinished takes the scale off
    // again, so movePlane and the Immelman always work on the base speeds.
    speedScale = gamespeed;
    xspeed *= gamespeed;
    yspeed *= gamespeed;
    return;
  }

  public void hit(JGObject other) {
    if (enemyInvincible == true) {
      return;  // enemy-is-invincible
    }
    // While not crashing, a contact that arrives within the delay window is ignored. During a
    // crash the delay never blocks, so every contact is handled.
    if (isCrashing == false && hitDelayTimer == true) {
      if (aiShowDebug == true) {
        ;
      }
      return;  // add more delay between hits
    } else {
      // The delay starts before the self-collision test, so touching one of its own bullets also
      // opens the window.
      setHitDelayTimer();
    }
    if (other.colid == colid) { // do not respond to your own bullet
      return;  // did Baron hit self
    }

    String otherName = other.getName();
    switch (other.colid) {
      case K.PLYR1_CID:  // hit by an enemy plane
      case K.PLYR2_CID:  // hit by computer-controlled player plane
        if (hitByEnemyPlane(other) == false) {
          return;
        }
        theMission.getSounds().PlayBulletClang();
        Say("-- Sopwith Hits Baron");

        break;

      case K.PLYR1_BULLET_CID:   // hit by a bullet
      case K.PLYR2_BULLET_CID:
      case K.BARON_BULLET_CID:
        if (hitByEnemyBullet(other) == false) {
          return;
        }
        HitPoints--;
        updateHPBar();
        setHPdisplayTimer();
        showSmallPuff(other.x, other.y);
        theMission.getSounds().PlayBulletClang();
        Say("-- Bullet Hits Baron, removing bullet");
        // The bullet is removed so it cannot register again on later frames.
        other.remove();   // get rid of the bullet that caused the hit
        break;

      default:
        break;
    }

    // A crash begins at 1 hit point rather than 0. Starting from 8, the seventh bullet hit brings
    // the plane down. Plane contacts never lower HitPoints.
    if (HitPoints <= 1 && isCrashing == false) {
      cancelImmelmanOrLoop();
      showBigExplosion(x + 50, y + 50, true);
      theMission.getSounds().PlaySmallExplosion();
      changePlane(3, true);  // crashing image
      ydir = 1;
      isCrashing = true;
    }
  }

  public boolean fireGuns() {
    int myplaneShape;
    String bulletName;
    double bulletX = 0, bulletY = 0,
            bulletW = 8, bulletH = 8;
    int xDirection = xdir, yDirection = ydir;
    int col_id;
    int life = 40;

    // Firing is refused while 32 or more bullets are loose, and the caller gets false.
    if (bulletsLoose() >= 32) {
      return false;
    }

    // Player bullets use colid 4096. The hit() switch treats this as a bullet id.
    col_id = K.BARON_BULLET_CID;
    boolean faceingRight = planeFacingRight();

    // pick coordinates of plane based on shape of plane
    myplaneShape = getPlaneShape();
    switch (myplaneShape) {
      case 0:   // flying level
        bulletY = y + 40;
        yDirection = 0;
        if (faceingRight == true) {
          bulletX = x + 100 + 2;
        } else {
          bulletX = x - 4;
        }
        break;

      case 1:    // flying down
        bulletY = y + 60;
        yDirection = 1;
        if (faceingRight == true) {
          bulletX = x + 100;
        } else {
          bulletX = x - 4;
        }
        break;

      case 2:      // flying up
        bulletY = y;
        yDirection = -1;
        if (faceingRight == true) {
          bulletX = x + 100;
        } else {
          bulletX = x - 4;
        }
        break;

      default:
        break;
    }

    if (theMission.PlayerPlane == 1) {
      bulletName = "bullet_red";
    } else {
      bulletName = "bullet_grn";
    }

    // The bullet expires after a life of 40 unless it hits something first.
    new JGObject(bulletName, true, bulletX, bulletY, col_id, bulletName, xDirection, yDirection, bulletW, bulletH, life);

    theMission.getSounds().PlayMachineGun(2);
    return true;
  }

  // block further hits for a short, speed-adjusted time after a hit
  void setHitDelayTimer() {
    hitDelayTimer = true;  // set delay flag
    new JGTimer(Shared.speedAdjustedTime(K.HIT_DELAY_TIME, theMission), true) {
      public void alarm() {
        hitDelayTimer = false;  // reset hit flag
      }
    };
  }

  int upSlack = 10, dnSlack = 10, ltSlack = 10, rtSlack = 10;
  int DebugBoxes = 0;
  boolean spinComplete;
  int startStalling, stopStalling;
  double incX = 0, incY = 0;
  double speedScale = 1;   // the game speed that move() scaled the speeds by, until frameFinished
  boolean hitDelayTimer, aiShowDebug;
  Immelman immelman;
  boolean enemyInvincible;
  
  void movePlane() {

    // This is re-read every frame, so a change to the option takes effect without rebuilding the
    // plane.
    enemyInvincible = theMission.PtrToOptions.Option_EnemyIsInvincible;


    updateHPBar();
    int upLimit = Shared.checkUpLimits(theMission, this, upSlack);
    int dnLimit = Shared.checkDownLimits(theMission, this, dnSlack);
    int ltLimit = Shared.checkLeftLimits(theMission, this, ltSlack);
    int rtLimit = Shared.checkRightLimits(theMission, this, rtSlack);

    if (isCrashing == false) {

      // dont allow player to alter flight when doing Immelman or Loop
      if (immelman.planeIsDoingImmelman || immelman.planeIsDoingLoop) {
        // During a maneuver a reverse speed is replaced by 0.25, and every control key is cleared
        // so no input queues up behind the maneuver.
        if (xspeed < 0) {
          xspeed = 0.25;
        }
        clearBaronMoveKeys();   // clear *all* keys used by move keys
      }


      // do Loop at current throttle
      if (getAnyCaseKey('m') == true && upLimit == 0 && isCrashing == false) {
        execLoop();
        eng.clearKey('m');

      } // end of LOOP

      // Immelman
      else if ((getAnyCaseKey('i') == true || getAnyCaseKey('g') == true) && upLimit == 0 && isCrashing == false) {
        yspeed = 0.0;
        changePlane(0, false);
        ydir = 0;
        execImmelman(false);
        eng.clearKey('i');
        eng.clearKey('g');
      }

      // move UP
      else if (getAnyCaseKey('h') == true && upLimit == 0 && isCrashing == false) {
        // If the plane is diving, the first up press only levels it out and consumes the key.
        // Holding the key then climbs, adding 0.5 per frame until yspeed reaches 4.0 (3.5 + 0.5).
        if (ydir > 0) {
          yspeed = 0.0;
          changePlane(0, false);
          ydir = 0;
          eng.clearKey('h');
        } else {
          changePlane(2, false);
          ydir = -1;
          if (yspeed < 4) {
            yspeed += 0.5;
          }
        }
      }

      // move FORWARD
      else if ((getAnyCaseKey('c') == true || getAnyCaseKey('a') == true) && dnLimit == 0 && isCrashing == false) {
        yspeed = 0.0;
        changePlane(0, false);
        ydir = 0;
        execImmelman(true);  // send the Sopwith left-ward
        eng.clearKey('c');
        eng.clearKey('a');
      }

      // move DOWN
      else if (getAnyCaseKey('b') == true && dnLimit == 0 && isCrashing == false) {
        // This mirrors the up key: a climbing plane is levelled first, then yspeed builds toward
        // 4.0.
        if (ydir < 0) {
          yspeed = 0.0;
          changePlane(0, false);
          ydir = 0;
          eng.clearKey('b');
        } else {
          changePlane(1, false);
          ydir = 1;
          if (yspeed < 4) {
            yspeed += 0.5;
          }
        }
      }

      // move REAR        
      else if (getAnyCaseKey('d') == true && ltLimit == 0 && isCrashing == false) {
        double maxSpeed = theMission.PtrToOptions.Option_MaxScrollSpeed;
        changePlane(0, false);
        ydir = 0;
        if (xdir < 0) {
          xspeed += 0.25;
          xspeed = Math.min(xspeed, maxSpeed);
        } else {
          // Facing forward, each press removes 0.25. From the starting 0.5, the third press
          // reaches -0.25 and triggers an Immelman to turn the plane around.
          xspeed -= 0.25;
          if (xspeed < 0) {
            execImmelman(false);
          }
        }
        yspeed = 0.0;
        eng.clearKey('d');
      }

      // move FORWARD?
      else if (getAnyCaseKey('f') == true && rtLimit == 0 && isCrashing == false) {
        double maxSpeed = theMission.PtrToOptions.Option_MaxScrollSpeed;
        changePlane(0, false);
        ydir = 0;
        if (xdir == 0) {   // if not moving, make sure plane is pointed foward
          xdir = 1;
        }
        if (xdir > 0) {
          xspeed += 0.25;
          xspeed = Math.min(xspeed, maxSpeed);
        } else {
          xspeed -= 0.25;
          if (xspeed < 0) {
            execImmelman(false);
          }
        }
        yspeed = 0.0;
        eng.clearKey('f');
      }

      // level out when vertical speed has dropped off
      if ((ydir < 0 || ydir > 0) && yspeed < 1) {
        changePlane(0, false);
        ydir = 0;
      }
    } // end of if isCrashing

    if (isCrashing == false) {
      isStalling = false;
      stopStalling = 0;
      startStalling = 0;
      // A nonzero limit value is the y position the plane is pinned to.
      if (upLimit != 0) {
        y = upLimit;
        yspeed = 0.0;
        if (!immelman.planeIsDoingImmelman && !immelman.planeIsDoingLoop) {
          changePlane(0, false);
          ydir = 0;
        }
      } else if (dnLimit != 0) {
        y = dnLimit;
        yspeed = 0.0;
        if (!immelman.planeIsDoingImmelman && !immelman.planeIsDoingLoop) {
          changePlane(0, false);
          ydir = 0;
        }
      }
    } else {   // continue plane's suicide plunge

      if (isCrashing == true) {
        // The plunge drops 8 pixels per frame, and the plane is destroyed once y passes 500.
        y = y + 8;
        yspeed = 4;
        if (y > 500) {
          destroyPlane();
        }
      }
    }

    // top off
    if (y < 0) {
      y = 0;
      if (!immelman.planeIsDoingImmelman && !immelman.planeIsDoingLoop) {
        changePlane(0, false);
        ydir = 0;
      }
    }


    // wrap around
    int xLower = eng.viewXOfs();
    int screenWidth = 800;
    // The right edge is 700 pixels past the view offset. Leaving either edge places the plane at
    // the other.
    int xUpper = eng.viewXOfs() + screenWidth - 100;
    if (x < xLower) {
      x = xUpper;
    }
    if (x > xUpper) {
      x = xLower;
    }


    updateTruePosition(true);

    if (getAnyCaseKey('o') == true) {
      fireGuns();
    }

    if (getAnyCaseKey('j') == true) {
      dropBombs();
    }

    checkBombsBottomedOut();
    checkBulletsBottomedOut();
  } // end of movePlane()

  boolean doubleKey(int action) {
    // Key code 16 is the shift key in the standard Java key codes.
    if (eng.getKey(KeyEvent.VK_SHIFT) == true) {   // shift key
      return true;
    }
    return false;
  }

  boolean doubleKey2(int action) {
    // Key code 17 is the control key in the standard Java key codes.
    if (eng.getKey(KeyEvent.VK_CONTROL) == true) {   // control key
      return true;
    }
    return false;
  }

  public void frameFinished() {
    xspeed /= speedScale;
    yspeed /= speedScale;
    speedScale = 1;
    immelman.doFrame();
  }
  
  // Player requested an Immelman with the throttle, analyze whether it's safe
  //  to do an upward-sloping Immelman or a downward-sloping one.

  void execImmelman(boolean leftward) {
    eng.clearKey('h');   // clear the key used to move UP
    eng.clearKey('b');   // clear the key used to move DOWN
    // Near the top (y < 50) and near the bottom (y > 400) the direction is fixed. The caller's
    // flag only applies in between.
    if (y < 50) {         // high up, immelman up 
      immelman.execImmelman(true);
    } else if (y > 400) { // pretty low
      immelman.execImmelman(false);
    } else {
      immelman.execImmelman(leftward);
    }
  }

  void execLoop() {
    immelman.execLoop();
    eng.clearKey('h');   // clear the key used to move UP
    eng.clearKey('b');   // clear the key used to move DOWN
  }

  void cancelImmelmanOrLoop() {
    immelman.planeIsDoingImmelman = false;
    immelman.planeIsDoingLoop = false;
    immelman.LoopFrameCtr = 0;
  }

  boolean planeFacingLeft() {
    if (xdir < 0) {
      return true;
    }
    return false;
  }

  public boolean planeFacingRight() {
    if (xdir > 0) {
      return true;
    }
    return false;
  }

  int getPlaneShape() {
    return theMission.getPlanes().getShapeConstant(theMission.PlayerPlane, theMission.getScrollDirection(), false);
  }

  /**
   * This is true if either the given code or its lowercase form is held.
   */
  boolean getAnyCaseKey(int keyCode) {   // indpy of UPPERcase or lowercase
    if (eng.getKey(keyCode) == false && eng.getKey(lowerCase(keyCode)) == false) {
      return false;
    }
    return true;
  }

  int lowerCase(int i) {
    return Character.toLowerCase((char) i);
  }


  void destroyPlane() {

    spinComplete = false;

    // Sound is stopped before the object is removed.
    stopBiplaneSound(true);   // Enemy Baron

    showBigExplosion(x + 50, y + 50, true);
    theMission.getSounds().PlayBigExplosion();

    remove();
    hpBar.remove();
    isAlive = false;
    hpTimer = false;
    // Each destruction records an aerial kill worth 500.
    theMission.ourMission.TempMissionStats.addAerialKill(ObjectName, K.BARON_SCORE);
  }

  void clearBaronMoveKeys() {
    eng.clearKey('h');   // clear the "h" up
    eng.clearKey('b');   // clear the "b" down
    eng.clearKey('d');   // clear the "d" rear
    eng.clearKey('f');   // clear the "f" forward
    eng.clearKey('o');   // clear the "o" key; used to fire guns
    eng.clearKey('j');   // clear the "j" key; used to drop bombs
    eng.clearKey('i');   // clear the "i" Immelman
    eng.clearKey('c');   // clear the "c" forward
    eng.clearKey('g');   // clear the "g" Immelman
    eng.clearKey('a');   // clear the "a" forward

    eng.clearKey('m');   // clear the "m" key; used to perform a Loop
  }

  /**
   * PlaneType is 20 from the constructor, so only colid 8 counts as an enemy bullet. The Baron's
   * own 4096 bullets therefore never cost hit points.
   */
  boolean hitByEnemyBullet(JGObject bullet) {
    switch (PlaneType) {
      case K.PLANE_BARON:
        if (bullet.colid == K.PLYR1_BULLET_CID) {
          return true;
        }
        break;
      case K.PLANE_COMPU_SOPWITH:
        if (bullet.colid == K.PLYR2_BULLET_CID
                || bullet.colid == K.BARON_BULLET_CID) {
          return true;
        }
        break;
      case K.PLANE_COMPU_BARON:
        if (bullet.colid == K.PLYR1_BULLET_CID
                || bullet.colid == K.BARON_BULLET_CID) {
          return true;
        }
        break;
      default:
        Say("Error: unable to tell what type of plane was created (realCompuBar, etc");
        break;
    }
    return false;
  }

  boolean hitByEnemyPlane(JGObject plane) {
    switch (PlaneType) {
      case K.PLANE_BARON:
        if (plane.colid == K.PLYR1_CID) {
          return true;
        }
        break;
      case K.PLANE_COMPU_SOPWITH:
        if (plane.colid == K.PLYR2_CID) {
          return true;
        }
        break;
      case K.PLANE_COMPU_BARON:
        if (plane.colid == K.PLYR1_CID) {
          return true;
        }
        break;
      default:
        Say("Error: unable to tell what type of plane was created (realCompuBar, etc");
        break;
    }
    return false;
  }

  private boolean initEngineSound() {
    // The field is cleared first so that a failed lookup leaves it null rather than holding an
    // earlier manager.
    soundManager = null; /// clean up
    ZallaBex_2 eng = (ZallaBex_2) this.eng;
    if (eng.Sounds == null) {
      Say("Flow error in Baron.java - SoundManager not ready");
      return false;
    }
    soundManager = eng.Sounds;
    return true;
  }
}
