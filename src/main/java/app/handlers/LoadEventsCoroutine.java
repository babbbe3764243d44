/*
 * Makes a fixed group active in the API manager and then stores the manager's group list in the
 * event switcher's events field. invoke creates a new instance bound to the continuation and runs
 * it once; there is no suspension point.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;

public final class LoadEventsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventSwitcherActivity $activity;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadEventsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public LoadEventsCoroutine(EventSwitcherActivity eventSwitcherActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = eventSwitcherActivity;
    }

    // Activates the built-in group and hands the group list to the event switcher
    @Override
    public final Object invokeSuspend(Object obj) {
        MKApp app = MKApp.instance;
        // The group id is a literal, so every run selects the same group whatever was active
        // before. It is set before the groups are read.
        app.getApiManager().setActiveGroup("5929");
        MKApp app2 = MKApp.instance;
        // Only the field is written. Nothing here refreshes a view.
        this.$activity.events = app2.getApiManager().getGroups();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadEventsCoroutine(this.$activity, continuation);
    }
}
