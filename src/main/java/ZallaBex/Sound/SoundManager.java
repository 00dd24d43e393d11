/*
 * Wraps a JGEngine to define, preload, play and stop the game's audio clips and MIDI music, with
 * three flags gating music, one-shot effects and looping sounds. The constructor sets the flags,
 * works out the pan and decibel volume defaults that every play call passes on, and defines the
 * drum-roll clip. The play methods name clips by the event names that preloadAllSounds defines, so
 * that method is expected to run before them. Music start and stop keep their own playing flags,
 * and the enable setters and StopAllAudio work through those same methods.
 */
package ZallaBex.Sound;

import ZallaBex.Say;
import ZallaBex.Shared;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;
import ZenvaLin.src_jre.zenvalin.platform.SingleSndThread;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.Mixer;

public class SoundManager
{
	
	public static final int MIN_MIXER_CHANNELS = 4;
	
    public JGEngine eng;
    AudioFormat globalAudioFormat = null;

    /**
     * Set only by the music start and stop methods here and never read back from the engine, so
     * these flags hold only what this class last asked for.
     */
    boolean MainMusicIsPlaying;
    boolean EndMusicIsPlaying;
    /**
     * MusicEnabled starts false, so every music method does nothing until EnableMusic(true) is
     * called.
     */
    boolean MusicEnabled;
    boolean SoundFxEnabled;
    /**
     * Gates the looping and engine sounds and their Stop methods as well, so a loop started while
     * this was true is not stopped by those methods once it turns false.
     */
    boolean SoundLoopsEnabled;
    
    public Mixer.Info mixerInfo[] = null;
	public int bestMixer = -1;
	
	public int UniqueSoundNumber = 0;
    
    // Pan, volume and sample rate defaults for playback
    public float gPanLeft;
    public float gPanCenter;
    public float gPanRight;
    public float gVolEngines;
    public float gVolMin;
    public float gVolCenter;
    public float gVolMax;
    public float gSampleRateMin;
    public float gSampleRateCenter;
    public float gSampleRateMax;
    
    

   /*
    * Constructor
    */
    public SoundManager(JGEngine e)
    {
        eng = e;

        MusicEnabled = false;
        SoundFxEnabled = true;
        
        SoundLoopsEnabled = true;
        MainMusicIsPlaying = false;
        EndMusicIsPlaying = false;
        
        // Must run before any playback, because the play methods pass the gPan and gVol values
        // that setDefaults fills in.
        setDefaults(); // Set sound manager properties

        // With no software mixer the error dialog is shown, but construction still finishes and
        // the drum-roll clip is still defined.
        if (eng.getSoftwareMixer() == false)
        {
        	String titleMsg = "<html><head></head><body>" +
        						"<font color=red>Sound Engine initialization problem encountered</font>" +
        						"<br /><p align=center>Biplane will run without sound...</p>" +
        						"</body></html>";
            Say(titleMsg);
            
            Say("Showing Mixer Error Dlg");
            Shared.displayErrorDlg(eng, "Sound", titleMsg);
        }
        
        // Defined here and not in preloadAllSounds, so PlayDrumRoll has its clip whether or not
        // the preload ran.
        eng.defineAudioClip("drum-roll", "Sound/Sounds/drum-roll.wav");
    }
    
