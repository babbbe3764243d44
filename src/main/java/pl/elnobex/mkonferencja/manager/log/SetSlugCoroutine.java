/*
 * Coroutine body that switches the manager to a new conference slug. A non-empty slug is attached
 * as custom crash-report data in both ACRA and Firebase Crashlytics. A changed slug resets the
 * shared sync start time, and pending handler work is dropped. A log sync is launched when no sync
 * start time is set, so calling again with the same slug does not start a second sync while
 * syncStartedAt is non-zero.
 */
package pl.elnobex.mkonferencja.manager.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;

import org.acra.ErrorReporter;

import app.serial.AppUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import org.acra.ACRA;

public final class SetSlugCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogManager manager;
    public final String newSlug;

    public SetSlugCoroutine(String newSlug, LogManager logManager, Continuation completion) {
        super(2, completion);
        this.newSlug = newSlug;
        this.manager = logManager;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SetSlugCoroutine(this.newSlug, this.manager, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body immediately on the calling thread and returns Unit.
        SetSlugCoroutine coroutine = (SetSlugCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String str = this.newSlug;
        if (AppUtils.isNotNullOrEmpty(str)) {
            ErrorReporter errorReporter = ACRA.getErrorReporter();
            errorReporter.putCustomData("slug", str);
            // Looked up through the default FirebaseApp; a missing component raises
            // NullPointerException with this message.
            FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            crashlytics.setCustomKey("slug", str);
        }
        LogManager manager = this.manager;
        // TextUtils.equals treats two nulls as equal, so going from null to null does not reset
        // the timer, while null to "abc" or "abc" to "xyz" does.
        if (!TextUtils.equals(manager.slug, str)) {
            LogManager.syncStartedAt = 0L;
        }
        manager.slug = str;
        // Passing null removes every pending callback and message on the manager's handler.
        manager.handler.removeCallbacksAndMessages(null);
        if (LogManager.syncStartedAt == 0L) {
            // Stamped before launching, so a second call that arrives before the sync finishes
            // sees a non-zero value and does not launch again.
            LogManager.syncStartedAt = System.currentTimeMillis();
            new Date(LogManager.syncStartedAt).toString();
            Ref.IntRef retryPolicy = new Ref.IntRef();
            retryPolicy.element = 3;
            BuildersKt.launch(manager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SyncLogsCoroutine(manager, retryPolicy, null));
        }
        return Unit.INSTANCE;
    }
}
