/*
 * DiffUtil callback that compares an old ModuleItem list with a new one so a RecyclerView can
 * apply only the changes. DiffUtil first pairs rows with areItemsTheSame, which matches on title,
 * icon name, count and total. It then calls areContentsTheSame only for matched pairs, checking
 * colours and the selected flag to decide whether a matched row needs a rebind.
 */
package app.adapters;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import model.ModuleItem;
import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.Callback {
    public final List<ModuleItem> oldItems;
    public final List<ModuleItem> itemList;

    /**
     * Keeps references to both lists without copying them, so neither list should be changed while
     * the diff is running.
     */
    public ItemDiffCallback(ArrayList<ModuleItem> oldList, List<ModuleItem> newList) {
        super();
        this.oldItems = oldList;
        this.itemList = newList;
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return itemList.size();
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // count and total are not compared here because DiffUtil only asks about pairs that
        // areItemsTheSame already matched, so those fields are equal. Example: a row whose
        // selected flag flips from false to true counts as the same item with changed contents, so
        // it is rebound in place rather than removed and inserted.
        return Objects.equals(this.oldItems.get(oldItemPosition).title, itemList.get(newItemPosition).title) && Objects.equals(this.oldItems.get(oldItemPosition).iconName, itemList.get(newItemPosition).iconName) && this.oldItems.get(oldItemPosition).unselectedBackground == itemList.get(newItemPosition).unselectedBackground && this.oldItems.get(oldItemPosition).frameColor == itemList.get(newItemPosition).frameColor && this.oldItems.get(oldItemPosition).tint == itemList.get(newItemPosition).tint && this.oldItems.get(oldItemPosition).selectedTint == itemList.get(newItemPosition).selectedTint && this.oldItems.get(oldItemPosition).selectedBackground == itemList.get(newItemPosition).selectedBackground && this.oldItems.get(oldItemPosition).selectedHighlight == itemList.get(newItemPosition).selectedHighlight && this.oldItems.get(oldItemPosition).textColor == itemList.get(newItemPosition).textColor && this.oldItems.get(oldItemPosition).selectedTextColor == itemList.get(newItemPosition).selectedTextColor && this.oldItems.get(oldItemPosition).selected == itemList.get(newItemPosition).selected;
    }

    /**
     * True when title, icon name, count and total match. Colours and selection are ignored here,
     * so a colour-only change passes this check but fails areContentsTheSame.
     */
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(this.oldItems.get(oldItemPosition).title, itemList.get(newItemPosition).title) && Objects.equals(this.oldItems.get(oldItemPosition).iconName, itemList.get(newItemPosition).iconName) && this.oldItems.get(oldItemPosition).count == itemList.get(newItemPosition).count && this.oldItems.get(oldItemPosition).total == itemList.get(newItemPosition).total;
    }
}
