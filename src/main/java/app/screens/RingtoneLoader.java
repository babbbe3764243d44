/*
 * Looks up the Ringtone for uri through RingtoneManager, using the chat fragment's activity as the
 * context. The result goes into target.element, a shared Ref.ObjectRef that the caller reads once
 * the coroutine has run. invoke builds a fresh copy with the same reference, fragment and uri and
 * runs it without suspending.
 */
package app.screens;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import kotlin.jvm.internal.Ref;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class RingtoneLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChatFragment fragment;
    public final Uri uri;
    public final Ref.ObjectRef target;

    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((RingtoneLoader) create(
                (CoroutineScope) value1, (Continuation) value2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RingtoneLoader(
                this.target, this.fragment, uri, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Ringtone it = RingtoneManager.getRingtone(fragment.getActivity(), this.uri);
        // getRingtone can return null; this check throws instead of storing null in the shared
        // reference.
        Intrinsics.checkNotNullExpressionValue(it, "getRingtone(...)");
        target.element = it;
        return Unit.INSTANCE;
    }

    public RingtoneLoader(Ref.ObjectRef tid, ChatFragment fragment, Uri intent, Continuation continuation) {
        super(2, continuation);
        this.target = tid;
        this.fragment = fragment;
        this.uri = intent;
    }
}
