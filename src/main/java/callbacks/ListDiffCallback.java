package callbacks;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.model.AgendaItem;

/**
 * Diff of the session list: a row is the same session when the id is the same, and unchanged when
 * the session equals the new one.
 */
public final class ListDiffCallback extends DiffUtil.Callback {
    public final List oldList;
    public final List newList;

    public ListDiffCallback(List oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public final int getOldListSize() {
        return oldList.size();
    }

    @Override
    public final int getNewListSize() {
        return newList.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((AgendaItem) oldList.get(oldItemPosition)).id == ((AgendaItem) newList.get(newItemPosition)).id;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
