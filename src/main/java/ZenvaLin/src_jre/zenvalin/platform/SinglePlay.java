/*
 * Plays one clip on a named channel, using JGSound's per-channel tables: channels maps each
 * channel to its clips by id, lastplayed holds the channel's last clip id, and islooping holds the
 * id of the clip looping there. playTheSound fetches or preloads the clip and stops the channel's
 * previous clip when the id differs. It then restarts the clip from frame 0 at the stored volume,
 * but does not restart a looped clip that is already looping on that channel. Afterwards it caches
 * the clip and reads back its gain, pan and mute ranges and values, which muteClip and the getters
 * use.
 */
package ZenvaLin.src_jre.zenvalin.platform;

import ZallaBex.Say;

import java.applet.Applet;
import java.util.Hashtable;

import javax.sound.sampled.BooleanControl;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;

public class SinglePlay {

    JGSound jgs = null;
    Applet applet;
    String channel;
    String clipid;
    boolean loop;
    boolean withMute;
    Clip theClip;
    float maxVol;
    float minVol;
    float currVol;
    float maxPan;
    float minPan;
    float currPan;
    boolean isMuted;

    /**
     * vol becomes currVol, the decibel gain that playSound applies; currPan starts at 0.
     */
    SinglePlay(JGSound jgs, Applet applet, String channel, String clipid, boolean loop, boolean withMute, float pan, float vol) {
        this.jgs = jgs;
        this.applet = applet;
        this.channel = channel;
        this.clipid = clipid;
        this.loop = loop;
        this.withMute = withMute;
        theClip = null;
        maxVol = 0;
        minVol = 0;
        currVol = vol;
        maxPan = 0;
        minPan = 0;
        currPan = 0;
        isMuted = false;
    }

    public boolean playTheSound() {
        Clip clip = null;
        Hashtable<String, Clip> clips = (Hashtable<String, Clip>) jgs.channels.get(channel);
        String preloadedclipid = (String) jgs.lastplayed.get(channel);
        if (clips != null) {
            clip = clips.get(clipid);
        } else {
            // create hashtable for the 1st time
            clips = new Hashtable<String, Clip>();
            jgs.channels.put(channel, clips);
        }
        // this clip is not there...preload it
        if (clip == null) {
            Say("Snd not in memory - preloading (" + channel + " " + clipid + ")");
            clip = jgs.preloadAudio(applet, channel, clipid, loop);
        }
        // The clip must have a MASTER_GAIN control; the value read here is only logged.
        FloatControl defFC = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
        float defaultVolume = defFC.getValue();
        Say("Default vol = : " + defaultVolume);
        boolean playindeed;
        // stop the old clip on this channel if it differs from the new one
        if (preloadedclipid != null && preloadedclipid.equals(clipid) == false) {
            Clip oldclip = clips.get(preloadedclipid);
            if (jgs.audioenabled) {
                oldclip.stop();
            }
            playindeed = true;
        // the same music clips will keep playing in loop
        } else {
            String looping = (String) jgs.islooping.get(channel);
            // Example: with loop true and this clipid already marked in islooping for the channel,
            // playindeed is false, so the running loop is not restarted.
            playindeed = !(loop && looping != null && looping.equals(clipid));
        }
        // play new music clips if they are different or it was a sfx
        if (loop) {
            if (playindeed) {
                if (jgs.audioenabled) {
                    playSound(clipid, clip, true, withMute, currPan, currVol);
                }
                // The clip is marked as looping even when audio is disabled.
                jgs.islooping.put(channel, clipid);
            }
        } else {
            if (jgs.audioenabled) {
                playSound(clipid, clip, false, false, currPan, currVol);
            }
            // A one-shot clears the channel's looping mark, so the next looped request on that
            // channel restarts its clip.
            jgs.islooping.remove(channel);
        }
        jgs.lastplayed.put(channel, clipid);
        if (clip != null) {
            theClip = clip;
            // Reading currVol back from the clip means the next play on this object reuses the
            // gain just set.
            getRangesAndValues();
        }
        return true;
    }

    void stopSound() {
        // Requires playTheSound to have set theClip first.
        theClip.stop();

    }

    void playSound(String name, Clip theClip, boolean loop, boolean withMute, float thePan, float theVol) {
        // Rewinding to frame 0 after stopping makes every call start the clip from its beginning,
        // and the gain is set before starting so the first samples already use it.
        theClip.stop();
        theClip.setFramePosition(0);
        FloatControl gainControl = (FloatControl) theClip.getControl(FloatControl.Type.MASTER_GAIN);
        gainControl.setValue(theVol);
        if (!loop) {
            theClip.start();
        } else if (withMute) {
            // withMute ends each pass 1000 frames before the clip's end; for a 44100-frame clip,
            // the loop covers frames 0 to 43100.
            theClip.setLoopPoints(0, theClip.getFrameLength() - 1000);
            theClip.loop(Clip.LOOP_CONTINUOUSLY);
        } else {
            theClip.loop(Clip.LOOP_CONTINUOUSLY);
        }
        Say("Clip " + name + " is now playing..." + (loop ? "(looped)" : "(once)"));
    }

    /*
     * Get Ranges and Current Values
     */
    private void getRangesAndValues() {
        if ((theClip != null)) {
            // The clip must support MASTER_GAIN, PAN and MUTE, since getControl throws
            // IllegalArgumentException for a missing control.
            FloatControl volume = (FloatControl) theClip.getControl(FloatControl.Type.MASTER_GAIN);
            FloatControl pan = (FloatControl) theClip.getControl(FloatControl.Type.PAN);
            BooleanControl mute = (BooleanControl) theClip.getControl(BooleanControl.Type.MUTE);
            maxVol = volume.getMaximum();
            minVol = volume.getMinimum();
            currVol = volume.getValue();
            maxPan = pan.getMaximum();
            minPan = pan.getMinimum();
            currPan = pan.getValue();
            isMuted = mute.getValue();

        }
    }

    // mute control
    public void muteClip(boolean state) {
        // Acts on the clip from the last playTheSound; true silences it without stopping playback.
        BooleanControl muteOn = (BooleanControl) theClip.getControl(BooleanControl.Type.MUTE);
        muteOn.setValue(state);
    }

    // Get clip current pan.
    public float getPan() {
        // The clip's pan as read after the last play, or 0 before any play.
        return currPan;
    }

    public float getVol() {
        return currVol;
    }

    private void Say(String str) {
        Say.Say(str, getClass().getName(), true, true);
    }

}
