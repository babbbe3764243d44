package events;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * The store of pending transport events that the uploader reads and the work scheduler plans from.
 */
public interface EventRepository extends EventStore {
}
