/*
 * Runs as a coroutine that copies the hotel list from the app's session store into the owning
 * HotelListFragment's items field. The body never suspends, so the assignment is finished when
 * invoke returns.
 */
package app.screens;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import pl.elnobex.mkonferencja.MKApp;

public final class ChatListLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fragment whose items field receives the hotel list.
     */
    public final HotelListFragment owner;

    public ChatListLoadCoroutine(HotelListFragment hotelListFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = hotelListFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // Runs a fresh copy bound to the completion and always returns Unit.
        ChatListLoadCoroutine chatListLoadCoroutine = (ChatListLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        chatListLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // The copy targets the same fragment.
        return new ChatListLoadCoroutine(this.owner, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        MKApp.Companion.getClass();
        // Requires the global app instance to be set. checkNotNull throws if it is null.
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        // Replaces items with whatever getHotels returns. Whether the result is shared or copied
        // depends on the session store.
        this.owner.items = app.getSessionStore().getHotels();
        return Unit.INSTANCE;
    }
}
