package app.handlers;

import androidx.fragment.app.H_2;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class FragmentSetup {

    // Starts both coroutines on the default dispatcher unless the context already has an interceptor.
    public static void setup(H_2 activity) {
        AlarmContainer first = new AlarmContainer(activity, null);
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        // Built afresh for each coroutine from two empty contexts; the second coroutine repeats
        // these steps rather than reusing this context.
        CoroutineContext context = t0.d_2.k(empty, empty, true);
        E7.e_2 key = y7.F_2.a;
        // An interceptor already in the context keeps precedence, because plus is applied only
        // when none is present.
        CoroutineContext parent = context != key && context.get(ContinuationInterceptor.Key) == null
                ? context.plus(key)
                : context;
        y7.a_2 coroutine = new y7.l0_2(parent, true);
        coroutine.f0(1, coroutine, first);

        // Launched after the first, with the same activity and its own newly built parent context.
        AlarmRefreshContainer second = new AlarmRefreshContainer(activity, null);
        CoroutineContext context2 = t0.d_2.k(empty, empty, true);
        E7.e_2 key2 = y7.F_2.a;
        y7.a_2 coroutine2;
        CoroutineContext parent2 = context2 != key2 && context2.get(ContinuationInterceptor.Key) == null
                ? context2.plus(key2)
                : context2;
        if (1 == 0) {
            throw null;
        } else if (1 == 2) {
            coroutine2 = new y7.f0_2(parent2, second);
        } else {
            coroutine2 = new y7.l0_2(parent2, true);
        }
        coroutine2.f0(1, coroutine2, second);
    }
}
