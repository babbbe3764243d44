package app.screens;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;

/**
 * Shows the tag ranking the server sent: the participants are read again with their points from
 * the ranking items (TagPointsLoader's work), highest first, and the ranking list shows them.
 */
public final class ApplyTagsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TagFragment fragment;
    public final JSONArray items;

    public ApplyTagsJob(TagFragment fragment, JSONArray items, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApplyTagsJob(fragment, items, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ApplyTagsJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        new TagPointsLoader(this.fragment, this.items, null).invokeSuspend(Unit.INSTANCE);
        if (this.fragment.adapter != null && this.fragment.participants != null) {
            this.fragment.adapter.setItems(new ArrayList(this.fragment.participants), true);
        }
        return Unit.INSTANCE;
    }
}
