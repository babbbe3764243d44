package pl.elnobex.mkonferencja.manager;

import java.io.File;

import app.network.callbacks.ResultCallback;

/**
 * Repeats an article upload of an ArticleUploadCallback once the session token has been renewed,
 * with every argument of the first upload (the work is ArticleUploadRunnable's).
 */
public final class TaskRunnable implements Runnable {
    private final ArticleUploadRunnable upload;

    public TaskRunnable(ArticleUploadCallback owner, boolean pushFlag, File photo, String title, String message,
                        int category, int push, int date, ResultCallback callback) {
        this.upload = new ArticleUploadRunnable(owner, pushFlag, photo, title, message, category, push, date, callback);
    }

    @Override
    public final void run() {
        this.upload.run();
    }
}
