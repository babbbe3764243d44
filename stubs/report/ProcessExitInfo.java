package report;

import java.util.List;

/**
 * Stands in for the crash reporter's application-exit record (not served): the exit of one
 * process as the settings builder collects it.
 */
public final class ProcessExitInfo {
    public final int pid;
    public final String processName;
    public final int reasonCode;
    public final int importance;
    public final long pss;
    public final long rss;
    public final long timestamp;
    public final String traceFile;
    public final List buildIdMappingForArch;

    public ProcessExitInfo(int pid, String processName, int reasonCode, int importance, long pss, long rss,
            long timestamp, String traceFile, List buildIdMappingForArch) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
        this.timestamp = timestamp;
        this.traceFile = traceFile;
        this.buildIdMappingForArch = buildIdMappingForArch;
    }
}
