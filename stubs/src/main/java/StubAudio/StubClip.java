// Stand-in for a sound device's Clip, for machines without a sound device: it keeps the PCM data
// and plays it silently in real time, with loops, position, controls and line events.
package StubAudio;

import java.io.IOException;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;

class StubClip extends StubLine implements Clip {

    private byte[] data;
    private int frameLength;
    private int loopStart;
    /** Last frame of the loop, inclusive; -1 means the clip's last frame. */
    private int loopEnd = -1;
    /** Times left to go back from the loop end to the loop start; LOOP_CONTINUOUSLY for ever. */
    private int loopsLeft;

    StubClip(StubMixer mixer, AudioFormat wanted) { super(mixer, mixer.clipInfo, wanted); }

    /** A clip needs its data, so the plain open of a line is not enough. */
    @Override
    public void open() {
        throw new IllegalArgumentException("A clip is opened with its audio data");
    }

    @Override
    public void open(AudioInputStream stream) throws LineUnavailableException, IOException {
        if (isOpen()) {
            throw new IllegalStateException("Clip is already open");
        }
        AudioFormat f = stream.getFormat();
        if (!StubMixer.isSupported(f)) {
            // Decode to 16-bit signed PCM when a codec for it is installed.
            AudioFormat pcm = new AudioFormat(f.getSampleRate(), 16, f.getChannels(), true, false);
            if (!AudioSystem.isConversionSupported(pcm, f)) {
                throw new IllegalArgumentException("Unsupported format: " + f);
            }
            stream = AudioSystem.getAudioInputStream(pcm, stream);
            f = pcm;
        }
        byte[] bytes = stream.readAllBytes();
        int length = bytes.length - bytes.length % f.getFrameSize();
        open(f, bytes, 0, length);
    }

    @Override
    public void open(AudioFormat f, byte[] bytes, int offset, int bufferSize)
            throws LineUnavailableException {
        if (f.getFrameSize() <= 0 || bufferSize % f.getFrameSize() != 0) {
            throw new IllegalArgumentException("Buffer size " + bufferSize
                    + " is not a whole number of frames of " + f);
        }
        byte[] copy = new byte[bufferSize];
        System.arraycopy(bytes, offset, copy, 0, bufferSize);
        synchronized (this) {
            if (open) {
                throw new IllegalStateException("Clip is already open");
            }
            data = copy;
            frameLength = bufferSize / f.getFrameSize();
            loopStart = 0;
            loopEnd = -1;
            loopsLeft = 0;
        }
        try {
            openLine(f);
        } catch (LineUnavailableException | RuntimeException e) {
            synchronized (this) {
                if (!open) {
                    closed();
                }
            }
            throw e;
        }
    }

    @Override
    synchronized void closed() {
        data = null;
        frameLength = 0;
        loopsLeft = 0;
    }

    @Override
    public synchronized int getFrameLength() {
        return open ? frameLength : AudioSystem.NOT_SPECIFIED;
    }

    @Override
    public synchronized long getMicrosecondLength() {
        return open ? (long) (frameLength * 1e6 / frameRate(format)) : AudioSystem.NOT_SPECIFIED;
    }

    @Override
    public synchronized void setFramePosition(int frames) {
        position = Math.max(0, Math.min(frames, frameLength));
        pendingFrames = 0;
    }

    @Override
    public void setMicrosecondPosition(long microseconds) {
        setFramePosition((int) (microseconds * frameRate(getFormat()) / 1e6));
    }

    @Override
    public synchronized void setLoopPoints(int start, int end) {
        if (start < 0 || start >= frameLength) {
            throw new IllegalArgumentException("Loop start " + start + " is outside the clip");
        }
        if (end < -1 || end >= frameLength || (end != -1 && end < start)) {
            throw new IllegalArgumentException("Loop end " + end + " is outside the clip or before "
                    + start);
        }
        loopStart = start;
        loopEnd = end;
    }

    @Override
    public void loop(int count) {
        if (count < 0 && count != LOOP_CONTINUOUSLY) {
            throw new IllegalArgumentException("Illegal loop count " + count);
        }
        synchronized (this) {
            if (!open || running) {
                return;
            }
            loopsLeft = count;
        }
        startLine();
    }

    @Override
    public void start() { loop(0); }

    /** Plays from the position on: through the loop while loops are left, then to the end. */
    @Override
    boolean play(long frames) {
        long last = loopEnd == -1 ? frameLength - 1 : loopEnd;
        while (frames > 0) {
            boolean inLoop = loopsLeft != 0 && position <= last;
            long limit = inLoop ? last + 1 : frameLength;
            if (position + frames < limit) {
                position += frames;
                return true;
            }
            frames -= limit - position;
            position = limit;
            if (!inLoop) {
                return false;
            }
            long length = last + 1 - loopStart;
            position = loopStart;
            if (loopsLeft == LOOP_CONTINUOUSLY) {
                position += frames % length;
                return true;
            }
            // Go round whole loops at once, keeping one wrap back for the loop below.
            long laps = Math.min(frames / length, loopsLeft - 1);
            frames -= laps * length;
            loopsLeft -= (int) laps + 1;
        }
        return position < frameLength;
    }

    /** Waits until the clip has played to its end or was stopped or closed. */
    @Override
    public synchronized void drain() {
        while (open && running) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** A clip holds all of its data, so there is no queue to flush. */
    @Override
    public void flush() { }

    @Override
    public boolean isActive() { return running; }

    /** Nothing can be written to a clip. */
    @Override
    public int available() { return 0; }
    @Override
    public synchronized int getBufferSize() { return data == null ? 0 : data.length; }
}
