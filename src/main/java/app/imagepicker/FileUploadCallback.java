package app.imagepicker;

import callbacks.MediaResultHandler;

import app.screens.WallFragment;
import screens.WallFragmentCompanion;

import app.ui2.ProgressDialog;

import android.widget.ProgressBar;

import androidx.fragment.app.s_2;

import java.io.File;

/**
 * Like UploadCallback, but with no Uri. Here failure and c() only call h(false, false) on the
 * WallFragment dialog, and the thumbnail is extracted in a() alone. Listeners of any kind other
 * than 7 ignore all four calls.
 */
public final class FileUploadCallback implements A6.a_2 {
    public final MediaCaptureHelper state;
    public final File $sourceFile;
    public final File $thumbFile;

    public FileUploadCallback(MediaCaptureHelper mediaCaptureHelper, File file, File file2) {
        this.state = mediaCaptureHelper;
        this.$sourceFile = file;
        this.$thumbFile = file2;
    }

    @Override
    public final void a() {
        // The thumbnail is written before the listener is told.
        this.state.extractThumbnail(this.$sourceFile, this.$thumbFile);
        IntentConfigurer listener = this.state.listener;
        if (listener != null) {
            MediaResultHandler handler = (MediaResultHandler) listener;
            switch (handler.kind) {
                case 7: {
                    WallFragment fragment = (WallFragment) handler.target;
                    WallFragmentCompanion companion = WallFragment.Companion;
                    fragment.getClass();
                    try {
                        s_2 dialog = fragment.progressDialog;
                        if (dialog != null) {
                            dialog.h(false, false);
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
    public final void b(Throwable th) {
        l5.b_2.k(th, "exception");
        th.printStackTrace();
        // After printing the stack trace, failure takes the same dialog call as completion, but no
        // thumbnail is extracted.
        IntentConfigurer listener = this.state.listener;
        if (listener != null) {
            MediaResultHandler handler = (MediaResultHandler) listener;
            switch (handler.kind) {
                case 7: {
                    WallFragment fragment = (WallFragment) handler.target;
                    WallFragmentCompanion companion = WallFragment.Companion;
                    fragment.getClass();
                    try {
                        s_2 dialog = fragment.progressDialog;
                        if (dialog != null) {
                            dialog.h(false, false);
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
    public final void c() {
        // c() shares the dialog handling of a() but skips thumbnail extraction.
        IntentConfigurer listener = this.state.listener;
        if (listener != null) {
            MediaResultHandler handler = (MediaResultHandler) listener;
            switch (handler.kind) {
                case 7: {
                    WallFragment fragment = (WallFragment) handler.target;
                    WallFragmentCompanion companion = WallFragment.Companion;
                    fragment.getClass();
                    try {
                        s_2 dialog = fragment.progressDialog;
                        if (dialog != null) {
                            dialog.h(false, false);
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
    public final void d(double d) {
        IntentConfigurer listener = this.state.listener;
        if (listener != null) {
            MediaResultHandler handler = (MediaResultHandler) listener;
            switch (handler.kind) {
                case 7: {
                    WallFragment fragment = (WallFragment) handler.target;
                    // d is scaled by 100 and truncated: 0.999 becomes 99, not 100.
                    int progress = (int) (d * 100);
                    ProgressDialog dialog = fragment.progressDialog;
                    if (dialog != null) {
                        ProgressBar bar = dialog.progressBar;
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
