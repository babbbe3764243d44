/*
 * Groups four dependencies, an executor, an event repository, a work planner and a synchronization
 * guard, so they travel together; every field is final and set once by the constructor.
 */
package app.settings;

import events.EventRepository;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

public final class SettingsDeps {
    public final Executor executor;
    public final EventRepository store;
    public final WorkPlanner config;
    public final SynchronizationGuard settingsProvider;

    public SettingsDeps(
            Executor executor,
            EventRepository store,
            WorkPlanner config,
            SynchronizationGuard settingsProvider
    ) {
        this.executor = executor;
        this.store = store;
        this.config = config;
        this.settingsProvider = settingsProvider;
    }
}
