package pl.elnobex.mkonferencja.manager.log;

import L7.M_2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import b7.u_2;

import java.util.Date;

import org.acra.ErrorReporter;

import u.d0_2;

import y7.y_2;

/**
 * Sets the manager's slug and starts log syncing when no sync has been started yet.
 */
public final class SetSlugCoroutine extends h7.i_2 implements n7.e_2 {
    public final LogManager manager;
    public final String newSlug;

    public SetSlugCoroutine(String newSlug, LogManager logManager, f7.e_2 completion) {
        super(2, completion);
        this.newSlug = newSlug;
        this.manager = logManager;
    }

    @Override
    public final f7.e_2 r(Object value, f7.e_2 completion) {
        return new SetSlugCoroutine(this.newSlug, this.manager, completion);
    }

    @Override
    public final Object n(Object scope, Object completion) {
        SetSlugCoroutine coroutine = (SetSlugCoroutine) r((y_2) scope, (f7.e_2) completion);
        u_2 unit = u_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object result) {
        t1.o_2.e0(result);
        String str = this.newSlug;
        // The slug is also recorded as the "slug" custom attribute in ACRA and Firebase
        // Crashlytics.
        if (M_2.x(str)) {
            ErrorReporter errorReporter = f8.a_2.a;
            errorReporter.a(str);
            z5.d_2 crashlytics = (z5.d_2) u5.g_2.c().b(z5.d_2.class);
            if (crashlytics == null) {
                throw new NullPointerException("FirebaseCrashlytics component is not present.");
            }
            D5.m_2 controller = crashlytics.a.f;
            try {
                ((d0_2) controller.d.e).t("slug", str);
            } catch (IllegalArgumentException e) {
                Context context = controller.a;
                // rethrow only in debuggable builds
                if (context != null && (context.getApplicationInfo().flags & 2) != 0) {
                    throw e;
                }
                Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
            }
        }
        LogManager manager = this.manager;
        // Switching to a different slug resets syncStartedAt so that a new sync starts below.
        // Setting the same slug again leaves the current one running.
        if (!TextUtils.equals(manager.slug, str)) {
            LogManager.syncStartedAt = 0L;
        }
        manager.slug = str;
        // All pending handler callbacks and messages are dropped before a sync may be started.
        manager.handler.removeCallbacksAndMessages(null);
        // syncStartedAt is static, so this start is shared across every LogManager instance.
        if (LogManager.syncStartedAt == 0L) {
            LogManager.syncStartedAt = System.currentTimeMillis();
            new Date(LogManager.syncStartedAt).toString();
            p4.h_2 retryPolicy = new p4.h_2(3, 4);
            v8.d_2.W(manager, null, 0, new SyncLogsCoroutine(manager, retryPolicy, null), 3);
        }
        return u_2.a;
    }
}
