/*
 * Receives transcoder events for a source file and its thumbnail file, both bound at construction
 * with the MediaCaptureHelper whose listener it reports to. Completion first passes the two files
 * to the helper's extractThumbnail and only then tells the listener; failure and cancel skip that
 * step. The listener is read from the helper on every event, so each call sees its current value.
 * A null listener makes an event do nothing beyond the thumbnail and stack-trace steps. Progress
 * is turned into a whole percent and written to the progress bar of the WallFragment's dialog.
 */
package app.imagepicker;

import callbacks.MediaResultHandler;

import app.screens.WallFragment;
import app.screens.WallCompanion;

import app.ui2.ProgressDialog;

import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.otaliastudios.transcoder.TranscoderListener;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Like UploadCallback, but with no Uri. Here failure and cancel only dismiss the
 * WallFragment dialog, and the thumbnail is extracted on completion alone. Listeners of any kind other
 * than 7 ignore all four calls.
 */
public final class FileUploadCallback implements TranscoderListener {
    /**
     * Shared helper; only its listener and extractThumbnail are used here.
     */
    public final MediaCaptureHelper state;
    public final File $sourceFile;
    public final File $thumbFile;

    public FileUploadCallback(MediaCaptureHelper mediaCaptureHelper, File file, File file2) {
        this.state = mediaCaptureHelper;
        this.$sourceFile = file;
        this.$thumbFile = file2;
    }

    @Override
    public final void onTranscodeCompleted(int successCode) {
        // Runs before the listener check, so the thumbnail is attempted even when no listener is
        // set.
        this.state.extractThumbnail(this.$sourceFile, this.$thumbFile);
        IntentConfigurer listener = this.state.listener;
        if (listener != null) {
            // The cast is unchecked, so any IntentConfigurer that is not a MediaResultHandler
            // throws ClassCastException here.
            MediaResultHandler handler = (MediaResultHandler) listener;
            switch (handler.kind) {
                case 7: {
                    // Kind 7 means the handler's target is a WallFragment; a target of another
                    // type throws ClassCastException.
                    WallFragment fragment = (WallFragment) handler.target;
                    WallCompanion companion = WallFragment.Companion;
                    fragment.getClass();
                    // Exceptions from dismissing are swallowed, so the transcoder's completion
                    // callback never sees them.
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
        // Kotlin null check: a null throwable throws before anything else runs.
        Intrinsics.checkNotNullParameter(th, "exception");
        th.printStackTrace();
        IntentConfigurer listener = this.state.listener;
        if (listener != null) {
            MediaResultHandler handler = (MediaResultHandler) listener;
            switch (handler.kind) {
                case 7: {
                    WallFragment fragment = (WallFragment) handler.target;
                    WallCompanion companion = WallFragment.Companion;
                    fragment.getClass();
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
    public final void onTranscodeCanceled() {
        // Cancel shares the dialog handling of completion but skips thumbnail extraction.
        IntentConfigurer listener = this.state.listener;
        if (listener != null) {
            MediaResultHandler handler = (MediaResultHandler) listener;
            switch (handler.kind) {
                case 7: {
                    WallFragment fragment = (WallFragment) handler.target;
                    WallCompanion companion = WallFragment.Companion;
                    fragment.getClass();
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
    public final void onTranscodeProgress(double d) {
        IntentConfigurer listener = this.state.listener;
        if (listener != null) {
            MediaResultHandler handler = (MediaResultHandler) listener;
            switch (handler.kind) {
                case 7: {
                    WallFragment fragment = (WallFragment) handler.target;
                    // Scales the fraction to percent and truncates, e.g. 0.457 gives 45.7 and then
                    // 45; nothing clamps it, so a value outside 0 to 1 reaches the bar as is.
                    int progress = (int) (d * 100);
                    ProgressDialog dialog = fragment.progressDialog;
                    if (dialog != null) {
                        ProgressBar bar = dialog.progressBar;
                        // With a dialog but no bar yet, this update is dropped.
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
