package app.ui2;

import app.actions.IntentConfigurer;

import android.util.Log;

/**
 * Does nothing when the activity has no eventBus. The outcome reaches holder through
 * IntentConfigurer kind 9 rather than through the return value.
 */
public final class UpdateChecker extends h7.i_2 implements n7.e_2 {
    public final BaseActivity activity;
    public final o7.q_2 holder;

    public UpdateChecker(BaseActivity baseActivity, o7.q_2 resultHolder, f7.e_2 continuation) {
        super(2, continuation);
        this.activity = baseActivity;
        this.holder = resultHolder;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        UpdateChecker updateChecker = (UpdateChecker) r((y7.y_2) obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        updateChecker.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        return new UpdateChecker(activity, holder, continuation);
    }

    @Override
    public final Object t(Object obj) {
        g7.a_2 suspended = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        BaseActivity baseActivity = activity;
        k5.e_2 updateManager = baseActivity.eventBus;
        if (updateManager != null) {
            String packageName = updateManager.c.getPackageName();
            k5.k_2 manager = updateManager.a;
            l5.q_2 taskRunner = manager.a;
            D4.p_2 task;
            // When manager.a is absent, no request is made: code -9 is logged under the "PlayCore"
            // tag and wrapped into an already-failed task.
            if (taskRunner == null) {
                Object[] objArr = new Object[]{-9};
                Z7.e_2 logger = k5.k_2.e;
                logger.getClass();
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", Z7.e_2.i(logger.a, "onError(%d)", objArr));
                }
                task = l5.b_2.p(new f4.i_2(-9));
            } else {
                // Otherwise work for this package name is posted, and the task from taskSource is
                // returned before that work runs.
                Object[] objArr2 = new Object[]{packageName};
                k5.k_2.e.h("requestUpdateInfo(%s)", objArr2);
                D4.j_2 taskSource = new D4.j_2();
                taskRunner.a().post(new k5.g_2(taskRunner, taskSource, taskSource, new k5.g_2(manager, taskSource, packageName, taskSource), 2));
                task = taskSource.a;
            }
            // The callback is attached after the request is posted, on D4.k_2.a.
            if (task != null) {
                IntentConfigurer intentConfigurer = new IntentConfigurer(holder, 9, baseActivity);
                ResultCallback callback = new ResultCallback(0, intentConfigurer);
                task.a(D4.k_2.a, callback);
            }
        }
        return b7.u_2.a;
    }
}
