/*
 * Holds an AgendaQuestionsActivity together with a UserService listener. Both are set once by the
 * constructor and exposed as public final fields.
 */
package app.handlers;

import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity;

public final class ActivityBinding {
    public final UserService listener;
    public final AgendaQuestionsActivity activity;

    public ActivityBinding(AgendaQuestionsActivity activity, UserService listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public final AgendaQuestionsActivity getActivity() {
        return this.activity;
    }
}
