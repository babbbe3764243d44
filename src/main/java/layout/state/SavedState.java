/*
 * A Parcelable subclass of the media3 VorbisComment that only forwards a key/value string pair or
 * a Parcel to the parent constructor. Android rebuilds instances from parcels through the CREATOR,
 * which is an IndexedCreator constructed with 14.
 */
package layout.state;

import androidx.media3.extractor.metadata.flac.VorbisComment;

import parcel.IndexedCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends VorbisComment {
    public static final Parcelable.Creator<SavedState> CREATOR = new IndexedCreator(14);

    public SavedState(Parcel parcel) {
        super(parcel);
    }

    public SavedState(String str, String str2) {
        super(str, str2);
    }
}
