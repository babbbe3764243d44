/*
 * Uploads events through the datatransport Uploader and adds no behaviour of its own. The
 * constructor passes every collaborator through unchanged, so reading the store, sending through
 * the backend registry, rescheduling through the work scheduler and locking through the guard all
 * behave as in Uploader.
 */
package app.settings;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import events.EventRepository;

import java.util.concurrent.Executor;

/**
 * Uploads the stored events of a transport context to its backend.
 */
public class EventUploader extends Uploader {
    /**
     * The store must be an EventRepository and the scheduler a WorkPlanner, which narrows what
     * Uploader accepts. clock and uptimeClock are passed in the order Uploader expects, so
     * swapping them changes which time each one supplies.
     */
    public EventUploader(Context context, BackendRegistry backendRegistry, EventRepository eventStore,
            WorkPlanner workScheduler, Executor executor, SynchronizationGuard guard, Clock clock, Clock uptimeClock,
            ClientHealthMetricsStore clientHealthMetricsStore) {
        super(context, backendRegistry, eventStore, workScheduler, executor, guard, clock, uptimeClock,
                clientHealthMetricsStore);
    }
}
