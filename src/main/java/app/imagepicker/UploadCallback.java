/*
 * Receives transcoder events for a video given as a Uri plus a source file and a thumbnail file,
 * all bound at construction with the MediaCaptureHelper it reports to. Failure and cancel do not
 * notify the listener; they call the helper's static compressVideo with this callback's own
 * arguments. Progress goes to the WallFragment dialog's bar as a truncated percent.
 */
package app.imagepicker;

import callbacks.MediaResultHandler;

import app.screens.WallFragment;
import app.screens.WallCompanion;

import app.ui2.ProgressDialog;

import android.net.Uri;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.otaliastudios.transcoder.TranscoderListener;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Completion extracts the thumbnail before the listener hears about it. Failure and cancel both
 * pass the same uri and files to compressVideo. Only kind 7 reacts to completion and progress.
 */
public final class UploadCallback implements TranscoderListener {
    /**
     * Helper whose listener is read anew on every event.
     */
    public final MediaCaptureHelper state;
    public final File $sourceFile;
    public final File $thumbFile;
    /**
     * Input video; used only when the work is handed back to compressVideo.
     */
    public final Uri $uri;

    public UploadCallback(Uri uri, File file, File file2, MediaCaptureHelper mediaCaptureHelper) {
        this.state = mediaCaptureHelper;
        this.$sourceFile = file;
        this.$thumbFile = file2;
        this.$uri = uri;
    }

    @Override
    public final void onTranscodeCompleted(int successCode) {
        // Runs even with no listener; the dialog is dismissed only afterwards.
        this.state.extractThumbnail(this.$sourceFile, this.$thumbFile);
        IntentConfigurer listener = this.state.listener;
        if (listener != null) {
            // Unchecked cast; a listener that is not a MediaResultHandler throws
            // ClassCastException.
            MediaResultHandler handler = (MediaResultHandler) listener;
            switch (handler.kind) {
                case 7: {
                    WallFragment fragment = (WallFragment) handler.target;
                    WallCompanion companion = WallFragment.Companion;
                    fragment.getClass();
                    // An exception from the dialog call is dropped, so completion always returns
                    // normally.
                    try {
                        DialogFragment dialog = fragment.progressDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final void onTranscodeFailed(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "exception");
        // The stack trace is printed and the exception goes no further than this method.
        th.printStackTrace();
        MediaCaptureHelper.compressVideo(this.$uri, this.$sourceFile, this.$thumbFile, this.state);
    }

    @Override
    public final void onTranscodeCanceled() {
        MediaCaptureHelper.compressVideo(this.$uri, this.$sourceFile, this.$thumbFile, this.state);
    }

    @Override
    public final void onTranscodeProgress(double d) {
        IntentConfigurer listener = this.state.listener;
        if (listener != null) {
            MediaResultHandler handler = (MediaResultHandler) listener;
            switch (handler.kind) {
                case 7: {
                    WallFragment fragment = (WallFragment) handler.target;
                    // Fraction to percent by truncation: 0.999 gives 99.9 and then 99, so only a
                    // value of at least 1 reaches 100.
                    int progress = (int) (d * 100);
                    ProgressDialog dialog = fragment.progressDialog;
                    if (dialog != null) {
                        ProgressBar bar = dialog.progressBar;
                        // With no bar yet this update is lost; a later event can still set it.
                        if (bar == null) {
                            break;
                        }
                        bar.setProgress(progress);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
}
