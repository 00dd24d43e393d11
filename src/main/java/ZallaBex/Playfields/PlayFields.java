package ZallaBex.Playfields;

import ZallaBex.GameStates.Mission;
import ZallaBex.K;
import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

/*
 * Class to create and manage all the playfield background layers, including
 *  position, speed, direction, sync with objects, etc.
 */

public class PlayFields {
    JGEngine eng;

    Mission theMission;
    public PlayFieldObj RearSky;
    public PlayFieldObj MiddleMtns;
    public PlayFieldObj ForeGrass;

    double scaleSpeed_ForeToMiddle;     // ratio of middle layer speed to foreground speed
    int missionNumber;
    double maxPlayfieldSpeed;

    public int ScrollDirPfSync;
    public double ScrollSpeedPfSync;
    public double ScrollSpeedMiddlePfSync;

    // ******************************************************************************************
    public PlayFields(JGEngine eng) {
        // save reference to engine object
        this.eng = eng;
    }

    // ******************************************************************************************
    public void createPlayfields() {
        // Layer numbers used by the getters below are 0 for grass, 1 for mountains and 2 for sky,
        // which matches the third position value given to each layer here. This method must run
        // before initPlayfields, which reads these layers' speeds.
        RearSky = new PlayFieldObj(eng, "PF-SKY",
                //Position
                0, 0, 2,
                800, 600,                 //size of image
                1, 0,                       //Extra Horz and Vertical Scroll Space
                0,                         //Speed
                0,                       //Nominal Start Position Offset in pixels
                true,                        //is component
                false,                        //hide Status
                "layer_nightsky_6pm");     //sprite name

        // The mountain speed, taken against the grass speed when initPlayfields runs, fixes the
        // ratio used for every later speed change. Changing either speed here changes how fast the
        // mountains follow the grass.
        MiddleMtns = new PlayFieldObj(eng, "PF-MTNS",
                //Position
                0, 0, 1,
                800, 600,                 //size of image
                1, 0,                       //Extra Horz and Vertical Scroll Space
                1,                         //Speed
                0,                       //Nominal Start Position Offset in pixels
                true,                        //is component
                false,                        //hide Status
                "layer_mtns");     //sprite name

        ForeGrass = new PlayFieldObj(eng, "PF-GRASS",
                //Position
                0, 0, 0,
                800, 600,                 //size of image
                1, 0,                       //Extra Horz and Vertical Scroll Space
                2,                         //Speed
                0,                       //Nominal Start Position Offset in pixels
                true,                        //is component
                false,                        //hide Status
                "layer_grass");     //sprite name
    }

    // ******************************************************************************************
    public void initPlayfields(Mission theMission) {
        // needed in all init playfields code
        this.theMission = theMission;
        // Needs createPlayfields to have run first, since the layer fields are read and used here.
        missionNumber = theMission.PtrToOptions.theMissionNumber;
        maxPlayfieldSpeed = this.theMission.PtrToOptions.Option_MaxScrollSpeed;
        // Playfield size, wrap and view offset are set before the layers are attached with setBG
        // below.
        eng.setPFSize(240, 15);          // important
        eng.setPFWrap(false, false, 0, 0);
        eng.setViewOffset(400, 0, false);

        // for relative speeds, we scale up the middle playfield speed, so that
        //  the same relative differences are preserved as the fg speed changes
        // the fg speed is the basic speed
        scaleSpeed_ForeToMiddle = MiddleMtns.xspeed / ForeGrass.xspeed;

        // start the scrolling here
        scrollLeft();
        // This must come after the ratio is computed, because absolute mode multiplies by it. With
        // a ratio of 0.5, a grass speed of 2.0 gives the mountains 1.0, unless the maximum scroll
        // speed option is lower.
        scrollSpeed(2.0, true);

        RearSky.setBG();
        MiddleMtns.setBG();
        ForeGrass.setBG();
    }

    // ******************************************************************************************
    public void hidePlayfields(boolean hide) {
        RearSky.hidePlayfield(hide);
        MiddleMtns.hidePlayfield(hide);
        ForeGrass.hidePlayfield(hide);
    }

