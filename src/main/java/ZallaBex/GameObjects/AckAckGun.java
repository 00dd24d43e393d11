package ZallaBex.GameObjects;

import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Misc.IntervalAlarm;

import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_jre.zenvalin.platform.SinglePlay;
import ZenvaLin.src_jre.zenvalin.platform.SingleSndThread;

/**
 * Ground anti-aircraft gun. It animates, fires and plays its sound while the Sopwith is no more
 * than 800 pixels to its left, or anywhere to its right. Otherwise it idles with its sound muted.
 */
public class AckAckGun extends MTarget {

    int muzzleDirection = -1;

    IntervalAlarm BulletAlarm;
    SingleSndThread gunSndThread = null;
    /**
     * Subclass field initializers run after super() returns, so this copies the battery value that
     * MTarget has already stored. That value is the constructor's battery argument.
     */
    int batteryNum = batteryID;

    public AckAckGun(
            Mission theMission, String initImage, String initClassName, String initDescription, int battery, int scoreVal,
            double x, double y, int xdir, int ydir, double xspeed, double yspeed) {

            // Function 3 keeps the gun pinned to the playfield in ScrollingObject.move. Type 60
            // matches no case in MTarget, so hit points are set below.
            super(initImage, initClassName, initDescription, K.FUNCTION_BATTERY, K.TYPE_ACKACKGUN, battery, scoreVal, x, y, K.ACKACK_WIDTH, K.ACKACK_HEIGHT, xdir, ydir, xspeed, yspeed, theMission);
            this.ObjectName = "AckAckObject";
            NaturalElement = K.ELEMENT_GROUND;
            this.HitPoints = K.ACKACK_HITPOINTS;
            BulletAlarm = new IntervalAlarm(theMission);
            // The first round may leave after a delay of 1. Later rounds wait 10 (see fireGuns).
            this.BulletAlarm.setSingleIntervalTimer("BulletDelay", 1);

    }   // end of Constructor



    @Override
    public void move() {
        super.move();

        if (theMission.getSopwithX() > (this.x - 800)) {
            // turn animation on
            this.setAnim("ackack");

            if ((gunSndThread == null)) {
                fireGuns();
            } else {
                // Once the sound thread exists it is only unmuted, never started again.
                SinglePlay sp = gunSndThread.getSinglePlay();
                if (sp != null) {
                    sp.muteClip(false);
                }
            }
            // fireGuns limits itself through BulletAlarm, so calling it every frame does not fire
            // every frame.
            fireGuns();

        } else {
            // turn animation off/idle
            // 1.) turn off animation
            this.setImage("C-target-gun-ackack");
            // 2.) mute gun sound
            if (gunSndThread != null) {
                // The sound is muted rather than stopped so the same thread can resume. Only
                // destroy stops it.
                if (gunSndThread.getSinglePlay() != null) {
                    gunSndThread.getSinglePlay().muteClip(true);
                }
            }
        }
    }




    @Override
    public void hit(JGObject gobj) {

        super.hit(gobj);

    } // end AckAckGun hit override ------------------------------------------------------------------------

    /**
     * Returns true only when a round was created. It returns false when the "bullet_gray" count is
     * 20 or more, or while the reload alarm has not gone off.
     */
    public boolean fireGuns() {
        final int ATTACK_GRAY = 16;

        double muzzleVelo=theMission.getScrollSpeed();

        int numProjectiles = eng.countObjects("bullet_gray", 0);
        if (numProjectiles < 20) {

            // ---- create round ----

            int colID = ATTACK_GRAY;
            double initialX = this.x + 12;
            double initialY = this.y + 8;
            double initialXspeed = 4.0, initialYspeed = 3;	// in pixels per frame
            int direction = -1; // heading direction (always left)
            int xDir = -1;
            int theExpiration = -3;

            // The alarm is checked after the cap, so a shot refused by the cap leaves the alarm
            // armed.
            if (BulletAlarm.alarmWentOff() == false) {
                return false;
            } else {
                BulletAlarm.turnOffAlarm();
                BulletAlarm.setSingleIntervalTimer("BulletDelay", 10);
            }

            if (muzzleDirection == -1) {
            }

            // Projectile registers itself with the mission objects, so no reference is kept. An
            // expiry of -3 is ZenvaLin's expire-when-off-view setting.
            Projectile p=new Projectile(theMission, "Shell", "GroundEnemy", ATTACK_GRAY, "bullet_gray",
                    initialX, initialY, xDir, direction, initialXspeed, initialYspeed, 0, 0, theExpiration, K.SIDE_B, K.TYPE_ACKACK);


            // sound:
            if (gunSndThread == null) {
                // Each gun starts one sound thread for its battery number and keeps it until
                // destroy.
                gunSndThread = theMission.getSounds().PlayAckAck(batteryNum);
            }

            return true;

        } else {
            return false;
        } // end if numProjectiles < 20

    }   // end fireGuns


    /**
     * Stops the gun's sound thread. Clearing the reference makes a repeated destroy do nothing.
     */
    @Override
    public void destroy(){
        if (this.gunSndThread != null){
            this.gunSndThread.stopMe();
            gunSndThread=null;
        }

    }

}   // end class AckAckGun ----------------------------------------------------------------------------
