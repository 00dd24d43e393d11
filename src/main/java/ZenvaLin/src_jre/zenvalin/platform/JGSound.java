package ZenvaLin.src_jre.zenvalin.platform;

import ZallaBex.Say;

import ZenvaLin.src_base.zenvalin.impl.EngineLogic;
import ZenvaLin.src_base.zenvalin.impl.JGEngineInterface;

import java.applet.Applet;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequencer;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Audio state for one engine: clips opened on the chosen mixer and grouped by channel name, a
 * per-frame record of unnamed sounds, and one MIDI sequencer.
 */
public class JGSound {
	JGEngineInterface eng = null;
	EngineLogic el = null;
	Sequencer sequencer = null;

	/**
	 * Holds raw byte buffers queued by preloadMultiAudio; no line is opened for them here.
	 */
	MultiQueue multiSounds;

	/** AUDIO CHANNELS - hold Clip references per channel.
	 * hashtable has for each channel name a hasthable <sound,Clip> - Clips can be looked up //
	 * by their foreign key names AND channel. two separate channels can have two sounds playing at once // */
	public Hashtable channels;  
	/** last audio started playing on a specific channel (audio string) */
	public Hashtable lastplayed;
	/** looping audio on a specific channel (audiostring) */
	public Hashtable islooping;
	
	/** Keeps track of unnamed audio so we can restrict its entrance into this frame - used to veto engines playing the
	 *  exact same clip twice in the same frame */
	Hashtable clipstriggered;
	
	/** Keeps track of which named channel we are using to play unnamed sounds on,
	 * so that the same channels can be reused continuously instead of making new ones
	 * automatically.  [Do not change below int]*/
	int unnamedchnr = 0;
	
	/** [Do not change below int]*/
	int nr_unnamedch = 6; // unnamed channels cycle through _unnamed0 .. _unnamed5
	
	/* Public audio globals */
	public boolean audioenabled = true;

	/**
	 * A mixer is chosen by getSoftwareMixer only if it offers at least this many source lines.
	 */
	static final int MIN_MIXER_CHANNELS = 4;
	public Mixer.Info[] mixerInfo = null;
	/** do we have a list of mixers AND does one exist if available?*/
	public int bestMixer = -1;		// -1 if invalid
  
	/**
	 * Package-private and built by JGSoundThread. All tables start empty; channels are created on
	 * demand by preloadAudio.
	 */
	JGSound(JGEngineInterface e, EngineLogic l) {
		eng=e;
		el=l;
		
		channels = new Hashtable();  
		lastplayed = new Hashtable();
		islooping = new Hashtable();
		multiSounds = new MultiQueue();
		
		clipstriggered = new Hashtable();
	}

  /** clear uniquetracker */
  void audioNewFrame() {
    // Called once per frame. A fresh table lets each clip id be triggered once more in the new
    // frame.
    clipstriggered = new Hashtable();
	return;
  }
  		
  /**  Enable the audio; it will decide for itself and from looping which clips must restart. */
  public void enableAudio() {
    // Repeated calls do nothing. Only channels recorded in islooping are restarted, so one-shot
    // clips stopped by disableAudio stay stopped.
    if (audioenabled) return;
    audioenabled = true;
    
	// restart looping sounds 
	for (Enumeration c = channels.keys(); c.hasMoreElements(); ) {
	    String ch = (String)c.nextElement();
	    String clipid = null;
	    
	    if ((clipid = (String)islooping.get(ch)) == null) continue;
		Clip clip = (Clip)((Hashtable)channels.get(ch)).get(clipid);
		if (clip == null) continue;
		clip.loop(Clip.LOOP_CONTINUOUSLY);
	}
  }

