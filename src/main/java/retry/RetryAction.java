/*
 * Chooses between two ways of repeating the request by kind: kind 5 hands the activity index and
 * callback back to the repository's own sign-up method, while every other kind builds the cancel
 * request here. That request is a POST to the cancel path, and its JSON body names the activity by
 * index.
 */
package retry;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ActivityRepository;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.ResponseCallback;

/**
 * Repeats an activity request of the ActivityRepository once the session token has been renewed.
 * Kind 5 signs up again for the activity, kind 6 cancels the sign-up again.
 */
public final class RetryAction implements Runnable {
    public final int kind;
    public final ResponseCallback owner;
    public final int index;
    public final ResultCallback callback;

    public RetryAction(ResponseCallback owner, int index, ResultCallback callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ActivityRepository repository = this.owner.owner;
        // Any kind other than 5 takes the cancel branch, not only kind 6.
        switch (this.kind) {
            case 5:
                repository.registerForActivity(this.index, this.callback);
                return;
            default:
                MKApp app = MKApp.instance;
                // The URL is the stored credentials' base URL, then the cancel path, then the
                // query string from ApiManager.buildQuery().
                String url = app.getCredentials().getBaseUrl() + "/activity/cancel.json" + ApiManager.buildQuery();
                JSONObject object = new JSONObject();
                try {
                    object.put("activity", this.index);
                } catch (JSONException e) {
                    // A failed put is only logged, and the request is still sent.
                    e.printStackTrace();
                }
                // The new ResponseCallback gets the same index and the caller's callback, so the
                // repeated reply reaches the original caller.
                repository.createPost(url, object).enqueue(new ResponseCallback(repository, this.callback, this.index, 1));
                return;
        }
    }
}
