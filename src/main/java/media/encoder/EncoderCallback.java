/*
 * Marker interface that adds no members to the transcoder library's listener callbacks.
 */
package media.encoder;

import com.otaliastudios.transcoder.TranscoderListener;

public interface EncoderCallback extends TranscoderListener {

}
