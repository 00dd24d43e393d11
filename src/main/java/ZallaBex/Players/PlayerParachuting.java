/*
 * Drives the parachute the player drifts down on after bailing out: it sinks one pixel per frame
 * until it reaches the ground line, then switches to the landed animation and schedules its own
 * removal. While it is landed and no plane has yet been taken, each frame checks whether a plane
 * is close enough to steal. If one is, the player is moved into it; otherwise the mission is set
 * to exit, as failed in mission 6 and as a bail-out in any other mission.
 */
package ZallaBex.Players;

import ZallaBex.GameObjects.ScrollingObject;
import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Say;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGTimer;

/**
    PlayerParachuting.java is the parachute the player drifts down on after
    bailing out. On landing the player either steals a nearby plane or the
    mission is ended.
*/

public class PlayerParachuting extends ScrollingObject {
    Mission theMission;
    public boolean isAlive;
    public boolean isDown;
    public boolean swappedPlanes;
    public String ObjectName = "ParachuteObject";

    public PlayerParachuting(Mission mp, double x, double y, int w, int h) {
        // The superclass gets a fixed 56x89 size, which the w and h arguments then overwrite.
        super("parachute", "Parachute",
                0, 400, 1, true, x, y, 56, 89, 1, 0, 0, 0, 0, -1,
                mp);
        theMission = mp;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.isAlive = true;
        this.isDown = false;
        this.swappedPlanes = false;
        // Horizontal drift follows the mission's scroll direction, truncated to int, at speed 0.5.
        // Vertical motion is done by hand in move, so yspeed stays 0.
        this.xdir = (int) theMission.getScrollDirection();
        this.ydir = 0;
        this.xspeed = 0.5;
        this.yspeed = 0.0;
    }

    @Override
    public void move() {
        super.move();
        if (!this.isDown) {
            y += 1;
        } else {
            this.yspeed = 0;
            this.xspeed = 0;
            this.ydir = 0;
            this.xdir = 0;
            // swappedPlanes stops the steal-or-exit logic from running again once a plane has been
            // taken.
            if (!this.swappedPlanes) {
                if (theMission.stealPlaneProximityCheck(this)) {
                    this.stealPlane();
                    this.swappedPlanes = true;
                } else {
                    // Mission 6 treats landing without a plane to steal as a failure rather than a
                    // bail-out.
                    if (theMission.PtrToOptions.theMissionNumber == 6) {
                        theMission.MissionExitTypeFlag = K.MISSION_FAILED;
                        theMission.MissionStateFlag = K.MISSION_EXITING;
                    }
                    else
                    {
                        theMission.MissionExitTypeFlag = K.MISSION_PLYR1_BAILED;
                        theMission.MissionStateFlag = K.MISSION_EXITING;
                    }
                }
            }
        }

        // once the parachute reaches the ground, switch from 'drift' to 'down' animation
        if (!this.swappedPlanes && y >= (500 - h + 20)) {
            // The ground is reached when y is at least 520 minus the height; with h of 89, that is
            // y of 431.
            this.isDown = true;

            setAnim("parachute-down");
            // remove the parachute after a short delay
            new JGTimer(Shared.speedAdjustedTime(36, theMission), true,
                    this) {

                @Override
                public void alarm() {
                    PlayerParachuting.this.remove();
                }
            };
        }
    }

    // swap planes in stolenAirplane object...
    public void stealPlane() {
        // The secret planes are swapped before the player's Sopwith is moved into the stolen
        // plane.
        theMission.swapSecretPlanes();
        theMission.getObjects().theSopwith.getIntoStolenPlane();
    }

    private void Say(String msg) {
        Say.Say(msg, this.getClass().getName(), true, true);
    }
}

/* end PlayerParachuting class */
