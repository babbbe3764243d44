/*
 * Passes the splash activity, the captured conference and that conference's group GUID to
 * ConferenceGroupManager.saveConference. invoke makes a fresh instance for the continuation
 * through create and runs invokeSuspend once with Unit. There is no suspension point, so the whole
 * save runs inside that single call. The activity and conference given at construction are handed
 * on to each instance that create builds.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import app.model.Conference;

public final class SaveConferenceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity $activity;
    public final Conference $conference;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveConferenceCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveConferenceCoroutine(continuation, this.$activity, this.$conference);
    }

    public SaveConferenceCoroutine(Continuation continuation, SplashActivity splashActivity, Conference conference) {
        // Arity 2 matches Function2, which takes the scope and the continuation.
        super(2, continuation);
        this.$activity = splashActivity;
        this.$conference = conference;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Conference conference = this.$conference;
        // The GUID comes from the same conference that is passed, so the two arguments always
        // agree.
        String groupGuid = conference.groupGuid;
        ConferenceGroupManager.saveConference(this.$activity, groupGuid, conference);
        return Unit.INSTANCE;
    }
}
