package app.settings;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

/**
 * Plans the upload work of a transport context.
 */
public interface WorkPlanner extends WorkScheduler {
}
