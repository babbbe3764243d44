/*
 * Saves and loads the news feed the user picks in the spinner, treating the owner as an
 * RssFeedFragment. The row position indexes the fragment's feedsArray, and that feed's url becomes
 * the selected one.
 */
package l;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

import app.screens.RssFeedFragment;

import pl.elnobex.mkonferencja.manager.AppConfig;

/**
 * Spinner listener; kind 2 is the feed picker of the news feed screen: the picked feed is
 * remembered ("rssSelectedUrl") and loaded.
 */
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object owner;

    public SpinnerItemListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        RssFeedFragment fragment = (RssFeedFragment) this.owner;
        // With no feed list, or a position past its end, feed is null and the pick is ignored.
        JSONObject feed = fragment.feedsArray != null ? fragment.feedsArray.optJSONObject(position) : null;
        if (feed == null) {
            return;
        }
        String url = feed.optString("url");
        fragment.selectedUrl = url;
        AppConfig config = fragment.getUserManager();
        // Without a config the choice is not kept, but the feed still loads.
        if (config != null) {
            config.saveString("rssSelectedUrl", url);
        }
        fragment.loadSelectedFeed();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
