package pl.elnobex.mkonferencja.manager.log;

import g2.v_2;

/**
 * Declares the two accessors that LogDatabase_Impl fills lazily, one instance each.
 */
abstract class LogDatabase extends v_2 {
    public LogDatabase() {}

    public abstract LogEntityAdapters getAdapters();

    public abstract ReportBuilder getLogDao();
}
