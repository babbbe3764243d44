package app.network.callbacks;

import java.io.File;

import model.CurrentUser;

/**
 * Sends the profile update of a FileListener again, with the same user, file, flags and callback,
 * after the common error handling has refreshed the session.
 */
public final class FileRetryTask implements Runnable {

    public final FileListener listener;
    public final ResultCallback callback;
    public final CurrentUser currentUser;
    public final File file;
    public final boolean removePhoto;
    public final boolean includePasswordFields;

    public FileRetryTask(FileListener listener, ResultCallback callback, CurrentUser currentUser, File file, boolean removePhoto, boolean includePasswordFields) {
        this.listener = listener;
        this.callback = callback;
        this.currentUser = currentUser;
        this.file = file;
        this.removePhoto = removePhoto;
        this.includePasswordFields = includePasswordFields;
    }

    @Override
    public final void run() {
        this.listener.owner.updateProfile(this.callback, this.currentUser, this.file, this.removePhoto, this.includePasswordFields);
    }
}
