/*
 * Coroutine body that loads the Ringtone for a given Uri, using the WallMessageActivity as
 * context, and hands it back through a shared Ref.ObjectRef. The caller owns the holder and reads
 * its element once the coroutine completes. The body never suspends, so it runs to completion in
 * one step on whatever dispatcher launched it.
 */
package app.handlers;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Ref;

public final class RingtoneLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri uri;
    public final Ref.ObjectRef ringtoneHolder;
    public final WallMessageActivity activity;

    public RingtoneLoadCoroutine(Ref.ObjectRef objectRef, WallMessageActivity wallMessageActivity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.ringtoneHolder = objectRef;
        this.activity = wallMessageActivity;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create builds a fresh instance bound to the new continuation, so each launch gets its
        // own coroutine state while sharing the same holder.
        RingtoneLoadCoroutine coroutine = (RingtoneLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RingtoneLoadCoroutine(this.ringtoneHolder, this.activity, this.uri, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Ref.ObjectRef objectRef = this.ringtoneHolder;
        // RingtoneManager.getRingtone can return null when the Uri cannot be used. The check below
        // turns that into an exception before anything is written to the holder.
        Ringtone ringtone = RingtoneManager.getRingtone(this.activity, this.uri);
        Intrinsics.checkNotNullExpressionValue(ringtone, "getRingtone(...)");
        objectRef.element = ringtone;
        return Unit.INSTANCE;
    }
}
