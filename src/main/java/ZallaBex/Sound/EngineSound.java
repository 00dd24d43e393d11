package ZallaBex.Sound;

import ZallaBex.ZallaBex_2;
import ZallaBex.K;
import ZallaBex.Say;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;
import ZenvaLin.src_jre.zenvalin.platform.MultiSnd;
import ZenvaLin.src_jre.zenvalin.platform.SingleSndThread;

/*
 Class to manage the engine sounds
*/

public class EngineSound {

    /**
     * The index into this array is the sound state number used by currentSound and
     * setCurrentSound: 0 none, 1 fly, 2 climb, 3 dive, 4 sputter, 5 crash.
     */
    String[] nameStrings = {"none", "fly", "climb", "dive", "sputter", "crash"};

    // sets of sample rates for different engine states
    // the first slot (0) is unused (no sound), the rest play their role
    // we will overlay these values over the base sample rate so that each plane
    // will have their own sample rate distribution with a specific plane center,
    // however, the range of relative adjustments will be the same for each plane
    // the bases (starting value) we create below so that the player and planes
    // sound differently

    final int BASE_SOPWITH = 0;
    final int BASE_BARON = 1;
    final int BASE_COMPUSOP = 2;
    final int BASE_COMPUBAR = 3;

    /**
     * Rows are planes in the same order as the planeIndex chosen in adjustEngineSpeed, and columns
     * are sound states. The constructor overwrites these literals. Columns 0, 4 and 5 stay 0 so
     * that adjustEngineSpeed leaves the rate alone in those states.
     */
    float[][] baseSampleRates = {
            {0, 11025, 9025, 13025, 0, 0},      // sopwith
            {0, 11025, 9025, 13025, 0, 0},      // baron
            {0, 11025, 9025, 13025, 0, 0},      // computer sopwith
            {0, 11025, 9025, 13025, 0, 0}       // computer baron
    };

    // multiplier applied to the playfield speed when adjusting the engine sample rate
    // (fudged this value until it sounds right)

    static final float speedMultiplier = 500;

    // important refs
    JGEngine eng;
    private ZallaBex_2 app;
    SoundManager soundMgr;
    String ownerName;

    // engine controls and variables
    int currentSound;
    String currentSoundName;
    float currentVolume;
    boolean enginesPaused;

    // engine sound handles
    MultiSnd multiSnd1 = null;
    SingleSndThread oldLoopSound = null;

    // ******************************************************************************************
    public EngineSound(JGEngine eng, SoundManager sndMgr, String ownerName) {
        // save reference to engine
        this.eng = eng;
        // The cast requires the engine passed in to be a ZallaBex_2, otherwise a
        // ClassCastException is thrown here.
        this.app = (ZallaBex_2) eng;
        soundMgr = sndMgr;
        this.ownerName = ownerName;
        currentSound = 0;
        currentSoundName = nameStrings[currentSound];
        currentVolume = 0;
        enginesPaused = false;

        // initialize our different base sample rates for different planes
        // each different plane is a little different, so they sound different
        // the player plane is the one we do not shift sounds for,
        // the sound range stays fixed for it

        baseSampleRates[0][0] = 0;
        // Row 0 uses the sound manager's range as is. The other rows shift the whole range by
        // -2000, +4000 and +2000. For example, a center of 11025 becomes 9025 for row 1.
        baseSampleRates[0][1] = sndMgr.gSampleRateCenter;
        baseSampleRates[0][2] = sndMgr.gSampleRateMin;
        baseSampleRates[0][3] = sndMgr.gSampleRateMax;
        baseSampleRates[0][4] = 0;
        baseSampleRates[0][5] = 0;

        baseSampleRates[1][0] = 0;
        baseSampleRates[1][1] = sndMgr.gSampleRateCenter - 2000;
        baseSampleRates[1][2] = sndMgr.gSampleRateMin - 2000;
        baseSampleRates[1][3] = sndMgr.gSampleRateMax - 2000;
        baseSampleRates[1][4] = 0;
        baseSampleRates[1][5] = 0;

        baseSampleRates[2][0] = 0;
        baseSampleRates[2][1] = sndMgr.gSampleRateCenter + 4000;
        baseSampleRates[2][2] = sndMgr.gSampleRateMin + 4000;
        baseSampleRates[2][3] = sndMgr.gSampleRateMax + 4000;
        baseSampleRates[2][4] = 0;
        baseSampleRates[2][5] = 0;

        baseSampleRates[3][0] = 0;
        baseSampleRates[3][1] = sndMgr.gSampleRateCenter + 2000;
        baseSampleRates[3][2] = sndMgr.gSampleRateMin + 2000;
        baseSampleRates[3][3] = sndMgr.gSampleRateMax + 2000;
        baseSampleRates[3][4] = 0;
        baseSampleRates[3][5] = 0;
    }

