package ZallaBex.Playfields;

import ZallaBex.Say;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

/**
 * Manages the ending screen playfield layers.
 */
public class EndingPlayFields {

    JGEngine eng;    // reference to game engine

    public PlayFieldObj RearSky;      // parallax layer defs
    public PlayFieldObj Credits;
    public PlayFieldObj MiddleMtns;
    public PlayFieldObj ForeGrass;
    public PlayFieldObj FrontText;


    double scaleSpeed_ForeToMiddle;




    //=========================================================================
    public EndingPlayFields( JGEngine eng ) {
        this.eng = eng;
    }




    //------------------------------------------
    public void createPlayfields(){

        // define the image used for the credits layer
        eng.defineImage( "layer_credits"     , "-", 0, "Art/Ending/endingcredits.gif",  "-" );


        //   name                                xpos  ypos  zvalue  width height  xdir  ydir  xspeed  yspeed  xwrap ywrap  imageID

        RearSky       =	new PlayFieldObj( eng, "PF-SKY",	  0.0,   0.0,	 4, 800, 600,   1.0,   0.0,  0.0,     0.0,    true,  false, "layer_nightsky_6am"   );
        // layer_credits is defined just above because the PlayFieldObj constructor applies its
        // image at once. This layer moves only vertically (xdir 0, ydir 1, yspeed 1), with its
        // 1200-high image wrapping in y. Each layer needs its own z, since the engine keeps one
        // background per z.
        Credits       =	new PlayFieldObj( eng, "PF-CREDITS",	  0.0,   0.0,	 3, 800, 1200,   0.0,   1.0,   0.0,     1.0,    false,  true, "layer_credits"   );
        MiddleMtns    =	new PlayFieldObj( eng, "PF-MTNS",	  0.0,   0.0,    2, 800, 600,   1.0,   0.0,  1.0,     0.0,    true,  false, "layer_mtns" );
        ForeGrass     =	new PlayFieldObj( eng, "PF-GRASS",	  0.0,   0.0,	 1, 800, 600,   1.0,   0.0,  2.0,     0.0,    true,  false, "layer_grass" );
        FrontText     =	new PlayFieldObj( eng, "PF-ENDING",	  0.0,   0.0,	 0, 2400, 600,   1.0,   0.0,  3.0,     0.0,    true,  false, "layer_ending" );


        return;
    }   // end createPlayfields





    //------------------------------------------
    public void initPlayfields(){


        // Configure Playfield
        eng.setPFSize( 240, 15 );     // set playfield size (width, height)
        eng.setPFWrap( false, false, 0, 0 );

        // start the show with the view centered
        eng.setViewOffset( 400, 0, false );

        // precalculate the ratio of Middle/Fore scroll speeds

        scaleSpeed_ForeToMiddle = MiddleMtns.xspeed / ForeGrass.xspeed;



        scrollLeft();     // midground mountains + far foreground are forever scrolling left
        // Runs after the ratio above, so the ratio keeps the constructor speeds: 1/2 = 0.5 at any
        // game speed. These values are not pre-multiplied by game speed the way the constructor's
        // are. Sky and credits keep their constructor speeds.
        scrollSpeed() ;                              //  set the speed of the layers

        RearSky.setBG();                            //  display the animation layers
        // Reapplies each image; a layer flagged hidden shows the placeholder instead.
        Credits.setBG();                            //  display the animation layers
        MiddleMtns.setBG();                            //  display the animation layers
        ForeGrass.setBG();                         //  display the animation layers
        FrontText.setBG();                         //  display the animation layers


        return;
    }






    //--------------------------------------------------------------------------------------------------------------------------------
    public void hidePlayfields( boolean doHide ){

        RearSky.hidePlayfield( doHide );
        Credits.hidePlayfield( doHide );
        MiddleMtns.hidePlayfield( doHide );
        ForeGrass.hidePlayfield( doHide );
        FrontText.hidePlayfield( doHide );


        return;
    }



    //------------------------------------------
    public void removePlayfields(){


        // A null image clears each layer's z slot.
        RearSky.removeBG();
        Credits.removeBG();
        MiddleMtns.removeBG();
        ForeGrass.removeBG();
        FrontText.removeBG();


        return;
    }



    //------------------------------------------
    public void movePlayfields(){


        RearSky.move();
        Credits.move();
        MiddleMtns.move();
        ForeGrass.move();
        FrontText.move();

    }




    // scrollSpeed ---------------------------------------------------------------
     public boolean scrollSpeed(){      // set fixed scroll speeds for the layers

        FrontText.xspeed = 5;
        ForeGrass.xspeed = 3;
        MiddleMtns.xspeed = 1;

        return true;
    } // end scrollSpeed



    // scrollLeft  -------------------------------------------------------------------
    public void scrollLeft() {

		// Credits is left out here and in scrollRight() and scrollStop(), so it keeps rolling
		// whatever the horizontal scroll does.
		RearSky.scrollLeft();
		MiddleMtns.scrollLeft();
		ForeGrass.scrollLeft();
		FrontText.scrollLeft();

        return;
    }






    // scrollRight  -------------------------------------------------------------------
    public void scrollRight() {

		RearSky.scrollRight();
		MiddleMtns.scrollRight();
		ForeGrass.scrollRight();
		FrontText.scrollRight();


        return;
    }




    // scrollStop  -------------------------------------------------------------------
    public void scrollStop(){

        // Only zeroes the speeds. scrollSpeed() must run again to resume, since scrollLeft() and
        // scrollRight() change direction only.
        RearSky.scrollStop();
        MiddleMtns.scrollStop();
        ForeGrass.scrollStop();
        FrontText.scrollStop();


    }



    // Say ============================================================================================
    private void Say( String theMessage )
    {
        Say.Say( theMessage, getClass().getName(), true, true );
    }

} // end class
