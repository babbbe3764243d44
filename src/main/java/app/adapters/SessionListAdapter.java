/*
 * Lists Hotel entries as program rows showing the name, the address, an HTML description and
 * optionally the group names. Rows are ProgramItemViewHolder instances created with this adapter,
 * and they read the detail icon colour and the showDetails flag from it. Whether group names can
 * appear is decided once, when the adapter is built.
 */
package app.adapters;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.ActionHandler;
import model.Address;
import app.models.Hotel;
import app.serial.AppUtils;

import java.util.ArrayList;

import pl.elnobex.mkonferencja.R;

import app.network.callbacks.UserService;
import kotlin.jvm.functions.Function1;
import android.view.ViewGroup;

public final class SessionListAdapter extends RecyclerView.Adapter {
    public final int color;
    /**
     * Hotel entries in row order. The list passed in is kept, not copied, so outside changes need
     * a notify call before they appear.
     */
    public ArrayList items;
    public final Function1 callback;
    public boolean showDetails;

    public SessionListAdapter(int color, ArrayList arrayList, ActionHandler actionHandler) {
        this.color = color;
        this.items = arrayList;
        this.callback = actionHandler;
        // This is read once, here, so a later change in UserService does not reach this adapter.
        this.showDetails = UserService.canPushNotifications();
    }

    @Override // app.recycler.AdapterItem
    public final int getItemCount() {
        return AppUtils.sizeOrZero(this.items);
    }

    @Override // app.recycler.AdapterItem
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        ProgramItemViewHolder programItemViewHolder = (ProgramItemViewHolder) baseViewHolder;
        Hotel hotel = (Hotel) this.items.get(position);
        // Tags the row with its Hotel so that code holding only the view can reach the entry.
        programItemViewHolder.itemView.setTag(hotel);
        TextView textView = programItemViewHolder.titleView;
        if (textView != null) {
            textView.setText(hotel.name);
        }
        SpannableString emptyText = null;
        TextView textView2 = programItemViewHolder.timeView;
        if (textView2 != null) {
            Address address = hotel.address;
            textView2.setText(address != null ? address.getLabel() : null);
        }
        String description2 = hotel.description;
        View view = programItemViewHolder.tagsLayout;
        // An empty or null description hides the whole tags layout. Otherwise the HTML is
        // converted to a spannable and shown in the room view.
        if (description2 == null || description2.length() == 0) {
            if (view != null) {
                view.setVisibility(8);
            }
        } else {
            if (view != null) {
                view.setVisibility(0);
            }
            TextView textView3 = programItemViewHolder.roomView;
            if (textView3 != null) {
                String description = hotel.description;
                textView3.setText(description != null ? AppUtils.htmlToSpannable(null, description) : emptyText);
            }
        }
        boolean showDetails = programItemViewHolder.adapter.showDetails;
        TextView textView4 = programItemViewHolder.detailView;
        String groupNames = hotel.groupNames;
        // Group names show only when showDetails is on and the hotel has a non-empty groupNames
        // string. For example, showDetails false hides the text even for a hotel that has groups.
        if (!showDetails || groupNames == null || groupNames.length() == 0) {
            if (textView4 != null) {
                textView4.setVisibility(8);
                return;
            }
            return;
        }
        if (textView4 != null) {
            textView4.setVisibility(0);
        }
        if (textView4 != null) {
            String str = hotel.groupNames;
            textView4.setText(UserService.getGroupNames(str));
        }
    }

    @Override // app.recycler.AdapterItem
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_program_item, parent, false);
        return new ProgramItemViewHolder(this, inflate);
    }
}
