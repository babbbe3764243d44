/*
 * Routes a tap on a material row to one of the adapter's three callbacks, chosen by the action
 * code fixed at construction. The material is looked up from the holder's position when the tap
 * happens. So the listener can be built once per holder and still reports whichever material the
 * holder shows at click time.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import pl.elnobex.mkonferencja.model.Material;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final MaterialAdapter adapter;
    public final ItemViewHolder holder;

    public ActionClickListener(MaterialAdapter adapter, ItemViewHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        RecyclerView.ViewHolder viewHolder = this.holder;
        MaterialAdapter adapter = this.adapter;
        // Code 0 and any unlisted code call the share callback, 1 calls the item callback and 2
        // calls the download callback. Every branch reads the position from the holder again.
        switch (action) {
            case 0:
                Material material = adapter.getMaterial(viewHolder.getPosition());
                adapter.onShareClick.invoke(material);
                return;
            case 1:
                Material material2 = adapter.getMaterial(viewHolder.getPosition());
                adapter.onItemClick.invoke(material2);
                return;
            case 2:
                Material material3 = adapter.getMaterial(viewHolder.getPosition());
                adapter.onDownloadClick.invoke(material3);
                return;
            default:
                Material material4 = adapter.getMaterial(viewHolder.getPosition());
                adapter.onShareClick.invoke(material4);
                return;
        }
    }
}