    // ******************************************************************************************
    public int getCurrentSound() {
        return currentSound;
    }

    // ******************************************************************************************
    public String getCurrentSoundName() {
        return currentSoundName;
    }

    // ******************************************************************************************
    public boolean enginesReady() {
        // This becomes true only after initEngineSounds stores the handle. stopEngineSounds does
        // not clear it.
        if (multiSnd1 != null) {
            return true;
        }
        return false;
    }

    // ******************************************************************************************
    public void showCurrentSound() {
        float pan=0,vol=0,rate=0;
        Say("Engine Sound Values: ");
        if (enginesReady())
        {
            pan = multiSnd1.getPan();
            vol = multiSnd1.getVol();
            rate = multiSnd1.getRate();
            Say("   - " + engName(1) +
                    " - Pan: " + pan + " Vol: " + vol + " Rate: " + rate);
        }
    }

    // ******************************************************************************************
    public boolean enginesSilent() {
        // for engine sounds
        // if none, sputter or crash, then the rate adjustment is moot
        if (currentSound == 0 || currentSound == 4 || currentSound == 5) {
            // States 0, 4 and 5 keep the looping engine at minimum volume, so rate changes would
            // not be heard.
            return true;
        } else {
            return false;
        }
    }

    // ******************************************************************************************
    public boolean setCurrentSound(int s, boolean withFade) {
        // basic state of sound idea:
        // you are at theta zero or 360, and you get a sound that comes and goes
        // your engine stops. you get the sputter and crash sounds
        //
        // you are the the sound for crash/sputter, you add power and regain control
        // you see the sputter sound, then regular powered flight
        // when you add power to a regular powered flight, you hear the better sound
        //   when you take off the power, you hear the regular sound

        if (enginesReady() == false || multiSnd1.getThread() == null) {
            // Before initEngineSounds runs, or without a mixer (the handle then has no thread),
            // requests are refused and currentSound keeps its old value.
            Say("****************** CHANGING ENG SOUND TO (engines not ready yet) ***********");
            return false;
        }
        // While paused, requests are dropped rather than queued, and currentSound stays at its
        // previous state.
        if (enginesPaused) {
            return false;
        }

        // s must be 0 to 5. Any other value throws an ArrayIndexOutOfBoundsException here, before
        // any audio is changed.
        Say("****************** CHANGING ENG SOUND TO " + engOwnerName(s) + " ***********");
        // vars for our calls
        float pan1 = soundMgr.gPanCenter;

        // now, start adjusting the sound for the new situation
        // we don't add a sound file to the mix, but rather set the volume
        //   on a continuously running mix so we don't have to deal with
        //   overlapping and starting and stopping sounds
        switch (s) {
            case 0: // nothing
                multiSnd1.getThread().adjustAudio(pan1, soundMgr.gVolMin);
                break;

            case 1: // fly
            case 2: // climbing
            case 3: // diving
                // first, are we recovering from a silent screen?
                if (enginesSilent()) {
                    // enginesSilent still sees the previous state here, because currentSound is
                    // updated only after the switch.
                    multiSnd1.getThread().adjustAudio(pan1, soundMgr.gVolEngines);
                }
                // set the base rate now
                switch (s) {
                    case 1:
                        multiSnd1.getThread().
                                adjustAudioSampleRate(soundMgr.gSampleRateCenter);
                        break;
                    case 2:
                        multiSnd1.getThread().
                                adjustAudioSampleRate(soundMgr.gSampleRateMin);
                        break;
                    case 3:
                        multiSnd1.getThread().
                                adjustAudioSampleRate(soundMgr.gSampleRateMax);
                        break;
                }

                // the rate is adjusted dynamically in adjustEngineSpeed
                break;

            case 4: // sputter
                multiSnd1.getThread().adjustAudio(pan1, soundMgr.gVolMin);
                // Only the latest sputter or crash handle is kept, and that is the one
                // stopEngineSounds stops.
                oldLoopSound = soundMgr.PlaySputter();
                break;
            case 5: // crash by spinning (stopped engine)
                multiSnd1.getThread().adjustAudio(pan1, soundMgr.gVolMin);
                oldLoopSound = soundMgr.PlayCrashSpin();
                break;
        }

        // Keep this assignment after the switch so the silent check above compares against the old
        // state.
        currentSound = s;
        return true;
    }

