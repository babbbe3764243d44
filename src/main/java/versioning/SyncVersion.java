package versioning;

import config.ConfigValue;

/**
 * Version cursor of one part of the agenda sync; the same cursor the parsers of
 * ConferenceSyncManager raise and ApiManager stores.
 */
public final class SyncVersion extends ConfigValue {
}
