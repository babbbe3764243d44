/*
 * Reads two pieces of app state from the MKApp singleton into the caller's Ref holders. resultRef
 * gets the active conference from the API manager, and flagRef gets whether field r of
 * getCredentials() is blank or null. The body never suspends, so both holders are set when
 * invokeSuspend returns.
 */
package app.handlers;

import core.AppCompanion;
import app.model.Conference;
import pl.elnobex.mkonferencja.MKApp;
import app.serial.AppUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class AppStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef resultRef;      // active conference
    public final Ref.BooleanRef flagRef;        // whether the stored credentials are blank

    public AppStateCoroutine(Ref.ObjectRef resultHolder, Ref.BooleanRef booleanRef, Continuation continuation) {
        super(2, continuation);
        this.resultRef = resultHolder;
        this.flagRef = booleanRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance sharing both holders and runs its body immediately; only Unit is
        // returned.
        AppStateCoroutine coroutineUseCase = (AppStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutineUseCase.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppStateCoroutine(this.resultRef, this.flagRef, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure the coroutine was resumed with, before any holder is touched.
        ResultKt.throwOnFailure(obj);
        AppCompanion appcompanion = MKApp.Companion;
        appcompanion.getClass();
        MKApp mkapp = MKApp.instance;
        // Throws NullPointerException if the application singleton has not been set, leaving both
        // holders unchanged.
        Intrinsics.checkNotNull(mkapp);
        Conference conference = mkapp.getApiManager().getActiveConference();
        this.resultRef.element = conference;
        Ref.BooleanRef flagRef = this.flagRef;
        appcompanion.getClass();
        MKApp mkapp2 = MKApp.instance;
        Intrinsics.checkNotNull(mkapp2);
        // Field r is cast to String, so a value of another type throws ClassCastException.
        flagRef.element = AppUtils.isBlankOrNullText((String) mkapp2.getCredentials().r);
        return Unit.INSTANCE;
    }
}
