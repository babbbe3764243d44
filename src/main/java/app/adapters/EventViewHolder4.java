/*
 * Looks up the views of one chat or event row, and while doing so fills the ChatRoomsAdapter's
 * shared prefix labels from string resources. The third constructor argument is the view type
 * handed in by the adapter, and getViewType returns it. Only rows of type 1 get a whole-row click
 * handler.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.click.ClickDispatcher;
import androidx.core.content.ContextCompat;
import pl.elnobex.mkonferencja.R;
import androidx.recyclerview.widget.RecyclerView;

public final class EventViewHolder4 extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final ChatRoomsAdapter adapter;
    public final TextView dateView;
    public final TextView roomView;
    public final ShapeableImageView thumbnailView;
    public final TextView titleView;
    public final ShapeableImageView imageView;

    public final int position;
    public final TextView speakerView;

    public EventViewHolder4(ChatRoomsAdapter adapter, View view, int position) {
        super(view);
        this.adapter = adapter;
        this.position = position;
        this.titleView = (TextView) view.findViewById(R.id.event_title);
        this.dateView = (TextView) view.findViewById(R.id.event_time);
        this.roomView = (TextView) view.findViewById(R.id.event_room);
        this.speakerView = (TextView) view.findViewById(R.id.event_speaker);
        this.imageView = (ShapeableImageView) view.findViewById(R.id.story);
        this.thumbnailView = (ShapeableImageView) view.findViewById(R.id.share_story);
        // Every holder whose layout has an event_title view rewrites the adapter's three labels.
        // The labels therefore exist once the first such holder has been built, and later holders
        // write the same strings again.
        if (this.titleView != null) {
            Context context = titleView.getContext();
            if (context != null) {
                this.adapter.prefixLabel = context.getString(R.string.label_chat_prefix);
                this.adapter.directLabel = context.getString(R.string.label_direct_prefix);
                this.adapter.groupLabel = context.getString(R.string.label_group_prefix);
                if (this.adapter.currentUser == null) {
                    ContextCompat.getColor(context, R.color.textColorTertiary);
                }
            }
        }

        // Only view type 1 makes the whole row clickable; its ClickDispatcher gets this holder,
        // action 10 and the adapter.
        if (position == 1) {
            view.setOnClickListener(new ClickDispatcher(this, 10, adapter));
        }
    }

    /**
     * The row's view type; the adapter hands it in as position.
     */
    public final int getViewType() {
        return this.position;
    }

    /**
     * The room's avatar image.
     */
    public final ShapeableImageView getAvatarView() {
        return this.thumbnailView;
    }

}
