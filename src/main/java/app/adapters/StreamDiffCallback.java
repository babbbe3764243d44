/*
 * Gives DiffUtil the sizes of an old and a new Stream list and compares entries by position. Two
 * items match when their version fields are equal, and their contents match when their id fields
 * are equal. Entries are cast to Stream, so both lists must hold only Stream objects.
 */
package app.adapters;

import java.util.ArrayList;
import java.util.List;

import pl.elnobex.mkonferencja.model.Stream;
import androidx.recyclerview.widget.DiffUtil;

public final class StreamDiffCallback extends DiffUtil.Callback {

    public final List oldList;
    public final List newList;

    public StreamDiffCallback(ArrayList oldList, List newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Stream stream = (Stream) oldList.get(oldItemPosition);
        Stream stream2 = (Stream) newList.get(newItemPosition);
        return stream.version == stream2.version;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Stream stream = (Stream) oldList.get(oldItemPosition);
        Stream stream2 = (Stream) newList.get(newItemPosition);
        return stream.id == stream2.id;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
