/*
 * Plain data holder for a friendly asset, not a JGObject, storing names, score, box size and live
 * and primary flags. Only the class name "CompuSopwith" is accepted, in which case the AI object
 * is cast and kept; unlike MEnemy, no link is registered back on the AI side.
 */
package ZallaBex.GameObjects;

import ZallaBex.Players.CompuBaron;
import ZallaBex.Players.CompuSopwith;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGObject;

public class MFriendly {

    public String ClassName;
    public String UniqueName;
    public String Description;
    public boolean isAlive;
    public boolean isPrimary;
    public String ObjectName = "MFriendlyObject";


    public int Score;
    public CompuSopwith compuSopwith;
    public CompuBaron compuBaron;

    int w;      // boundary box
    int h;      // boundary box

    public MFriendly (JGObject aiObject, String className, String uniqueName, String initDescription, int targetNum, int scoreVal,
            double x, double y, int xdir, int ydir, double xspeed, double yspeed, int w, int h) {

        this.w = w;
        this.h = h;
        this.isAlive=true;
        this.isPrimary=false;

        // Class and Unique names:
        this.ClassName = className;
        this.UniqueName=uniqueName;
        this.Description=initDescription;

        // Other class names log an error and stop the engine through the AI object's engine
        // reference when one exists; with a null AI object only a second message is logged. A null
        // className throws here.
        if(this.ClassName.equals("CompuSopwith")){
            this.compuSopwith=(CompuSopwith) aiObject;
            this.compuBaron=null;
        }
        else {
            Say("Error - unrecognized FRIENDLY asset - in MFriendly.java");
            if(aiObject != null){
                aiObject.eng.exitEngine(null);
            }
            else{
                Say("Error - unrecognized FRIENDLY asset - aiObject name - in MFriendly.java");
            }
        }

        // Mission received objects and parameters:

        this.Score=scoreVal;
    }   // end of Constructor


    // ----- diagnostics:

    protected void Say(String message) {
        Say.Say (message, this.getClass().getName(), true, true);
    }
}   // end class
