/*
 * Shows a list of Item rows in a RecyclerView, each with a title and a photo in a card.
 * onCreateViewHolder inflates one row layout and wraps it in ItemViewHolder3 with this adapter;
 * onBindViewHolder fills it from items by position, hiding the card when there is no photo and the
 * title when it is empty. The listener passed at construction is stored and exposed through
 * getOnItemClick.
 */
package app.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.handlers.ActionHandler;
import app.serial.AppUtils;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import pl.elnobex.mkonferencja.model.Item;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WallAdapter extends RecyclerView.Adapter {
    /**
     * Public and replaceable; getItemCount and onBindViewHolder read it afresh on each call.
     */
    public ArrayList<Item> items;
    public final Function1 itemListener;

    public WallAdapter(ArrayList<Item> arrayList, ActionHandler actionHandler) {
        this.items = arrayList;
        this.itemListener = actionHandler;
    }

    @Override
    public final int getItemCount() {
        return AppUtils.sizeOrZero(this.items);
    }

    @Override
    public final int getItemViewType(int i9) {
        // Every position returns the same type, so all rows share one holder kind.
        return -2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int i9) {
        // The cast holds because onCreateViewHolder only ever returns ItemViewHolder3.
        ItemViewHolder3 itemViewHolder3 = (ItemViewHolder3) recyclerHolder;
        Item item2 = (Item) this.items.get(i9);
        // The item itself rides on the click area's tag, replacing whatever a recycled row held.
        itemViewHolder3.clickArea.setTag(item2);
        itemViewHolder3.titleView.setText(item2.title);
        // Cleared first so a recycled row does not keep the previous item's image.
        itemViewHolder3.imageView.setImageDrawable(null);
        String str = item2.photo;
        // Null and empty photo both hide the card, e.g. photo "" gives GONE.
        if (str == null || str.length() == 0) {
            itemViewHolder3.cardView.setVisibility(View.GONE);
        } else {
            itemViewHolder3.cardView.setVisibility(View.VISIBLE);
        }
        // The load runs even when photo is empty, with the placeholder drawable passed along.
        ImageLoader.instance.load(itemViewHolder3.imageView, item2.photo, R.drawable.image_placeholder2);
        if (TextUtils.isEmpty(item2.title)) {
            itemViewHolder3.titleView.setVisibility(View.GONE);
        } else {
            itemViewHolder3.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i9) {
        // Throws at once when parent is null.
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_coloured, recyclerView, false);
        Intrinsics.checkNotNull(inflate);
        return new ItemViewHolder3(this, inflate);
    }

    /**
     * The row click function, itemListener.
     */
    public final Function1 getOnItemClick() {
        return itemListener;
    }
}
