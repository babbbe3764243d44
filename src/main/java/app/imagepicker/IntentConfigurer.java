package app.imagepicker;

import android.graphics.Bitmap;

/**
 * Listener of MediaCaptureHelper: told when a picked or captured image has been saved, when a
 * video capture is about to be transcoded, and when the video's thumbnail frame is ready.
 */
public interface IntentConfigurer {
    void onImageCaptured(String path);

    void prepareCapture();

    void onVideoFrame(Bitmap bitmap, String thumbnailPath, String videoPath);
}
