// Stand-in for what a sound device's output lines have in common, for machines without a sound
// device: open state, format, listeners, controls and the real-time clock step; nothing is heard.
package StubAudio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.BooleanControl;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;

abstract class StubLine implements DataLine {

    /** Format of a line that was never opened and was not asked for with a format. */
    static final AudioFormat DEFAULT_FORMAT = new AudioFormat(44100f, 16, 2, true, false);
    /** Highest value of the SAMPLE_RATE control, in Hz. */
    static final float MAX_RATE = 192000f;

    final StubMixer mixer;
    private final Line.Info info;
    private final List<LineListener> listeners = new CopyOnWriteArrayList<>();

    final FloatControl gain = new FloatControl(FloatControl.Type.MASTER_GAIN,
            -80f, 6.0206f, 0.01f, -1, 0f, "dB", "Minimum", "", "Maximum") { };
    final FloatControl pan = new FloatControl(FloatControl.Type.PAN,
            -1f, 1f, 1f / 64, -1, 0f, "", "Left", "Center", "Right") { };
    final BooleanControl mute = new BooleanControl(BooleanControl.Type.MUTE, false) { };
    /** Playback speed in frames per second; open sets it to the format's sample rate. */
    final FloatControl rate;
    private final Control[] controls;

    AudioFormat format;
    boolean open;
    /** True from start until stop, close or (for a clip) the end of playback. */
    volatile boolean running;
    /** Frames played: for a clip its position in the data, for a source line since open. */
    long position;
    private long lastNanos;
    /** Frames due but not played yet: the part of a frame left over from the last clock step. */
    double pendingFrames;

    StubLine(StubMixer mixer, Line.Info info, AudioFormat wanted) {
        this.mixer = mixer;
        this.info = info;
        this.format = wanted != null ? wanted : DEFAULT_FORMAT;
        rate = new FloatControl(FloatControl.Type.SAMPLE_RATE, 0f, MAX_RATE, 1f, -1,
                frameRate(format), "FPS", "Minimum", "", "Maximum") { };
        controls = new Control[] { gain, pan, mute, rate };
    }

    /** Frames per second of a linear PCM format: its sample rate (44.1 kHz if unspecified). */
    static float frameRate(AudioFormat f) {
        float r = f.getSampleRate() > 0 ? f.getSampleRate() : f.getFrameRate();
        return r > 0 ? Math.min(r, MAX_RATE) : 44100f;
    }

    /** Opens the line with a format the subclass has checked. */
    void openLine(AudioFormat f) throws LineUnavailableException {
        synchronized (this) {
            if (open) {
                throw new IllegalStateException("Line is already open with format " + format);
            }
            if (!StubMixer.isSupported(f)) {
                throw new IllegalArgumentException("Unsupported format: " + f);
            }
            mixer.lineOpened(this);
            format = f;
            open = true;
            position = 0;
            rate.setValue(frameRate(f));
        }
        fire(LineEvent.Type.OPEN, 0);
    }

    @Override
    public void close() {
        synchronized (this) {
            if (!open) {
                return;
            }
        }
        stop();
        synchronized (this) {
            open = false;
            closed();
            notifyAll();
        }
        mixer.lineClosed(this);
        fire(LineEvent.Type.CLOSE, getLongFramePosition());
    }

    /** Lets a subclass drop its data when the line closes; called holding the lock. */
    abstract void closed();

    /** Sets the line running, if open and not running yet, and hands it to the mixer's clock. */
    void startLine() {
        long at;
        synchronized (this) {
            if (!open || running) {
                return;
            }
            running = true;
            lastNanos = System.nanoTime();
            pendingFrames = 0;
            at = position;
            notifyAll();
        }
        mixer.schedule(this);
        fire(LineEvent.Type.START, at);
    }

    @Override
    public void stop() {
        long at;
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
            at = position;
            notifyAll();
        }
        fire(LineEvent.Type.STOP, at);
    }

    /** One step of the mixer's clock: plays the frames that the time since the last step holds. */
    final void tick(long now) {
        boolean ended;
        long at;
        synchronized (this) {
            if (!running) {
                return;
            }
            pendingFrames += (now - lastNanos) / 1e9 * rate.getValue();
            lastNanos = now;
            long frames = (long) pendingFrames;
            pendingFrames -= frames;
            ended = frames > 0 && !play(frames);
            if (ended) {
                running = false;
            }
            at = position;
            notifyAll();
        }
        if (ended) {
            fire(LineEvent.Type.STOP, at);
        }
    }

    /**
     * Plays up to frames frames, holding the lock; returns false when playback has come to its
     * end and the line must stop.
     */
    abstract boolean play(long frames);

    void fire(LineEvent.Type type, long at) {
        LineEvent event = new LineEvent(this, type, at);
        for (LineListener l : listeners) {
            l.update(event);
        }
    }

    // ---- plain DataLine members ----

    @Override
    public Line.Info getLineInfo() { return info; }
    @Override
    public synchronized boolean isOpen() { return open; }
    @Override
    public boolean isRunning() { return running; }
    @Override
    public synchronized AudioFormat getFormat() { return format; }
    @Override
    public synchronized long getLongFramePosition() { return position; }
    @Override
    public int getFramePosition() { return (int) getLongFramePosition(); }

    @Override
    public long getMicrosecondPosition() {
        return (long) (getLongFramePosition() * 1e6 / frameRate(getFormat()));
    }

    /** The line is silent, so its level is unknown. */
    @Override
    public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
    @Override
    public Control[] getControls() { return controls.clone(); }

    @Override
    public boolean isControlSupported(Control.Type type) {
        for (Control c : controls) {
            if (c.getType().equals(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Control getControl(Control.Type type) {
        for (Control c : controls) {
            if (c.getType().equals(type)) {
                return c;
            }
        }
        throw new IllegalArgumentException("Unsupported control type: " + type);
    }

    @Override
    public void addLineListener(LineListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeLineListener(LineListener listener) { listeners.remove(listener); }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + format + (open ? ", open" : ", closed")
                + (running ? ", running" : "") + "]";
    }
}
