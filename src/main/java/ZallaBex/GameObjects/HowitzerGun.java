package ZallaBex.GameObjects;

import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Shared;

import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGTimer;

/**
 * Ground artillery target that lobs a shell whenever the Sopwith is within 400 pixels on either
 * side and the gun has reloaded.
 */
public class HowitzerGun extends MTarget
{

	int muzzleDirection = -1;
	boolean shellTimer;

	public HowitzerGun(
		Mission theMission, String initImage, String initClassName, String initDescription, int battery, int scoreVal,
		double x, double y, int xdir, int ydir, double xspeed, double yspeed)
	{

		// Function 3 keeps the gun pinned to the playfield. Type 70 matches no case in MTarget, so
		// hit points are set below.
		super(initImage, initClassName, initDescription, K.FUNCTION_BATTERY, K.TYPE_HOWITZER, battery, scoreVal, x, y, K.GUN_WIDTH, K.GUN_HEIGHT, xdir, ydir, xspeed, yspeed, theMission);
                this.ObjectName = "ArtilleryObject";
                NaturalElement = K.ELEMENT_GROUND;
                shellTimer = false;

                this.HitPoints = K.HOWITZER_HITPOINTS;

	}	// end of Constructor

	@Override
	public void move(){
            super.move();
            // Reload delay, scaled by Shared.speedAdjustedTime in setShellTimer.
            final int HOWITZER_FIRE_FREQUENCY_DEFAULT = 90;
            double x1 = this.x - 400;
            double x2 = this.x + 400;
            double sopwithX = theObjects.theSopwith.x;
            int aiSpeed = theMission.EnemyAiSpeed;

            // fire when the Sopwith is within range and the gun has reloaded
            if( (sopwithX > x1) && (sopwithX < x2) && !shellTimer){
                fireGuns();
                // The reload timer starts even when fireGuns refused the shot because of the cap.
                this.setShellTimer(HOWITZER_FIRE_FREQUENCY_DEFAULT);
            }

	}

	@Override
 	public void hit (JGObject o) {

            super.hit(o);

	}

	public boolean fireGuns(){

		double initialX;
		double initialY;
		double initialXspeed;
		double initialYspeed;
		int direction;	//heading direction
		int xDir;
		int theExpiration;	// number of frames before object disappears
		int colID;

                double muzzleVelo=theMission.getScrollSpeed();
		double scrollSpeed=theMission.getScrollSpeed();

                // ZenvaLin counts objects by name prefix. Unique objects get a number appended to
                // their name, so every shell counts toward the limit of 20.
                if (eng.countObjects("shell", 0) < 20) {

                    // ---- create round ----

                    colID=16;
                    initialX = this.x + 0;
                    initialY = this.y + 4;
                    // Shells speed up with scrolling. For example, scrollSpeed 1.5 gives 4 + 3 = 7
                    // pixels per frame on each axis.
                    initialXspeed = (4 + (2 * scrollSpeed)); initialYspeed = (4 + (2 * scrollSpeed));	// in pixels per frame
                    direction = -1;
                    xDir = -1;


                    theExpiration = 40;

                    if(muzzleDirection == -1) {
                    }

                    // The JGObject constructor adds the shell to the engine, so O needs no further
                    // use.
                    JGObject O = new JGObject("shell", true, initialX, initialY, colID, "shell", xDir, direction, initialXspeed, initialYspeed, theExpiration);


                    // sound:
                    this.theMission.getSounds().PlayHowitzer();

                    return true;

			} else {
				return false;
			}

	}

	/**
	 * While shellTimer is true, move does not fire. The one-shot JGTimer clears it after the
	 * speed-adjusted delay.
	 */
	void setShellTimer(int millis){
		shellTimer=true;
		new JGTimer( Shared.speedAdjustedTime (millis, theMission), true){
			public void alarm(){
				shellTimer=false;
			} // end alarm
		};
	}

}   // end class HowitzerGun
