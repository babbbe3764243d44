/*
 * OkHttp calls onFailure or onResponse off the main thread, and both end in show, which posts the
 * update to the main thread so that views are touched only there. onResponse walks the body with a
 * pull parser and builds one Article per item element. It keeps each Article only when the item's
 * closing tag is reached. Any parse error discards everything read so far, so the screen shows
 * either the whole feed or nothing.
 */
package app.screens;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

import app.adapters.SessionListAdapter2;
import app.databinding.RefreshBinding;
import app.model.Article;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The chosen feed of a single-feed screen (RssFeedFragment.loadSelectedFeed): its RSS items become
 * the list's entries (title, publication date and link), then the refresh circle stops and the
 * feed spinner takes a choice again. A feed that cannot be fetched or read leaves the list empty.
 */
public final class RssFeedCallback implements Callback {
    public final RssFeedFragment fragment;

    public RssFeedCallback(RssFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A network failure shows an empty list, which still stops the refresh circle and enables
        // the spinner again.
        show(new ArrayList<>());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ArrayList<Article> entries = new ArrayList<>();
        try {
            // A response without a success code is not parsed and ends in an empty list.
            if (response.isSuccessful()) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(response.body().charStream());
                Article entry = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                        entry = new Article();
                        // Ids are 1-based positions in document order, so the third item gets id
                        // 3.
                        entry.id = entries.size() + 1;
                    } else if (event == XmlPullParser.START_TAG && entry != null && handles(parser.getName())) {
                        // Only tags inside an item are read, since entry is null outside one; the
                        // channel's own title and link are passed over. nextText leaves the parser
                        // on the element's end tag.
                        read(entry, parser.getName(), parser.nextText().trim());
                    } else if (event == XmlPullParser.END_TAG && "item".equals(parser.getName()) && entry != null) {
                        entries.add(entry);
                        entry = null;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Entries already read are dropped, so a broken feed shows as empty rather than cut
            // short.
            entries.clear();
        } finally {
            // The response is closed on every path, including a parse failure.
            response.close();
        }
        show(entries);
    }

    /** Whether read takes the text of an element of this name. */
    private static boolean handles(String name) {
        return "title".equals(name) || "link".equals(name) || "description".equals(name) || "pubDate".equals(name);
    }

    /** One element of an RSS item: title, link, description or pubDate (RFC 822); others are passed over. */
    private static void read(Article entry, String name, String text) {
        switch (name) {
            case "title":
                entry.title = text;
                entry.subtitle = text;
                break;
            case "link":
                entry.link = text;
                break;
            case "description":
                entry.lead = text;
                break;
            case "pubDate":
                try {
                    // Locale.US lets the English day and month names parse on a device set to any
                    // language.
                    Date date = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(text);
                    // The value is stored as whole seconds since the epoch, and a date that fails
                    // to parse leaves timestamp as this method found it.
                    entry.timestamp = (int) (date.getTime() / 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void show(ArrayList<Article> entries) {
        new Handler(Looper.getMainLooper()).post(() -> {
            RssFeedFragment fragment = this.fragment;
            RefreshBinding binding = (RefreshBinding) fragment.contentView;
            // The result is dropped if the fragment has left its activity, or its view is gone, by
            // the time the post runs.
            if (fragment.getActivity() == null || binding == null) {
                return;
            }
            fragment.firstDisposable = null;
            fragment.feedItems = entries;
            SessionListAdapter2 adapter = fragment.feedAdapter;
            if (adapter != null) {
                // The adapter holds the same list object as feedItems, not a copy.
                adapter.items = entries;
                adapter.notifyDataSetChanged();
            }
            binding.emptyState.getRoot().setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
            SwipeRefreshLayout refreshLayout = binding.refreshLayout;
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            binding.spinner.setEnabled(true);
        });
    }
}
