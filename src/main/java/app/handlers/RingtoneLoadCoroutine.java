package app.handlers;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import b7.Unit;
import f7.Continuation;
import g7.CoroutineSingletons;
import h7.SuspendLambda;
import l5.Intrinsics;
import n7.Function2;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import y7.CoroutineScope;

public final class RingtoneLoadCoroutine extends SuspendLambda implements Function2 {
    public final Uri uri;
    /**
     * The result is written into this holder, not returned, so every copy made by create fills the
     * same holder.
     */
    public final o7.t_2 ringtoneHolder;
    public final WallMessageActivity activity;

    public RingtoneLoadCoroutine(o7.t_2 objectRef, WallMessageActivity wallMessageActivity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.ringtoneHolder = objectRef;
        this.activity = wallMessageActivity;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RingtoneLoadCoroutine coroutine = (RingtoneLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.a;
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
        t1.o_2.e0(obj);
        o7.t_2 objectRef = this.ringtoneHolder;
        // The activity serves as the context for the lookup.
        Ringtone ringtone = RingtoneManager.getRingtone(this.activity, this.uri);
        Intrinsics.j(ringtone, "getRingtone(...)");
        objectRef.r = ringtone;
        return Unit.a;
    }
}
