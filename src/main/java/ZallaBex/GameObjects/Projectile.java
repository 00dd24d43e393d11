/*
 * Scrolling projectile with a zero-size box that adds itself to the mission's projectile list when
 * built and leaves it in destroy(). Each frame move() runs the base scrolling step and then
 * refreshes the true position, so code reading xTrue and yTrue sees this frame's place.
 */
package ZallaBex.GameObjects;

import ZallaBex.GameStates.Mission;
import ZallaBex.Say;

public class Projectile extends ScrollingObject {

    public String OwnerName;

    public double xvelo;	// init vector velocity
    public double yvelo;
    public double xaccel;	// init vector acceleration
    public double yaccel;
    public int timeToDetonation=0;
    public int timeToReload=0;
    public boolean forShow=false;
    public boolean active=true;



    public Projectile(Mission theMission,
        String ObjectNameIn,
        String OwnerNameIn,
        int colID,
        String imageIn,
        double initX,
        double initY,
        int initDirX,
        int initDirY,
        double xSpeed,
        double ySpeed,
        double xaccel,
        double yaccel,
        int lifeExpectancy,
        int ObjectSide,
        int ObjectType)
    {

        // Function code 2 and a 0 by 0 box are fixed for all projectiles; the caller's
        // lifeExpectancy goes to the engine as its expiry.
        super(imageIn, ObjectNameIn, 2, ObjectType, ObjectSide, true, initX, initY, 0, 0, colID, initDirX, initDirY, xSpeed, ySpeed, lifeExpectancy, theMission);

        this.theMission=theMission;

        this.ObjectName=ObjectNameIn;
        this.OwnerName=OwnerNameIn;
        this.xaccel=xaccel;
        this.yaccel=yaccel;
        // Signed horizontal speed: initSpeedX 4 with initDirX -1 gives -4. yvelo is not set and
        // stays 0.
        this.xvelo=(initSpeedX*initDirX);
        this.timeToDetonation = 0;
        this.timeToReload = 0;
        this.forShow=false;
        this.active=true;

        // The true position is computed before the projectile joins the mission list.
        updateTruePosition(true);
        theObjects.addProjectileToMissionObjects(this);
    }


    @Override
    public void move() {
        super.move();
        theObjects.getScrollDirPfSync();
        theObjects.getScrollSpeedPfSync();

        updateTruePosition(true);
    }

    @Override
    public void destroy(){
        // ZenvaLin calls destroy on removal, which takes the projectile out of the mission list.
        theObjects.removeProjectileFromMissionObjects(this);
    }


    // ----- diagnostics:
    private void Say(String message) {
        Say.Say (message, this.getClass().getName(), true, true);
    }

}   // end class Projectile
