package ZallaBex.Players;

import ZallaBex.ZallaBex_2;
import ZallaBex.K;
import ZallaBex.Say;
import ZallaBex.Sound.SoundManager;

import ZenvaLin.src_base.zenvalin.JGObject;
import ZenvaLin.src_base.zenvalin.JGTimer;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

//-------------------------------------------------------------------------------------------------------------------------

public class TitleBaron extends JGObject {
    /**
     * Used for horizontal cruising and as the vertical speed set by climb(), dive() and
     * levelOff().
     */
    final double TITLE_BARON_SPEED = 2.0;  // speed of the Baron plane in title screen; larger values make the plane go faster

    int     w , h;     // width and height of the biplane
    public int xTrue , yTrue;

    JGObject[] bombObj = new JGObject[K.MAX_BOMBS];
    int DebugBoxes = 0;

    boolean isCrashing;             // plane has been shot down and is crashing and on fire
    boolean spinComplete;           // shows that the crashing & spinning part is complete
    public boolean isAlive;         // set to 'false' when the plane is destroyed
    String ObjectName = "BaronObject";
    int CurrentPlaneShape;

    boolean isStalling;
    int startStalling, stopStalling;

    public boolean planeIsDoingLoop;
    public boolean planeIsDoingImmelman;
    int LoopFrameCtr;
    String OldLoopFrame;
    double OldLoopX;
    double OldLoopY;
    double incX = 0.0;
    double incY = 0.0;

    int HitPoints;
    boolean hpTimer;

    boolean hitDelayTimer;


    boolean aiShowDebug;
    private PlaneShapeList PlaneShapes;     // object is used to store plane image names that correspond to each plane position
    boolean TurnTimer=false;


    boolean suspendSound;       // true while the biplane sound is switched off

    SoundManager soundManager;   // central object for running program/engine sounds


    //-------------------------------------------------------------------------------------------------------------------------
    public TitleBaron( JGEngine engine, double x, double y, int w, int h, boolean collidable ) {
        super( "baron_rt_lvl", collidable, x, y, 2 , "baron" );
        PlaneShapes = new PlaneShapeList( engine );  // instantiate new PlaneShapes list object to keep track of all the plane images
        CurrentPlaneShape=0; // very important for default case!
        // The engine must be a ZallaBex_2 or the cast inside throws. If its Sounds is not
        // built yet, soundManager stays null and construction carries on.
        initEngineSound();
        this.x  = x;
        this.y  = y;
        this.w  = w;
        this.h  = h;

        isAlive = true;
        HitPoints = K.BARON_HITPOINTS;
        hpTimer = false;
        hitDelayTimer = false;

        xdir   = 1;  // moving right
        ydir   = 0;
        for (int i=0; i< K.MAX_BOMBS; i++)         // clear the bomb object slots
            bombObj[i] = null;



        xdir    = 1;  // moving right
        ydir    = 0;
        xspeed  = TITLE_BARON_SPEED;
        yspeed  = 0.0;


        isCrashing  = false;
        spinComplete= false;

        isStalling = false;
        startStalling = 0;
        stopStalling  = 0;

        // Drops any press of this key that is still registered, so it is not acted on as soon as
        // the title plane appears.
        eng.clearKey( K.BARON_KEYFIRE );  // 'o' key


        // changePlane() picks the animation from xdir, so the direction has to be set before this
        // call.
        changePlane(0);
        changeBiplaneSound(1);
        planeIsDoingLoop = false;
        planeIsDoingImmelman = false;
        LoopFrameCtr = 0;
        OldLoopFrame = "";
        aiShowDebug = false;

    }





    //-------------------------------------------------------------------------------------------------------------------------
    public void move() {


        movePlane();
    }




    private void changePlane( int shape ) {  // shape list is: 0=normal; 1=diving; 2=climbing; 3=banking lt/rt; 4=ailerons
        setAnim( PlaneShapes.getShape( 2, xdir, shape, false ));
        CurrentPlaneShape=shape;
    }




    //--------------------------------------------------------------------------------------
    private void changeBiplaneSound( int i ) {
        return;

    }




    //--------------------------------------------------------------------------------------
    public void stopBiplaneSound( boolean stop ) {
        return;

    }





    //-----------------------------------
    void setHPdisplayTimer(){
        // One-shot timer: the flag drops back to false 30 ticks later.
        hpTimer = true;
        new JGTimer( K.HP_DISPLAY_TIME, true ) { public void alarm() { hpTimer = false; } } ;
    }



