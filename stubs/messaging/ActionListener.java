package messaging;

import values.OptionalValues;

/**
 * Stands in for the crash reporter's session settings (not served): the two cache durations it
 * may have, the settings' and the user's.
 */
public final class ActionListener {
    public final OptionalValues values;

    public ActionListener(OptionalValues values) {
        this.values = values;
    }
}