   /*
    * Preload all sounds, updating the progress bar after each one
    */
    public int preloadAllSounds(int numMediaItems) {
    	// There are 22 updateProgress calls below, so with numMediaItems = 6 the bar ends at
    	// 22/30, about 0.733, when every clip loads.
    	int ret = 24; // The number of assets at the time this counter was created
    	// Progress is measured against the listed clips plus one slot per media item, so
    	// numMediaItems = 6 gives total = 30 and each clip adds 1/30 (about 0.033) to the bar.
    	int total = ret + numMediaItems;
    	
    	int counter = 0;
    	eng.setProgressBar(0.0);
    	
    	// Only a NullPointerException is caught, and it skips the clips after the one that failed
    	// and leaves the bar at the last value set. Any other exception propagates to the caller.
    	try
    	{
	    	// 1
	    	preloadSingle(true, "Click", "Sound/Sounds/click1.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 2
	    	preloadSingle(false, "ClickToggle", "Sound/Sounds/click-toggle.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 3
	    	preloadSingle(true, "AckAck", "Sound/Sounds/artillery-reports.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 4
	    	preloadSingle(true, "Flak", "Sound/Sounds/explosion-small.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 5
	    	preloadSingle(true, "Howitzer", "Sound/Sounds/artillery-reports.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 6
	    	preloadSingle(true, "ExplosionSmall", "Sound/Sounds/explosion-small.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 7
	    	preloadSingle(true, "ExplosionBig", "Sound/Sounds/explosion-big.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 8
	    	preloadSingle(true, "BulletClang", "Sound/Sounds/bullet-hits.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 9
	    	preloadSingle(false, "BulletThud", "Sound/Sounds/bullet-thuds.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 10
	    	preloadSingle(true, "BombShriek", "Sound/Sounds/bomb-drop.wav");
	    	counter = updateProgress(counter, total);
	
	    	// 11
	    	preloadSingle(true, "MachineGun1", "Sound/Sounds/machine-gun1.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 12
	    	preloadSingle(true, "MachineGun2", "Sound/Sounds/machine-gun2.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 13
	    	preloadSingle(true, "MachineGun3", "Sound/Sounds/machine-gun2.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 14
	    	preloadSingle(false, "ChurchBell", "Sound/Sounds/church-bell.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 15
	    	preloadSingle(true, "FallingPlane", "Sound/Sounds/biplane-crashing.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 16
	    	preloadSingle(false, "TireSqueal", "Sound/Sounds/biplane-tire-squeal.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 17
	    	Say("********* Waiting on preloadMulti 'Fly'");
	    	// The only clip loaded as a group ("plane1"). The log lines around it bracket the
	    	// preloadMulti call in the log output.
	    	preloadMulti("plane1", "fly", "Sound/Sounds/biplane-flying.wav");
	    	Say("********* Done waiting on preloadMulti 'Fly'");
	    	counter = updateProgress(counter, total);
	    	
	    	// 18
	    	preloadSingle(true, "sputter", "Sound/Sounds/biplane-sputtering.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 19
	    	preloadSingle(true, "crash", "Sound/Sounds/biplane-crashing.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 20
	    	preloadSingle(true, "tank", "Sound/Sounds/tank.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 21
	    	preloadSingle(true, "bomber", "Sound/Sounds/bomber2.wav");
	    	counter = updateProgress(counter, total);
	    	
	    	// 22
	    	preloadSingle(true, "siren", "Sound/Sounds/siren.wav");
	    	counter = updateProgress(counter, total);
    	}
    	catch (NullPointerException e)
    	{
    		String titleMsg = "<html><head></head><body>" +
								"<font color=red>Unable to preload one or more sound assets</font>" +
								"<br /><p align=center>Biplane will continue without sound...</p>" +
								"</body></html>";
    		// After the dialog the method carries on and returns normally, so the caller sees no
    		// failure.
    		Shared.displayErrorDlg(eng, "Sound", titleMsg);
    	}
    	
    	// The return value is always 24, whatever numMediaItems is and however many clips actually
    	// loaded before a failure.
    	return ret;
    }
    
    /**
     * Maps the event name to the file path and then preloads it. The result is always true and the
     * callers ignore it.
     */
    private boolean preloadSingle(boolean onlyOne, String eventName, String url) {
    	eng.defineAudioClip(eventName, url);
    	
    	if (onlyOne)
    		// Stops any sound with the same name when playing
    		eng.preloadAudio(eventName, eventName, false);
    	else
    		// Multiple sounds with the same name can be played simutaneously
    		eng.preloadAudio(eventName);
    			
    	Shared.PrintSndMsg("   Loading sound: - " + url);
    	return true;
    }
    
    /**
     * Same as preloadSingle, but the clip is preloaded into the named group through
     * preloadMultiAudio. It always returns true.
     */
    private boolean preloadMulti(String groupName, String eventName, String url) {
    	eng.defineAudioClip(eventName, url);
    	
    	eng.preloadMultiAudio(groupName, eventName, false);
    	Shared.PrintSndMsg("   Loading multi sound: - " + url);
    	return true;
    }
    
    private int updateProgress(int counter, int size) {
    	// Widening to double keeps the division from being integer division. Counter 1 of 30 gives
    	// 0.033, where int division would give 0 until the last step.
    	double size2 = size;
    	counter++;
    	double pctLoaded = counter/size2;
    	eng.setProgressBar(pctLoaded);
    	return counter;
    }
    

    /////////////////////////////////////////////////////////////////////
    // Sound Effects:
    /////////////////////////////////////////////////////////////////////
    
    public void PlayClick() {
    	if (SoundFxEnabled) {
    		// The event name is passed as both the channel and the clip. This matches the
    		// exclusive preload of Click, where a new play stops the old one.
    		eng.playAudio("Click", "Click", false, false, gPanCenter, gVolCenter);
    	}
    }
    
    public void PlayClickToggle() {
    	if (SoundFxEnabled) {
    		// Uses the short form with no channel name, which matches ClickToggle's non-exclusive
    		// preload so that clicks can overlap.
    		eng.playAudio("ClickToggle", gPanCenter, gVolCenter);
    	}
    }
    
    /**
     * Returns null when effects are off, so callers must check for null. The index makes the
     * channel name, so index 3 plays on "AckAck3", which StopAckAck(3) stops.
     */
    public SingleSndThread PlayAckAck(int index) {

        if (SoundFxEnabled) {
    		// Create a unique sound so that it can be stopped if necessary
	        String soundName = "AckAck" + index;
	        
	        // Loop so it can be stopped when necessary
	        return eng.playAudio(soundName, "AckAck", true, false, gPanCenter, gVolCenter);
        }
        
        return null;
    }
    
    public void StopAckAck(int index) {
    	
    	// Stopping is gated by SoundLoopsEnabled, while playing is gated by SoundFxEnabled.
    	if (SoundLoopsEnabled) {
	        String soundName = "AckAck" + index;
	        eng.stopAudio(soundName);
    	}
    }
    
    public void PlayFlak() {
        if (SoundFxEnabled) {  	
        	eng.playAudio("Flak", "Flak", false, false, gPanCenter, gVolCenter);
        }
    }
    
    public void PlayHowitzer() {
        if (SoundFxEnabled) {
        	eng.playAudio("Howitzer", "Howitzer", false, false, gPanCenter, gVolCenter);
        }
    }
    
    public void PlaySmallExplosion() {
        if (SoundFxEnabled) {
        	eng.playAudio("ExplosionSmall", "ExplosionSmall", false, false, gPanCenter, gVolCenter);
        }
    }
    
    public void PlayBigExplosion() {
        if (SoundFxEnabled) {
        	eng.playAudio("ExplosionBig", "ExplosionBig", false, false, gPanCenter, gVolCenter);
        }
    }
    
    public void PlayBulletClang() {
        if (SoundFxEnabled) {
        	eng.playAudio("BulletClang", "BulletClang", false, false, gPanCenter, gVolCenter);
        }
    }
    
    public void PlayBulletThud() {
        if (SoundFxEnabled) {
        	eng.playAudio("BulletThud", "BulletThud", false, false, gPanCenter, gVolCenter);
        }
    }
    
    public void PlayTireSqueal() {
        if (SoundFxEnabled) {	
        	// gVolMax is 0 dB, the clip's full level, so this plays louder than the gVolCenter
        	// effects at about -6 dB.
        	eng.playAudio("TireSqueal", gPanCenter, gVolMax);
        }
    }

	public void PlayBulletHitSound(String hitSound) {
		if (SoundFxEnabled) {	
			// Any string other than "BulletClang" plays the thud. A null hitSound throws here, but
			// only while effects are enabled.
			if (hitSound.equals("BulletClang")) {
				PlayBulletClang();
			}
			else {
				PlayBulletThud();
			}
		}
	}
	
    public void PlayBombShriek() {
        if (SoundFxEnabled) {
        	eng.playAudio("BombShriek", "BombShriek", false, false, gPanCenter, gVolCenter);
        }
    }

    public void PlayMachineGun(int gunNum) {
    	if (SoundFxEnabled) {	
    		// Only 1, 2 and 3 play a sound. Any other gunNum falls through the switch silently.
    		switch (gunNum)
    		{
    			case 1:
    				eng.playAudio("MachineGun1", "MachineGun1", false, false, gPanCenter, gVolCenter);
    				break;
    			case 2:
    				eng.playAudio("MachineGun2", "MachineGun2", false, false, gPanCenter, gVolCenter);
    				break;
    			case 3:
    				eng.playAudio("MachineGun3", "MachineGun3", false, false, gPanCenter, gVolCenter);
    				break;
    		}
    	}
   }
    
    public void PlayChurchBell() {
    	if (SoundFxEnabled) {
    		eng.playAudio("ChurchBell", gPanCenter, gVolCenter);
    	}
    }
    
    /////////////////////////////////////////////////////////////////////
    // Engine Sounds:
    /////////////////////////////////////////////////////////////////////
    
    
    public void PlayDrumRoll() {
        if (SoundLoopsEnabled) {	
            // The third argument is true, as in the other looping sounds, so the roll repeats
            // until StopDrumRoll.
            eng.playAudio("drum-roll", "drum-roll", true, false, gPanCenter, gVolCenter);
        }
    }
    
    public void StopDrumRoll() {
        if (SoundLoopsEnabled) {	
        	eng.stopAudio("drum-roll");
        }
    }
    
    public SingleSndThread PlaySputter() {
        // Returns the playing thread for StopSputter, or null when loops are off.
        if (SoundLoopsEnabled) {	
        	return eng.playAudio("sputter", "sputter", true, false, gPanCenter, gVolCenter);
        }
        else
        	return null;
    }
    
    public void StopSputter(SingleSndThread sound) {
        if (SoundLoopsEnabled) {	
    		// There is no null check. A null from PlaySputter while loops were off throws here if
    		// loops were turned on since.
    		sound.stopMe();
        }
    }
    
    public SingleSndThread PlayCrashSpin() {
        if (SoundLoopsEnabled) {
        	// The spin plays at gVolMax, 0 dB, unlike the other loops at gVolCenter.
        	return eng.playAudio("crash", "crash", true, false, gPanCenter, gVolMax);
        }
        else
        	return null;
    }
    
    public void StopCrashSpin(SingleSndThread sound) {
        if (SoundLoopsEnabled) {
        	sound.stopMe();
        }
    }
    
    public void StopBiplaneSound(EngineSound e) {
    	
        if (SoundLoopsEnabled == false)
        	return;
        
        // A null EngineSound is ignored, so callers may pass a biplane that has no engine sound.
        if (e != null)
        	e.stopEngineSounds();
    }
    
    public void PauseBiplaneSound(EngineSound e, boolean mode) {
    	
        if (SoundLoopsEnabled == false)
        	return;
        
        if (e != null) {
    	    // True pauses the engine sounds and false resumes them.
    	    if ( mode ) {
    	    	e.pauseEngineSounds();
    	    }
    	    else {
    	    	e.resumeEngineSounds();
    	    }
        }
    }
    
    public boolean MakeBiplaneEngines(String biplaneType, EngineSound e) {
    	
        if (SoundLoopsEnabled == false)
        	return false;
        
        // Starts the engines panned to center at gVolMin, -60 dB. The result is false when loops
        // are off or e is null, and otherwise whatever initEngineSounds returns.
        if (e != null)
        	return e.initEngineSounds(gPanCenter, gVolMin);
        return false;
    }
    
    public boolean ChangeBiplaneSound(EngineSound e, int currentSound, boolean mode) {
    	
        if (SoundLoopsEnabled == false)
        	return false;
        
        if (e != null)
        	e.setCurrentSound(currentSound, mode);
        // Returns true even when e is null. False comes only from loops being disabled.
        return true;
    }
    
    /////////////////////////////////////////////////////////////////////
    // Music
    /////////////////////////////////////////////////////////////////////
    
    public void StartMainMusic() {
    	
        if (MusicEnabled) {
        	// The guard stops a second playMidi call while main music is marked as playing.
        	if (MainMusicIsPlaying == false)
        	{
        		eng.playMidi("mainmusic");
        		MainMusicIsPlaying = true;
        	    Say("  Main Music started");
        	}
        }
    }    
    
    public void StartEndingMusic() {
    	
        if (MusicEnabled) {
        	if (EndMusicIsPlaying == false)
        	{
        		// Forced, so the main MIDI is stopped before the ending music starts and the two
        		// never play together.
        		if (MainMusicIsPlaying)
        			StopMainMusic(true);
        		
        		eng.playMidi("endingmusic");
        		EndMusicIsPlaying = true;
        	    Say("  End Music started");
        	}
        }
    }
    
    public void StopMainMusic(boolean force) {
        if (MusicEnabled) {
        	// Force sends stopMidi even when the flag says nothing is playing. It still does
        	// nothing while music is disabled.
        	if (MainMusicIsPlaying || force)
        	{
        		eng.stopMidi("mainmusic");
        		MainMusicIsPlaying = false;
        		Say("  Main Music stopped");
        	}
        }
    }
    
    public void StopEndMusic(boolean force) {
        if (MusicEnabled) {
        	if (EndMusicIsPlaying || force)
        	{
        		eng.stopMidi("endingmusic");
        		EndMusicIsPlaying = false;
        		Say("  End Music stopped");
        	}
        }
    }
    
    /////////////////////////////////////////////////////////////////////
    // Getters and setters:
    /////////////////////////////////////////////////////////////////////
    
    public boolean MusicEnabled() { return MusicEnabled; }
    public boolean SoundFxEnabled() { return SoundFxEnabled; }
    public boolean SoundLoopsEnabled() { return SoundLoopsEnabled; }
    
    public void EnableMusic(boolean state) {
    	// Only the flag changes. Turning music off leaves any playing MIDI alone, and the Stop
    	// methods then skip it because they check this flag.
    	MusicEnabled = state;
    }
    
    public void EnableSoundFx(boolean state) {
    	SoundFxEnabled = state;
        if (state == false)
        {
        	// Stop all audio
        	boolean musicWasPlaying = MainMusicIsPlaying;
            StopAllAudio();
        	if (musicWasPlaying)
        		StartMainMusic();
        }
    }
    
    public void EnableSoundLoops(boolean state) {
    	SoundLoopsEnabled = state;
    }

    public void StopAllAudio() {
    	// Both stops are forced, so the MIDI stop goes out whatever the flags say, provided music
    	// is enabled.
    	StopMainMusic(true);
    	StopEndMusic(true);
    	eng.stopAudio();	
    }
    
    public void StopAudio(String eventName) {
    	eng.stopAudio(eventName);
    }
    
    public void PauseAudio(boolean mode) {
    	// Affects main music only. True forces it off and false restarts it through
    	// StartMainMusic's guards.
    	if (mode) {
    		StopMainMusic(true);
    	}
    	else {
    		StartMainMusic();
    	}
    }
    
    public static void pauseSndThreads(ThreadGroup threadGroup,boolean mode) {
    	
    }

    public boolean MainMusicPlaying() { return MainMusicIsPlaying; }
    
    /////////////////////////////////////////////////////////////////////
    // Ground Object Sound Effects:
    /////////////////////////////////////////////////////////////////////
    
    public boolean PlayTankSound() {
        if (SoundLoopsEnabled)
        { 
        	eng.playAudio("tank", "tank", true, false, gPanCenter, gVolCenter);
        }
        // Returns true whether or not the loop was started. The tank, bomber and siren methods
        // below all follow this pattern.
        return true;
    }
    
    public boolean StopTankSound() {
        if (SoundLoopsEnabled)
        {
        	eng.stopAudio("tank");
        }
        return true;
    }
    
    public boolean PlayBomberSound() {	
        if (SoundLoopsEnabled)
        { 
        	eng.playAudio("bomber", "bomber", true, false, gPanCenter, gVolCenter);
        }
        return true;
    }
    
    public boolean StopBomberSound() {
        if (SoundLoopsEnabled)
        {
        	eng.stopAudio("bomber");
        }
        return true;
    }
    
    
    public boolean PlaySirenSound() {
        if (SoundLoopsEnabled)
        { 
        	eng.playAudio("siren", "siren", true, false, gPanCenter, gVolCenter);
        }
        return true;
    }
    
    public boolean StopSirenSound() {
        if (SoundLoopsEnabled)
        {
        	eng.stopAudio("siren");
        }
        return true;
    }
    
    public int numOpenMixerLines() {
    	return eng.numOpenMixerLines();
    }
    
    public void TestClick() {
        if (SoundFxEnabled) {
        	// Six plays back to back on two channel names. Both clips were preloaded as exclusive,
        	// so each play of a name starts after stopping the one before it.
        	eng.playAudio("Click", "Click", false, false, gPanCenter, gVolCenter);
        	eng.playAudio("ExplosionBig", "ExplosionBig", false, false, gPanCenter, gVolCenter);
        	eng.playAudio("Click", "Click", false, false, gPanCenter, gVolCenter);
        	eng.playAudio("ExplosionBig", "ExplosionBig", false, false, gPanCenter, gVolCenter);
        	eng.playAudio("Click", "Click", false, false, gPanCenter, gVolCenter);
        	eng.playAudio("ExplosionBig", "ExplosionBig", false, false, gPanCenter, gVolCenter);
        }
    }

    // Converts a gain value to decibels
    public float gainToDecibels(float gain)
    {
    	// 20·log10(gain). 0.5 gives about -6.02 dB, 1.0 gives 0 dB and 0.001 gives -60 dB. A gain
    	// of 0 gives negative infinity, and a negative gain gives NaN.
    	return (float) (Math.log(gain) / Math.log(10.0) * 20.0);
    }
    
   /*
    * Sets the standard defaults
    * 
    */
    private void setDefaults()
    {
    	// Main Defaults
    	gPanLeft = -1.0f;
    	// Pan runs from -1 (left) through 0 (center) to 1 (right).
    	gPanCenter = 0;
    	gPanRight = 1.0f;

    	// The volumes are stored in decibels. Min is -60, center is about -6.02 and max is 0.
    	gVolMin = gainToDecibels(0.001f);
    	gVolCenter = gainToDecibels(0.5f);
    	gVolMax = gainToDecibels(1.0f);
    	
    	// 0.2 gain is about -13.98 dB.
    	gVolEngines = gainToDecibels(0.2f);
    	
    	gSampleRateCenter = 11025.0f;
    	// This gives 9025 Hz for the minimum and 13025 Hz for the maximum around the center of
    	// 11025 Hz.
    	gSampleRateMin = gSampleRateCenter - 2000.0f;
    	gSampleRateMax = gSampleRateCenter + 2000.0f;
    	
		Say("Sound Values: ");
		Say("  - PanLeft: " + Shared.formatDecimal(gPanLeft));
		Say("  - PanCenter: " + Shared.formatDecimal(gPanCenter));
		Say("  - PanRight: " + Shared.formatDecimal(gPanRight));
		
		Say("  - VolMin: " + Shared.formatDecimal(gVolMin));
		Say("  - VolCenter: " + Shared.formatDecimal(gVolCenter));
		Say("  - VolMax: " + Shared.formatDecimal(gVolMax));
    }   // END DEFAULTS
    
    /**
     *  Logs a message tagged with this class name
     */
    private void Say(String saystring) {
    	// The message is tagged with this object's class name, so log lines show where they came
    	// from.
    	Say.Say(saystring, getClass().getName(), true, true);
    }
}
