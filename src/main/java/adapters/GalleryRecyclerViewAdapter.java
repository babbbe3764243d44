package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ActionListener;
import app.adapters.ChoiceViewHolder;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import pl.elnobex.mkonferencja.model.Item;

/**
 * The photos and videos of the gallery list (GalleryListFragment), shown as a two-column grid of
 * pictures or, when gridMode is off, as a list of pictures with title, share and save buttons.
 * A tap on a row opens the item (ClickDispatcher kind 15 through clickHandler); share and save
 * hand the photo's address, held in the buttons' tags, to itemAction. The floor plans
 * (ProductAdapter2) are shown the same way.
 */
public class GalleryRecyclerViewAdapter extends RecyclerView.Adapter<ChoiceViewHolder> {
    public List items;
    public final View.OnClickListener itemAction;
    public final ActionListener clickHandler;
    /**
     * Flipped by the fragment's menu toggle, which then sets a new layout manager, so every row is
     * created again in the new form.
     */
    public boolean gridMode;

    public GalleryRecyclerViewAdapter(List items, View.OnClickListener itemAction, ActionListener clickHandler, boolean gridMode) {
        this.items = items;
        this.itemAction = itemAction;
        this.clickHandler = clickHandler;
        this.gridMode = gridMode;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        return list != null ? list.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.gridMode ? 1 : 0;
    }

    @Override
    public final ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_photo, parent, false);
        MKApp app = MKApp.instance;
        ChoiceViewHolder holder = new ChoiceViewHolder(app != null ? app.getConfig() : null, view, this.clickHandler, this.itemAction);
        // The grid shows the pictures only.
        int details = viewType == 1 ? 8 : 0;
        holder.title.setVisibility(details);
        holder.shareButton.setVisibility(details);
        holder.saveButton.setVisibility(details);
        holder.menuButton.setVisibility(details);
        return holder;
    }

    @Override
    public final void onBindViewHolder(ChoiceViewHolder holder, int position) {
        Item item = (Item) this.items.get(position);
        ImageLoader.loadWithOptions(holder.photo, item.photo, 0, false, 0, 62);
        holder.title.setText(item.getTitle());
        // The original photo is downloaded when the server has one, the shown one otherwise.
        String address = item.photoOriginal != null && item.photoOriginal.length() != 0 ? item.photoOriginal : item.photo;
        holder.shareButton.setTag(address);
        holder.saveButton.setTag(address);
        // Videos are opened, not downloaded.
        int buttons = this.gridMode || (item.video != null && item.video.length() != 0) ? 8 : 0;
        holder.shareButton.setVisibility(buttons);
        holder.saveButton.setVisibility(buttons);
    }
}
