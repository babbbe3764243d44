package pl.elnobex.mkonferencja.manager.wall;

import app.network.callbacks.ResultCallback;

import model.RequestState;

/**
 * Repeats a wall report of a WallSendCallback once the session token has been renewed, with the
 * same entry, message, comment id and callback.
 */
public final class AboutCompanion implements Runnable
{
    public final WallSendCallback owner;
    public final RequestState entry;
    public final String message;
    public final int commentId;
    public final ResultCallback callback;

    public AboutCompanion(WallSendCallback owner, RequestState entry, String message, int commentId, ResultCallback callback)
    {
        this.owner = owner;
        this.entry = entry;
        this.message = message;
        this.commentId = commentId;
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        owner.owner.reportEntry(entry, message, commentId, callback);
    }
}
