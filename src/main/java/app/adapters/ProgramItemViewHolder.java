/*
 * Holds the views of one hotel row in SessionListAdapter and styles its fixed parts once at
 * creation. The bookmark icon gets the primary text colour, the detail text gets a right-hand more
 * icon tinted with the adapter colour, and the follow icon gets the accent colour. It also
 * registers the row click dispatcher and exposes the adapter's callback.
 */
package app.adapters;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.collections.ArraysKt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.click.ClickDispatcher;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;

public final class ProgramItemViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public final SessionListAdapter adapter;
    public final View itemView;
    public final TextView titleView;
    public final TextView detailView;
    public final TextView timeView;
    public final LinearLayout tagsLayout;
    public final TextView roomView;

    public ProgramItemViewHolder(SessionListAdapter sessionListAdapter, View view) {
        super(view);
        this.adapter = sessionListAdapter;
        this.itemView = view;
        // The field names do not match their content for hotels: when the adapter binds, timeView
        // receives the address and roomView the description.
        this.titleView = (TextView) view.findViewById(R.id.name_view);
        this.detailView = (TextView) view.findViewById(R.id.detail_view);
        this.timeView = (TextView) view.findViewById(R.id.time_view);
        this.tagsLayout = (LinearLayout) view.findViewById(R.id.tags_layout);
        this.roomView = (TextView) view.findViewById(R.id.room_view);

        // These two buttons are only styled here and are not kept as fields. Either may be absent
        // from the layout.
        ImageView bookmarkButton = (ImageView) view.findViewById(R.id.bookmark_button);
        ImageView followButton = (ImageView) view.findViewById(R.id.follow_button);

        // This dispatcher gets code 18 and the holder but not the adapter. getOnItemClick gives
        // access to the adapter's callback.
        view.setOnClickListener(new ClickDispatcher(18, this));

        if (bookmarkButton != null) {
            Context context = bookmarkButton.getContext();
            bookmarkButton.setColorFilter(
                    ContextCompat.getColor(context, R.color.textColorPrimary_def));
        }

        TextView textView = detailView;
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_def, 0);
        }

        TextView textView2 = detailView;
        Drawable[] compoundDrawables = textView2 != null ? textView2.getCompoundDrawables() : null;
        Drawable drawable = compoundDrawables != null
                ? (Drawable) ArraysKt.getOrNull(compoundDrawables, 2)
                : null;
        if (drawable != null) {
            drawable.setColorFilter(
                    new PorterDuffColorFilter(sessionListAdapter.color, PorterDuff.Mode.SRC_ATOP));
        }

        // Unlike the weather holders, settings are read from the app without a token check. A null
        // result falls back to the default dark primary colour, resolved with the app as context.
        if (followButton != null) {
            MKApp app = MKApp.instance;
            AppConfig settings = app.getSettings();

            int color;
            if (settings != null) {
                color = settings.colorAccent;
            } else {
                MKApp app2 = MKApp.instance;
                color = ContextCompat.getColor(app2, R.color.colorPrimaryDark_def);
            }
            followButton.setColorFilter(color);
        }
    }

    /**
     * The row click function of the adapter, as its callback.
     */
    public final Function1 getOnItemClick() {
        return adapter.callback;
    }
}