    //-----------------------------------
    void setHitDelayTimer(){
        // One-shot timer: the flag drops back to false 50 ticks later.
        hitDelayTimer = true;
        new JGTimer( K.HIT_DELAY_TIME, true ) { public void alarm() { hitDelayTimer = false; } } ;
    }



    //--------------------------------------------------------------------------------------
    //-----------------------------------
    void movePlane()
    {


        // A new manoeuvre is picked only when the 100-tick turn timer has expired, so at most one
        // turn timer runs. None is picked mid-Immelman, because frameFinished() steers the plane
        // until that turn ends.
        if ( !TurnTimer && !planeIsDoingImmelman )
        {
            randomBaronDir(); // pick a new random manoeuvre
            setTurnTimer( K.TURN_TIME );
        }



        // keep the plane within the vertical bounds of the screen. Mid-Immelman frameFinished()
        // steers it, and a climb or dive here would replace the turn's animation.
        if (y < 0 && !planeIsDoingImmelman)
            dive();
        else
        if (y > 600 && !planeIsDoingImmelman)
            climb();


        // wrap the plane around the edges of the current view
        int viewLeftEdge  = eng.viewXOfs();
        // Example: a view offset of 400 keeps the plane within x 400..1100.
        int viewRightEdge = eng.viewXOfs() + 800  - 100;

        // Only positions strictly beyond an edge wrap, so a plane placed exactly on the edge is
        // not bounced straight back.
        if (x < viewLeftEdge){                   // plane left the left edge - wrap around to the right edge
            x = viewRightEdge;
        }

        if (x > viewRightEdge ){                   // plane left the right edge - wrap around to the left edge
            x = viewLeftEdge;
        }



        return;
    }  // end method





 //=====================================================================================================
	public void frameFinished(){

		String imageName =  getImageName();

		// The Immelman path is a list of offsets from the starting point, one entry per animation
		// frame, multiplied by 16 for x and 14 for y. Entry 5 is +88, -63 px; the last is 0, -91
		// px, so the plane ends above where it began. Both arrays must keep the same length, since
		// one index reads both.
		double[] PlanePathX = {0      , 1.5   , 3     , 4     , 5     , 5.5  , 4.5  , 3    , 1.5  , 0     };
		double[] PlanePathY = {0      ,-0.5   ,-1     ,-2     ,-3     ,-4.5  ,-6.5  ,-6.5  ,-6.5  ,-6.5  };  // watch double[] out-of-bounds for default case!
        
         

		if (planeIsDoingImmelman) {           // plane is in the process of doing an immelman



		    // Counter 0 means the turn has just begun. The anchor is captured once, and every
		    // later offset is measured from it rather than added up.
		    if (LoopFrameCtr==0){               // about to start an Immelman turn
		        OldLoopX = x;
		        OldLoopY = y;
		        incY=0.0;
		        incX=0.0;
		    }

   		// ---- advance along the path each time the animation frame changes
			if (!imageName.equals( OldLoopFrame ))              // new frame ready
				if (LoopFrameCtr<PlanePathY.length-1)           // we haven't run out of values in our arrays
					LoopFrameCtr++;

			OldLoopFrame=imageName;
				
		    // The counter steps only when the animation image changes, so the path keeps pace with
		    // the animation. It stops at the last entry, which keeps i inside both arrays.
		    int i = LoopFrameCtr;  // just a convenience

			double scaleX = 16.0;
			double scaleY = 14.0;

            double x2,y2;
		    // Facing left mirrors the horizontal offsets; the climb is the same either way.
		    if (xdir<0) {   // pointing left
				incX = -PlanePathX[i];
				incY = PlanePathY[i];
		    }
		    else {          // pointing right
				incX = PlanePathX[i];
				incY = PlanePathY[i];
		    }

            // Position is set absolutely from the anchor, replacing whatever motion the speeds
            // produced this frame.
            x2 = (OldLoopX + incX * scaleX);
            y2 = (OldLoopY + incY * scaleY);
			x = x2;
            y = y2;

		   	// Climbing off the top ends the turn early, in level flight at y 0 and back at the
		   	// starting x.
		   	if ( y < 0 ) {
		   		planeIsDoingImmelman = false;
		   		LoopFrameCtr = 0;
		   		changePlane( 0 );    // back to level flight
		   		x =  OldLoopX;
				y = 0;   // keep the plane on screen
		   	}


		    String CompareFrame_rt   = "baron_rt_tilt_4";
		    String CompareFrame_lt    = "baron_lt_tilt_4";

            // the last bank animation frame has been reached - end the turn
		   	if ( imageName.equals( CompareFrame_rt ) || LoopFrameCtr >= PlanePathY.length    )  {

		   		// The turn ends on the last bank frame. xdir is flipped before levelOff() because
		   		// the level animation is chosen from xdir. x returns to the anchor, so only the
		   		// height gain remains.
		   		planeIsDoingImmelman = false;
		   		LoopFrameCtr = 0;
                xdir = -1;  // reversed direction
		   		levelOff();    // current direction should now be horizontal again
		   		x =  OldLoopX;
		   		yspeed=0.0;
		   	} else

                if ( imageName.equals( CompareFrame_lt ) || LoopFrameCtr >= PlanePathY.length ){

		   		// Mirror case: a left-facing turn ends facing right.
		   		planeIsDoingImmelman = false;
		   		LoopFrameCtr = 0;
                xdir = 1;  // reversed direction
		   		levelOff();    // current direction should be horizontal again
		   		x =  OldLoopX;
		   		yspeed=0.0;
		   	}


		}
		
		return;
	}






