/*
 * Coroutine body that refreshes one request item in a wall fragment's adapter. create copies the
 * captured fragment and item into a new instance for each run. invoke builds that instance and
 * runs its body. invokeSuspend does the work without ever suspending, so the call finishes before
 * invoke returns.
 */
package app.screens;

import app.adapters.WallMessageAdapter;
import model.RequestState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RankingRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallFragment this$0;
    /**
     * The item handed to refreshItem, captured at construction and copied by create.
     */
    public final RequestState $data;

    public RankingRefreshCoroutine(WallFragment wallFragment, RequestState wallMessage, Continuation continuation) {
        super(2, continuation);
        this.this$0 = wallFragment;
        this.$data = wallMessage;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new RankingRefreshCoroutine(this.this$0, this.$data, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation gets its own instance bound to the given continuation; the scope
        // argument is only cast and not otherwise used.
        RankingRefreshCoroutine coroutine = (RankingRefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before the adapter is touched.
        ResultKt.throwOnFailure(obj);
        WallMessageAdapter wallMessageAdapter = this.this$0.wallAdapter;
        // A null adapter makes the refresh a no-op.
        if (wallMessageAdapter != null) {
            wallMessageAdapter.refreshItem(this.$data);
        }
        return Unit.INSTANCE;
    }
}