    // ******************************************************************************************
    public String engOwnerName(int engineIndex) {
        return ownerName + "-" + nameStrings[engineIndex];
    }

    // ******************************************************************************************
    public String engName(int engineIndex) {
        return nameStrings[engineIndex];
    }

    // ******************************************************************************************
    public boolean resumeEngineSounds() {
        // A plane made while loops were off never ran initEngineSounds, and without a mixer there
        // is no thread: either way there is nothing to adjust. The states that keep the engine
        // silent resume at the minimum volume.
        if (enginesReady() && multiSnd1.getThread() != null) multiSnd1.getThread().adjustAudio(soundMgr.gPanCenter,
                enginesSilent() ? soundMgr.gVolMin : soundMgr.gVolEngines);
        enginesPaused = false;
        return true;
    }

    // ******************************************************************************************
    public boolean pauseEngineSounds() {
        // first take care of base engine, if it was made and a mixer gave it a thread
        if (enginesReady() && multiSnd1.getThread() != null) multiSnd1.getThread().adjustAudio(soundMgr.gPanCenter, soundMgr.gVolMin);
        // This flag blocks both setCurrentSound and adjustEngineSpeed until resume.
        enginesPaused = true;
        return true;
    }

    // ******************************************************************************************
    public boolean stopEngineSounds() {
        // first, stop engine if it was made
        if (enginesReady()) multiSnd1.stopMultiSnd();
        if (oldLoopSound != null) {
            oldLoopSound.stopMe();
            oldLoopSound = null;
        }
        return true;
    }

    // ******************************************************************************************
    public boolean initEngineSounds(float pan1, float vol) {
        // this is a call to start the engines, for the start of a new game
        Say("****************** INIT ENGINE SOUNDS ***********");

        if (eng == null) {
            return false;
        }

        // 1. Flying without sputter
        multiSnd1 = eng.playMultiAudio("fly", "biplane-flying.wav", true);
        // make sure the sound is loaded
        while (enginesReady() == false) {
            Say("Awaiting engine sounds to cache in JGSound");
        }
        return true;
    }

    // ******************************************************************************************
    public void adjustEngineSpeed(double pfSpeed) {
        // raise or lower the engine sample rate with the playfield speed
        float rpm = 0;

        // A base of 0 means no rate change, which is what states 0, 4 and 5 get.
        float baseSampleRate = baseSampleRates[0][0];

        int sndState = currentSound;

        if (enginesPaused) {
            return;
        }

        // default base is the sopwith
        int planeIndex = BASE_SOPWITH;
        // The owner name must match exactly, case included. Any other name falls back to row 0.
        if (isSopwith()) {
            planeIndex = BASE_SOPWITH;
        } else if (isBaron()) {
            planeIndex = BASE_BARON;
        } else if (isCompuSopwith()) {
            planeIndex = BASE_COMPUSOP;
        } else if (isCompuBaron()) {
            planeIndex = BASE_COMPUBAR;
        }
        switch (sndState) {
            case 1:     // smooth cruising
                baseSampleRate = baseSampleRates[planeIndex][1];
                break;
            case 2:     // taking off or climbing
                baseSampleRate = baseSampleRates[planeIndex][2];
                break;
            case 3:     // diving
                baseSampleRate = baseSampleRates[planeIndex][3];
                break;
        }

        if (baseSampleRate > 0) { // only if a fly sound is used
            // The rate rises linearly with playfield speed. A base of 11025 at speed 2 gives 11025
            // + 2 * 500 = 12025.
            multiSnd1.getThread().adjustAudioSampleRate((float) (baseSampleRate +
                    pfSpeed * speedMultiplier));
        }
    }

    // ******************************************************************************************
    private boolean isSopwith() {
        return (ownerName.equals(K.TYPE_SOPWITH));
    }

    // ******************************************************************************************
    private boolean isBaron() {
        return (ownerName.equals(K.TYPE_BARON));
    }

    // ******************************************************************************************
    private boolean isCompuSopwith() {
        return (ownerName.equals(K.TYPE_COMPUSOPWITH));
    }

    // ******************************************************************************************
    private boolean isCompuBaron() {
        return (ownerName.equals(K.TYPE_COMPUBARON));
    }

    private void Say(String text){
        Say.Say(text,this.getClass().getName(),true,true);
    }
}
