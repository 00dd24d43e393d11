/*
 * Drives the scripted loop and Immelman turn for one plane by moving it along fixed offset tables
 * instead of normal flight. execImmelman or execLoop sets a running flag, records the starting
 * state and shows the first manoeuvre image. doFrame then runs once per frame: it steps a shared
 * frame counter whenever the plane's image name changes and places the plane at its recorded start
 * plus the scaled offset for that step. When an end image appears or the plane rises past the top
 * edge, the flags are cleared and the plane returns to level flight; for the player's Sopwith the
 * scroll speed and direction are restored too.
 */
package ZallaBex.Players;

import java.awt.event.KeyEvent;

import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.impl.JGEngineInterface;

public class Immelman {

  /**
   * These equal the last valid index of the Immelman tables (10 entries) and of the loop tables
   * (12 entries) in doFrame.
   */
  public final int NUM_IMMEL_FRAMES = 9, NUM_LOOP_FRAMES = 11;
  JGEngineInterface eng;
  Mission theMission;
  JGObject thisPlane;
  boolean useCamouflagedPlane;
  public boolean planeIsDoingLoop, planeIsDoingImmelman;
  /**
   * Scroll speed saved when an Immelman starts, restored for the player's Sopwith when it ends.
   */
  double preImmelScrollSpd;
  /**
   * One counter serves both manoeuvres; a value of 0 tells doFrame to record the start position.
   */
  int LoopFrameCtr;
  /**
   * Image name seen on the previous frame, so the counter advances only when the animation moves
   * to a new image.
   */
  String OldLoopFrame;
  /**
   * Anchor that every frame's offset is added to; the plane also returns to this x on exit.
   */
  double OldLoopX, OldLoopY;
  double incX = 0, incY = 0;
  /**
   * Chooses which vertical table the Immelman uses.
   */
  boolean immelDown;
  int PlaneType;

  public Immelman(Mission theMission, JGEngineInterface eng, JGObject thisPlane, int theCorrespondingPlaneType) {
    this.eng = eng;
    this.theMission = theMission;
    this.thisPlane = thisPlane;
    PlaneType = theCorrespondingPlaneType;
    setCamouflagedFlag(false);
    immelDown = false;
    reset();
  }// constructor

  private void reset() {
    planeIsDoingLoop = false;
    planeIsDoingImmelman = false;
    LoopFrameCtr = 0;
    OldLoopFrame = "";
    // 2.0 matches the lower bound applied when the saved speed is restored.
    preImmelScrollSpd = 2.0;
  }// reset
  
  public void execImmelman(boolean down) {
    // A repeat call during a running Immelman is ignored, so the start state is not overwritten.
    if (planeIsDoingImmelman) {
      return;
    }
    planeIsDoingImmelman = true;
    preImmelScrollSpd = theMission.getScrollSpeed();
    LoopFrameCtr = 0;
    // Shape 5 starts the upward Immelman and shape 6 the downward one.
    if (!down) { // up
      immelDown = false;
      changePlane(5);
    } else {
      immelDown = true;
      changePlane(6);
    }
  }// execImmelman

  void execLoop() {
    if (planeIsDoingLoop) {
      return;
    }
    // Shape 4 is the loop image; vertical speed is zeroed because doFrame sets y directly.
    planeIsDoingLoop = true;
    LoopFrameCtr = 0;
    changePlane(4);
    thisPlane.yspeed = 0.0;
  }// execLoop

  /**
   * Stop any running Immelman or loop.
   */
  public void cancelImmelmanOrLoop() {
    planeIsDoingImmelman = false;
    planeIsDoingLoop = false;
    LoopFrameCtr = 0;
  }// cancelImmelmanOrLoop

