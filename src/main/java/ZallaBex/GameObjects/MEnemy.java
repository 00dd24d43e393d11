/*
 * Plain data holder for an enemy asset, not a JGObject: it stores names, score, box size and live
 * and primary flags, and links its AI controller in both directions. Only the class name
 * "CompuBaron" is accepted; the constructor casts the AI object to CompuBaron and hands this
 * record back through setMEnemy.
 */
package ZallaBex.GameObjects;

import ZallaBex.Players.CompuBaron;
import ZallaBex.Players.CompuSopwith;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGObject;

public class MEnemy {

    public String ClassName;
    public String UniqueName;
    public String Description;
    public boolean isAlive;
    public boolean isPrimary;
    public String ObjectName = "MEnemyObject";


    public int Score;
    public CompuSopwith compuSopwith;
    public CompuBaron compuBaron;

    int w;      // boundary box
    int h;      // boundary box

    public MEnemy (JGObject aiObject, String className, String uniqueName, String initDescription, int targetNum, int scoreVal,
            double x, double y, int xdir, int ydir, double xspeed, double yspeed, int w, int h) {

        this.w = w;
        this.h = h;
        this.isAlive=true;
        this.isPrimary=false;

        // Class and Unique names:
        this.ClassName = className;
        this.UniqueName=uniqueName;
        this.Description=initDescription;

        // Any other class name logs an error and, when an AI object was given, shuts the engine
        // down through that object's engine; a null className throws here.
        if(this.ClassName.equals("CompuBaron")){
            this.compuBaron=(CompuBaron) aiObject;
            compuBaron.setMEnemy(this);
            this.compuSopwith=null;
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
