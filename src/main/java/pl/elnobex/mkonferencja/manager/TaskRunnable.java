package pl.elnobex.mkonferencja.manager;

import java.io.File;

import app.network.callbacks.ResultCallback;

/**
 * Repeats an article upload of an ArticleUploadCallback once the session token has been renewed,
 * with every argument of the first upload.
 */
public final class TaskRunnable implements Runnable {
    public final ArticleUploadCallback owner;
    public final boolean pushFlag;
    public final File photo;
    public final String title;
    public final String message;
    public final int category;
    public final int push;
    public final int date;
    public final ResultCallback callback;

    public TaskRunnable(ArticleUploadCallback owner, boolean pushFlag, File photo, String title, String message,
                        int category, int push, int date, ResultCallback callback) {
        this.owner = owner;
        this.pushFlag = pushFlag;
        this.photo = photo;
        this.title = title;
        this.message = message;
        this.category = category;
        this.push = push;
        this.date = date;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.owner.manager.uploadArticle(this.pushFlag, this.photo, this.title, this.message,
                this.category, this.push, this.date, this.callback);
    }
}
