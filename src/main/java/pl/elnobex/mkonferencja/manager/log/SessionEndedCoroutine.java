/*
 * Guards the statistics upload with the manager's syncInProgress flag, so that while one upload is
 * marked running, further calls return without launching another.
 */
package pl.elnobex.mkonferencja.manager.log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Starts the statistics upload (SessionStatsSync) unless one is already running; SessionStatsSync
 * or StatsUploadCallback clears syncInProgress again.
 */
public final class SessionEndedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogManager manager;

    public SessionEndedCoroutine(LogManager manager, Continuation completion) {
        super(2, completion);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create makes a fresh copy for the same manager; its body never suspends, so invoke
        // returns Unit after running it.
        SessionEndedCoroutine coroutine = (SessionEndedCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SessionEndedCoroutine(this.manager, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LogManager manager = this.manager;
        if (!manager.syncInProgress) {
            // The flag is set before the launch, so a call that sees it true skips; if it is never
            // cleared, no later upload starts.
            manager.syncInProgress = true;
            // The upload reads the log database, so it runs off the main thread.
            BuildersKt.launch(manager, Dispatchers.getIO(), CoroutineStart.DEFAULT, new SessionStatsSync(manager, null));
        }
        // Returns without waiting for the upload; the launched job runs on its own.
        return Unit.INSTANCE;
    }
}