    // ******************************************************************************************
    public void removePlayfields() {
        RearSky.removeBG();
        MiddleMtns.removeBG();
        ForeGrass.removeBG();
    }

    // ******************************************************************************************
    public void snapPlayfields(double x, double y) {
        RearSky.snapPlayfieldObj(x, y);
        // The divisors keep the layers in proportion. For x = 750 the sky snaps to 750, the
        // mountains to 200 and the grass to 400, so the grass moves twice as far as the mountains.
        MiddleMtns.snapPlayfieldObj(x / 3.75, y / 3.75);
        ForeGrass.snapPlayfieldObj(x / 1.875, y / 1.875);
    }

    // ******************************************************************************************
    public void movePlayfields() {
        // moves the playfields; sky missions only move the foreground layer
        if (theMission.isSkyMission() == false) {
            // Sky missions leave the sky and mountains where they are; only the grass moves.
            RearSky.move();
            MiddleMtns.move();
        }
        ForeGrass.move();
    }

    // ******************************************************************************************
    public boolean scrollSpeed(double xspeed, boolean absoluteSpeed) {
        // set  scrolling direction using a speed value that can go negative

        // the middle layer speed is closer to tracking as the new relative speed is added
        // so, we increment from the old level
        // but, the percentages of speed are created by using a ratio, so we extract a
        // scaled speed for the middle level

        if (absoluteSpeed == true) { // assume positive direction
            // In absolute mode the speed is capped only from above. This branch always reports
            // success.
            if (xspeed > maxPlayfieldSpeed) {
                double excessSpeed = xspeed - maxPlayfieldSpeed;             // save in case of debugging and need to check
                xspeed = maxPlayfieldSpeed;         // limit the playfield speed
            }
            ForeGrass.xspeed = xspeed;
            MiddleMtns.xspeed = xspeed * scaleSpeed_ForeToMiddle;
            return true;
        }

        // relative speed added to current speed
        // ignore speeding up when already at the limit,
        // and slowing down when the middle layer has already stopped

        if ((ForeGrass.xspeed >= maxPlayfieldSpeed && xspeed > 0) || (MiddleMtns.xspeed <= 0 && xspeed < 0)) {
            // A false return tells the caller the change was ignored, because the grass is already
            // at the limit or the mountains have already stopped.
            return false;
        }
        // The cap limits the size of one step, not the resulting speed.
        if (xspeed > maxPlayfieldSpeed) {       // xspeed moving forward
            double excessSpeed = xspeed - maxPlayfieldSpeed;             // save in case of debugging and need to check
            xspeed = maxPlayfieldSpeed;         // limit the playfield speed
        }
        ForeGrass.xspeed += xspeed;
        // Speeds are clamped at zero, so slowing down never reverses a layer. Reversal is done
        // only through setDirectionOfScroll.
        if (ForeGrass.xspeed < 0) {
            ForeGrass.xspeed = 0;
        }
        // The mountain step is the grass step scaled by the ratio. A step of 1.0 with a ratio of
        // 0.5 adds 0.5.
        MiddleMtns.xspeed += xspeed * scaleSpeed_ForeToMiddle;
        if (MiddleMtns.xspeed < 0) {
            MiddleMtns.xspeed = 0;
        }
        return true;
    }

    // ******************************************************************************************
    public void scrollLeft() {
        RearSky.scrollLeft();
        MiddleMtns.scrollLeft();
        ForeGrass.scrollLeft();
    }

    // ******************************************************************************************
    public void scrollRight() {
        RearSky.scrollRight();
        MiddleMtns.scrollRight();
        ForeGrass.scrollRight();
    }

    // ******************************************************************************************
    public void scrollStop() {
        RearSky.scrollStop();
        MiddleMtns.scrollStop();
        ForeGrass.scrollStop();
    }

    // ******************************************************************************************
    public double getDirectionOfScroll(int layerNumber) {
        // note: ZenvaLin only uses direction for moving the playfield
        double direction = -1234;
        switch (layerNumber) {
            case K.PLAYFIELD_GRASS:
                direction = ForeGrass.xdir;
                break;
            case K.PLAYFIELD_MTNS:
                direction = MiddleMtns.xdir;
                break;
            case K.PLAYFIELD_SKY:
                direction = RearSky.xdir;
                break;
            default:
                Say("Error - invalid layer number in 'getDIrectionOfScroll'");
                direction = -1234;
                break;
        }
        // all layers scroll in the foreground direction
        direction = ForeGrass.xdir;
        return direction;
    }

