/*
 * Coroutine body for LoginFragment. When the current credentials have a non-null slug, it fetches
 * that conference through the API manager and writes it into the shared Ref.ObjectRef, so whoever
 * launched it can read the result from the same holder. In either case it then calls
 * ActivityRouter.refresh on the fragment's activity, if there is one.
 */
package app.screens;

import androidx.fragment.app.FragmentActivity;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import app.model.Conference;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import kotlin.ResultKt;
import app.routing.ActivityRouter;
import kotlinx.coroutines.CoroutineScope;

public final class ResolveConferenceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holder shared with the launcher; it is left untouched when there is no slug.
     */
    public final Ref.ObjectRef target;
    public final LoginFragment owner;

    public ResolveConferenceCoroutine(Ref.ObjectRef resultHolder, LoginFragment loginFragment, Continuation continuation) {
        super(2, continuation);
        this.target = resultHolder;
        this.owner = loginFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResolveConferenceCoroutine(this.target, this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the other coroutine bodies here, this returns invokeSuspend's own result, which
        // is Unit or null.
        return ((ResolveConferenceCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        if ((String) app.getCredentials().slug != null) {
            MKApp app1 = MKApp.instance;
            Intrinsics.checkNotNull(app1);
            ConferenceGroupManager apiManager = app1.getApiManager();
            MKApp app2 = MKApp.instance;
            Intrinsics.checkNotNull(app2);
            Conference conference = apiManager.getConferenceBySlug((String) app2.getCredentials().slug);
            this.target.element = conference;
        }
        // The refresh runs even when no conference was looked up.
        FragmentActivity activity = this.owner.getActivity();
        Unit result;
        if (activity != null) {
            ActivityRouter.refresh(activity);
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        // Unit when an activity was refreshed, null when the fragment was detached.
        return result;
    }
}
