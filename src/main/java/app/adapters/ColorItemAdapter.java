/*
 * Adapter that draws a RecyclerView list of ModuleItem rows, each with an icon, a title and
 * colours that depend on whether the row is selected. The items list starts empty and is filled
 * from outside. getItemCount and onBindViewHolder read that list directly. onCreateViewHolder
 * inflates a row and wraps it in a ColorItemViewHolder, which registers a ClickDispatcher built
 * from this adapter. The constructor builds a UserService from the application context of
 * MKApp.instance, so that instance must exist before the adapter is created.
 */
package app.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.handlers.ActionHandler;
import model.ModuleItem;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.MKApp;
import android.view.ViewGroup;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ColorItemAdapter extends RecyclerView.Adapter {
    public final UserService settings;
    public final Function1 listener;
    /**
     * Final, but its contents can change: replacing the elements and notifying the adapter is how
     * the rows change.
     */
    public final ArrayList<ModuleItem> items;

    public ColorItemAdapter(ActionHandler actionHandler) {
        this.listener = actionHandler;
        this.items = new ArrayList<>();
        Context mKApp = MKApp.instance;
        Context applicationContext = mKApp.getApplicationContext();
        this.settings = new UserService(applicationContext);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i10) {
        ColorItemViewHolder viewHolder = (ColorItemViewHolder) holder;
        // getOrNull gives null for a position outside the list instead of throwing, so every later
        // use of item is guarded against null.
        ModuleItem item = (ModuleItem) CollectionsKt.getOrNull(this.items, i10);
        TextView textView = viewHolder.titleText;
        textView.setText(item != null ? item.title : null);
        View view = viewHolder.itemView;
        // the icon is a drawable resource looked up by its name
        int identifier = view.getResources().getIdentifier(item != null ? item.iconName : null, "drawable", view.getContext().getPackageName());
        ImageView imageView = viewHolder.iconImage;
        imageView.setImageResource(identifier);
        ImageView imageView2 = viewHolder.trailingIcon;
        // The trailing icon shows only when the item asks for it and the user is logged out. For
        // example, showTrailing true while logged out gives visibility 0 (VISIBLE), and logged in
        // gives 8 (GONE). A row without showTrailing always hides it, which also clears state left
        // by a recycled holder.
        if (item != null && item.showTrailing) {
            imageView2.setColorFilter(new PorterDuffColorFilter(item.tint, PorterDuff.Mode.SRC_ATOP));
            if (UserService.isLoggedIn()) {
                imageView2.setVisibility(8);
            } else {
                imageView2.setVisibility(0);
            }
        } else {
            imageView2.setVisibility(8);
        }
        if (item != null) {
            viewHolder.backgroundFrame.setBackgroundColor(item.frameColor);
            // The selected branch returns early so the unselected styling below cannot overwrite
            // it. Every colour is set in both branches, including clearing the highlight frame's
            // background, because a recycled holder keeps the previous row's colours.
            if (item.selected) {
                textView.setTextColor(item.selectedTextColor);
                viewHolder.itemView.setBackgroundColor(item.selectedBackground);
                viewHolder.highlightFrame.setBackgroundColor(item.selectedHighlight);
                imageView.setColorFilter(new PorterDuffColorFilter(item.selectedTint, PorterDuff.Mode.SRC_ATOP));
                return;
            }
            textView.setTextColor(item.textColor);
            viewHolder.itemView.setBackgroundColor(item.unselectedBackground);
            viewHolder.highlightFrame.setBackground(null);
            imageView.setColorFilter(new PorterDuffColorFilter(item.tint, PorterDuff.Mode.SRC_ATOP));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i10) {
        // attachToRoot is false because RecyclerView attaches the row view itself. The parent is
        // still passed so that the layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558607, parent, false);
        return new ColorItemViewHolder(this, view);
    }
}
