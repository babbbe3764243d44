package app.messaging;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Action 0 queues a request tagged "S", and any other action queues one tagged "U".
 */
public final class TopicCallback implements D4.h_2 {

    public final int action;
    public final String topic;

    public TopicCallback(String topic, int action) {
        this.action = action;
        this.topic = topic;
    }

    @Override
    public final D4.p_2 d(Object obj) {
        int action = this.action;
        String topic = this.topic;
        TopicSubscriber subscriber = (TopicSubscriber) obj;
        switch (action) {
            case 0:
                x5.e_2 lock = FirebaseMessaging.l;
                subscriber.getClass();
                D4.p_2 task = subscriber.execute(new TopicRequest("S", topic));
                // Runs after the request is queued. The returned task is still the one from
                // execute().
                subscriber.syncPending();
                return task;
            default:
                x5.e_2 lock2 = FirebaseMessaging.l;
                subscriber.getClass();
                D4.p_2 task2 = subscriber.execute(new TopicRequest("U", topic));
                subscriber.syncPending();
                return task2;
        }
    }
}
