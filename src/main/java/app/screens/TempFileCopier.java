/*
 * Copies the photo fragment's image file to temp/<fileName> under the activity's files directory,
 * replacing an existing target when it can be deleted, and once the copy succeeds launches
 * CopyCompletedTask in the fragment's coroutine scope. Any failure, checked or not, propagates
 * unchanged to the caller, and the task is then not started.
 */
package app.screens;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import styling.ViewStyler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.NoSuchFileException;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TempFileCopier {

    public final PhotoFragment fragment;

    public TempFileCopier(PhotoFragment photoFragment) {
        this.fragment = photoFragment;
    }

    /**
     * The download is complete under fileName: it is copied into the temp folder, as copyToTemp.
     */
    public final void onFinished(String fileName) throws IOException {
        copyToTemp(fileName);
    }

    /**
     * Copies the fragment's image file into the "temp" folder of the app files,
     * then starts the follow-up task.
     */
    public final void copyToTemp(String fileName) throws IOException {
        try {
            PhotoFragmentCompanion companion = PhotoFragment.Companion;
            PhotoFragment fragment = this.fragment;
            File source = fragment.getImageFile();
            Context activity;
            // Example: fileName a.jpg gives <filesDir>/temp/a.jpg; with no activity the parent is
            // null, so the path becomes the absolute /temp/a.jpg.
            File target = new File((activity = fragment.getActivity()) != null ? activity.getFilesDir() : null,
                    "/temp/".concat(fileName));
            Intrinsics.checkNotNullParameter(source, "<this>");
            // Nothing is touched if the source is missing.
            if (!source.exists()) {
                throw new NoSuchFileException(source, null, "The source file doesn't exist.");
            }
            // An existing target is deleted first, so a stale copy is replaced; a failed delete
            // stops the copy.
            if (target.exists() && !target.delete()) {
                throw new FileAlreadyExistsException(source, target, "Tried to overwrite the destination, but failed to delete it.");
            }
            if (!source.isDirectory()) {
                File parentFile = target.getParentFile();
                if (parentFile != null) {
                    // The mkdirs result is not checked; if the folder could not be made, opening
                    // the output stream fails instead.
                    parentFile.mkdirs();
                }
                FileInputStream inputStream = new FileInputStream(source);
                Throwable inputError = null;
                try {
                    FileOutputStream outputStream = new FileOutputStream(target);
                    Throwable outputError = null;
                    try {
                        // Copies in 8192-byte chunks until the input ends.
                        ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                    } catch (Throwable e) {
                        outputError = e;
                        throw e;
                    } finally {
                        // closeFinally closes the stream and, when the copy already failed, adds a
                        // close failure to that error as suppressed instead of hiding it.
                        CloseableKt.closeFinally(outputStream, outputError);
                    }
                } catch (Throwable e) {
                    inputError = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(inputStream, inputError);
                }
            } else if (!target.mkdirs()) {
                throw new FileSystemException(source, target, "Failed to create target directory.");
            }
            BuildersKt.launch(ViewStyler.getScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CopyCompletedTask(fragment, null));
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable as it is through an unchecked generic cast, so
            // no wrapper exception is added.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
