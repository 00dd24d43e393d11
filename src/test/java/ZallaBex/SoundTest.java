/*
 * Checks, through the JDK sound API, what the game's sound calls do on the first mixer that
 * AudioSystem reports. The first test checks that a looped engine sound takes one streaming line
 * and gives it back when stopped. The second checks that preloaded clips sit open but idle until a
 * drum roll loops on one of them and then stops. Each test preloads all sounds on a fresh engine,
 * then counts or inspects the mixer's open source lines before and after each sound call.
 */
package ZallaBex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ZallaBex.Sound.SoundManager;

import ZenvaLin.src_jre.zenvalin.platform.JGEngine;
import ZenvaLin.src_jre.zenvalin.platform.MultiSnd;

import java.util.Arrays;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The game's sound manager on the stand-in audio device that the tests have on their class path.
 */
class SoundTest {

	/** An engine of the game's package, so that sound paths resolve as they do for ZallaBex_2. */
	static class SoundEngine extends JGEngine {
	}

	/**
	 * True when at least one open source line of the mixer is a clip that is currently playing;
	 * the second test uses it to see the drum roll start and stop.
	 */
	static boolean anyClipRunning(Mixer mixer) {
		return Arrays.stream(mixer.getSourceLines()).anyMatch(l -> l instanceof Clip && ((Clip) l).isRunning());
	}

	/**
	 * Counts the mixer's open source lines that are streaming lines rather than clips, so a change
	 * of one shows a streamed sound taking or returning its line.
	 */
	static long streamLines(Mixer mixer) {
		return Arrays.stream(mixer.getSourceLines()).filter(l -> l instanceof SourceDataLine).count();
	}

	@Test
	@Timeout(30)
	void aStoppedEngineSoundGivesItsLineBack() throws Exception {
		SoundEngine eng = new SoundEngine();
		new SoundManager(eng).preloadAllSounds(0);
		Mixer mixer = AudioSystem.getMixer(AudioSystem.getMixerInfo()[0]);
		// Baseline taken after preloading, so the next wait looks for exactly one more streaming
		// line than this.
		long before = streamLines(mixer);
		MultiSnd engine = eng.playMultiAudio("fly", "biplane-flying.wav", true);
		GameDriver.waitFor(() -> streamLines(mixer) == before + 1, 10000);
		// Stopping must close the streaming line, which brings the count back to the baseline.
		engine.stopMultiSnd();
		GameDriver.waitFor(() -> streamLines(mixer) == before, 10000);
	}

	@Test
	@Timeout(30)
	void aLoopedGameSoundPlaysOnTheMixerUntilItIsStopped() throws Exception {
		SoundEngine eng = new SoundEngine();
		SoundManager sounds = new SoundManager(eng);
		sounds.preloadAllSounds(0);
		Mixer mixer = AudioSystem.getMixer(AudioSystem.getMixerInfo()[0]);
		Line[] open = mixer.getSourceLines();
		// After preloading, at least 21 source lines must be open, and none of the clips may be
		// playing yet.
		assertTrue(open.length >= 21, "clips preloaded and open: " + open.length);
		assertTrue(!anyClipRunning(mixer));

		sounds.PlayDrumRoll();
		GameDriver.waitFor(() -> anyClipRunning(mixer), 10000);
		Thread.sleep(700); // the drum roll loops past its 0.5 s length
		assertTrue(anyClipRunning(mixer));

		sounds.StopDrumRoll();
		GameDriver.waitFor(() -> !anyClipRunning(mixer), 10000);
	}
}