  /**
   * Advance a running loop or Immelman by one frame. The frame counter steps
   * each time the plane's image changes, and the plane is placed at the
   * offset for that frame relative to its starting point.
   * 
   * @return boolean true while an Immelman is handled; otherwise false.
   */
  boolean doFrame() {
    // The image name is the frame clock: offsets follow the animation, not elapsed frames.
    String planeTipImage = thisPlane.getImageName();
    double loopFrames_LoopXSpots[] = {
        0, 1.5, 3, 4.0, 5.0, 5.5, 4.0, 2.0, 0, -1.5, -1.0, -0.75 };
    double loopFrames_LoopYSpots[] = {
        0, -0.5, -1, -2.0, -3.0, -4.5, -6.5, -5.5, -4.0, -2.5, -1.0, -0.5 };
    double immelXFrames[] = {
        0, 1.5, 3, 4.0, 5.0, 5.5, 4.5, 3.0, 1.5, 0 };
    double immelUpYFrames[] = {
        0, -0.5, -1, -2.0, -3.0, -4.5, -6.5, -6.5, -6.5, -6.5 };
    double immelDownYFrames[] = {
        0, 0.5, 1, 2.0, 3.0, 4.5, 6.5, 6.5, 6.5, 6.5 };
    double multiplierX, multiplierY;
    if (planeIsDoingLoop) {
      clearSopwithMoveKeys();
      if (LoopFrameCtr == 0) {
        Say("Loop anims");
        Say("-------------");
        OldLoopX = thisPlane.x;
        OldLoopY = thisPlane.y;
        incY = 0;
        incX = 0;
      }
      // Next counter int is only able to be incremented by 1 field--not 1/2
      if (!planeTipImage.equals(OldLoopFrame)) {
        // Capped at index 11 so the table lookup below stays in range even if the image keeps
        // changing.
        if (LoopFrameCtr < loopFrames_LoopYSpots.length - 1) {
          LoopFrameCtr++;
        }
      }
      OldLoopFrame = planeTipImage;
      int nextImagesFrameNumber = LoopFrameCtr;
      // Table values are in steps of 16 px across and 14 px down.
      multiplierX = 16;
      multiplierY = 14;
      if (thisPlane.xdir < 0) { // facing left
        incX = -loopFrames_LoopXSpots[nextImagesFrameNumber];
        incY = loopFrames_LoopYSpots[nextImagesFrameNumber];
      } else {
        incX = loopFrames_LoopXSpots[nextImagesFrameNumber];
        incY = loopFrames_LoopYSpots[nextImagesFrameNumber];
      }
      // Example: at step 5 facing right, x = start + 5.5*16 = start + 88 and y = start - 4.5*14 =
      // start - 63; facing left only the x offset is negated.
      double dblLoopX = OldLoopX + (incX * multiplierX);
      double dblLoopY = OldLoopY + (incY * multiplierY);
      thisPlane.x = dblLoopX;
      thisPlane.y = dblLoopY;
      // Quit loop back to level flight
      if (thisPlane.y < 0) {
        planeIsDoingLoop = false;
        LoopFrameCtr = 0;
        changePlane(0);
        thisPlane.ydir = 0;
        thisPlane.x = OldLoopX;
        thisPlane.y = 0;
      }
      // Reaching the final loop image returns the plane to its exact start point in level flight.
      if (planeTipImage.equals("sopwith_rt_120_2")
          || planeTipImage.equals("sopwith_lt_120_2") || planeTipImage.equals("baron_rt_120_2")
          || planeTipImage.equals("baron_lt_120_2") || planeTipImage.equals("secret_rt_120_2")
          || planeTipImage.equals("secret_lt_120_2") || LoopFrameCtr >= loopFrames_LoopYSpots.length) {
        planeIsDoingLoop = false;
        LoopFrameCtr = 0;
        changePlane(0);
        thisPlane.ydir = 0;
        thisPlane.x = OldLoopX;
        thisPlane.y = OldLoopY;
      }
    } else if (planeIsDoingImmelman) {
      clearSopwithMoveKeys();
      if (LoopFrameCtr == 0) {
        OldLoopX = thisPlane.x;
        OldLoopY = thisPlane.y;
        incY = 0;
        incX = 0;
      }
      // Next counter is only able to be incremented by 1 field--not 1/2
      if (!planeTipImage.equals(OldLoopFrame)) {
        if (!immelDown) {
          // Capped at index 9, the last entry of the Immelman tables.
          if (LoopFrameCtr < immelUpYFrames.length - 1) {
            LoopFrameCtr++;
          }
        } else {
          if (LoopFrameCtr < immelDownYFrames.length - 1) {
            LoopFrameCtr++;
          }
        }
      }
      OldLoopFrame = planeTipImage;
      int nextImagesFrameNumber = LoopFrameCtr;
      multiplierX = 16;
      multiplierY = 14;
      if (thisPlane.xdir < 0) { // facing left
        incX = -immelXFrames[nextImagesFrameNumber];
      } else {
        incX = immelXFrames[nextImagesFrameNumber];
      }
      if (!immelDown) {
        incY = immelUpYFrames[nextImagesFrameNumber];
      } else {
        incY = immelDownYFrames[nextImagesFrameNumber];
      }
      double dblLoopX = OldLoopX + (incX * multiplierX);
      double dblLoopY = OldLoopY + (incY * multiplierY);
      thisPlane.x = dblLoopX;
      thisPlane.y = dblLoopY;
      // Quit immelman and return to level flight & speeds
      if (thisPlane.y < 0) {
        planeIsDoingImmelman = false;
        LoopFrameCtr = 0;
        changePlane(0);
        thisPlane.ydir = 0;
        thisPlane.x = OldLoopX;
        thisPlane.y = 0;
      }
      // From step 6 on, the player's Sopwith requests a -0.25 scroll change each frame while the
      // scroll speed stays above 1.
      if (PlaneType == K.PLANE_SOPWITH && LoopFrameCtr > 5
          && theMission.getScrollSpeed() > 1) {
        theMission.changeScrollSpeed(-0.25, false);
      }
      String SwRtTilt4 = "sopwith_rt_tilt_4", BrRtTilt4 = "baron_rt_tilt_4";
      String ScRtTilt4 = "secret_rt_tilt_4", SwLtTilt4 = "sopwith_lt_tilt_4";
      String BrLtTilt4 = "baron_lt_tilt_4", ScLtTilt4 = "secret_lt_tilt_4";
      // The right-facing final image finishes the turn; computer and Baron planes then head left
      // at speed 2, reversing direction.
      if (planeTipImage.equals(SwRtTilt4) || planeTipImage.equals(BrRtTilt4)
          || planeTipImage.equals(ScRtTilt4) || LoopFrameCtr >= immelUpYFrames.length) {
        planeIsDoingImmelman = false;
        LoopFrameCtr = 0;
        if (PlaneType == K.PLANE_SOPWITH) {
          theMission.everybodyGoRight();
          double previousSpeed = preImmelScrollSpd;
          // Clamps the saved speed to between 2.0 and the option maximum: saved 5 with a maximum
          // of 4 gives 4, saved 1 gives 2.
          previousSpeed = Math.abs(Math.max(Math.min(previousSpeed,
              theMission.PtrToOptions.Option_MaxScrollSpeed), 2.0));
          theMission.changeScrollSpeed(previousSpeed, true);
          thisPlane.xspeed = theMission.getScrollSpeed();
        }
        thisPlane.yspeed = 0.0;
        thisPlane.x = OldLoopX;
        if (PlaneType == K.PLANE_COMPU_SOPWITH || PlaneType == K.PLANE_COMPU_BARON
            || PlaneType == K.PLANE_BARON) { // set x dir and speed to normal level flight.
          thisPlane.xdir = -1;
          thisPlane.xspeed = 2.0;
        }
        changePlane(0);
        thisPlane.ydir = 0;
      } else if (planeTipImage.equals(SwLtTilt4) || planeTipImage.equals(BrLtTilt4)
          || planeTipImage.equals(ScLtTilt4) || LoopFrameCtr >= immelUpYFrames.length) {
        planeIsDoingImmelman = false;
        LoopFrameCtr = 0;
        if (PlaneType == K.PLANE_SOPWITH) {
          theMission.everybodyGoLeft();
          double previousSpeed = preImmelScrollSpd;
          previousSpeed = Math.abs(Math.max(Math.min(previousSpeed,
              theMission.PtrToOptions.Option_MaxScrollSpeed), 2.0));
          theMission.changeScrollSpeed(previousSpeed, true);
          thisPlane.xspeed = theMission.getScrollSpeed();
        }
        thisPlane.yspeed = 0.0;
        thisPlane.x = OldLoopX;
        if (PlaneType == K.PLANE_COMPU_SOPWITH || PlaneType == K.PLANE_COMPU_BARON
            || PlaneType == K.PLANE_BARON) { // set x dir and speed to normal level flight.
          thisPlane.xdir = 1;
          thisPlane.xspeed = 2.0;
        }
        changePlane(0);
        thisPlane.ydir = 0;
      }
      return true;
    }
    return false;
  }// doFrame

