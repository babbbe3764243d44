/*
 * Contract for writing input PCM shorts into an output buffer for a given channel count, plus
 * shared implementation instances.
 */
package audio;

import media.StretcherVariant;

import java.nio.ShortBuffer;

public interface AudioStretcher {
    final StretcherVariant sampleFormat16 = new StretcherVariant(16);
    final StretcherVariant sampleFormat15 = new StretcherVariant(15);
    final AudioInserter insertInstance = new AudioInserter();

    void insert(ShortBuffer input, ShortBuffer output, int channels);
}
