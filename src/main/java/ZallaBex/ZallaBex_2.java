/*
 * Boots the game and runs its screen flow on top of JGEngine. main waits for a launcher dialog to
 * pick a resolution, then builds the engine window. The engine then calls initCanvas and initGame,
 * which set up the canvas, sound, media and the state objects, and finish by entering the "Title"
 * state. Each state has a doFrame/paintFrame pair named after the state strings that
 * changeGameState passes to setGameState. Each doFrame first polls checkWaitToExit, then the
 * state's frameLogic, and maps a nonzero return code to the next state or to exitApp.
 * startWaitToExit, checkWaitToExit and drawWaitToExit share three fields that hold a pending
 * transition until the busy animation completes.
 */
package ZallaBex;

import ZallaBex.GameMissions.MissionTotals;
import ZallaBex.GameStates.GameStates;
import ZallaBex.GameStates.Mission;
import ZallaBex.Interface.CallMe;
import ZallaBex.Interface.InputObject;
import ZallaBex.Misc.IntervalAlarm;
import ZallaBex.Sound.SoundManager;

import ZenvaLin.src_base.zenvalin.JGColor;
import ZenvaLin.src_base.zenvalin.JGFont;
import ZenvaLin.src_base.zenvalin.JGPoint;
import ZenvaLin.src_base.zenvalin.impl.CallMeInterface;
import ZenvaLin.src_jre.zenvalin.platform.JGEngine;

