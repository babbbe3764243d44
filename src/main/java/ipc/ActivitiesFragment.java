package ipc;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One request to the messaging endpoint of Google Play services: the data sent and the entry
 * whose task completes with the reply.
 */
public final class ActivitiesFragment {

    public final Bundle data;
    public final Entry entry = new Entry();

    public ActivitiesFragment(Bundle data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Request { data=" + data + " }";
    }

    /**
     * The task of a request and the source that completes it.
     */
    public static final class Entry {
        public final TaskCompletionSource source = new TaskCompletionSource();
        public final Task task = source.getTask();
    }
}
