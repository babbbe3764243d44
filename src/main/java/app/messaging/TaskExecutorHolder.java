/*
 * Holds an executor supplied by the caller, together with an ArrayMap that starts empty, with
 * initial capacity zero.
 */
package app.messaging;

import androidx.collection.ArrayMap;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class TaskExecutorHolder {

    public final Executor executor;
    public final ArrayMap lock = new ArrayMap(0);

    public TaskExecutorHolder(ExecutorService executorService) {
        this.executor = executorService;
    }
}