  /** Disable all audio - Does not return whether clips were playing.  Must use
   * enableAudio() to restart sounds */
  public void disableAudio() {
  	  if (!audioenabled) return;
	  audioenabled = false;
	  // Only each channel's last played clip is stopped. References are kept so enableAudio can
	  // restart the loops.
	  for (Enumeration c = channels.keys(); c.hasMoreElements(); ) {
		 String ch = (String)c.nextElement();
		 String clipid = null;
		 if ((clipid = (String)lastplayed.get(ch)) == null) continue;
		 Clip clip = (Clip)((Hashtable)channels.get(ch)).get(clipid);
		 if (clip ==null) continue;
		 clip.stop();
	  }
	  return;
  }
  
  
  public String lastPlayedAudio(String channel) { return (String)lastplayed.get(channel); }
  

/** PlayMultiAudio - Spawns a new audio clip playback as a thread.<br>
 * To kill the clip prematurely, use the stopAudio() method.<br>
 * To fade out or change volume, use parameter channel and the adjustAudio() method after calling this.<br>
 * @param ch      channel to play the sound on
 * @param clipid  ID (from gameClips [] or audio loader) of the sound clip
 * @param looping set true to make clip repeat indefinitely (to stop it, use stopAudio())
 */
  public MultiSnd playMultiAudio(Applet a, String ch, String clipid, boolean looping) {
    MultiSndThread snd = new MultiSndThread(this, a,ch,clipid,looping);
    snd.setName("JGMultiSound - "+clipid);
    snd.start();
    return new MultiSnd(ch,snd);
  }

  /** playSound - Perform the actual play operation - runs in own thread */
  void playSound(String clipid, Clip clip, boolean loop) {
	  // Rewinding first makes a replayed clip start at frame 0 instead of resuming where it
	  // stopped.
	  clip.stop();
	  clip.setFramePosition(0);
	  if (loop == false) clip.start();
	  else clip.loop(Clip.LOOP_CONTINUOUSLY);
	  
	  Say("Clip "+clipid+" is now playing..."+((loop)?("(looped)"):("(once)")));
  }
  
  
  /** Playing unique sound clips: a clip already triggered in this frame is ignored,
   *  otherwise it is played on the next unnamed channel.
   */  
  public SingleSndThread playAudio(Applet a, String clipid, float pan, float vol) {
	  
	  // A clip id already triggered this frame is dropped. Either way this method returns null.
	  if (clipstriggered.containsKey(clipid)) 
		  return null;		//preempted
	  clipstriggered.put(clipid,"yes");
	  
	  playAudio(a, "_unnamed"+unnamedchnr, clipid, false,false, pan, vol);
	  // Round robin over _unnamed0 to _unnamed5: after _unnamed5, the counter goes from 5 back to
	  // 0.
	  unnamedchnr = (unnamedchnr + 1) % nr_unnamedch;
	  return null;
  }
  
  public void preloadAudio(Applet a, String clipid) {
	  if (clipstriggered.containsKey(clipid)) 
		  return;		//preempted
	  clipstriggered.put(clipid,"yes");
	  
	  // Uses the same per-frame check and channel rotation as playAudio, so a preload counts as
	  // this frame's trigger for the clip id.
	  preloadAudio(a, "_unnamed"+unnamedchnr, clipid, false);
	  unnamedchnr = (unnamedchnr + 1) % nr_unnamedch;
  }
  
