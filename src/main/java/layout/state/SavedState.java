package layout.state;

import H1.AboutCompanion;

import J1.StateCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends AboutCompanion {
    /**
     * Android reads this static CREATOR field to rebuild SavedState instances from a Parcel.
     */
    public static final Parcelable.Creator<SavedState> CREATOR = new StateCreator(14);

    public SavedState(Parcel parcel) {
        super(parcel);
    }

    public SavedState(String str, String str2) {
        super(str, str2);
    }
}
