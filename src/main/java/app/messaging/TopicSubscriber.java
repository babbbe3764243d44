package app.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Carries out topic operations through the messaging library.
 */
public final class TopicSubscriber {

    public final FirebaseMessaging messaging;

    public TopicSubscriber(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    /**
     * Hands the operation to the messaging library; the task completes when the library has
     * carried it out.
     */
    public Task execute(TopicRequest request) {
        if ("S".equals(request.operation)) {
            return messaging.subscribeToTopic(request.topic);
        }
        return messaging.unsubscribeFromTopic(request.topic);
    }

    /**
     * The messaging library starts its own sync for every operation it is handed, so no
     * operation is left pending here.
     */
    public void syncPending() {
    }
}
