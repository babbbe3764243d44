package app.messaging;

/**
 * One topic operation: "S" subscribes to the topic, "U" unsubscribes from it.
 */
public final class TopicRequest {

    public final String operation;
    public final String topic;

    public TopicRequest(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}
