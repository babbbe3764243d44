/*
 * Stretches 16-bit PCM audio by copying input samples into a larger output buffer and filling the
 * extra room with small random values. It accepts only mono or stereo, and it rejects any call
 * where the input has at least as many shorts remaining as the output.
 */
package audio;

import app.json.JsonUtils;

import java.nio.ShortBuffer;
import java.util.Random;

public final class AudioInserter implements AudioStretcher {
    /**
     * Shared by every call; each noise value is drawn from 0 to 299.
     */
    public static final Random random = new Random();

    // Fills the larger output buffer by interleaving the input samples with low-level random noise.
    @Override
    public final void insert(ShortBuffer input, ShortBuffer output, int channels) {
        if (input.remaining() < output.remaining()) {
            if (channels != 1 && channels != 2) {
                throw new IllegalArgumentException(JsonUtils.concat("Illegal use of AudioStretcher.INSERT. Channels:", channels));
            }
            // Counts frames, not shorts: with 10 output and 6 input shorts in stereo, this gives 2
            // noise frames and 3 input frames.
            int noiseSamples = (int) Math.floor((double) (output.remaining() - input.remaining()) / channels);
            int inputSamples = input.remaining() / channels;
            float totalInput = inputSamples;
            float inputRatio = totalInput / totalInput;
            float totalNoise = noiseSamples;
            float noiseRatio = totalNoise / totalNoise;
            while (inputSamples > 0 && noiseSamples > 0) {
                if (inputRatio < noiseRatio) {
                    output.put((short) random.nextInt(300));
                    // In stereo, one value is written per channel, which keeps left and right
                    // interleaved in both branches.
                    if (channels == 2) {
                        output.put((short) random.nextInt(300));
                    }
                    noiseSamples--;
                    noiseRatio = noiseSamples / totalInput;
                } else {
                    output.put(input.get());
                    if (channels == 2) {
                        output.put(input.get());
                    }
                    inputSamples--;
                    inputRatio = inputSamples / totalInput;
                }
            }
            return;
        }
        throw new IllegalArgumentException("Illegal use of AudioStretcher.INSERT");
    }
}