  /**
   * preloadAudio(..) of type Clip - obtains a clip to hold the audio data and opens it,
   * but does NOT start playing it.  The purpose of using this method is to have several clips
   * on different channels ready to be played at the same time.<br>
   */
  public Clip preloadAudio(Applet a, String ch, String clipid, boolean loop) {
    // Returns the clip already cached for this channel and clip id. Otherwise it loads the resource
    // mapped in el.audioclips, opens it on the chosen mixer and caches it. Returns null on any
    // failure, with no clip cached.
    Hashtable clips = null;
    Clip clip = null;
    URL u = null;
    String lastClipid = null;
    
    /*lastClipid just holds the last clip id that was played on a channel*/
    clips = (Hashtable)channels.get(ch);
    lastClipid = (String)lastplayed.get(ch);
    /* Load clip from channels, if it exists */
    if (clips != null) {
    	clip = (Clip)clips.get(clipid);
    }
    else {
    	/* Channel has NO CLIPS - better yet, no channel - so CREATE a n ew channel */
    	clips = new Hashtable();
    	// The channel table is stored before loading, so a failed load still leaves an empty
    	// channel behind.
    	channels.put(ch,clips);  // store this in the list of channels
    }
    
    /* Generate clip from URL resource */
    if (clip == null) {
    	// Audio not found in this channel - create it
    	
    	// clipid is a key into el.audioclips, not a path.
    	u = getClass().getResource((String)el.audioclips.get(clipid));
    	if (u == null) {
		      Say("Resource not found: "+clipid);
		      return null; //out of the thread -- file not found
		}
    	
    	AudioInputStream sourcein = null;		
		DataLine.Info datainfo = null;

		try {
			sourcein = AudioSystem.getAudioInputStream(u);
		} catch (UnsupportedAudioFileException e) {
			Say("JRE error - unsupported audio file ("+clipid+") could not open audio input stream");
			return null;
		} catch (IOException e) {
			Say("JRE error - could not open audio input stream");
			return null;
		}
		AudioFormat audio = sourcein.getFormat();
		datainfo = new DataLine.Info(Clip.class,audio);
		
		try {  
			// getSoftwareMixer must have run first; mixerInfo[bestMixer] is the mixer it chose.
			clip = AudioSystem.getClip(mixerInfo[bestMixer]);
		} catch (LineUnavailableException e) {
			Say("JRE error - could not fetch audio clip");
			return null;
		}
		try {
			clip.open(sourcein);
			sourcein.close();
		} catch (LineUnavailableException e) {
			Say("JRE error - could not obtain dataLine for clip");
			return null;
		} catch (IOException e) {
			Say("JRE error - could not obtain dataLine for clip");
			return null;
		}
    } // end clip generation
    
    // File preloaded, opened for java interpreter to play
    clips.put(clipid,clip);
    Say("---Clip "+clipid+" is now preloaded and open on line: "+numOpenMixerLines());
    return clip;
  }
  
  
  /**
   * Reads the whole decoded stream into memory and queues the bytes. Returns true only once they
   * are queued.
   */
  protected boolean preloadMultiAudio(String ch, String clipid, boolean loop) {
	  
	  URL u = null;
	  
	  
	  try {
		  u = getClass().getResource((String)el.audioclips.get(clipid));
		  if (u == null) {
			  Say("Resource not found: "+clipid);
			  return false; //out of the thread -- file not found
		  } else {
			  AudioInputStream astream = AudioSystem.getAudioInputStream(u);
			  // The buffer is sized once from the stream's length in frames, not from available(),
			  // which may report only what can be read without blocking.
			  int byteCount = (int)(astream.getFrameLength() * astream.getFormat().getFrameSize());
			  byte[] bytes = new byte[byteCount];
			  
			  int got = 0, pos = 0;
			  // transfer the audio stream into the byte array, up to the stream's end
			  while (pos < bytes.length) {
			      got = astream.read(bytes, pos, bytes.length-pos);
			      if (got == -1) break;
			      pos += got;
			  }
			  astream.close();
			  
			  multiSounds.put(bytes);
			  Say("---MultiSound "+clipid+" is now preloaded (no line open yet)");
			  return true;
		  }
	      
	      
	  } catch (UnsupportedAudioFileException e) {
		  Say("MultiSound preload failed (unsupported audio format): "+clipid);
	  } catch (IOException e) {
		  Say("MultiSound preload failed (I/O error): "+clipid);
	  }
	  return false;
  }
  
  public SingleSndThread playAudio(Applet a, String ch, String clipid, boolean loop, boolean withMute, float pan, float vol) {
	  SingleSndThread snd = new SingleSndThread(this, a,ch,clipid,loop,withMute, pan,vol);
	  snd.setName("JGSingleSound - "+clipid);
	  snd.start();
	  return snd;
  }
  
  /** silence sound by looping its last frames, but keep references */
  public void muteAudio(String ch) {
      Clip clip = null;
      String clipid = null;
      
      // Acts only on the channel's last played clip. Does nothing if nothing was played there.
      if ((clipid = (String)lastplayed.get(ch)) == null) return;
      clip = (Clip)((Hashtable)channels.get(ch)).get(clipid);
      if (clip == null) return;
      if (audioenabled) {
    	  // stop the audio now
    	  int pos1 = clip.getFrameLength();
    	  // Loops the final 1000 frames instead of stopping. For a 44100-frame clip, that loop
    	  // runs from frame 43100 to 44100.
    	  clip.setLoopPoints(pos1-1000, pos1);
    	  clip.setFramePosition(pos1-1000);
      }
  }
	
  
  public void stopAudio(String ch) {
	  Say("STOP AUDIO CHANNEL called for: "+ch);
    Clip clip = null;
    String clipid = null;

    if ((clipid = (String)lastplayed.get(ch)) == null) return;
    clip = (Clip)((Hashtable)channels.get(ch)).get(clipid);
    // The entries below are cleared even while audio is disabled, so a later enableAudio will not
    // restart this channel.
    if (clip != null && audioenabled) {
      clip.stop();
    }

    // remove from last played
    lastplayed.remove(ch);
    // this might be used for restarting if pause is in effect
    islooping.remove(ch);
  }


