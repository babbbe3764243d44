/*
 * SuspendLambda coroutine body that fetches a conference by slug through the app's ApiManager and
 * writes it into a shared Ref.ObjectRef.
 */
package pl.elnobex.mkonferencja.manager;

import app.model.Conference;
import pl.elnobex.mkonferencja.MKApp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * When run, stores whatever getConferenceBySlug returns for slug into target.element, unchanged.
 */
public final class LoadGroupBySlugCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef target;
    public final String slug;

    public LoadGroupBySlugCoroutine(Ref.ObjectRef target, String slug, Continuation cont) {
        // Arity 2 matches Function2: a CoroutineScope and a Continuation.
        super(2, cont);
        this.target = target;
        this.slug = slug;
    }

    public LoadGroupBySlugCoroutine(Ref.ObjectRef target, String slug) {
        this(target, slug, null);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke makes a fresh instance bound to the given continuation through create, then
        // runs its body at once with Unit.
        return ((LoadGroupBySlugCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored; only target and slug are copied into the new instance.
        return new LoadGroupBySlugCoroutine(this.target, this.slug, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resume result is a failure; the body has no suspension point, so this is
        // its only such check.
        ResultKt.throwOnFailure($result);
        Conference conference = MKApp.instance.getApiManager().getConferenceBySlug(this.slug);
        this.target.element = conference;
        return Unit.INSTANCE;
    }
}
