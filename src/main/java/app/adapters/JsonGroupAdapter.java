/*
 * Shows a JSON array of link entries as link_item rows, each with its title and an optional group
 * name label. Each bound row's root view carries its JSONObject as a tag. LinkViewHolder receives
 * this adapter when it is created.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import app.handlers.ActionHandler;
import pl.elnobex.mkonferencja.R;
import app.serial.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import android.view.ViewGroup;

public final class JsonGroupAdapter extends RecyclerView.Adapter {
    public final JSONArray items;
    public final int groupId;
    public final Function1 onItemClick;

    public JsonGroupAdapter(JSONArray items, int groupId, ActionHandler actionHandler) {
        this.items = items;
        this.groupId = groupId;
        this.onItemClick = actionHandler;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.length() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LinkViewHolder viewHolder = (LinkViewHolder) holder;
        JSONObject jsonObject = null;
        if (items != null) {
            // optJSONObject gives null for an index out of range or for an entry that is not an
            // object. The row's tag and both texts are then null.
            jsonObject = items.optJSONObject(position);
        }
        if (viewHolder.itemView != null) {
            viewHolder.itemView.setTag(jsonObject);
        }
        // optString returns an empty string for a missing key, so a missing title shows as blank.
        String label = jsonObject != null ? jsonObject.optString("title") : null;
        viewHolder.labelView.setText(label);

        String tag = jsonObject != null ? jsonObject.optString("groupName") : null;
        // Both branches set the visibility, so a recycled row never keeps the previous entry's
        // label visibility.
        if (AppUtils.isNotNullOrEmpty(tag)) {
            viewHolder.actionView.setVisibility(View.VISIBLE);
            viewHolder.actionView.setText(tag);
        } else {
            viewHolder.actionView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.link_item, recyclerView, false);
        return new LinkViewHolder(this, view);
    }
}
