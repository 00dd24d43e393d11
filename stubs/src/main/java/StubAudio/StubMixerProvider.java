// Stand-in for a sound device's mixer provider, for machines without a sound device:
// it offers the one silent StubMixer to javax.sound.sampled.AudioSystem.
package StubAudio;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class StubMixerProvider extends MixerProvider {

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] { StubMixer.INFO };
    }

    /** null asks for the default mixer, which is this provider's only one. */
    @Override
    public Mixer getMixer(Mixer.Info info) {
        if (info == null || info.equals(StubMixer.INFO)) {
            return StubMixer.get();
        }
        throw new IllegalArgumentException("Mixer not supported by this provider: " + info);
    }
}
