package ZallaBex.GameObjects;

import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGObject;

/**
 * Background cloud with collision id 2048 that ignores hits. An expiry of -1 means it never
 * expires.
 */
public class Cloud extends JGObject {

    int width=100;	// boundary box
    int height=100;	// boundary box
    int syncLayer;
    int cloudType;



    public Cloud(double initX, double initY, int initDirX, int initDirY, double xSpeed, double ySpeed, int syncLayer, int cloudType) {

        super("A-Cloud", true, initX, initY, 2048, "aCloud", initDirX, initDirY, xSpeed, ySpeed, -1);


        this.syncLayer=syncLayer;
        this.cloudType=cloudType;

    }   // end of single-tile Constructor --------------------------------------------------------------------------------





    // --- generic graphicObject methods ---

    @Override
    public void move() {            // scale speed by game speed

        // Objects.changeObjectsSpeed sets xspeed afresh before every mission frame, so the factor
        // is applied once and keeps pace with the playfield layers, which also scale by it twice.
        // yspeed is 0.
        super.xspeed *= gamespeed;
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
