/*
 * Shows a list of Speaker entries in which some entries are section headers rather than regular
 * rows. getItemViewType reports 1 for headers and 0 for regular rows, and onCreateViewHolder
 * inflates a layout for each type. onBindViewHolder fills in either the subtitle, name and image,
 * or the header's colors and title. A null list or an out-of-range position counts as no item, and
 * binding then leaves the holder as it was.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.callbacks.DispatchLambda;
import app.serial.AppUtils;
import kotlin.collections.CollectionsKt;
import model.Speaker;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import kotlin.jvm.functions.Function2;
import android.view.ViewGroup;

public final class EventAdapter extends RecyclerView.Adapter {

    public final Function2 listener;

    /**
     * Assigned from outside. Every element must be a Speaker, because reads cast them.
     */
    public List items;

    public EventAdapter(DispatchLambda eventHandler) {
        super();


        this.listener = eventHandler;
        MKApp app = MKApp.instance;
        if ((String) app.getCredentials().token != null) {
            MKApp settingsApp = MKApp.instance;
            settingsApp.getSettings();
        }

        new SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault());
    }


    @Override
    public final int getItemCount() {
        return AppUtils.sizeOrZero(this.items);
    }

    @Override
    public final int getItemViewType(int position) {
        List list = this.items;
        Speaker city;
        if (list != null) {
            // getOrNull gives null for an out-of-range position, which falls through to view type
            // 0.
            city = (Speaker) CollectionsKt.getOrNull(list, position);
        }
        else {
            city = null;
        }

        boolean header = false;
        if (city != null && city.isHeader) {
            header = true;
        }

        // header rows use view type 1
        byte viewType;
        if (header) {
            viewType = 1;
        }
        else {
            viewType = 0;
        }

        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        EventViewHolder3 this2 = (EventViewHolder3) baseViewHolder;

        Speaker day;
        if (this.items != null) {
            day = (Speaker) CollectionsKt.getOrNull(this.items, position);
        } else {
            day = null;
        }

        String time = "";
        if (day != null && !day.isHeader) {
            TextView timeView = this2.timeView;
            // Each view may be null, because the two layouts hold different views.
            if (timeView != null) {
                // A null or empty subtitle shows as empty text. time still holds "" here and is
                // reused below as the fallback for the name.
                timeView.setText(AppUtils.isEmptyText(day.subtitle) ? time : day.subtitle);
            }
            TextView roomView = this2.roomView;

            if (roomView != null) {

                String name = day.name;;
                if (!AppUtils.isEmptyText(name)) {
                    time = name;
                }

                roomView.setText(time);
            }

            ShapeableImageView imageView = this2.imageView;
            String url = day.imageUrl;;
            if (imageView != null) {
                // Loads the image URL into the row image with a placeholder, skipped when the
                // layout has no image view.
                ImageLoader.loadWithOptions(imageView, url, 2131231159, false, 0, 60);
            }
        }
        else {
            // header items
            if (day != null) {
                View itemView = this2.itemView;
                if (itemView != null) {
                    // Header colors come from the item itself, not from app settings.
                    itemView.setBackgroundColor(day.color);
                }
                TextView titleView = this2.titleView;
                if (titleView != null) {
                    titleView.setTextColor(day.textColor);
                }
                if (titleView != null) {
                    titleView.setText(day.name);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        EventViewHolder3 item;
        View view;
        // getItemViewType returns 0 for regular rows, so they get the first layout, and header
        // rows (type 1) get the second. Both use EventViewHolder3, whose fields are null where a
        // layout lacks the view.
        if (viewType == EventViewHolder3.VIEW_TYPE_HEADER) {
            view = LayoutInflater.from(recyclerView.getContext()).inflate(2131558631, recyclerView, false);;
            item = new EventViewHolder3(this, view);
        }
        else {
            view = LayoutInflater.from(recyclerView.getContext()).inflate(2131558632, recyclerView, false);;
            item = new EventViewHolder3(this, view);
        }

        return item;
    }
}
