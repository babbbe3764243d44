/*
 * Polls the content API on its own thread until the activity's article stops carrying a video
 * status, then posts the video opening to the activity's main handler. Each round sleeps, fetches
 * the article list, and blocks on a latch until the callback fires or the wait runs out. It then
 * scans the reply for the article's id. The isActive flag and the progress are changed only
 * through posts to mainHandler, while the article's own fields are written on this thread.
 */
package tasks;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.handlers.OpenVideoRunnable;
import app.model.Article;
import app.network.callbacks.ResultCallback;

import ipc.MessengerIpcClient;

import pl.elnobex.mkonferencja.activities.NewsDetailActivity;
import pl.elnobex.mkonferencja.manager.ContentApi;

/**
 * Waits in the background while the article's video is still being processed on the server: the
 * articles are read again every POLL_MILLIS until the article has no video status any more, then
 * the waiting dialog closes and the video plays (OpenVideoRunnable). isActive is cleared and the
 * dialog closed when the wait ends, so a later tap may start a new one.
 */
public final class BackgroundTask extends Thread {
    /**
     * Together with MAX_POLLS this bounds the wait: 30 rounds of a 10 000 ms sleep plus up to 10
     * 000 ms for each reply, so at most about 600 s.
     */
    public static final long POLL_MILLIS = 10000L;
    public static final int MAX_POLLS = 30;

    public final NewsDetailActivity activity;

    public BackgroundTask(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Read once. A null article skips the loop and goes straight to the closing post.
        final Article article = this.activity.article;
        try {
            // A finishing activity ends the rounds early.
            for (int i = 0; i < MAX_POLLS && article != null && !this.activity.isFinishing(); i++) {
                Thread.sleep(POLL_MILLIS);
                // A fresh slot and latch each round carry the callback's result back to this
                // thread, so a late reply cannot leak into the next round.
                final JSONObject[] reply = new JSONObject[1];
                final CountDownLatch done = new CountDownLatch(1);
                new ContentApi(this.activity).fetchArticles(new ResultCallback() {
                    @Override
                    public void onResult(MessengerIpcClient error) {
                        // An error still releases the latch; reply stays null, so this round finds
                        // no articles.
                        done.countDown();
                    }

                    @Override
                    public void onData(Object data) {
                        if (data instanceof JSONObject) {
                            reply[0] = (JSONObject) data;
                        }
                        done.countDown();
                    }
                });
                // The timeout result is not checked: when the wait runs out, reply[0] is simply
                // still null and the round finds nothing.
                done.await(POLL_MILLIS, TimeUnit.MILLISECONDS);
                JSONArray articles = reply[0] != null ? reply[0].optJSONArray("articles") : null;
                int count = articles != null ? articles.length() : 0;
                for (int j = 0; j < count; j++) {
                    JSONObject item = articles.optJSONObject(j);
                    if (item == null || item.optInt("id") != article.id) {
                        continue;
                    }
                    String status = item.optString("videoStatus", "");
                    // optString turns a JSON null into the text "null", so that text, an empty
                    // value or a missing field all mean processing has ended.
                    if (TextUtils.isEmpty(status) || "null".equals(status)) {
                        article.videoStatus = null;
                        // The address is replaced only when the reply carries a non-empty one.
                        if (!TextUtils.isEmpty(item.optString("video", ""))) {
                            article.video = item.optString("video");
                        }
                        this.activity.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                activity.isActive = false;
                            }
                        });
                        // Posted after the isActive reset, so the flag is cleared before the video
                        // opens. The return skips the closing post below.
                        this.activity.mainHandler.post(new OpenVideoRunnable(this.activity, 1));
                        return;
                    }
                }
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep or await cleared; control then falls through
            // to the closing post.
            Thread.currentThread().interrupt();
        }
        // Reached when the rounds run out, the activity finishes, the article is null or the
        // thread is interrupted.
        this.activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.isActive = false;
                activity.hideProgress();
            }
        });
    }
}
