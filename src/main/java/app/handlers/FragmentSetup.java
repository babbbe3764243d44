/*
 * Launches two background coroutines in the global scope, AlarmContainer and
 * AlarmRefreshContainer, each built around the given activity. Because they run in GlobalScope,
 * they are not cancelled when the activity goes away. The returned jobs are kept only in locals.
 */
package app.handlers;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class FragmentSetup {

    // Starts both coroutines on the default dispatcher unless the context already has an interceptor.
    public static void setup(FragmentActivity activity) {
        AlarmContainer first = new AlarmContainer(activity, null);
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        CoroutineContext context = empty.plus(empty);
        CoroutineDispatcher key = Dispatchers.getDefault();
        // The context is empty, so it has no interceptor and the default dispatcher is added.
        CoroutineContext parent = context != key && context.get(ContinuationInterceptor.Key) == null
                ? context.plus(key)
                : context;
        Job coroutine = BuildersKt.launch(GlobalScope.INSTANCE, parent, CoroutineStart.DEFAULT, first);

        AlarmRefreshContainer second = new AlarmRefreshContainer(activity, null);
        CoroutineContext context2 = empty.plus(empty);
        CoroutineDispatcher key2 = Dispatchers.getDefault();
        Job coroutine2;
        CoroutineContext parent2 = context2 != key2 && context2.get(ContinuationInterceptor.Key) == null
                ? context2.plus(key2)
                : context2;
        // Both constant checks are false, so the second coroutine is launched with the default
        // start mode, the same as the first.
        if (1 == 0) {
            throw null;
        } else if (1 == 2) {
            coroutine2 = BuildersKt.launch(GlobalScope.INSTANCE, parent2, CoroutineStart.LAZY, second);
        } else {
            coroutine2 = BuildersKt.launch(GlobalScope.INSTANCE, parent2, CoroutineStart.DEFAULT, second);
        }
    }
}
