package ZallaBex.Players;

import ZallaBex.K;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGObject;

/*A CompuPlane's script is a fixed list of commands, each with a parameter. 
 * Starting with the first command (#0) the plane will execute the command. */
public class Script {

    int ownerType;                              // obj type of compuplane that owns the script
    Sopwith ownerSopwith;
    Baron ownerBaron;
    CompuSopwith ownerCompuSopwith;
    CompuBaron ownerCompuBaron;                 // pointer of the JGObject that owns the script
    /**
     * Each row is {command, parameter}. The caller's array is stored as is, not copied, so later
     * changes to it show here.
     */
    public int cmdList[][];                            // the list of commands for the computer-plane
    public int listSize;                               // how many entries in the list.
    public int currentCmd;                             // what part of the list we are at

    /**
     * type picks which owner field is set; only one is, and an unknown type leaves all owners
     * null. A plane of the wrong class throws ClassCastException. A null command list throws on
     * commands.length.
     */
    public Script(JGObject plane, int type, int commands[][]) {
        // assign the correct field for the object type
        switch (type) {
            case K.OWNER_SOPWITH:
                this.ownerSopwith = (Sopwith) plane;
                break;
            case K.OWNER_BARON:
                this.ownerBaron = (Baron) plane;
                break;
            case K.OWNER_COMPUSOPWITH:
                this.ownerCompuSopwith = (CompuSopwith) plane;
                break;
            case K.OWNER_COMPUBARON:
                this.ownerCompuBaron = (CompuBaron) plane;
                break;
            default:
                break;
        }
        this.ownerType = type;
        this.cmdList = commands;

        this.listSize = commands.length;

        reset();
    }

    // returns true if we're past the end of the list of commands
    public boolean step() {
        // True once currentCmd is past the last row. With 3 commands, the steps to 1 and 2
        // return false and the step to 3 returns true and resets the script, so the next step
        // starts it again at row 1.
        currentCmd++;
        if (currentCmd >= listSize) {
            reset();
            return true;
        } else {
            return false;
        }
    }

    // assigns the currentCmd field to a new array offset
    public boolean setCurrentCmd(int newCmd) {
        // Accepts 0 to listSize inclusive; anything else leaves currentCmd unchanged and returns
        // false.
        if (newCmd >= 0 && newCmd <= listSize) {
            currentCmd = newCmd;
            return true;
        }

        return false;
    }
    // return the command at the currentCmd array position

    public int getCurrentCmd() {
        int c = 1;

        try {
            // An out-of-range index is logged and command 1 is returned instead.
            c = cmdList[currentCmd][0];
        } // in case script overruns due to algorithm error, catch the excpetion
        catch (Exception err) {
            Say("Array bounds error: scritp cmd out of bounds: " + currentCmd);
        }
        return c;
    }
    // return the parameter at the currentCmd array position

    public int getCurrentParam() {
        int p = 0;
        try {
            // An out-of-range index is logged and parameter 0 is returned instead.
            p = cmdList[currentCmd][1];
        } // in case script overruns due to algorithm error, catch the excpetion
        catch (Exception err) {
            Say("Array bounds error: scritp param out of bounds: " + currentCmd);
        }
        return p;
    }

    // setup for re-using the list to send it through again
    public void reset() {
        currentCmd = 0;
    }

    private void Say(String msg) {
        Say.Say(msg, this.getClass().getName(), true, true);
    }
}
/* end Script class */
