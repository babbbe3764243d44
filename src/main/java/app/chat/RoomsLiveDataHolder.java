package app.chat;

import androidx.lifecycle.G_2;

public final class RoomsLiveDataHolder {
    /**
     * Must be set before any RoomsTimestampEmitter runs, since t() uses it without a null check.
     */
    public G_2 liveData;
}
