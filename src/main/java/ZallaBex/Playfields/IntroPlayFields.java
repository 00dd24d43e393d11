package ZallaBex.Playfields;

import ZallaBex.Say;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

/**
 * Manages TitleScreen playfield objects only!
 */
public class IntroPlayFields {

    JGEngine eng;    // reference to game engine

    public PlayFieldObj RearSky;      // parallax layer defs
    public PlayFieldObj MiddleMtns;
    public PlayFieldObj ForeGrass;
    public PlayFieldObj FrontText;


    double scaleSpeed_ForeToMiddle;




    //=========================================================================
    public IntroPlayFields( JGEngine eng ) {
        this.eng = eng;
    }




    //------------------------------------------
    public void createPlayfields(){

        //   name                                xpos  ypos  zvalue  width height  xdir  ydir  xspeed  yspeed  xwrap ywrap  imageID

        RearSky       =	new PlayFieldObj( eng, "PF-SKY",	  0.0,   0.0,	 4, 800, 600,   1.0,   0.0,  0.0,     0.0,    true,  false, "layer_nightsky_6pm"   );     // static
        // Layers run from z 4 (sky, farthest) to 0 (title text, nearest). Each needs its own z,
        // because the engine keeps one background image per z.
        MiddleMtns    =	new PlayFieldObj( eng, "PF-MTNS",	  0.0,   0.0,    2, 800, 600,   1.0,   0.0,  1.0,     0.0,    true,  false, "layer_mtns" );
        ForeGrass     =	new PlayFieldObj( eng, "PF-GRASS",	  0.0,   0.0,	 1, 800, 600,   1.0,   0.0,  2.0,     0.0,    true,  false, "layer_grass" );
        FrontText     =	new PlayFieldObj( eng, "PF-TITLE",	  0.0,   0.0,	 0, 2400, 600,   1.0,   0.0,  3.0,     0.0,    true,  false, "layer_title" );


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
        // Runs after the ratio above, so the ratio stays 1/2 = 0.5 from the constructor speeds, at
        // any game speed.
        scrollSpeed() ;                              //  set the speed of the layers

        // Reapplies each image; a layer flagged hidden shows the placeholder instead.
        RearSky.setBG();                            //  display the animation layers
        MiddleMtns.setBG();                            //  display the animation layers
        ForeGrass.setBG();                         //  display the animation layers
        FrontText.setBG();                         //  display the animation layers


        return;
    }






    //--------------------------------------------------------------------------------------------------------------------------------
    public void hidePlayfields( boolean doHide ){

        RearSky.hidePlayfield( doHide );
        MiddleMtns.hidePlayfield( doHide );
        ForeGrass.hidePlayfield( doHide );
        FrontText.hidePlayfield( doHide );


        return;
    }



    //------------------------------------------
    public void removePlayfields(){


        RearSky.removeBG();
        MiddleMtns.removeBG();
        ForeGrass.removeBG();
        FrontText.removeBG();


        return;
    }



    //------------------------------------------
    public void movePlayfields(){


        RearSky.move();
        MiddleMtns.move();
        ForeGrass.move();
        FrontText.move();

    }




    // scrollSpeed ---------------------------------------------------------------
     public boolean scrollSpeed(){      // set fixed scroll speeds for the layers

        // These speeds are not pre-multiplied by game speed here; PlayFieldObj.move() still scales
        // them each frame. The sky keeps its constructor speed of 0 and stays still.
        FrontText.xspeed = 3;
        ForeGrass.xspeed = 2;
        MiddleMtns.xspeed = 1;

        return true;
    } // end scrollSpeed



    // scrollLeft  -------------------------------------------------------------------
    public void scrollLeft() {

		// Sets direction only; speeds come from scrollSpeed().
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

        // Only zeroes the speeds. scrollSpeed() must run again to resume.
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
