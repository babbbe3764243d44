package app.ui2;

import app.intents.IntentConfigurer;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

/**
 * Does nothing when the activity has no eventBus. The outcome reaches holder through
 * IntentConfigurer kind 9 rather than through the return value.
 */
public final class UpdateChecker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity activity;
    public final Ref.BooleanRef holder;

    public UpdateChecker(BaseActivity baseActivity, Ref.BooleanRef resultHolder, Continuation continuation) {
        super(2, continuation);
        this.activity = baseActivity;
        this.holder = resultHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UpdateChecker updateChecker = (UpdateChecker) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updateChecker.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateChecker(activity, holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseActivity baseActivity = activity;
        AppUpdateManager updateManager = baseActivity.eventBus;
        if (updateManager != null) {
            // When the update service is absent, getAppUpdateInfo logs code -9 under the
            // "PlayCore" tag and returns an already-failed task. Otherwise the request for this
            // package name is posted, and its task is returned before that work runs.
            Task task = updateManager.getAppUpdateInfo();
            // The callback is attached after the request is posted, on the main thread.
            if (task != null) {
                IntentConfigurer intentConfigurer = new IntentConfigurer(holder, 9, baseActivity);
                ResultCallback callback = new ResultCallback(0, intentConfigurer);
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback);
            }
        }
        return Unit.INSTANCE;
    }
}
