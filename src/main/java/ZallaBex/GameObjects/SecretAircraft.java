/*
 * Passive air target whose hit defers to MTarget's damage path and then sets Mission's
 * secret-aircraft flag along with its state and exit-type flags.
 */
package ZallaBex.GameObjects;

import ZallaBex.GameStates.Mission;
import ZallaBex.K;

import ZenvaLin.src_base.zenvalin.JGObject;

public class SecretAircraft extends MTarget {


    public SecretAircraft(Mission theMission, String initImage, String initClassName, String initDescription, int battery, int scoreVal,
            double x, double y, int xdir, int ydir, double xspeed, double yspeed){

            super(initImage, initClassName, initDescription, K.FUNCTION_PASSIVE, K.TYPE_SECRETPLANE, battery, scoreVal, x, y, K.SECRETPLANE_WIDTH, K.SECRETPLANE_HEIGHT, xdir, ydir, xspeed, yspeed, theMission);
            this.ObjectName = "SecretAircraftObject";

            NaturalElement = K.ELEMENT_AIR;

    }   // end of Constructor

    @Override
    public void move(){
        super.move();
    }
    @Override
    public void hit(JGObject o){
        super.hit(o);
        // Runs on any hit that leaves HitPoints at 1 or less, which includes the destroying hit;
        // it sets the state flag to 2 and the exit type to 20.
        if(HitPoints <= 1){theMission.secretAircraftDestroyed=true;theMission.MissionStateFlag = 2;theMission.MissionExitTypeFlag = 20;}
    }

}   // end class