  public void adjustAudioNow(String ch, float pan, float vol) {
	  Clip clip = null;
	  String clipid = null;
	  
	  if ((clipid = (String)lastplayed.get(ch)) == null) return;
	  clip = (Clip)((Hashtable)channels.get(ch)).get(clipid);
	  if (clip == null) return;
	  if (audioenabled) {
	      // vol goes straight to MASTER_GAIN, which is in decibels; pan is ignored.
	      FloatControl gainControl = (FloatControl)clip.getControl(FloatControl.Type.MASTER_GAIN);
	      gainControl.setValue(vol);
	  }
	
  }
  
  /** Adjust volume during playback of sound clip in progress
   * @param ch channel of the sound clip
   * @param pan float holding new pan value (not used)
   * @param vol float holding new vol value
   * @param now true = change audio NOW, false = shift volume gradually
   */
  public void adjustAudio(String ch, float pan, float vol, boolean now) {
	  Clip clip = null;
	  SndVolShiftThread volShift = null;
	  String clipid = null;
	  
	  // An immediate change skips the same-volume check below.
	  if (now) { adjustAudioNow(ch, pan, vol); return; }
	  if ((clipid = (String)lastplayed.get(ch)) == null) return;
	  clip = (Clip)((Hashtable)channels.get(ch)).get(clipid);
	  if (clip == null) return;
	  if (audioenabled) {
	      final FloatControl gainControl = (FloatControl)clip.getControl
	      		(FloatControl.Type.MASTER_GAIN);
	      if (gainControl == null) {
	    	  Say("Volume control not obtained for clip: "+clip.toString());
	    	  return;
	      }
	      // Both values are truncated to int: a gain of -10.4 and a target of -10.9 both give -10,
	      // so no fade starts.
	      if ((int)gainControl.getValue() == (int)vol) {
	    	  Say("Volume already good for channel: "+ch+" clip: "+clip.toString());
	    	  return;
	      }
	      volShift = new SndVolShiftThread((JGEngine)eng,ch,clip,vol);
	      volShift.setName("SndVolThrd-"+ch);
	      volShift.start();

	  }
  }
  
  
  
  /** Stop all the audio clips from playing in all channels - quick reset of all audio to silence */
  public void stopAudio() {
	  Say("STOP AUDIO NO CHANNEL called");
	  // Uses stopAudio(ch) for every channel, so lastplayed and islooping are cleared as well.
	  for (Enumeration c = channels.keys(); c.hasMoreElements(); ) {
		  String ch = (String)c.nextElement();
		  stopAudio(ch);
	  }
  }


  ///////////////////
  // JRE Audio system related
  
