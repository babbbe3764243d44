package pl.elnobex.mkonferencja.manager.wall;

import app.network.callbacks.ResultCallback;

import model.RequestState;

/**
 * Sends the like of a WallFlagCallback again, with the same entry, flag and callback, after the
 * common error handling has refreshed the session.
 */
public final class WallFlagRetryTask implements Runnable
{
    public final WallFlagCallback owner;
    public final RequestState message;
    public final boolean enabled;
    public final ResultCallback post;

    public WallFlagRetryTask(WallFlagCallback owner, RequestState message, boolean enabled, ResultCallback post)
    {
        this.owner = owner;
        this.message = message;
        this.enabled = enabled;
        this.post = post;
    }

    @Override
    public final void run()
    {
        this.owner.owner.likeEntry(this.message, this.enabled, this.post);
    }
}
