/*
 * Shows Partner entries as rows with a name, a multi-line details block, an image and an optional
 * section header. Rows are recycled through a RowViewHolder stored as the view's tag, so each bind
 * must reset every view it may have changed. The header appears only on the first row of each run
 * of equal, non-empty sections, so a list that is not grouped by section repeats headers.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import entity.Partner;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import pl.elnobex.mkonferencja.manager.JsonSettingsLambda;

public final class HeaderListAdapter extends BaseAdapter {
    /**
     * Null counts as empty in getCount.
     */
    public ArrayList items;
    public final Context context;

    public HeaderListAdapter(Context context, ArrayList arrayList) {
        this.items = arrayList;
        this.context = context;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        ArrayList arrayList = this.items;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        ArrayList arrayList = this.items;
        return (Partner) arrayList.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        RowViewHolder rowViewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(2131558611, viewGroup, false);
            rowViewHolder = new RowViewHolder();
            view.findViewById(R.id.header_row);
            rowViewHolder.title = (TextView) view.findViewById(2131363004);
            rowViewHolder.name = (TextView) view.findViewById(R.id.name);
            rowViewHolder.details = (TextView) view.findViewById(R.id.details);
            rowViewHolder.image = (ImageView) view.findViewById(R.id.image_view);
            view.setTag(rowViewHolder);
        } else {
            rowViewHolder = (RowViewHolder) view.getTag();
        }
        ArrayList arrayList = this.items;
        Partner partner = (Partner) arrayList.get(i);
        TextView textView = rowViewHolder.title;
        // Hidden first on every bind, because a recycled row may still show the previous partner's
        // header; 8 is GONE.
        textView.setVisibility(8);
        // Show the section header only where the section changes.
        if (!TextUtils.isEmpty(partner.section) && (i == 0 || i > 0 && !TextUtils.equals(partner.section, ((Partner) arrayList.get(i - 1)).section))) {
            TextView textView2 = rowViewHolder.title;
            textView2.setVisibility(0);
            TextView textView3 = rowViewHolder.title;
            textView3.setText(partner.section);
        }
        TextView textView4 = rowViewHolder.name;
        textView4.setText(partner.name);
        // The details are the title, a labelled company line and the location, each added only
        // when non-empty and each ending in a newline.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(partner.title)) {
            sb.append(partner.title);
            sb.append("\n");
        }
        if (!TextUtils.isEmpty(partner.company)) {
            sb.append(this.context.getString(2131951768));
            sb.append(": ");
            sb.append(partner.company);
            sb.append("\n");
        }
        if (!TextUtils.isEmpty(partner.location)) {
            sb.append(partner.location);
            sb.append("\n");
        }
        TextView textView5 = rowViewHolder.details;
        String sb2 = sb.toString();
        // trim drops the final newline, and a partner with all three fields empty ends up with
        // empty details.
        textView5.setText(sb2.trim());
        ImageLoader imageLoader = ImageLoader.instance;
        ImageView imageView = rowViewHolder.image;
        // Loads the partner image through the shared ImageLoader with a drawable resource id and a
        // fixed set of options.
        ImageLoader.loadImageDefaults$default(imageLoader, imageView, partner.imageUrl, 2131231283, false, false, true, JsonSettingsLambda.booleanBlockB, 128);
        return view;
    }
}
