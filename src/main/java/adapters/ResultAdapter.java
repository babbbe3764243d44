package adapters;

import java.lang.ref.WeakReference;

import app.network.callbacks.ResultCallback;

import pl.elnobex.mkonferencja.manager.wall.WallManager;
import pl.elnobex.mkonferencja.manager.wall.WallRequestCallback;

/**
 * Repeats a wall request once the session token has been renewed: kind 9 loads the wall message
 * again (the callback held weakly), kind 10 deletes the comment again.
 */
public final class ResultAdapter implements Runnable {
    public final WallRequestCallback owner;
    public final int messageId;
    public final Object callback;
    public final int kind;

    public ResultAdapter(WallRequestCallback owner, int messageId, Object callback, int kind) {
        this.owner = owner;
        this.messageId = messageId;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        WallManager manager = this.owner.owner;
        switch (this.kind) {
            case 9:
                manager.fetchWallEntry(this.messageId, (ResultCallback) ((WeakReference) this.callback).get());
                return;
            default:
                manager.deleteComment(this.messageId, (ResultCallback) this.callback);
                return;
        }
    }
}