    // ******************************************************************************************
    public double getSpeedOfScroll(int layerNumber) {
        // note: speed is a set-able parameter
        double speed = 0;
        switch (layerNumber) {
            case K.PLAYFIELD_GRASS:
                speed = ForeGrass.xspeed;
                break;
            case K.PLAYFIELD_MTNS:
                speed = MiddleMtns.xspeed;
                break;
            case K.PLAYFIELD_SKY:
                speed = RearSky.xspeed;
                break;
            default:
                Say("Error - invalid layer number in 'getSpeedOfScroll'");
                // An unknown layer number yields -1234 rather than throwing, so callers must not
                // treat the result as a real speed.
                speed = -1234;
        }
        return speed;
    }

    // ******************************************************************************************
    public void setDirectionOfScroll(double direction) {
        // note: ZenvaLin only uses direction for scrolling the playfield
        // so, what it does is re-set the scrolling vector to the desired value
        if (direction != -1 && direction != 0 && direction != 1) {
            Say("*** Coding logic error: scroll direction must be -1.0, 0.0 or 1.0 only. Use scroll speed for other values");
            return;
        }
        // Only -1, 0 or 1 gets this far. Any other value is reported and leaves all three layers
        // unchanged.
        ForeGrass.xdir = direction;
        MiddleMtns.xdir = direction;
        RearSky.xdir = direction;
    }

    public JGPoint getPlayfieldOffset(int layerNumber) {
        // returns the position of the given layer, defaulting to the foreground
        PlayFieldObj layer = ForeGrass;
        switch (layerNumber) {
            case K.PLAYFIELD_GRASS:
                layer = ForeGrass;
                break;
            case K.PLAYFIELD_MTNS:
                layer = MiddleMtns;
                break;
            case K.PLAYFIELD_SKY:
                layer = RearSky;
                break;
            // Unknown layer numbers fall back to the foreground position.
            default:
                break;
        }
        // The position is truncated toward zero to whole pixels.
        return new JGPoint((int) layer.x, (int) layer.y);
    }

    void checkDebug() {
        int debug = 42;
        Say("debug here");
        if (ForeGrass.xspeed > 5) {
            debug = 32;
            Say("over 5.0");
        }
    }

    // ******************************************************************************************
    public void resetMaxSpeed() {
        // needed after re-loading game and re-using
        maxPlayfieldSpeed = theMission.PtrToOptions.Option_MaxScrollSpeed;
    }

    // ******************************************************************************************

    // to maintain synch with playfield movements, we work with the foreground playfield layer

    public double getPlayfieldScrollVector() {
        // The sync fields are refreshed first, so the returned vector reflects the current grass
        // speed.
        updatePlayfieldScrollSync();
        return ScrollDirPfSync * ScrollSpeedPfSync;
    }

    // set and estimate the fg playfield layer speed and direction, including ratio
    // adjustments for the other background and foreground layers
    public void updatePlayfieldScrollSync() {
        // Speeds are divided by the game speed. At a game speed of 2.0, a grass speed of 4 becomes
        // 2.
        double inverseGameSpeed = 1 / eng.getGameSpeed();
        // The sign is flipped and the direction cast to int, so a direction of -1 gives +1.
        ScrollDirPfSync = -(int) this.getDirectionOfScroll(K.PLAYFIELD_GRASS);
        ScrollSpeedPfSync = getSpeedOfScroll(K.PLAYFIELD_GRASS) * inverseGameSpeed;
        if (ScrollSpeedPfSync < 0) {
            int debug = 42;
        }
        ScrollSpeedMiddlePfSync = getSpeedOfScroll(K.PLAYFIELD_MTNS) * inverseGameSpeed;
    }

    private void Say(String text){
        Say.Say(text,this.getClass().getName(),true,true);
    }

}
