/*
 * Runs the session store's findByGroups with filters taken from the owning survey list fragment
 * and writes the list it returns into a Ref holder shared with whoever created the coroutine. The
 * query gets filterKey and items only when items is non-null and non-empty; a null or empty items
 * list queries with two nulls. Nothing suspends, so invoke creates a scoped copy and runs it at
 * once.
 */
package app.screens;

import java.util.ArrayList;
import java.util.List;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that fills result.element from findByGroups, choosing filters from owner.items. Every
 * path leaves a value in result.element.
 */
public final class GroupParticipantsLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final SurveyListFragment owner;
    /**
     * Shared holder whose element each run of invokeSuspend overwrites.
     */
    public final Ref.ObjectRef result;

    public GroupParticipantsLoader(SurveyListFragment surveyListFragment, Ref.ObjectRef resultHolder, Continuation continuation) {
        super(2, continuation);
        this.owner = surveyListFragment;
        this.result = resultHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        GroupParticipantsLoader groupParticipantsLoader = new GroupParticipantsLoader(this.owner, this.result, continuation);
        // The scope argument is kept on the new instance so that invokeSuspend can read it.
        groupParticipantsLoader.scope = obj;
        return groupParticipantsLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GroupParticipantsLoader loader = (GroupParticipantsLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value; invoke passes Unit, which goes through.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SurveyListFragment owner = this.owner;
        List list = owner.items;
        Unit unit = Unit.INSTANCE;
        Ref.ObjectRef result = this.result;
        Unit handled;
        // handled stays null only when items is null, which sends control to the unfiltered
        // fallback below. Example: items null gives findByGroups(null, null); items empty gives
        // the same call in this branch; items [a, b] gives findByGroups(filterKey, [a, b]).
        if (list != null) {
            ArrayList found;
            if (list.isEmpty()) {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                // Throws NullPointerException if MKApp.instance has not been set.
                Intrinsics.checkNotNull(app);
                found = app.getSessionStore().findByGroups(null, null);
            } else {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                Intrinsics.checkNotNull(app);
                AppComponents sessionStore = app.getSessionStore();
                List items = owner.items;
                // items is read again from owner here instead of reusing list.
                found = sessionStore.findByGroups(owner.filterKey, items);
            }
            // The returned list is stored unchanged, replacing any earlier element.
            result.element = found;
            handled = unit;
        } else {
            handled = null;
        }
        if (handled == null) {
            MKApp.Companion.getClass();
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            result.element = app.getSessionStore().findByGroups(null, null);
        }
        return unit;
    }
}
