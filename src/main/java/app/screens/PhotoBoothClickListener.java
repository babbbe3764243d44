package app.screens;

import android.view.View;

/**
 * The photo booth's buttons, as ButtonClickListener of the same index: 0 (the card) and 1 (the
 * button) take a photo once the camera may be used, 2 saves the photo, 3 shares it.
 */
public final class PhotoBoothClickListener implements View.OnClickListener {
    public final ButtonClickListener listener;

    public PhotoBoothClickListener(PhotoBoothFragment photoBoothFragment, int index) {
        this.listener = new ButtonClickListener(photoBoothFragment, index);
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
