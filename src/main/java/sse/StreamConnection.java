package sse;

import app.screens.FragmentHolder2;

/**
 * State of a server-sent event stream that its line parser updates: who gets the messages, the id
 * of the last event and the reconnection delay the server asked for (ms).
 */
public class StreamConnection {
    public final FragmentHolder2 listener;
    public String lastEventId;
    public long retryDelay = 3000L;

    public StreamConnection(FragmentHolder2 listener) {
        this.listener = listener;
    }
}