  /**
   * Clears these keys each frame during a manoeuvre of the player's plane; the other planes'
   * manoeuvres leave the player's keys alone.
   */
  void clearSopwithMoveKeys() {
    // Only the player's own manoeuvre suppresses its keys, so steering and firing input is dropped
    // until it ends.
    if (PlaneType != K.PLANE_SOPWITH) return;
    eng.clearKey(KeyEvent.VK_UP);
    eng.clearKey(KeyEvent.VK_DOWN);
    eng.clearKey(KeyEvent.VK_LEFT);
    eng.clearKey(KeyEvent.VK_RIGHT);
    eng.clearKey(KeyEvent.VK_G);
    eng.clearKey(KeyEvent.VK_C);
    eng.clearKey(KeyEvent.VK_SPACE);
    eng.clearKey(KeyEvent.VK_B);
  }// clearSopwithMoveKeys

    /**
     * Set the plane's animation for the given shape index.
     */
    public void changePlane(int animIndex){
        // The player's Sopwith picks its facing from the scroll direction and may use the
        // camouflaged image; every other plane type uses its own xdir and never camouflage.
        switch(PlaneType){
        case K.PLANE_SOPWITH:
            thisPlane.setAnim(theMission.getPlanes().getShape(theMission.PlayerPlane,
                theMission.getScrollDirection(), animIndex, useCamouflagedPlane));
            break;
        case K.PLANE_BARON:
        case K.PLANE_COMPU_BARON:
            thisPlane.setAnim(theMission.getPlanes().getShape(theMission.EnemyPlane,
                thisPlane.xdir, animIndex, false));
            break;
        case K.PLANE_COMPU_SOPWITH:
            thisPlane.setAnim(theMission.getPlanes().getShape(theMission.PlayerPlane,
                thisPlane.xdir, animIndex, false));
            break;
        default:
            break;
        }//switch
    }// changePlane

  protected void setCamouflagedFlag(boolean camouflaged) {
    useCamouflagedPlane = camouflaged;
  }// setCamouflagedFlag

  /**
   * Tags each message with this class's name.
   */
  private void Say(String s) {
    Say.Say(s, getClass().getName(), true, true);
  }
}