  // Scan for mixers that supports proper virtual channels
  // for audio mixing
  public boolean getSoftwareMixer() {
	  // Chooses the first mixer, in getMixerInfo order, that allows at least MIN_MIXER_CHANNELS
	  // source lines of 16-bit mono 44.1 kHz signed little-endian audio, and sets bestMixer.
	  // Returns false if none qualifies or if scanning throws.
	  Mixer theMixer = null;

	  int foundMixerIndex = -1;
	  int maxLines = 0;
	  int minChannels = MIN_MIXER_CHANNELS;
	  boolean foundAMixer = false;
	  
	  // JRE:  Define our source line format here
	  boolean bigEndian = false;
	  int sampleSizeInBits = 16;
	  // This local shadows the channels field inside this method.
	  int channels = 1;		// JRE clips set here in java clips can be 2 or 1 channels (more sounds if 1)
	  int secondsWanted = 2;
	  float sampleRate = 44100.0f;
	  
	  AudioFormat format = new AudioFormat(sampleRate, sampleSizeInBits, channels, 
			  true, bigEndian);
	  DataLine.Info info =  
		        new DataLine.Info(SourceDataLine.class, format);
	  
	  
	  try {
		  int mixersFound = 0;

		  Say("*** JRE is enumerating available software mixers... ***");
		  mixerInfo = AudioSystem.getMixerInfo();					// fetch list of available mixers
		  mixersFound = mixerInfo.length;
		  Say("Available mixers: ["+mixersFound+"]");

		  // Enumerate the mixers looking for maxlines that meets
		  // our minimum channels requirement
		  for (int i=0;i<mixersFound;i++) {
			 foundMixerIndex = i;
			 theMixer = AudioSystem.getMixer(mixerInfo[i]);
			 // A mixer that reports AudioSystem.NOT_SPECIFIED (-1) has no limit on its lines and
			 // qualifies.
			 maxLines = theMixer.getMaxLines(info);
			 Say("..scanning mixer: "+mixerInfo[foundMixerIndex].getName()+" Lines: "+maxLines);
			 if (maxLines >= minChannels || maxLines == AudioSystem.NOT_SPECIFIED) {
				 bestMixer = i; 
				 foundAMixer = true;
				 break;
			 }
		  }
		  
		  if (!foundAMixer) {
			  Say("Cannot play sound - No mixers with enough data lines were found");
			  return false;
		  }
	  } catch (Exception e) {
		  Say("Mixer scanning exception - address error in native code possibly");
		  Say(e.getMessage());
	  }
	  
	  // After a successful scan, maxLines belongs to the chosen mixer, because the loop breaks on
	  // it.
	  Say("Best choice is mixer: "+bestMixer+" with "+maxLines+" channels");
	  return foundAMixer;
  }
  
  public boolean softwareMixerReady() {
	  // bestMixer stays -1 until getSoftwareMixer finds a mixer.
	  if (bestMixer == -1) return false;
	  return true;
  }
  
  
  // Callback to check if JRE used any lines yet - ONLY WAY TO
  // CONFIRM IF A CLIP STARTED PROPERLY!!
  public int numOpenMixerLines() {
	  Mixer currentMixer = null;
	  int lines = 0;
	  
	  if (mixerInfo != null && bestMixer != -1) {
		  // Counts the source lines now open on the chosen mixer.
		  currentMixer = AudioSystem.getMixer(mixerInfo[bestMixer]);
		  lines = currentMixer.getSourceLines().length;
	  } else {
		  lines = 0;
		  Say("===== Open Mixer Lines: (mixers not intialized yet)"+
		    		lines+" =====");
	  }
	  
      return lines;
  }

  public Mixer getBestMixer() {
	  Mixer m = null;
	  if (mixerInfo != null && bestMixer != -1) {
		  m = AudioSystem.getMixer(mixerInfo[bestMixer]);
	  }
	  return m;
  }
  
//// Midi handling
  public boolean playMidi(String midiFileName) {

        // A sequencer still playing from an earlier call is stopped first, so the field always
        // holds the one that plays.
        stopMidi(midiFileName);
        try {
			// A new sequencer is fetched on every call; the field keeps only the latest one for
			// stopMidi.
			sequencer = MidiSystem.getSequencer();
		} catch (MidiUnavailableException e) {
			Say("JRE error - could not get Midi sequencer");
			return false;
		}
        
        try {
			sequencer.open();
		} catch (MidiUnavailableException e) {
        	Say("JRE error - could not open Midi sequencer");
			return false;
		}
		
		BufferedInputStream midiStream = null;
		try {
			
			// midiFileName is a key into el.audioclips.
			InputStream resourceStream = getClass().getResourceAsStream((String)el.audioclips
				.get(midiFileName));
			
			midiStream = new BufferedInputStream(resourceStream);
		} catch (Exception e) {
			Say("JRE error - could not open Midi input stream");
			return false;
		}
		
		try {
			sequencer.setSequence(midiStream);
		} catch (IOException e) {
			Say("JRE error - problem setting Midi to sequence");
			return false;
		} catch (InvalidMidiDataException e) {
			Say("JRE error - problem setting Midi to sequence");
			return false;
		}
			
  		sequencer.start();
  		return true;
	}
  
  public boolean stopMidi(String ch) {
	  if (sequencer == null) return false;
	  sequencer.stop();
	  // After this, further stopMidi calls return false until playMidi runs again.
	  sequencer = null;		// dont want to restart the sequence
	  return true;
  }

  private void Say(String s) {
		ZallaBex.Say.Say(s,this.getClass().getName(),true,true);
  }
}
