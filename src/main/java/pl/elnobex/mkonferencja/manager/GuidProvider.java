package pl.elnobex.mkonferencja.manager;

/**
 * The guid of the active conference group, as the server's paths and topics use it.
 */
public final class GuidProvider {

    public static String getGuid(boolean removeDashes) {
        return ConferenceGroupManager.getGroupGuid(removeDashes);
    }
}
