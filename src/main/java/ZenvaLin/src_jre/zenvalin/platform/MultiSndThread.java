/*
 * Streams raw sample bytes in a loop to a SourceDataLine taken from JGSound's best mixer, as
 * 16-bit signed little-endian mono at 11025 Hz. The constructor obtains the line and whichever
 * pan, gain and sample-rate controls it has. Once the thread runs, run opens the line, takes the
 * first byte array from jgs.multiSounds and writes the chosen buffer in chunks of at most 8192
 * bytes, wrapping to its start. Other threads steer the loop only through volatile flags:
 * changeMultiSound picks a buffer and restarts it, pauseMultiSound idles the loop, and
 * stopMultiSound halts the line and ends the inner loop, after which run clears its thread
 * reference and closes the line.
 */
package ZenvaLin.src_jre.zenvalin.platform;

import ZallaBex.Say;

import java.applet.Applet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class MultiSndThread extends Thread {

    /**
     * Set to this object in the constructor; run keeps looping only while this still equals the
     * running thread, so stopMe clearing it ends the stream.
     */
    private volatile Thread thisVeryThread;
    private SourceDataLine dataLine;
    /**
     * Between writes the loop rechecks the pause, stop and change flags, so this caps how much
     * audio is queued before a change takes effect.
     */
    private final int innerLoopWriteSize = 8192;
    public final int sampRate = 11025;
    private final double sysLatencyTime = 0.695;
    private final int sysLatency = 7662;
    /**
     * One 16-bit channel gives 2 bytes per frame, so the frame rate equals sampRate; false selects
     * little-endian byte order.
     */
    public AudioFormat stdFormat = new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, sampRate, 16, 1, 2, sampRate, false);
    private FloatControl pan = null;
    private FloatControl volume = null;
    private FloatControl sampleRate = null;
    Applet applet = null;
    JGSound jgs = null;
    /**
     * 0, 1 or 2 selects sound1, sound2 or sound3 in run; any other value writes nothing on that
     * pass.
     */
    volatile int currentMultiSound = 0;
    /**
     * run consumes this flag by clearing it and restarting the chosen sound at offset 0.
     */
    volatile boolean changingSoundFlag = false;
    volatile boolean stopped = false;
    volatile boolean paused = false;
    int ctr = 0;
    boolean loadedAndReady = false;
    byte[] sound1, sound2, sound3;
    int length1, length2, length3;
    int length = 0;

    public MultiSndThread(JGSound jgs, Applet applet, String channel, String clipid, boolean loop) {
        this.applet = applet;
        this.jgs = jgs;
        // Field initializers have already built stdFormat, which getOutputLine uses in its line
        // request; the line is only obtained here and is opened in run.
        dataLine = getOutputLine();
        // A control the line lacks stays null; the setters and getters below skip it.
        pan = dataLine.isControlSupported(FloatControl.Type.PAN) ? (FloatControl) dataLine.getControl(FloatControl.Type.PAN) : null;
        volume = dataLine.isControlSupported(FloatControl.Type.MASTER_GAIN) ? (FloatControl) dataLine.getControl(FloatControl.Type.MASTER_GAIN) : null;
        sampleRate = dataLine.isControlSupported(FloatControl.Type.SAMPLE_RATE) ? (FloatControl) dataLine.getControl(FloatControl.Type.SAMPLE_RATE) : null;
        loadedAndReady = false;
        stopped = false;
        paused = false;
        currentMultiSound = 0;
        // Makes run's first pass reset the offset before any byte is written.
        changingSoundFlag = true;
        setThreadSafety(this);
    }

    private void setThreadSafety(Thread td) {
        this.thisVeryThread = td;
    }

    @Override
    public void run() {
        Say("Multi thread is running");
        Thread thread = Thread.currentThread();
        // Only the first entry is loaded here, so jgs.multiSounds must hold a byte array at index
        // 0 before the thread starts.
        sound1 = (byte[]) jgs.multiSounds.get(0);
        length1 = sound1.length;
        int offset = 0;
        try {
            // A failure to open is rethrown unchecked, ending the thread before loadedAndReady is
            // set.
            dataLine.open(stdFormat);
            dataLine.start();
        } catch (LineUnavailableException ex) {
            throw new RuntimeException(ex.toString());
        }
        loadedAndReady = true;
        Say("Multi is loaded and ready");
        // runs until stopMe() clears the thread reference
        while (thisVeryThread == thread) {
            Say("Multi safety is enabled");
            Say("stopcheck multi");
            // The inner loop streams until stopMultiSound sets stopped; after that, stopMe makes
            // the outer loop exit to the close below.
            while (!stopped) {
                if (paused) {
                    try {
                        // While paused, the loop polls once a second and writes nothing.
                        Thread.sleep(1000L);
                    } catch (InterruptedException ex) {
                        Logger.getLogger(MultiSndThread.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    continue;
                }
                if (changingSoundFlag) {
                    changingSoundFlag = false;
                    offset = 0;
                    // The continue rechecks stop and pause before the new sound's first write.
                    continue;
                }
                switch (currentMultiSound) {
                    case 0:
                        length = length1;
                        break;
                    case 1:
                        length = length2;
                        break;
                    case 2:
                        length = length3;
                        break;
                }
                // Example: with a length of 20000 and an offset of 16384, 3616 bytes are written;
                // on the next pass the offset is 20000, so bytesToWrite is 0, the offset wraps to
                // 0 and 8192 bytes are written.
                int bytesToWrite = length - offset;
                // wrap around to the start of the sound
                if (bytesToWrite <= 0) {
                    offset = 0;
                    bytesToWrite = length;
                }
                if (bytesToWrite > innerLoopWriteSize) {
                    bytesToWrite = innerLoopWriteSize;
                }
                int countOut = 0;
                switch (currentMultiSound) {
                    case 0:
                        countOut = dataLine.write(sound1, offset, bytesToWrite);
                        break;
                    case 1:
                        countOut = dataLine.write(sound2, offset, bytesToWrite);
                        break;
                    case 2:
                        countOut = dataLine.write(sound3, offset, bytesToWrite);
                        break;
                }
                if (countOut == -1) {
                    throw new RuntimeException("Can't write to line!");
                }
                // Advancing by the returned count rather than by bytesToWrite keeps the position
                // right when write returns early.
                offset += countOut;
            }
            stopMe();


        }
        // The stopped sound gives its line back to the mixer.
        dataLine.close();
    }

    private SourceDataLine getOutputLine() {
        try {
            // An unavailable line becomes a RuntimeException, so the constructor fails with it.
            SourceDataLine sdl = (SourceDataLine) jgs.getBestMixer().getLine(new DataLine.Info(SourceDataLine.class, stdFormat));
            Say("---MultiClip " + currentMultiSound + " is now preloaded and open on line: " + jgs.numOpenMixerLines());
            return sdl;
        } catch (LineUnavailableException ex) {
            throw new RuntimeException("Can't get output line");
        }
    }

    public boolean changeMultiSound(int which) {
        // Always reports success; the running loop applies the switch on its next pass.
        currentMultiSound = which;
        changingSoundFlag = true;
        return true;
    }

    public void pauseMultiSound(boolean flag) {
        // Ignored once the sound is stopped or after stopMe.
        if ((thisVeryThread != null) && (!stopped)) {
            paused = flag;
        }
    }

    public void stopMultiSound() {
        if ((thisVeryThread != null) && (!stopped)) {
            // Stop and flush discard the queued audio, so the sound ends at once; setting stopped
            // then ends run's inner loop.
            dataLine.stop();
            dataLine.flush();
            stopped = true;
        }
    }


    public void startMultiSound() {
        // Only clears the stopped flag; the line itself is not restarted here.
        stopped = false;
    }

    public void stopMe() {
        Say("Stopping MultiSnd thread");
        if (thisVeryThread != null) {
            thisVeryThread = null;
        }
    }

    public void setVolume(float vol) {
        // vol is the MASTER_GAIN value in decibels; the call is ignored when the line lacks that
        // control.
        if (volume != null) {
            volume.setValue(vol);
        }
    }

    public void setSampleRate(float rate) {
        if (sampleRate != null) {
            sampleRate.setValue(rate);
        }
    }

    public float getPan() {
        // Returns -1 when the line has no pan control; getVol and getRate do the same for gain and
        // sample rate.
        float returnVal = (float) -1.0;
        if (pan != null) {
            returnVal = pan.getValue();
        }
        return returnVal;
    }

    public float getVol() {
        float returnVal = (float) -1.0;
        if (volume != null) {
            returnVal = volume.getValue();
        }
        return returnVal;
    }

    public float getRate() {
        float returnVal = (float) -1.0;
        if (sampleRate != null) {
            returnVal = sampleRate.getValue();
        }
        return returnVal;
    }

    public boolean isReady() {
        // Becomes true once run has opened and started the line and is not reset afterwards.
        return loadedAndReady;
    }

    public void adjustAudio(float newPan, float newVol) {
        // Obtain the gain control from the audio line; newVol is the volume in decibels, newPan is
        // not used.

        FloatControl gainControl = (FloatControl) dataLine.getControl(FloatControl.Type.MASTER_GAIN);

        // Save the original volume for the log message.

        float originalVol = gainControl.getValue();

        // Set this volume into the line.
        gainControl.setValue(newVol);
        Say(" - From: " + originalVol + " To: " + newVol);
    }

    public void adjustAudioSampleRate(float rate) {
        // No-op until run has opened the line, or if the line has no sample rate control.
        if (loadedAndReady == true && sampleRate != null) {
            FloatControl rateControl = (FloatControl) dataLine.getControl(FloatControl.Type.SAMPLE_RATE);
            // rate is in samples per second and must lie within the control's range.
            rateControl.setValue(rate);
        }
    }

    private void Say(String str) {
        Say.Say(str, getClass().getName(), true, true);
    }
}
