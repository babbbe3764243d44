package media.encoder;

import app.callbacks.Callback;

/**
 * Adds no members to Callback and serves only as a distinct type.
 */
public interface EncoderCallback extends Callback {

}
