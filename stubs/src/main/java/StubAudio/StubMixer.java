// Stand-in for a sound card's software mixer, for machines without a sound device: it hands out
// silent Clips and SourceDataLines and runs the one clock thread that plays them in real time.
package StubAudio;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

public class StubMixer implements Mixer {

    /** How many source lines may be open at once; getMaxLines reports it. */
    public static final int MAX_LINES = 256;
    /** Milliseconds between two steps of the clock that plays the running lines. */
    static final int TICK_MS = 5;

    static final Mixer.Info INFO = new Mixer.Info("StubAudio mixer", "StubAudio",
            "Silent stand-in sound device for machines without one", "1.0") { };

    private static StubMixer instance;

    /** The one mixer, shared by every provider instance AudioSystem makes. */
    static synchronized StubMixer get() {
        if (instance == null) {
            instance = new StubMixer();
        }
        return instance;
    }

    final DataLine.Info sourceInfo;
    final DataLine.Info clipInfo;
    private final Line.Info mixerLineInfo = new Line.Info(Mixer.class);
    private final List<StubLine> openLines = new ArrayList<>();
    private final Set<StubLine> running = new LinkedHashSet<>();
    private final List<LineListener> listeners = new CopyOnWriteArrayList<>();
    private Thread clock;
    private boolean open;

    private StubMixer() {
        // Linear PCM of 8 to 32 bits, mono or stereo, either byte order, at any rate.
        List<AudioFormat> formats = new ArrayList<>();
        for (AudioFormat.Encoding enc : new AudioFormat.Encoding[] {
                AudioFormat.Encoding.PCM_SIGNED, AudioFormat.Encoding.PCM_UNSIGNED }) {
            for (int bits = 8; bits <= 32; bits += 8) {
                for (int ch = 1; ch <= 2; ch++) {
                    for (boolean bigEndian : new boolean[] { false, true }) {
                        formats.add(new AudioFormat(enc, AudioSystem.NOT_SPECIFIED, bits, ch,
                                bits / 8 * ch, AudioSystem.NOT_SPECIFIED, bigEndian));
                    }
                }
            }
        }
        AudioFormat[] all = formats.toArray(new AudioFormat[0]);
        sourceInfo = new DataLine.Info(SourceDataLine.class, all,
                AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);
        clipInfo = new DataLine.Info(Clip.class, all,
                AudioSystem.NOT_SPECIFIED, AudioSystem.NOT_SPECIFIED);
    }

    static boolean isSupported(AudioFormat format) {
        return get().sourceInfo.isFormatSupported(format);
    }

    // ---- Mixer ----

    @Override
    public Mixer.Info getMixerInfo() { return INFO; }

    @Override
    public Line.Info[] getSourceLineInfo() {
        return new Line.Info[] { sourceInfo, clipInfo };
    }

    @Override
    public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }

    @Override
    public Line.Info[] getSourceLineInfo(Line.Info info) {
        List<Line.Info> found = new ArrayList<>();
        for (Line.Info mine : getSourceLineInfo()) {
            if (info.matches(mine)) {
                found.add(mine);
            }
        }
        return found.toArray(new Line.Info[0]);
    }

    @Override
    public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }
    @Override
    public boolean isLineSupported(Line.Info info) { return getSourceLineInfo(info).length > 0; }

    @Override
    public Line getLine(Line.Info info) throws LineUnavailableException {
        Line.Info[] found = getSourceLineInfo(info);
        if (found.length == 0) {
            throw new IllegalArgumentException("Line not supported: " + info);
        }
        // A request naming one fully specified format makes it the line's default format.
        AudioFormat wanted = null;
        if (info instanceof DataLine.Info) {
            AudioFormat[] f = ((DataLine.Info) info).getFormats();
            if (f.length == 1 && f[0].getSampleRate() > 0 && f[0].getFrameSize() > 0) {
                wanted = f[0];
            }
        }
        if (found[0] == clipInfo) {
            return new StubClip(this, wanted);
        }
        return new StubSourceLine(this, wanted);
    }

    @Override
    public int getMaxLines(Line.Info info) { return isLineSupported(info) ? MAX_LINES : 0; }
    @Override
    public synchronized Line[] getSourceLines() { return openLines.toArray(new Line[0]); }
    @Override
    public Line[] getTargetLines() { return new Line[0]; }

    @Override
    public void synchronize(Line[] lines, boolean maintainSync) {
        throw new IllegalArgumentException("This mixer cannot synchronize lines");
    }

    @Override
    public void unsynchronize(Line[] lines) {
        throw new IllegalArgumentException("This mixer cannot synchronize lines");
    }

    @Override
    public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }

    // ---- Line (the mixer itself) ----

    @Override
    public Line.Info getLineInfo() { return mixerLineInfo; }

    @Override
    public void open() { setOpen(true); }

    /** Closing the mixer closes every line open on it. */
    @Override
    public void close() {
        for (Line line : getSourceLines()) {
            line.close();
        }
        setOpen(false);
    }

    private void setOpen(boolean now) {
        synchronized (this) {
            if (open == now) {
                return;
            }
            open = now;
        }
        LineEvent event = new LineEvent(this, now ? LineEvent.Type.OPEN : LineEvent.Type.CLOSE,
                AudioSystem.NOT_SPECIFIED);
        for (LineListener l : listeners) {
            l.update(event);
        }
    }

    @Override
    public synchronized boolean isOpen() { return open || !openLines.isEmpty(); }
    @Override
    public Control[] getControls() { return new Control[0]; }
    @Override
    public boolean isControlSupported(Control.Type control) { return false; }

    @Override
    public Control getControl(Control.Type control) {
        throw new IllegalArgumentException("Unsupported control type: " + control);
    }

    @Override
    public void addLineListener(LineListener listener) { listeners.add(listener); }
    @Override
    public void removeLineListener(LineListener listener) { listeners.remove(listener); }

    // ---- bookkeeping for the lines ----

    synchronized void lineOpened(StubLine line) throws LineUnavailableException {
        if (openLines.size() >= MAX_LINES) {
            throw new LineUnavailableException("All " + MAX_LINES + " lines of the mixer are open");
        }
        openLines.add(line);
    }

    synchronized void lineClosed(StubLine line) {
        openLines.remove(line);
        running.remove(line);
    }

    /** Called after a line has set itself running: the clock steps it until it stops. */
    synchronized void schedule(StubLine line) {
        running.add(line);
        if (clock == null) {
            clock = new Thread(this::runClock, "StubAudio clock");
            clock.setDaemon(true);
            clock.start();
        }
        notifyAll();
    }

    /** The clock: while some line runs, steps every running line each TICK_MS; else it waits. */
    private void runClock() {
        while (true) {
            StubLine[] lines;
            synchronized (this) {
                running.removeIf(l -> !l.running);
                while (running.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                lines = running.toArray(new StubLine[0]);
            }
            // Lines advance by elapsed System.nanoTime between steps of this thread, about every
            // TICK_MS, rather than by a device consuming their data. Each tick turns the elapsed
            // time into frames at the line's SAMPLE_RATE value, so positions and blocking writes
            // follow real time while nothing is heard.
            long now = System.nanoTime();
            for (StubLine line : lines) {
                try {
                    line.tick(now);
                } catch (RuntimeException e) { // thrown by a listener: keep the clock going
                    e.printStackTrace();
                }
            }
            try {
                Thread.sleep(TICK_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
