/*
 * Holds the arguments of one static page request and, when run, passes them unchanged to
 * fetchStaticPage on the manager behind the given StaticPageCallback.
 */
package pl.elnobex.mkonferencja.manager;

import org.json.JSONArray;

import app.network.callbacks.ResultCallback;

/** Repeats a failed static page request of {@link StaticPageCallback}. */
public final class ProcessJsonTask implements Runnable {

    public final StaticPageCallback owner;
    public final int index;
    public final boolean force;
    public final JSONArray items;

    public final ResultCallback callback;


    public ProcessJsonTask(StaticPageCallback owner, int index, boolean force, JSONArray items, ResultCallback callback) {
        this.owner = owner;
        this.index = index;
        this.force = force;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The call goes through owner.owner, the ConferenceSyncManager of that callback, so the
        // same index, force flag, items and result callback reach the manager again.
        this.owner.owner.fetchStaticPage(this.index, this.force, this.items, this.callback);
    }
}
