package media;

import audio.AudioStretcher;

import com.otaliastudios.transcoder.stretch.CutAudioStretcher;
import com.otaliastudios.transcoder.stretch.PassThroughAudioStretcher;

import java.nio.ShortBuffer;

/**
 * The two plain audio stretchers, picked by kind: 16 passes the input through unchanged, 15 cuts
 * the input down to the room left in the output.
 */
public final class StretcherVariant implements AudioStretcher {

    private static final PassThroughAudioStretcher PASS_THROUGH = new PassThroughAudioStretcher();
    private static final CutAudioStretcher CUT = new CutAudioStretcher();

    public final int kind;

    public StretcherVariant(int kind) {
        this.kind = kind;
    }

    @Override
    public void insert(ShortBuffer input, ShortBuffer output, int channels) {
        if (kind == 16) {
            PASS_THROUGH.stretch(input, output, channels);
        } else {
            CUT.stretch(input, output, channels);
        }
    }
}
