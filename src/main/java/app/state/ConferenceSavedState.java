/*
 * Saved view state that adds one boolean to its parent state. writeToParcel stores it after the
 * parent's data as 1 or 0, and the parcel constructor reads it back in that order, any value but 1
 * meaning false.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import parcel.IndexedCreator;

public final class ConferenceSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ConferenceSavedState> CREATOR = new IndexedCreator(12);
    public boolean enabled;

    public ConferenceSavedState(Parcelable superState) {
        super(superState);
    }

    public ConferenceSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        enabled = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(enabled ? 1 : 0);
    }
}
