/*
 * Lists AgendaFilter labels as menu rows, each with a trailing more icon tinted with the colour
 * given at construction. Callers fill the public items list and then call refreshItems.
 * TitleViewHolder attaches the click handling to each row.
 */
package app.adapters;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.handlers.ActionHandler;
import app.model.AgendaFilter;

import java.util.ArrayList;

import pl.elnobex.mkonferencja.R;
import kotlin.jvm.functions.Function1;
import android.view.ViewGroup;

public final class MenuItemAdapter extends RecyclerView.Adapter {
    public final int color;
    /**
     * Created empty and filled in place by callers. Changes appear only after refreshItems is
     * called.
     */
    public final ArrayList items;
    /**
     * The ActionHandler passed in, stored under the Function1 type.
     */
    public final Function1 callback;

    public MenuItemAdapter(int color, ActionHandler actionHandler) {
        this.color = color;
        this.callback = actionHandler;
        this.items = new ArrayList();
    }

    /**
     * Shows the items list again after it was refilled.
     */
    public final void refreshItems() {
        notifyDataSetChanged();
    }

    @Override // app.recycler.AdapterItem
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // app.recycler.AdapterItem
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        TitleViewHolder titleViewHolder = (TitleViewHolder) baseViewHolder;
        // getOrNull gives null past the end, which leaves the label empty instead of throwing.
        AgendaFilter agendaFilter = (AgendaFilter) CollectionsKt.getOrNull(this.items, position);
        TextView textView = titleViewHolder.titleView;
        if (textView != null) {
            textView.setText(agendaFilter != null ? agendaFilter.label : null);
        }
        if (textView != null) {
            // The icon is set again on every bind, so the tint below acts on the drawable
            // currently attached.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_more_def, 0);
        }
        // Tint the trailing (right) compound drawable with the adapter colour
        Drawable[] compoundDrawables = textView != null ? textView.getCompoundDrawables() : null;
        // Index 2 is the right slot in the left, top, right, bottom array. SRC_ATOP keeps the
        // icon's shape and replaces its colour.
        Drawable drawable = compoundDrawables != null ? (Drawable) ArraysKt.getOrNull(compoundDrawables, 2) : null;
        if (drawable != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(titleViewHolder.adapter.color, PorterDuff.Mode.SRC_ATOP));
        }
    }

    @Override // app.recycler.AdapterItem
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_menu_item, parent, false);
        return new TitleViewHolder(this, view);
    }
}
