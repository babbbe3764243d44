/*
 * Binds EventEntry rows into user list items: the title or an agenda placeholder, the date and
 * time, and the linked contact's name and photo. Each row's action button is shown or hidden by
 * comparing the entry's owner with the selected user, unless showAll forces it visible, and it is
 * always hidden for an untitled entry. Callers fill items and set selected and showAll directly.
 * UserHolder reads those values back through its owner reference during binding.
 */
package app.adapters;

import app.handlers.WallMessageHolder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.Contact2;
import model.CurrentUser;
import app.model.EventEntry;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import android.view.ViewGroup;

public final class EventListAdapter extends RecyclerView.Adapter {
    /**
     * When true, the action button stays visible even on rows owned by the selected user.
     */
    public boolean showAll;
    /**
     * The user whose own entries hide the action button. A null value matches only entries whose
     * ownerId is also null.
     */
    public CurrentUser selected;
    public final WallMessageHolder listener;
    public final ArrayList items;

    public EventListAdapter(WallMessageHolder wallMessageHolder) {
        this.listener = wallMessageHolder;
        this.items = new ArrayList();
    }

    @Override // app.recycler.AdapterItem
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // app.recycler.AdapterItem
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        UserHolder holder = (UserHolder) baseViewHolder;
        Object obj = this.items.get(position);
        EventEntry eventEntry = (EventEntry) obj;
        Contact2 contact = eventEntry.contact;
        Integer num = eventEntry.ownerId;
        EventListAdapter eventListAdapter = holder.owner;
        CurrentUser currentUser = eventListAdapter.selected;
        String placeholder = null;
        // Intrinsics.areEqual compares the boxed ids by value and treats two nulls as equal. For
        // example, ownerId 7 with a selected id of 7 and showAll false hides the button (8 is
        // GONE, 0 is VISIBLE).
        boolean isSelectedOwner = Intrinsics.areEqual(num, currentUser != null ? Integer.valueOf(currentUser.id) : null);
        View view = holder.actionButton;
        if (!isSelectedOwner || eventListAdapter.showAll) {
            if (view != null) {
                view.setVisibility(0);
            }
        } else if (view != null) {
            view.setVisibility(8);
        }
        String message = eventEntry.title;
        TextView textView = holder.nameView;
        // An empty or null title overrides the visibility chosen above and shows the agenda string
        // in italic (style 2). A titled row is set to style 0, because rows are recycled between
        // both cases.
        if (message == null || message.length() == 0) {
            if (view != null) {
                view.setVisibility(8);
            }
            if (textView != null) {
                textView.setTypeface(textView.getTypeface(), 2);
            }
            if (textView != null) {
                Resources resources = textView.getResources();
                // If resources are unavailable the name is set to null, which leaves the text
                // empty.
                textView.setText(resources != null ? resources.getString(R.string.agenda) : placeholder);
            }
        } else {
            if (textView != null) {
                textView.setTypeface(textView.getTypeface(), 0);
            }
            if (textView != null) {
                textView.setText(eventEntry.title);
            }
        }
        TextView textView2 = holder.dateView;
        if (textView2 != null) {
            // The timestamp is in seconds and is scaled to milliseconds before formatting.
            textView2.setText(DateFormatter.longDateTimeFormat.format(new Date(eventEntry.timestamp * 1000L)));
        }
        // With no contact, the role text is cleared and the avatar shows the placeholder.
        if (contact != null) {
            TextView textView3 = holder.roleView;
            if (textView3 != null) {
                textView3.setText(contact.getDisplayName());
            }
            ShapeableImageView shapeableImageView = holder.avatarView;
            if (shapeableImageView != null) {
                ImageLoader.instance.load(shapeableImageView, contact.photoUrl, R.drawable.ic_user_placeholder);
            }
        } else {
            if (holder.roleView != null) {
                holder.roleView.setText("");
            }
            if (holder.avatarView != null) {
                holder.avatarView.setImageResource(R.drawable.ic_user_placeholder);
            }
        }
    }

    @Override // app.recycler.AdapterItem
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_list_item, parent, false);
        return new UserHolder(this, view);
    }
}
