package pl.elnobex.mkonferencja.manager;

import model.ConferenceInfo;

/**
 * Access to the details of the conference that is open now, as the session store holds them.
 */
public final class ConferenceStore {

    public static ConferenceInfo currentConference() {
        return AppComponents.getConferenceInfo();
    }
}
