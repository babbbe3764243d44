/*
 * Holds the MutableLiveData that RoomsTimestampEmitter sets ChatData values on.
 */
package app.chat;

import androidx.lifecycle.MutableLiveData;

public final class RoomsLiveDataHolder {
    public MutableLiveData liveData;
}
