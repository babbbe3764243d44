/*
 * Loads the conferences of the group identified by itemId into listRef and the active conference
 * into resultRef. It then replaces the active conference with the one found again by its slug.
 * Both holders belong to the caller and are filled before invokeSuspend returns, since the body
 * never suspends.
 */
package app.handlers;

import java.util.ArrayList;

import app.model.Conference;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class PageLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef listRef;
    public final ConferenceGroupManager repository;
    public final String itemId;
    public final Ref.ObjectRef resultRef;

    /**
     * The first holder becomes listRef and the fourth becomes resultRef; create passes them back
     * in the same order.
     */
    public PageLoadCoroutine(Ref.ObjectRef resultHolder, ConferenceGroupManager conferenceGroupManager, String str, Ref.ObjectRef resultHolder3, Continuation continuation) {
        super(2, continuation);
        this.listRef = resultHolder;
        this.repository = conferenceGroupManager;
        this.itemId = str;
        this.resultRef = resultHolder3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh instance at once with the same repository, itemId and holders, returning
        // only Unit.
        PageLoadCoroutine pageloadcoroutine = (PageLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        pageloadcoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Ref.ObjectRef resultHolder3 = resultRef;
        return new PageLoadCoroutine(listRef, repository, itemId, resultHolder3, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The group list is loaded first and does not depend on whether an active conference
        // exists.
        this.listRef.element = this.repository.getGroupConferences(this.itemId);
        Ref.ObjectRef resultRef = this.resultRef;
        resultRef.element = this.repository.getActiveConference();
        Conference conference = (Conference) resultRef.element;
        // With no active conference, resultRef stays null and the slug lookup is skipped.
        if (conference != null) {
            // replace the active conference with the one looked up by its slug
            Conference conference2 = (Conference) resultRef.element;
            Intrinsics.checkNotNull(conference2);
            Ref.ObjectRef resultHolder3 = this.resultRef;
            // Whatever the slug lookup returns, including null, replaces the active conference
            // held before.
            resultHolder3.element = this.repository.getConferenceBySlug(conference2.slug);
        }
        return Unit.INSTANCE;
    }
}
