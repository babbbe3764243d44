package app.settings;

import events.EventRepository;
import sync.LockGuard;

import java.util.concurrent.Executor;

/**
 * The four dependencies are final, so they are set once in the constructor and never reassigned.
 */
public final class SettingsDeps {
    public final Executor executor;
    public final EventRepository store;
    public final WorkPlanner config;
    public final LockGuard settingsProvider;

    public SettingsDeps(
            Executor executor,
            EventRepository store,
            WorkPlanner config,
            LockGuard settingsProvider
    ) {
        this.executor = executor;
        this.store = store;
        this.config = config;
        this.settingsProvider = settingsProvider;
    }
}
