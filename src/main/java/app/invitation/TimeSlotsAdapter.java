package app.invitation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.entities.TimeSlot;
import app.meeting.MeetingStatus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;

import app.serial.AppUtils;

/**
 * One day's 15-minute slots of the slot picker (TimeSlotsPageFragment), four to a row. A tap on a
 * row is handled by ClickDispatcher kind 24: a slot with a meeting reports it to listener, and two
 * taps on available slots select or clear the range between them. In checked (editable) mode the
 * range is capped at 8 slots, scroller is told when a longer range was asked for and resetter runs
 * after each range.
 */
public final class TimeSlotsAdapter extends RecyclerView.Adapter<TimeViewHolder> {
    public final boolean checked;
    public final Function1 listener;
    public final Function0 scroller;
    public final Function0 resetter;
    /**
     * The TimeSlot rows, filled by the page's loader.
     */
    public ArrayList items;
    /**
     * The start slot of a range being picked, null when no range is pending.
     */
    public TimeSlot pending;
    /**
     * Shared by all rows; TimeViewHolder sets its zone to the event's time zone.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public TimeSlotsAdapter(boolean checked, Function1 listener, Function0 scroller, Function0 resetter) {
        this.checked = checked;
        this.listener = listener;
        this.scroller = scroller;
        this.resetter = resetter;
    }

    public final List<TimeSlot> getSlots() {
        return items;
    }

    public final TimeSlot getLastSlot() {
        return pending;
    }

    public final void setLastSlot(TimeSlot slot) {
        this.pending = slot;
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return AppUtils.sizeOrZero(this.items);
    }

    @Override
    public final TimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_slot, parent, false);
        Intrinsics.checkNotNull(view);
        return new TimeViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(TimeViewHolder holder, int position) {
        TimeSlot slot = (TimeSlot) this.items.get(position);
        long start = slot.id * 1000L;
        holder.startView.setText(dateFormat.format(start));
        holder.endView.setText(dateFormat.format(start + 900000L));
        // Slots outside the meeting hours are dimmed and cannot be picked.
        holder.itemView.setAlpha(slot.disabled ? 0.4f : 1.0f);
        int background;
        boolean light = false;
        if (slot.selected) {
            background = accentColor(holder.itemView);
        } else if (slot.marked) {
            background = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorSecondary);
        } else if (slot.meeting != null) {
            MeetingStatus status = slot.status;
            if (status == MeetingStatus.STATUS_ACCEPTED || status == MeetingStatus.STATUS_6) {
                background = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorInfo);
            } else if (status == MeetingStatus.STATUS_NEW || status == MeetingStatus.STATUS_MODIFY) {
                background = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary);
            } else {
                background = ContextCompat.getColor(holder.itemView.getContext(), R.color.colorMutedMore);
            }
        } else if (!slot.available) {
            background = ContextCompat.getColor(holder.itemView.getContext(), R.color.divider);
            light = true;
        } else {
            background = 0;
            light = true;
        }
        holder.itemView.setBackgroundColor(background);
        int textColor = light ? ContextCompat.getColor(holder.itemView.getContext(), R.color.colorCancel) : -1;
        holder.startView.setTextColor(textColor);
        holder.endView.setTextColor(textColor);
    }

    private static int accentColor(View view) {
        MKApp app = MKApp.instance;
        AppConfig settings = app != null ? app.getSettings() : null;
        if (settings != null) {
            return settings.colorAccent;
        }
        return ContextCompat.getColor(view.getContext(), R.color.colorPrimary);
    }
}
