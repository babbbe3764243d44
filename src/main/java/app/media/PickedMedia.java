package app.media;

import android.net.Uri;

/**
 * An image handed over by the keyboard: its content Uri and MIME type (null when unknown).
 */
public final class PickedMedia {
    public final Uri uri;
    public final String mimeType;

    public PickedMedia(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }

    public final Uri getContentUri() {
        return uri;
    }

    public final String getMimeType() {
        return mimeType;
    }
}
