/*
 * Shows Conference entries as rows with the name, a start–end date range, the city and a photo.
 * The entries list starts empty and stays the same instance, so changes come from changing its
 * contents. The ActionHandler given to the constructor is kept as a Function1 callback.
 * onCreateViewHolder passes the adapter itself to each SectionViewHolder. onBindViewHolder reads
 * entries with getOrNull, so an index out of range gives a null conference and empty or null
 * values in every view.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.handlers.ActionHandler;
import app.model.Conference;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import android.view.ViewGroup;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class EventAdapter2 extends RecyclerView.Adapter {
    public final ArrayList entries;
    /**
     * Kept from the constructor; this file never calls it.
     */
    public final Function1 callback;

    public EventAdapter2(ActionHandler item) {
        this.callback = item;
        this.entries = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.entries.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        SectionViewHolder sectionviewholder = (SectionViewHolder) baseViewHolder;
        Conference conference = (Conference) CollectionsKt.getOrNull(this.entries, i);
        TextView titleView = sectionviewholder.titleView;
        // Each holder view is null-checked before use, so a layout missing one of them still binds
        // the rest.
        if(titleView != null) {
            titleView.setText(conference != null ? conference.name : null);
        }

        TextView subtitleView = sectionviewholder.subtitleView;
        if(subtitleView != null) {
            String startDate = conference != null ? conference.startDate : null;
            String separator = " - ";
            String endDate = conference != null ? conference.endDate : null;
            // Plain concatenation writes a missing date as the text null, so a null conference
            // shows "null - null".
            subtitleView.setText(startDate + separator + endDate);
        }

        TextView countView = sectionviewholder.countView;
        if(countView != null) {
            countView.setText(conference != null ? conference.city : null);
        }

        ImageView iconView = sectionviewholder.iconView;
        if(iconView != null) {
            // The old image is cleared first so that a recycled row does not show the previous
            // conference's photo while the new one loads.
            iconView.setImageDrawable(null);
        }

        if(iconView != null) {
            // The photo path may be null when the conference is null; it is passed to the loader
            // unchanged.
            ImageLoader.loadWithOptions(iconView, conference != null ? conference.photo : null, 2131755009, false, 0, 60);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params, but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558594, parent, false);
        return new SectionViewHolder(this, view);
    }
}
