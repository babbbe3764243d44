package app.handlers;

import core.AppCompanion;
import model.Conference;
import pl.elnobex.mkonferencja.MKApp;
import app.serial.AppUtils;

/**
 * Coroutine body that writes the active conference and the blank-credentials flag into holders
 * shared with the caller.
 */
public final class AppStateCoroutine extends h7.i_2 implements n7.e_2 {
    public final o7.t_2 resultRef;      // active conference
    public final o7.q_2 flagRef;        // whether the stored credentials are blank

    public AppStateCoroutine(o7.t_2 resultHolder, o7.q_2 booleanRef, f7.e_2 continuation) {
        super(2, continuation);
        this.resultRef = resultHolder;
        this.flagRef = booleanRef;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        AppStateCoroutine coroutineUseCase = (AppStateCoroutine) r((y7.y_2) obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        coroutineUseCase.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        return new AppStateCoroutine(this.resultRef, this.flagRef, continuation);
    }

    @Override
    public final Object t(Object obj) {
        g7.a_2 coroutinesingletons = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        AppCompanion appcompanion = MKApp.Companion;
        appcompanion.getClass();
        // Both values are read through MKApp.instance, so it must be set before this runs.
        MKApp mkapp = MKApp.instance;
        l5.b_2.h(mkapp);
        Conference conference = mkapp.getApiManager().getActiveConference();
        this.resultRef.r = conference;
        o7.q_2 flagRef = this.flagRef;
        appcompanion.getClass();
        MKApp mkapp2 = MKApp.instance;
        l5.b_2.h(mkapp2);
        // The credentials' r field is cast to String; any other type throws ClassCastException.
        flagRef.r = AppUtils.isBlankOrNullText((String) mkapp2.getCredentials().r);
        return b7.u_2.a;
    }
}
