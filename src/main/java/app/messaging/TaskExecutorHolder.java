package app.messaging;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Keeps the service only as an Executor and never shuts it down.
 */
public final class TaskExecutorHolder {

    public final Executor executor;
    public final s.f_2 lock = new s.f_2(0);

    public TaskExecutorHolder(ExecutorService executorService) {
        this.executor = executorService;
    }
}
