/*
 * Routes taps on a contact row's buttons to the owning ItemAdapter's callbacks, and the action
 * value picks which callback runs. Each ItemViewHolder2 builds four of these, one per button. The
 * row's position is read at tap time, and the Contact at that position is then fetched from the
 * adapter's shared items list.
 */
package app.adapters;

import android.view.View;

import java.util.ArrayList;
import java.util.Objects;

import app.model.Contact;
import entity.PhotoEntity;
import pl.elnobex.mkonferencja.model.Item;

public final class AdapterClickListener implements View.OnClickListener {
    /**
     * This is chosen at construction. Values 0 and 1 both go to onShareClick with that number as
     * the second argument, 2 goes to onDetailsClick, and any other value goes to onReminderClick.
     */
    public final int action;
    public final ItemViewHolder2 holder;
    public final ItemAdapter adapter;

    public AdapterClickListener(ItemViewHolder2 holder, ItemAdapter adapter, int i) {
        this.action = i;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ItemAdapter adapter = this.adapter;
        ItemViewHolder2 holder = this.holder;
        switch (this.action) {
            case 0:
                // A position of -1 means the row is not bound right now, for example while it is
                // being removed, so the tap is dropped instead of indexing the list.
                if (holder.getCurrentAdapterPosition() != -1) {
                    ArrayList my = adapter.items;
                    Contact entity = (Contact) my.get(holder.getCurrentAdapterPosition());
                    Integer value = 0;
                    adapter.onShareClick.invoke(entity, value);
                    return;
                }
                return;
            case 1:
                if (holder.getCurrentAdapterPosition() != -1) {
                    ArrayList my2 =adapter.items;
                    Contact entity2 = (Contact) my2.get(holder.getCurrentAdapterPosition());
                    Integer value1 = 1;
                    adapter.onShareClick.invoke(entity2, value1);
                    return;
                }
                return;
            case 2:
                if (holder.getCurrentAdapterPosition() != -1) {
                    // Only the contact's imageUrl is carried over into a new PhotoEntity, which is
                    // passed on together with the tapped view.
                    Item photo = new PhotoEntity();
                    ArrayList my2 = adapter.items;
                    Contact entity2 = (Contact) my2.get(holder.getCurrentAdapterPosition());
                    photo.photo = entity2.imageUrl;
                    Objects.requireNonNull(view);
                    adapter.onDetailsClick.invoke(view, photo);
                    return;
                }
                return;
            default:
                if (holder.getCurrentAdapterPosition() != -1) {
                    ArrayList my3 = adapter.items;
                    Contact entity3 = (Contact) my3.get(holder.getCurrentAdapterPosition());
                    Integer num = entity3.contactId;
                    adapter.onReminderClick.invoke(num);
                    return;
                }
                return;
        }
    }
}
