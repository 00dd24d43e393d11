package ZallaBex.GameObjects;

import ZallaBex.GameStates.Mission;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGObject;

/**
 * Scenery with collision id 3 that is never damaged or removed by hits.
 */
public class Tree extends JGObject {



        Mission theMission;

        int width=60;	// boundary box
        int height=60;	// boundary box
        int cid = 3;	 		// used for collision detection


        public Tree(Mission theMission, double initX, double initY, int initDirX, int initDirY, double xSpeed, double ySpeed){

                // Collision id 3 is passed directly, so the cid field has no effect on collisions.
                // An expiry of -1 means it never expires.
                super("wTree1", true, initX, initY, 3, "atree", initDirX, initDirY, xSpeed, ySpeed, -1);

                this.theMission=theMission;

        }   // end of Constructor --------------------------------------------------------------------------------






        // --- generic graphicObject methods ---

        @Override
        public void move() {            // scale speed by game speed
            // Objects.changeObjectsSpeed sets xspeed afresh before every mission frame, so the
            // factor is applied once and keeps pace with the playfield layers, which also scale by
            // it twice. yspeed is 0.
            super.xspeed *= gamespeed;
            super.yspeed *= gamespeed;
        }

        @Override
        public void hit(JGObject o) {

            // Only objects with colid 1 make a thud, and all other hits are ignored.
            if(o.colid==1){
                theMission.getSounds().PlayBulletThud();
            }

        }    // end hit



    // ----- diagnostics ---------------------------------------------------------

    private void Say(String message) {

        Say.Say (message, this.getClass().getName(), true, true);
    }
}