    /**
     * Counter 0 makes the next frameFinished() capture the current position as the path anchor.
     */
    void execImmelman(){
        planeIsDoingImmelman = true;
        LoopFrameCtr=0;
        changePlane( 5 );    // start a new Immelman turn
        changeBiplaneSound( 1 );
        yspeed = 0.0;
    }


    /**
     * Clears only the flags and the counter; position and animation stay as they are.
     */
    void cancelImmelmanOrLoop(){
        planeIsDoingImmelman = false;
        planeIsDoingLoop   = false;
        LoopFrameCtr = 0;
     }



    //--------------------------------------------------------------------------------------
    boolean planeFacingLeft(){
        if ( xdir < 0 )
            return true;

        return false;
    }



    //--------------------------------------------------------------------------------------
    boolean planeFacingRight(){
        if ( xdir > 0 )
            return true;

        return false;
    }


    void setTurnTimer( int DelTime )
    {
        TurnTimer = true;
        new JGTimer( DelTime, true ) { public void alarm() { TurnTimer = false; } } ;
    }







  //=====================================================================================================
    public void randomBaronDir() {

    	// The range -1..2 in steps of 1 gives four outcomes, one per case.
    	switch ( eng.random( -1, 2, 1 )){
    		case -1:
                    climb();
    			break;

    		case 0:
    			levelOff();
    			break;

		case 1: dive();
			break;	

    		case 2:
                execImmelman();
    			break;
		}


    }












    //--------------------------------------------------------------------------------------
    void climb() {
        changePlane( 2 );      // climbing shape
        // Screen y grows downward, so -1 climbs.
        ydir = -1;           // climb
        yspeed = TITLE_BARON_SPEED;
    }






    //--------------------------------------------------------------------------------------
    void levelOff() {
        changePlane( 0 );    // level shape
        // With ydir 0, the speed set below adds no vertical motion.
        ydir = 0;           // level
        yspeed = TITLE_BARON_SPEED;
    }




    //--------------------------------------------------------------------------------------
    void dive() {
        changePlane( 1 );      // diving shape
        ydir = 1;           // dive
        yspeed = TITLE_BARON_SPEED;
    }




    //--------------------------------------------------------------------------------------
    void destroyPlane() {
        spinComplete = false;
        remove();
        isAlive      = false;
    }







    //--------------------------------------------------------------------------------------
    public void setBiplaneSound( boolean soundOn, boolean resume ) 
    {  // title screen has no engine/biplane sounds
        // Only the flag changes here; nothing is started or stopped.
        suspendSound = !soundOn;

        if ( suspendSound )  {
        }

        return;
    }




    private SoundManager getSounds(){
        // The cast fails unless the engine is a ZallaBex_2. The result is null if Sounds has
        // not been built.
        return ( ( ZallaBex_2 ) eng ).Sounds;

    }




    private boolean initEngineSound() {
        soundManager = null;
        // This local name hides the inherited eng field for the rest of the method.
        ZallaBex_2 eng =  ( ( ZallaBex_2 ) this.eng );

        // Returns false and leaves soundManager null when the engine's SoundManager does not exist
        // yet. The constructor ignores this result.
        if ( eng.Sounds == null ){
            Say( "Flow error in Baron.java - SoundManager not ready" );
            return false;
        }

        soundManager = eng.Sounds;

        return true;
    }








    // Say ============================================================================================
    private void Say( String theMessage ) {
        Say.Say( theMessage, getClass().getName(), true, true );
    }

} // end Baron Class
