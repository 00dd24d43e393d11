package ZallaBex.GameObjects;

import ZallaBex.GameStates.Mission;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGColor;
import ZenvaLin.src_base.zenvalin.JGObject;

public class Star extends JGObject {

    Mission theMission;
    JGColor color;
    int w, h;
    int brightness;
    int dirX;


    /**
     * dirX fills ZenvaLin's x-speed slot and y speed is 0. w, h and brightness are only stored here;
     * dirX is kept so that move() can scale it by the game speed.
     */
    public Star(Mission theMission, double x, double y, int brightness, int dirX) {

            super("aStar", true, x, y, 8192, "aStar", dirX, 0.0, -4);

            this.theMission=theMission;


            this.brightness=brightness;
            this.dirX=dirX;
            w=3;h=5;

    }   // end of Constructor --------------------------------------------------------------------------------





    // --- generic graphicObject methods ---

    @Override
    public void move() {            // scale speed by game speed
        // The x speed is taken from dirX each frame, so the factor is applied once and does not
        // compound. The y speed is 0.
        super.xspeed = dirX * gamespeed;
        super.yspeed *= gamespeed;
    }


    @Override
    public void hit(JGObject o) {
    }


    // ----- diagnostics ---------------------------------------------------------

    private void Say(String message) {

        Say.Say (message, this.getClass().getName(), true, true);
    }
}
