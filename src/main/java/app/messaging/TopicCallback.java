/*
 * Continues a task whose result is a TopicSubscriber. It builds a TopicRequest for the stored
 * topic, tagged "S" when action is 0 and "U" for any other action, and passes it to execute. It
 * then calls syncPending and returns the task that execute produced.
 */
package app.messaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class TopicCallback implements SuccessContinuation {

    public final int action;
    public final String topic;

    public TopicCallback(String topic, int action) {
        this.action = action;
        this.topic = topic;
    }

    @Override
    public final Task then(Object obj) {
        int action = this.action;
        String topic = this.topic;
        TopicSubscriber subscriber = (TopicSubscriber) obj;
        switch (action) {
            case 0:
                subscriber.getClass();
                Task task = subscriber.execute(new TopicRequest("S", topic));
                subscriber.syncPending();
                return task;
            default:
                subscriber.getClass();
                Task task2 = subscriber.execute(new TopicRequest("U", topic));
                subscriber.syncPending();
                return task2;
        }
    }
}
