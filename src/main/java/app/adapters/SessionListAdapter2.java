/*
 * Adapter that shows Article rows in a RecyclerView, with extra per-article data looked up by id
 * in itemsById, a map of ArticleCategory. A row's first line is the article timestamp, formatted
 * in the event timezone, optionally followed by the category name. The row background gets a faint
 * primary-colour tint when the article id appears in the stored "myVotes" JSON array and the
 * category's voteType is 1. An optional group-names line shows when showTimes is on. The avatar is
 * loaded through ImageLoader, with a placeholder for articles without an image. Event settings are
 * captured once in the constructor, and only when an event id exists. Later binds fall back to the
 * app's current settings for the tint colour.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import app.callbacks.DispatchLambda;
import app.model.Article;
import app.model.ArticleCategory;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class SessionListAdapter2 extends RecyclerView.Adapter {
    /**
     * Keyed by article id. An article without an entry gets no vote highlight, no category suffix,
     * a visible title line and a hidden group line.
     */
    public HashMap<Integer, ArticleCategory> itemsById;
    public ArrayList<Article> items;
    public ArrayList<Article> filteredItems;
    public final Function2 listener;
    /**
     * Read on each bind; a change shows only after the affected rows are rebound.
     */
    public boolean showTimes;
    public AppConfig settings;
    public final UserService formatter;

    public SessionListAdapter2(DispatchLambda dispatchLambda) {
        this.listener = dispatchLambda;
        MKApp mKApp = MKApp.instance;
        this.formatter = new UserService(mKApp);
        this.itemsById = new HashMap<>();
        MKApp mKApp1 = MKApp.instance;
        if ((String) mKApp1.getCredentials().eventId != null) {
            MKApp mKApp2 = MKApp.instance;
            this.settings = mKApp2.getSettings();
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList<Article> arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
        ArrayList<Article> arrayList = this.items;
        // A missing list or an out-of-range position gives a null article. The category lookup
        // then uses a null key and finds nothing unless such a key was stored.
        Article article = arrayList != null ? (Article) CollectionsKt.getOrNull(arrayList, position) : null;
        TextView textView = listItemViewHolder.titleText;
        if (textView != null) {
            textView.setVisibility(0);
        }
        SessionListAdapter2 sessionListAdapter2 = listItemViewHolder.adapter;
        HashMap<Integer, ArticleCategory> hashMap = sessionListAdapter2.itemsById;
        ArticleCategory articleCategory = hashMap != null ? hashMap.get(article != null ? Integer.valueOf(article.id) : null) : null;
        View itemView = listItemViewHolder.itemView;
        if (itemView != null) {
            // Cleared to transparent (0) before the vote check because holders are recycled, so a
            // non-voted row never keeps an old highlight.
            itemView.setBackgroundColor(0);
        }
        AppConfig appConfig = sessionListAdapter2.settings;
        // highlight articles the user already voted for
        if (articleCategory != null && articleCategory.voteType == 1) {
            JSONArray jSONArray = null;
            try {
                // The vote list is parsed again on every bind. Malformed JSON is logged and
                // treated as no votes, and an empty or missing string skips parsing.
                String readString = appConfig != null ? appConfig.readString("myVotes") : null;
                if (!TextUtils.isEmpty(readString)) {
                    jSONArray = new JSONArray(readString);
                }
            } catch (JSONException e10) {
                e10.printStackTrace();
                jSONArray = null;
            }
            int i10 = article != null ? article.id : -1;
            if (jSONArray != null) {
                for (int i11 = 0; i11 < jSONArray.length(); i11++) {
                    // optInt gives 0 for entries that are not numbers, so those entries match only
                    // an article whose id is 0.
                    if (jSONArray.optInt(i11) == i10) {
                        if (itemView != null) {
                            int i12;
                            if (appConfig != null) {
                                i12 = appConfig.colorPrimary;
                            } else {
                                MKApp mKApp = MKApp.instance;
                                AppConfig settings = mKApp.getSettings();
                                if (settings != null) {
                                    i12 = settings.colorPrimary;
                                } else {
                                    MKApp mKApp2 = MKApp.instance;
                                    i12 = ContextCompat.getColor(mKApp2, 2131100481);
                                }
                            }
                            // An alpha of 25 out of 255 leaves about 10% opacity, so the primary
                            // colour shows only as a faint wash behind the text.
                            itemView.setBackgroundColor(ColorUtils.setAlphaComponent(i12, 25));
                        }
                        // Stops at the first match, since one match is enough to decide the
                        // highlight.
                        break;
                    }
                }
            }
        }
        // With a category name the line reads "<formatted time>, <name>"; otherwise it is the time
        // alone. A null article formats timestamp 0.
        if (articleCategory != null && articleCategory.name.length() > 0) {
            if (textView != null) {
                textView.setText(DateFormatter.formatTimestampOptionalZone(appConfig != null ? appConfig.timezone : null,
                        article != null ? article.timestamp : 0, DateFormatter.defaultFormat, false) + ", " + articleCategory.name);
            }
        } else if (textView != null) {
            textView.setText(DateFormatter.formatTimestampOptionalZone(appConfig != null ? appConfig.timezone : null,
                    article != null ? article.timestamp : 0, DateFormatter.defaultFormat, false));
        }
        // A showTitle of 0 hides the line that was made visible at the start of this bind.
        if (articleCategory != null && articleCategory.showTitle == 0 && textView != null) {
            textView.setVisibility(8);
        }
        TextView textView3 = listItemViewHolder.subtitleText;
        if (textView3 != null) {
            textView3.setText(article != null ? article.subtitle : null);
        }
        // With no image URL, the placeholder is centred without scaling. Real images are
        // centre-cropped to fill the avatar.
        boolean empty = TextUtils.isEmpty(article != null ? article.imageUrl : null);
        ImageView imageView = listItemViewHolder.avatar;
        if (empty) {
            if (imageView != null) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
            if (imageView != null) {
                imageView.setImageResource(2131231158);
            }
        } else if (imageView != null) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        TextView textView4 = listItemViewHolder.timeText;
        // The group line appears only when showTimes is on and the category has non-empty
        // groupNames, which UserService.getGroupNames turns into display text.
        if (sessionListAdapter2.showTimes && articleCategory != null && !TextUtils.isEmpty(articleCategory.groupNames)) {
            if (textView4 != null) {
                textView4.setVisibility(0);
            }
            if (textView4 != null) {
                textView4.setText(UserService.getGroupNames(articleCategory.groupNames));
            }
        } else if (textView4 != null) {
            textView4.setVisibility(8);
        }
        if (imageView != null) {
            // The placeholder resource is passed only for an empty URL; -1 is passed otherwise.
            ImageLoader.instance.load(imageView, article != null ? article.imageUrl : null,
                    TextUtils.isEmpty(article != null ? article.imageUrl : null) ? 2131231158 : -1);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558608, parent, false);
        return new ListItemViewHolder(this, view);
    }
}
