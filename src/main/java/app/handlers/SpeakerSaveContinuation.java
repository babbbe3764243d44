/*
 * Sets the active conference on the app's API manager as a coroutine body with no result. invoke
 * makes a fresh copy through create and runs invokeSuspend directly. That method completes without
 * suspending, so the call runs on whatever dispatcher starts this block.
 */
package app.handlers;

import app.model.Conference;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class SpeakerSaveContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed unchanged into every copy made by create; only its name and slug are passed on to the
     * manager.
     */
    public final Conference pending;

    public SpeakerSaveContinuation(Conference conference, Continuation continuation) {
        super(2, continuation);
        this.pending = conference;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpeakerSaveContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SpeakerSaveContinuation(this.pending, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume is rethrown before the manager is touched.
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        // Requires MKApp.instance to be set, or NullPointerException is thrown.
        Intrinsics.checkNotNull(app);
        ConferenceGroupManager apiManager = app.getApiManager();
        Conference conference = this.pending;
        apiManager.setActiveConference(conference.name, conference.slug);
        return Unit.INSTANCE;
    }
}
