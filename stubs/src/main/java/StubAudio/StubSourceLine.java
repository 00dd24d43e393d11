// Stand-in for a sound device's SourceDataLine, for machines without a sound device: written bytes
// fill a buffer that is played silently at the format's rate, so write blocks as on a real line.
package StubAudio;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

class StubSourceLine extends StubLine implements SourceDataLine {

    /** Buffer length when open does not give one, in seconds of sound. */
    static final float DEFAULT_BUFFER_SECONDS = 0.5f;

    private int bufferSize;
    /** Bytes written and not played yet; the bytes themselves are not kept. */
    private int queued;
    /** Counts flushes, so that a write blocked across a flush returns. */
    private int flushes;

    StubSourceLine(StubMixer mixer, AudioFormat wanted) { super(mixer, mixer.sourceInfo, wanted); }

    @Override
    public void open() throws LineUnavailableException { open(getFormat()); }

    @Override
    public void open(AudioFormat f) throws LineUnavailableException {
        open(f, (int) (frameRate(f) * DEFAULT_BUFFER_SECONDS) * f.getFrameSize());
    }

    /** The buffer size is rounded down to whole frames, and is at least one frame. */
    @Override
    public void open(AudioFormat f, int size) throws LineUnavailableException {
        int frame = Math.max(1, f.getFrameSize());
        synchronized (this) {
            if (open && f.matches(format) && format.matches(f)) {
                return; // already open like this
            }
        }
        openLine(f);
        synchronized (this) {
            bufferSize = Math.max(frame, size - size % frame);
            queued = 0;
        }
    }

    @Override
    synchronized void closed() {
        queued = 0;
        flushes++;
    }

    /**
     * Queues the bytes, waiting for room while the line runs. Returns early, with the count
     * queued so far, when the line is stopped, flushed or closed.
     */
    @Override
    public int write(byte[] b, int off, int len) {
        int frame = getFormat().getFrameSize();
        if (len % frame != 0) {
            throw new IllegalArgumentException("Length " + len + " is not a whole number of "
                    + frame + "-byte frames");
        }
        if (off < 0 || len < 0 || off + len > b.length) {
            throw new ArrayIndexOutOfBoundsException("off " + off + ", len " + len
                    + ", array length " + b.length);
        }
        int written = 0;
        synchronized (this) {
            int flushCount = flushes;
            while (written < len && open && flushCount == flushes) {
                int room = bufferSize - queued;
                room -= room % frame;
                if (room > 0) {
                    int n = Math.min(room, len - written);
                    queued += n;
                    written += n;
                } else if (!running) {
                    break;
                } else {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
        }
        return written;
    }

    /** Plays queued frames; with nothing queued the line runs dry and its position stays. */
    @Override
    boolean play(long frames) {
        int frame = format.getFrameSize();
        long played = Math.min(frames, queued / frame);
        queued -= (int) played * frame;
        position += played;
        if (played < frames) {
            pendingFrames = 0; // the line ran dry: no catching up later
        }
        return true;
    }

    /** Waits while the running line still has queued bytes; returns at once if it is stopped. */
    @Override
    public synchronized void drain() {
        while (open && running && queued > 0) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    @Override
    public synchronized void flush() {
        queued = 0;
        flushes++;
        notifyAll();
    }

    @Override
    public void start() { startLine(); }
    @Override
    public synchronized boolean isActive() { return running && queued > 0; }
    @Override
    public synchronized int available() { return open ? bufferSize - queued : 0; }
    @Override
    public synchronized int getBufferSize() { return bufferSize; }
}
