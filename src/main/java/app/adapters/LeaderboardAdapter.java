/*
 * Shows a ranking from a JSONArray in a ListView-style adapter, each row giving a name, a points
 * value and an icon. Rows reuse convertView, with an ItemHolder stored in the view tag. The first
 * three positions get their own colours from the themed settings, while all others use the accent
 * colour.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.R;

public final class LeaderboardAdapter extends ThemedBaseAdapter {
    /**
     * Ranking entries as JSON objects, in display order. A null array shows an empty list.
     */
    public JSONArray items;

    public LeaderboardAdapter(Context context) {
        super(context);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        JSONArray jSONArray = this.items;
        if (jSONArray != null) {
            return jSONArray.length();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        // optJSONObject returns null for an index out of range or for an element that is not an
        // object.
        return this.items.optJSONObject(position);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A new row is inflated and its views looked up here. A recycled row brings its holder in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_rank_item, parent, false);
            holder = new ItemHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title_view);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle_view);
            holder.iconView = (ImageView) convertView.findViewById(R.id.image_view);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        JSONObject jSONObject = this.items.optJSONObject(position);
        holder.titleView.setText(jSONObject.optString("name"));
        // optString turns a numeric value into text, so a gamificationPoints value of 120 shows as
        // 120. A missing key gives an empty string.
        holder.subtitleView.setText(jSONObject.optString("gamificationPoints"));
        // The accent colour is set first on every bind, so a recycled row that was at position 0,
        // 1 or 2 loses its special colour.
        holder.iconView.setColorFilter(getSettings().colorAccent);
        holder.subtitleView.setTextColor(getSettings().colorAccent);
        // The first three places get their own colours
        if (position == 0) {
            holder.iconView.setColorFilter(getSettings().defaultTextColor);
            holder.subtitleView.setTextColor(getSettings().defaultTextColor);
        } else if (position == 1) {
            holder.iconView.setColorFilter(getSettings().defaultBackgroundColor);
            holder.subtitleView.setTextColor(getSettings().defaultBackgroundColor);
        } else if (position == 2) {
            holder.iconView.setColorFilter(getSettings().defaultAccentColor);
            holder.subtitleView.setTextColor(getSettings().defaultAccentColor);
        }
        return convertView;
    }
}
