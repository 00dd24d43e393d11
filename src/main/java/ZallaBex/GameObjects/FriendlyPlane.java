/*
 * Friendly plane record that passes its AI object to MFriendly with a fixed boundary box and keeps
 * the Mission.
 */
package ZallaBex.GameObjects;

import ZallaBex.GameStates.Mission;

import ZenvaLin.src_base.zenvalin.JGObject;

public class FriendlyPlane extends MFriendly {

    Mission theMission;

    public FriendlyPlane (JGObject aiObject, Mission theMission, String className, String uniqueName, String initDescription, int targetNum, int scoreVal,
            double x, double y, int xdir, int ydir, double xspeed, double yspeed){

        // Every friendly plane gets the same 151 by 49 box; no size is taken from the caller.
        super(aiObject, className, uniqueName, initDescription, targetNum, scoreVal, x, y, xdir, ydir, xspeed, yspeed, 151, 49);

        this.theMission=theMission;

        this.ObjectName = "FriendlyPlaneObject";

    }   // end of Constructor

}   // end class
