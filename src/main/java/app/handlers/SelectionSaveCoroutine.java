/*
 * Records a chosen conference as the active one by passing its group GUID and slug to the
 * application's API manager. The body does not suspend, so once launched it runs straight through
 * and completes with Unit.
 */
package app.handlers;

import app.model.Conference;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;

public final class SelectionSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The conference whose groupGuid and slug are stored; create copies this reference into each
     * new instance.
     */
    public final Conference details;

    public SelectionSaveCoroutine(Conference conference, Continuation continuation) {
        super(2, continuation);
        this.details = conference;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance for the given continuation and runs its body immediately, with
        // Unit as input.
        Object invoke40 = ((SelectionSaveCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return invoke40;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SelectionSaveCoroutine(details, continuation);
    }

    @Override
    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        // Throws if the application instance has not been set.
        Intrinsics.checkNotNull(mKApp);
        ConferenceGroupManager apiManager = mKApp.getApiManager();
        Conference conference = details;
        apiManager.setActiveConference(conference.groupGuid, conference.slug);
        return Unit.INSTANCE;
    }
}
