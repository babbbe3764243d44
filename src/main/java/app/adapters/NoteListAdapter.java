/*
 * RecyclerView adapter for Notification entries, each bound to a SessionViewHolder inflated from
 * one layout. Binding turns the title and body into HTML with a bold title and formats the
 * timestamp with the configured timezone. It draws dividers only between neighbouring items and
 * lists the notification's groups when showNotes is on. The holder keeps a reference to this
 * adapter and reads settings, notes and showNotes through it, so changes to those fields show on
 * the next bind.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import entity.Notification;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import android.view.ViewGroup;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class NoteListAdapter extends RecyclerView.Adapter {
    /**
     * Optional; when null, a null timezone goes to the formatter and new holders use a fixed
     * fallback tint.
     */
    public AppConfig settings;
    public List notes;
    public boolean showNotes;

    @Override
    public final int getItemCount() {
        List list = this.notes;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        SessionViewHolder sessionViewHolder = (SessionViewHolder) baseViewHolder;
        List list = this.notes;
        // getOrNull gives null for an out-of-range position, and the later steps check for a null
        // notification rather than failing.
        Notification notification = list != null ? (Notification) CollectionsKt.getOrNull(list, i) : null;
        // Both dividers start invisible (4 keeps their space) and are set again below by position.
        View view = sessionViewHolder.topDivider;
        if (view != null) {
            view.setVisibility(4);
        }
        View view2 = sessionViewHolder.bottomDivider;
        if (view2 != null) {
            view2.setVisibility(4);
        }
        StringBuilder sb = new StringBuilder();
        // A title "Hi" with body "a\nb" becomes <b>Hi</b><br>a<br>b before it goes through
        // fromHtmlWithLinks.
        if (!TextUtils.isEmpty(notification != null ? notification.title : null)) {
            sb.append("<b>");
            sb.append(notification != null && notification.title != null ? StringsKt.replace(notification.title, "\n", "<br>", false) : null);
            sb.append("</b><br>");
        }
        sb.append(notification != null && notification.body != null ? StringsKt.replace(notification.body, "\n", "<br>", false) : null);
        TextView textView = sessionViewHolder.description;
        if (textView != null) {
            textView.setText(AppUtils.fromHtmlWithLinks(sb.toString()));
        }
        TextView textView2 = sessionViewHolder.time;
        NoteListAdapter noteListAdapter = sessionViewHolder.owner;
        // A zero timestamp removes the time view (GONE) instead of showing an empty one.
        if (notification != null && notification.timestamp == 0) {
            if (textView2 != null) {
                textView2.setVisibility(8);
            }
        } else {
            if (textView2 != null) {
                String timeText;
                if (notification != null) {
                    int i2 = notification.timestamp;
                    AppConfig appConfig = noteListAdapter.settings;
                    timeText = DateFormatter.formatTimestampOptionalZone(appConfig != null ? appConfig.timezone : null, i2, DateFormatter.dateTimeFormat, false);
                } else {
                    timeText = null;
                }
                textView2.setText(timeText);
            }
            if (textView2 != null) {
                textView2.setVisibility(0);
            }
        }
        // The first item shows only its bottom divider, the last only its top, and middle items
        // show both, while a lone item shows neither; with 3 notes, position 1 gets both and
        // position 2 only the top.
        int sizeOrZero = AppUtils.sizeOrZero(noteListAdapter.notes);
        if (sessionViewHolder.getBindingAdapterPosition() == 0) {
            View view3 = sessionViewHolder.topDivider;
            if (view3 != null) {
                view3.setVisibility(4);
            }
            View view4 = sessionViewHolder.bottomDivider;
            if (view4 != null) {
                view4.setVisibility(0);
            }
            if (sizeOrZero == 1) {
                View view5 = sessionViewHolder.bottomDivider;
                if (view5 != null) {
                    view5.setVisibility(4);
                }
            }
        } else if (sessionViewHolder.getBindingAdapterPosition() == sizeOrZero - 1) {
            View view6 = sessionViewHolder.bottomDivider;
            if (view6 != null) {
                view6.setVisibility(4);
            }
            View view7 = sessionViewHolder.topDivider;
            if (view7 != null) {
                view7.setVisibility(0);
            }
        } else {
            View view8 = sessionViewHolder.topDivider;
            if (view8 != null) {
                view8.setVisibility(0);
            }
            View view9 = sessionViewHolder.bottomDivider;
            if (view9 != null) {
                view9.setVisibility(0);
            }
        }
        boolean z = noteListAdapter.showNotes;
        TextView textView3 = sessionViewHolder.note;
        // The group line shows only when showNotes is set and the groups value is non-empty;
        // UserService turns that value into the displayed names.
        if (z && !TextUtils.isEmpty(notification != null ? notification.groups : null)) {
            if (textView3 != null) {
                textView3.setVisibility(0);
            }
            if (textView3 != null) {
                textView3.setText(UserService.getGroupNames(notification != null ? notification.groups : null));
            }
        } else if (textView3 != null) {
            textView3.setVisibility(8);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(2131558615, recyclerView, false);
        return new SessionViewHolder(this, inflate);
    }
}