import java.applet.Applet;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class ZallaBex_2 extends JGEngine {
    // private global variables:
    private static ZallaBex_2 ourApp;
    /**
     * Holds one object per screen state; it is created in initGame, so changeGameState and every
     * doFrame/paintFrame method need initGame to have run first.
     */
    private GameStates gameStates;
    /**
     * Written true at the end of initGame and false by main once the constructor returns.
     */
    private boolean gameReady = false;
    /**
     * Written at most once, through setMissionPtr; reading it through getMissionPtr before that
     * aborts the program.
     */
    private Mission globalMissionPointer = null;
    //
    // shared global variables:
    public InputObject globalInputObject = null;
    public int MissionStatusFlag = -1;
    public JGPoint globalEnemyPlaneCoords;
    public JGPoint globalPlayerAerodromeCoords;
    public JGPoint globalPlayerTowerCoords;
    IntervalAlarm GameStateChangeAlarm;
    String currentGameState;
    public MissionTotals theMissionTotals;
    public int LivesRemaining;
    /**
     * Reset to K.NOT_SET_CURSOR again in initCanvas.
     */
    int CurrMouseCursor = K.NOT_SET_CURSOR;
    public SoundManager Sounds;
    public int appUserWidth;
    public int appUserHeight;
    public boolean appMaxScreenSize;
    /**
     * Last status line logged by showStateStatus; it starts as "none" so that the first state
     * message differs from it and is logged.
     */
    public String lastInMessage;
    public boolean EnableEnemyPlanes;
    public boolean EnableAlliedPlanes;
    /**
     * False after construction; set true when the menu launches a mission briefing.
     */
    public boolean GlobalWaitFlag;
    public CallMeInterface CallMeBiplane;
    /**
     * WaitingOnExit and Waiting are set together in startWaitToExit and cleared together in
     * checkWaitToExit; ExitingStateValue is the code handed back once the wait ends.
     */
    private boolean WaitingOnExit = false;
    private int ExitingStateValue = 0;
    private boolean Waiting = false;

    // ****************************************************************************
    public static void main(String[] args) {
        // Redirected before any logging so that every following message goes to the same place.
        Say.redirectStdOut();
        Say.Say("* * * * * * * * * * * * * * * * * * * * * * ", "MAIN", true, true);
        Say.Say("Spawning Launcher dialog for ZallaBex...", "MAIN", true, true);
        Say.Say("* * * * * * * * * * * * * * * * * * * * * * ", "MAIN", true, true);
        Say.Say(" ", "MAIN", true, true);
        // Opens the launcher dialog; this thread then polls Launcher.launcherDoneFlag, logging a
        // dot each pass and waiting through Shared.gameWait(1) between checks, until the user has
        // chosen a resolution.
        Launcher.main2(null);
        Say.Say("Waiting for user rez choice...", "MAIN", true, true);
        while (!Launcher.launcherDoneFlag) {
            Say.Say(" .", "MAIN", true, true);
            Shared.gameWait(1);
        }
        Say.Say(".", "MAIN", true, true);
        Say.Say("\nLaunching game screen at rez of: " + Launcher.defaultWindowWidth + " x " + Launcher.defaultWindowHeight + "...", "MAIN", true, true);
        // Full screen passes a size of 0 x 0; windowed mode passes the launcher's chosen width and
        // height.
        if (Launcher.isFullScreen) {
            ourApp = new ZallaBex_2(0, 0);
            // Shared gets the instance only after the constructor, and with it initEngine, has
            // returned.
            Shared.initShared(ourApp);
        }
        else {
            int width = Launcher.defaultWindowWidth;
            int height = Launcher.defaultWindowHeight;
            ourApp = new ZallaBex_2(width, height);
            Shared.initShared(ourApp);
        }
        ourApp.currentGameState = "None";
        ourApp.gameReady = false;
    }
    // *****************************************************************************
    //
    // ***************************************
    // * Constructors
    // ***************************************
    //
    public ZallaBex_2() {
        initEngineApplet();
    }
    public ZallaBex_2(int width, int height) {
        // this call must come before anything else -----------------------------
        Say.SayInit();
        //
        // save and get on with it...
        //
        appUserWidth = width;
        appUserHeight = height;
        GlobalWaitFlag = false;
        //
        String MyThreadName = Thread.currentThread().getName();
        Say("Our main thread: " + MyThreadName);
        lastInMessage = "none";

        // Example: a launcher choice of 800 x 600 gives initEngine(800, 526).
        final int TitleBarOffset = 74; // height taken off the requested window size
        Say.Say("--- InitEngine", "MAIN", true, true);
        initEngine(width, (height - TitleBarOffset));
    }
    //
    // ********************************************
    // * initCanvas ()
    // ********************************************
    //
    @Override
    public void initCanvas() {
        //
        // called after initEngine ()
        //
        Say("--- InitCanvas");
        setScalingPreferences(0.75, 1.3333333333333333, 0, 0, 0, 0);
        //
        // This function sets the screen (alcove) dimensions in game pixels and screen pixels (resolution).
        // a) Alcove dimensions: number of game pixels horizontally and vertically
        // b) Resolution: width and height of the screen in screen pixels
        // c) Background color
        // d) Transparent color
        // (Note colors are of type JGColor)
        // e) Reserved for future use; put null here
        //
        setCanvasSettings(K.TILES_WIDE, K.TILES_HIGH, K.TILE_WIDTH, K.TILE_HEIGHT,
                new JGColor(200, 0, 8),     // background color of canvas
                new JGColor(0, 0, 0), // background color of extra area beyond the canvas (alcove): black
                null);
        //
        setTextOutline(1, new JGColor(0, 16, 8));
        //
        isOpenGL();
        // Reset here because initCanvas is the first engine callback after initEngine.
        CurrMouseCursor = K.NOT_SET_CURSOR;
    }

    @Override
    public void initGame() {
        // Created and registered as the idle proc before anything is loaded, so the busy animation
        // is available while the media loads.
        CallMeBiplane = new CallMe();
        setBiplaneIdleProc(CallMeBiplane);
        CallMeBiplane.makeBusyAnim(this);

        int itemsLoaded;
        Say("--- InitGame");
        itemsLoaded = 0;
        // Relies on getFrame, which needs the game frame to exist as the second top-level frame.
        UndecorateFrame();

        dbgSetMessageFont(new JGFont("Serif", JGFont.PLAIN, 16.0));
        dbgSetDebugColor1(new JGColor(0, 0, 255));
        dbgSetDebugColor2(new JGColor(0, 0, 255));
        //
        Say("--- Busy Cursor");
        setVideoSyncedUpdate(true);

        Say("--- Load Splash");
        // Load enough for initial splash screen
        defineImage("progress_image", "-", 0, "Art/Splash/plane-arrow.png", "-");
        defineImage("splash_image", "-", 0, "Art/Splash/biplane-splash-320.jpg", "-");
        setAuthorMessage("Creating game ...                       (c) 2011 Sample Games Studio");

        setPFSize(K.TILES_WIDE, K.TILES_HIGH);
        setPFWrap(false, false, 0, 0);
        setViewOffset(0, 0, true);
        setAuthorMessage("Loading audio assets...                 (c) 2011 Sample Games Studio");
        //
        Say("--- Init SndMgr");
        // The SoundManager must exist before the error branch below, because exitApp stops audio
        // through it.
        this.Sounds = new SoundManager(this);
        Sounds.PlayDrumRoll();
        //
        Say("--- Preload Audio");
        String mediaFilename = "MediaTable.tbl";
        int mediaNumItems = getMediaTableLength(mediaFilename);
        if (mediaNumItems < 0) { // negative if the file could not be opened
            String msg = "<html><head></head><body>";
            msg += "<font color=red>Game Engine initialization problem encountered</font>";
            msg += "<br /><p align=center>Biplane MediaTable.tbl not found, exiting game...</p>";
            msg += "</body></html>";
            Shared.displayErrorDlg(this, "Game Start", msg);
            // exitApp ends in Runtime.halt and never returns, so nothing below runs when the table
            // cannot be opened.
            exitApp("Cannot open file: " + mediaFilename);
        }

        // The count of preloaded items is passed on to defineMedia with the same table file.
        itemsLoaded = Sounds.preloadAllSounds(mediaNumItems); // preload the sounds

        Shared.gameWait(1); // give the sounds time to finish loading

        Sounds.EnableMusic(true);
        Sounds.EnableSoundFx(true);
        Sounds.EnableSoundLoops(true);
        EnableEnemyPlanes = true;
        EnableAlliedPlanes = true;
        //
        Say("--- Begin preloading Media Table ---");
        setAuthorMessage("Loading image assets...                 (c) 2011 Sample Games Studio");
        // Loads the image entries of the table, using the count that the sound preload returned.
        defineMedia("MediaTable.tbl", itemsLoaded);
        Say("--- End preloading Media Table ---");
        //
        setAuthorMessage("Setting options..                       (c) 2011 Sample Games Studio");

        //
        Say("--- Start Title Music");
        Sounds.StopDrumRoll();
        Sounds.StartMainMusic();
        //
        Say("--- Create Game States");
        // The state objects are built only after sounds and media exist, and options are reset
        // right away.
        gameStates = new GameStates(this);
        gameStates.stateOptions.resetOptions();
        //
        this.theMissionTotals = new MissionTotals(9);
        //
        final double FRAME_RATE = K.NORMAL_FRAMERATE;
        this.setFrameRate(FRAME_RATE, 0); // set framerate to 60, with 0 skipframes.
        this.setGameSpeed(K.NORMAL_GAMESPEED);
        //
        setAuthorMessage("Launching game...                       (c) 2011 Sample Games Studio");
        // Lives start at K.MAX_LIVES here and are reset to it again each time the title screen is
        // left.
        this.LivesRemaining = K.MAX_LIVES;

        //
        // short pause before the title screen
        //
        Shared.linuxPause(2000);

        // Set just before the first state change, once gameStates and every other object above
        // exist.
        gameReady = true;
        if (gameReady) {
            changeGameState("Title");
        }
        else Shared.debugPrintAnywhere("ERROR", "Game states not ready yet");
    }

    //
    // *******************************************
    // * doFrame*() Routines
    // *******************************************
    //
    public void doFrameTitle() {
        int ExitStateValue;

        showStateStatus("In doFrameTitle");

        // A finished wait takes priority: frameLogic runs only when no pending exit code is
        // returned.
        ExitStateValue = checkWaitToExit();
        if (ExitStateValue == 0) {
            // An exception is logged and ExitStateValue stays 0, so that frame causes no state
            // change and the loop goes on.
            try {
                ExitStateValue = gameStates.stateTitle.frameLogic();
            } catch (Exception e1) {
                Say("Unexpected error encountered in Title Frame Code - " + e1.getMessage());
            }
        }
        if (ExitStateValue != 0) {
            switch (ExitStateValue) {
            // Both buttons lead to the menu: playfields are removed, audio stopped and colours set
            // to black first, and lives are refilled.
            case K.TITLE_BTN_OKAY:
            case K.TITLE_BTN_CANCEL:
                // PLAY / START
                gameStates.stateTitle.PtrToPlayfields.removePlayfields();
                Sounds.StopAllAudio();
                setFGColor(new JGColor(0, 0, 0));
                setBGColor(new JGColor(0, 0, 0));
                changeGameState("Menu");
                this.LivesRemaining = K.MAX_LIVES;
                break;
            default:
                break;
            }
        }
    }

    public void paintFrameTitle() {
        gameStates.stateTitle.framePaint();
        // Drawn after the state's own painting so the busy animation appears on top.
        drawWaitToExit();
    }

    //
    public void doFrameMenu() {
        int ExitStateValue;
        showStateStatus("In doFrameMenu");

        ExitStateValue = checkWaitToExit();
        if (ExitStateValue == 0)
            ExitStateValue = gameStates.stateMenu.frameLogic();
        if (ExitStateValue != 0) {
            switch (ExitStateValue) {
            case K.MENU_BTN_OKAY: // Mission
                // The menu is painted once more before the switch to Briefing.
                GlobalWaitFlag = true;
                gameStates.stateMenu.framePaint();
                changeGameState("Briefing");
                break;
            case K.MENU_GAME_COMPLETE: // Ending
                changeGameState("Ending");
                break;
            case K.MENU_BTN_OPTIONS: // Options
                changeGameState("Options");
                break;
            case K.MENU_BTN_CANCEL: // Exit
                // exitApp halts the JVM, so the break below is never reached.
                exitApp("Exiting normally from Title screen");
                break;
            default:
                dbgPrint("Unknown MENU choice");
                break;
            }
        }
    }

    public void paintFrameMenu() {
        gameStates.stateMenu.framePaint();
        drawWaitToExit();
    }

    //
    public void doFrameBriefing() {
        int ExitStateValue;
        showStateStatus("In doFrameBriefing");

        ExitStateValue = checkWaitToExit();
        if (ExitStateValue == 0)
            ExitStateValue = gameStates.stateBriefing.frameLogic();
        if (ExitStateValue != 0) {
            switch (ExitStateValue) {
            case K.BRIEFING_BTN_OKAY: // LAUNCH
                changeGameState("Mission");
                break;
            case K.BRIEFING_BTN_CANCEL: // CANCEL
                changeGameState("Menu");
                break;
            default:
                dbgPrint("Unknown BRIEFING choice");
                break;
            }
        }
    }

    public void paintFrameBriefing() {
        gameStates.stateBriefing.framePaint();
        drawWaitToExit();
    }

    //
    public void doFrameMission() {
        int ExitStateValue;
        boolean LeavingMission = false;
        showStateStatus("In doFrameMission");
        // Any nonzero code from a finished wait moves to Debriefing whatever its value; otherwise
        // the mission frame logic runs.
        ExitStateValue = checkWaitToExit();
        if (ExitStateValue == 0) {
            try {
                // Exceptions are caught and logged, so one bad mission frame does not stop the
                // engine loop.
                LeavingMission = gameStates.stateMission.FrameLogic();
            } catch (Exception e1) {
                Say("Unexpected error encountered in Mission Frame Code - " + e1.getMessage());
            }
        } else {
            changeGameState("Debriefing");
        }
    }

    public void paintFrameMission() {
        gameStates.stateMission.framePaint();
        drawWaitToExit();
    }

    //
    public void doFrameDebriefing() {
        int ExitStateValue;

        showStateStatus("In doFrameDebriefing");

        ExitStateValue = checkWaitToExit();
        if (ExitStateValue == 0)
            ExitStateValue = gameStates.stateDebriefing.frameLogic();
        if (ExitStateValue != 0) {
            switch (ExitStateValue) {
            // Both debriefing buttons return to the menu.
            case K.DEBRIEFING_BTN_CANCEL:
                changeGameState("Menu");
                break;
            case K.DEBRIEFING_BTN_OKAY:
                changeGameState("Menu");
                break;
            default:
                dbgPrint("Unknown DEBRIEFING choice");
                break;
            }
        }
    }

    public void paintFrameDebriefing() {
        gameStates.stateDebriefing.framePaint();
        drawWaitToExit();
    }

    //
    public void doFrameOptions() {
        int ExitStateValue;
        showStateStatus("In doFrameOptions");

        ExitStateValue = checkWaitToExit();
        if (ExitStateValue == 0)
            ExitStateValue = gameStates.stateOptions.frameLogic();
        // Called every options frame, whether or not a button was chosen.
        Shared.mouseHand(ourApp);
        if (ExitStateValue != 0) {
            switch (ExitStateValue) {
            case K.OPTIONS_BTN_OKAY: // OK
            case K.OPTIONS_BTN_CANCEL: // Back
                changeGameState("Menu");
                break;
            default:
                dbgPrint("Unknown OPTIONS choice");
                break;
            }
        }
    }

    public void paintFrameOptions() {
        gameStates.stateOptions.framePaint();
        drawWaitToExit();
    }

    //
    public void doFrameEnding() {
        int ExitStateValue;
        showStateStatus("In doFrameEnding");

        ExitStateValue = checkWaitToExit();
        if (ExitStateValue == 0)
            ExitStateValue = gameStates.stateEnding.frameLogic();
        if (ExitStateValue != 0) {
            switch (ExitStateValue) {
            case K.ENDING_BTN_OKAY: // back to the menu
                // Mission completion flags are cleared before the menu, so a finished game starts
                // again with no missions done.
                Sounds.StopAllAudio();
                setFGColor(new JGColor(0, 0, 0));
                setBGColor(new JGColor(0, 0, 0));
                resetGameMissions();
                changeGameState("Menu");
                break;
            case K.ENDING_BTN_CANCEL: // exit the game
                // Flags are cleared before exitApp, which does not return.
                resetGameMissions();
                exitApp("Exiting normally from Ending Credits screen");
                break;
            default:
                dbgPrint("Unknown ENDING choice");
                break;
            }
        }
    }

    public void paintFrameEnding() {
        gameStates.stateEnding.framePaint();
        drawWaitToExit();
    }

    //
    // ********************************************
    // * clearInput ()
    // ********************************************
    //
    // this prevents keys still held down from troubling menu state
    void clearInput() {
        // Clears the last key and mouse button 1 so that input still held from the previous screen
        // is not read again.
        this.clearLastKey();
        this.clearMouseButton(1);
    }


    // *******************************************
    // * Create, Read, Update, Delete routines for objects stored in this class struct
    // *******************************************
    //
    public void setMissionPtr(Mission MissionObjectPtr) {
        // A second call logs an error and aborts with code -1, so the mission object has to be
        // registered exactly once.
        if (this.globalMissionPointer != null) {
            Say ("Error - trying to set Mission ptr more than once");
            Shared.doProgramAbort(this, -1);
        }
        this.globalMissionPointer = MissionObjectPtr;
    }

    public Mission getMissionPtr() {
        // Any caller that runs before setMissionPtr triggers an abort with code -1.
        if (this.globalMissionPointer == null) {
            Say ("Error - trying to get Mission ptr before it exists");
            Shared.doProgramAbort(this, -1);
        }
        return this.globalMissionPointer;
    }

    public void showAnimatedBaron(boolean deepVoice, boolean enableSound) {
        // Does nothing when the Ending state object is absent.
        if (this.gameStates.stateEnding != null) {
            this.gameStates.stateEnding.showEndingBaron();
            this.gameStates.stateEnding.titleBaron.setBiplaneSound(deepVoice, enableSound);
        }
    }

    public void hideAnimatedBaron() {
        if (this.gameStates.stateEnding != null) this.gameStates.stateEnding.hideEndingBaron();
    }

    /**
     * Index 0 is skipped; entries 1 through K.NUM_MISSIONS are set false.
     */
    public void resetGameMissions() {
        // not using 0 index value
        for (int index = 1; index <= K.NUM_MISSIONS; index++) {
            this.theMissionTotals.MissionsCompleted[index] = false;
        }
    }

    // ****************************************************************************
    //
    //
    // ******************************************************
    // * Utilities
    // ******************************************************
    //
    public Frame getFrame() {
        // the game frame is taken as the second top-level frame
        return Frame.getFrames()[1];
    }

    /**
     * The dialog is modeless, so the method returns at once and does not read the typed text.
     */
    public void makeDialog() {
        JOptionPane instance = new JOptionPane("New label", JOptionPane.QUESTION_MESSAGE);
        instance.setWantsInput(true);
        JDialog dialog = instance.createDialog(getFrame(), "Enter Text");
        dialog.setModalityType(Dialog.ModalityType.MODELESS);
        dialog.setVisible(true);
    }

    public void UndecorateFrame() {
        Frame currentFrame = this.getFrame();
        currentFrame.setTitle("Biplane Baron!");
        currentFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(ZallaBex_2.class.getResource("Art/corner-icon.gif")));
        // Windowed case: the frame is centered and the launcher frame is hidden, leaving the size
        // as it is.
        if (!Launcher.isMaxScreen) {
            centerGameWindow(currentFrame);
            Launcher.frame.setVisible(false);  // hide the launcher
            return;
        }

        // get the maximum size
        final Dimension screenSize = currentFrame.getSize();
        // Width is the frame width minus its left and right insets, e.g. 1024 with 4-pixel insets
        // gives 1016; height is the maximum window bounds, which leaves out the screen areas the
        // desktop reserves.
        final Insets defaultInsets = currentFrame.getInsets();
        final Rectangle unusableBounds = GraphicsEnvironment
                .getLocalGraphicsEnvironment().getMaximumWindowBounds();
        final int width = screenSize.width - (defaultInsets.right + defaultInsets.left);
        final int height = unusableBounds.height;
        // hide frame and models components
        currentFrame.setVisible(false);
        // Tell the frame to resize itself to the max dimension
        currentFrame.setSize(width, height);
        // show the frame now
        currentFrame.setVisible(true);
        // center the window
        centerGameWindow(currentFrame);
        // The launcher frame is hidden in both branches once the game frame is set up.
        Launcher.frame.setVisible(false);  // hide the launcher
    }

    public void changeGameState(String nextGameState) {
        Say("... Changing game state to: " + nextGameState);
        // The matching state object is started before the engine switches state, so its setup is
        // done before its first doFrame call; an unknown name skips startState but is still passed
        // to setGameState.
        if (nextGameState.equals("Title")) gameStates.stateTitle.startState();
        else if (nextGameState.equals("Menu")) gameStates.stateMenu.startState();
        else if (nextGameState.equals("Briefing")) gameStates.stateBriefing.startState();
        else if (nextGameState.equals("Mission")) gameStates.stateMission.startState();
        else if (nextGameState.equals("Debriefing")) gameStates.stateDebriefing.startState();
        else if (nextGameState.equals("Options")) gameStates.stateOptions.startState();
        else if (nextGameState.equals("Ending")) gameStates.stateEnding.startState();
        //
        setGameState(nextGameState);
        // Kept as a plain string alongside the engine's own state.
        this.currentGameState = nextGameState;
    }

    public void showSignatureAndWait() {
        // Shows the signature image as the background, forces a repaint and blocks for
        // Shared.gameWait(3).
        defineImage("signature-pic", "-", 0, "Art/Splash/signature.png", "-");
        //
        final int width = K.SCRN_WIDTH;
        final int height = K.SCRN_HEIGHT;
        final int unloadWidth = 250;
        //
        final int xpos = (width - unloadWidth) / 2;
        final int ypos = height / 2;
        this.setBGImage(0, "signature-pic", false, false);
        repaint();
        Shared.gameWait(3);
    }

    void testSound() { // Simple...
        // Plays click1.wav twice, first through an applet clip and then through a javax.sound
        // Clip; failures of the second are caught and ignored.
        Applet.newAudioClip(getClass().getResource("click1.wav")).play();

        try {
            // use Clip to play the sound
            AudioInputStream inputStream = AudioSystem.getAudioInputStream(getClass()
                    .getResourceAsStream("click1.wav"));

            Clip clip = AudioSystem.getClip();
            clip.open(inputStream);
            clip.start();
            // this is the end of this method but the sound clip keeps playing...

        } catch (UnsupportedAudioFileException e) {
            // invalid file - not wave, or unsupported format
        } catch (IOException ex) {
            // file not found, io error
        } catch (LineUnavailableException ex) {
            // resource in use
        }
    }

    public void centerGameWindow(Frame currentFrame) {
        // Does nothing in full-screen or maximised mode.
        if (Launcher.isFullScreen || Launcher.isMaxScreen) return;
        // center game frame on the screen:
        Dimension size = currentFrame.getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Example: on a 1920 x 1080 screen an 800 x 526 frame goes to x = 960 - 400 = 560 and y =
        // 540 - 263 = 277.
        final int x = screenSize.width / 2 - size.width / 2;
        final int y = screenSize.height / 2 - size.height / 2;
        currentFrame.setLocation(x, y);
        Say("Centering game window at: " + x + ", " + y);
    }

    /**
     * Starts a pending transition: the code is stored and the busy animation enabled, and
     * checkWaitToExit returns the code once the animation completes.
     */
    public void startWaitToExit(int newStateNum) {
        Say("************** SETTING WAIT CURSOR **********************");
        WaitingOnExit = true;
        Waiting = true;
        ExitingStateValue = newStateNum;
        ourApp.CallMeBiplane.enableBusyAnim(true);
    }

    public void drawWaitToExit() {
        // Draws the busy animation only while a wait is pending.
        if (ourApp.WaitingOnExit) ourApp.CallMeBiplane.drawBusyAnim();
    }

    public int checkWaitToExit() {
        int retval = 0;
        if (WaitingOnExit) {
            // Objects are moved here because frameLogic is skipped during the wait and the busy
            // animation would not move otherwise.
            moveObjects(); // keep the busy animation moving while waiting
            if (Waiting) {
                // returns true when complete
                if (!ourApp.CallMeBiplane.complete()) return retval;
                Say("************** REMOVING WAIT CURSOR **********************");
                WaitingOnExit = false;
                Waiting = false;
                ourApp.CallMeBiplane.enableBusyAnim(false);
                // The stored code is returned once and the flags are cleared, so later calls
                // return 0; if startWaitToExit was given 0, the wait ends but the caller sees 0
                // and runs its frame logic.
                retval = ExitingStateValue;
            }
        }
        return retval;
    }


    // *******************************************
    // * Utilities
    // *******************************************
    //
    private void showStateStatus(String newMessage) {
        // Logs only when the message changes, so a doFrame method that calls this every frame logs
        // once each time its state is entered.
        if (!this.lastInMessage.equals(newMessage)) {
            this.lastInMessage = newMessage;
            Say(newMessage);
        }
    }

    public void exitApp(String reason) {
        String output = "Biplane Baron is exiting now - " + reason;
        Say(output);
        // shut down sound, game state and objects, then the engine itself
        Sounds.StopAllAudio();
        setBiplaneIdleProc(null);
        clearGameState();
        removeObjects(null, 0);
        stopAudio();
        exitEngine(output);
        try { // give'em time to clean up:
            // Waits three seconds after exitEngine before closing.
            Thread.sleep(3000);
        } catch (InterruptedException Ex) {
            Say("Error during shutdown of ZenvaLin" + Ex.getMessage());
        }
        // Logs are flushed before halt, because Runtime.halt ends the JVM without running shutdown
        // hooks.
        Say.SayFlushAll();
        closeWindow();
        // brutal shutdown of the JVM
        Say("* * * Exiting... calling JVM shutdown for Linux (please ignore subsequent error) * * *");
        Runtime.getRuntime().halt(0);
    }

    /**
     * The game frame is hidden before the dialog opens. On OK the JVM exits. On cancel the frame
     * is shown again and false is returned.
     */
    public boolean confirmExit() {
        // Returns only on cancel, so the result is false whenever the method returns.
        Frame myFrame = getFrame();
        myFrame.setVisible(false);
        int rc = JOptionPane.showConfirmDialog(myFrame, "Exit Biplane Baron?", "Quit Game", JOptionPane.OK_CANCEL_OPTION);
        if (rc == JOptionPane.OK_OPTION) {
            System.exit(0);
        }
        myFrame.setVisible(true);
        return false;
    }

    //
    // short shared wrapper routine for id prefix & common short-routine-name
    //
    private void Say(String line) {
        // Tags every line with this class's name and passes true for both flags.
        Say.Say(line, this.getClass().getName(), true, true);
    }
}
