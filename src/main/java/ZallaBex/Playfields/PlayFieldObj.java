/*
 * Represents one parallax background layer: it holds position, direction, speed, wrap flags and
 * image ID, and writes them to the engine's background slot at depth z. The constructor scales the
 * base x speed by the game speed and installs the image at once. Each frame, move() advances the
 * position and sets that slot's image offset. hidePlayfield and setBG swap in "layer_hidden" for
 * every layer but the sky. scrollLeft and scrollRight change only the direction, while scrollStop
 * zeroes the speed, so scrollSpeed is needed to start the layer again.
 */
package ZallaBex.Playfields;

import ZallaBex.K;
import ZallaBex.Say;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

/**
 * One parallax scrolling background layer.
 */
public class PlayFieldObj {

    JGEngine eng;
    final boolean CENTERED_BG   = true;
    final boolean UNCENTERED_BG = false;

    // note: layers are ordered back/deep to front/near - the farther away, the higher the z value

    //=============================================================================================
    String pfName;

    public double x, y; // actual position - relative to the whole playfield
    public int z, w, h;
    public double xdir, ydir, xspeed, yspeed;
    public String imageID;
    public boolean xwrap, ywrap;
    public boolean hidePlayfield;  // make background invisible when true



    //=============================================================================================
    public PlayFieldObj( JGEngine argEng, String argPfName, double argX, double argY, int argZ, int argW, int argH, double argXdir, double argYdir, double argXspeed_base, double argYspeed, boolean argXwrap, boolean argYwrap, String argImageID    ){

        eng   = argEng;
        pfName = argPfName;

        x = argX;
        y = argY;
        z = argZ;

        w = argW;
        h = argH;

        xdir         = argXdir;
        ydir         = argYdir;
        // The stored speed already includes the game speed. For example, a base of 2.0 at game
        // speed 1.5 is stored as 3.0.
        xspeed       = (argXspeed_base * eng.getGameSpeed()); // scaled by the game speed
        yspeed       = argYspeed;

        xwrap        = argXwrap;
        ywrap        = argYwrap;

        imageID      = argImageID;
        hidePlayfield= false;    // default case is that it's not hidden

        // The layer's image is shown as soon as the object is built, before any later setBG call.
        setBG();
    }





    // setBG ------------------------------------------------------------------------
    public boolean setBG(){

        // The "PF-SKY" layer ignores the hidden flag and always keeps its own image.
        if ( !pfName.equals( "PF-SKY" ) && hidePlayfield )
             eng.setBGImage( z, "layer_hidden"    , xwrap, ywrap );
        else eng.setBGImage( z, imageID, xwrap, ywrap );


        return true;
    } // end setBG




    // removeBG    ------------------------------------------------------------------
    public void removeBG(){

        // Passing null as the image empties depth slot z; the wrap flags are passed through
        // unchanged.
        eng.setBGImage( z, null, xwrap, ywrap );


        return;
    }



    // hidePlayfield    ---------------------------------------------------------------
    public void hidePlayfield( boolean doHide ) {

        // Both branches call setBG, so the new hidden state appears on screen immediately.
        if ( doHide ){
            hidePlayfield = true;
            setBG();
        }
        else{
            hidePlayfield = false;
            setBG();
        }

        return;
    }





     // snapPlayFieldObj -------------------------------------------------------------------
     public void snapPlayfieldObj( double xOfs, double yOfs  ) {   // snaps this layer to the given offset

        x = xOfs;
        y = yOfs;


        // While hidden, the placeholder image is set again before the offset so the snap cannot
        // bring back the real image.
        if ( !pfName.equals( "PF-SKY" ) && hidePlayfield ){
             eng.setBGImage( z, "layer_hidden"    , xwrap, ywrap );
             eng.setBGImgOffset( z, xOfs, yOfs, UNCENTERED_BG );
        }
        else eng.setBGImgOffset( z, xOfs, yOfs, UNCENTERED_BG );


 
        return;
    }





    //---------------------------------------------------------------
    public void move(){

        // The sign of xdir picks the direction. With ydir 0, y stays fixed whatever yspeed holds.
        x += xspeed * xdir * eng.getGameSpeed();
        y += yspeed * ydir * eng.getGameSpeed();

        eng.setBGImgOffset( z, x, y, UNCENTERED_BG );


        return;
    }




    // scrollLeft  -------------------------------------------------------------------
    public void scrollLeft() {
        xdir = K.SCROLL_LEFT;
    }




    // scrollRight  -------------------------------------------------------------------
    public void scrollRight() {
        xdir = K.SCROLL_RIGHT;
    }



    // scrollStop  -------------------------------------------------------------------
    public void scrollStop(){
        // Only the speed is cleared and xdir is kept, so a later scrollSpeed call resumes in the
        // same direction.
        xspeed = 0.0;
    }




    // scrollSpeed  ---------------------------------------------------------------------
    public void scrollSpeed( double theSpeed ){
        xspeed = theSpeed * eng.getGameSpeed();
    }




    // Say ============================================================================================
    private void Say( String theMessage )
     {
        Say.Say( theMessage, getClass().getName(), true, true );
    }



}  // end parallax Playfield Class
