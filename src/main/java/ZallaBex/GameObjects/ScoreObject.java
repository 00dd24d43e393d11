/*
 * Floating score sprite spawned by MTarget on destruction; it climbs and takes itself out of the
 * scrolling mission objects once y falls below 1.
 */
package ZallaBex.GameObjects;

import ZallaBex.GameStates.Mission;
import ZallaBex.Say;

public class ScoreObject extends ScrollingObject {

    int cid;

    public ScoreObject(double initX, double initY, String image, Mission theMission){

        super(image, "aaaScore", 0, 500, 0, true, initX, initY, 70, 30, 512, 0, -1, 0, 1, -1, theMission);

    }

    @Override
    public void move(){

        super.move();
        // From y=300 this step alone reaches 0 on the 75th frame, which triggers removal.
        y-=4;
        if(y < 1) {theObjects.removeThisFromScrollingMissionObjects(this);}
    }
    @Override
    public void paint(){

    }

    // ----- diagnostics:
    private void Say(String message) {
            Say.Say (message, this.getClass().getName(), true, true);
    }
}   // end class ScoreObject
