/*
 * Enemy plane record that ties a CompuBaron AI to MEnemy; it holds names, score and a boundary box
 * but is not itself a drawable object.
 */
package ZallaBex.GameObjects;

import ZallaBex.GameStates.Mission;
import ZallaBex.Players.CompuBaron;

public class EnemyPlane extends MEnemy {


    public EnemyPlane(CompuBaron compuBaron, Mission theMission, String className, String uniqueName, String initDescription,
            int targetNum, int scoreVal, double x, double y, int xdir, int ydir, double xspeed, double yspeed, int w, int h) {

        super(compuBaron, className, uniqueName, initDescription, targetNum, scoreVal, x, y, xdir, ydir, xspeed, yspeed, 100, 100);

        // The 100 by 100 box passed to MEnemy is replaced here by the caller's width and height.
        this.w=w;    // for planes
        this.h=h;


        isAlive=true;
        isPrimary=false;
        this.ObjectName = "EnemyPlaneObject";


        // Class and Unique names:
        this.ClassName = className;
        this.UniqueName=uniqueName;
        this.Description=initDescription;
        this.compuBaron=compuBaron;
        // Mission received objects and parameters:

        this.Score=scoreVal;

    }   // end of Constructor



}   // end class
