package app.handlers;

import pl.elnobex.mkonferencja.manager.AppComponents;

public final class ResetLoginStateCoroutine extends h7.i_2 implements n7.e_2 {
    public final o7.q_2 $isLoggedOut;

    public ResetLoginStateCoroutine(o7.q_2 booleanRef, f7.e_2 continuation) {
        super(2, continuation);
        this.$isLoggedOut = booleanRef;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        return new ResetLoginStateCoroutine($isLoggedOut, continuation);
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        ResetLoginStateCoroutine resetLoginStateCoroutine = (ResetLoginStateCoroutine) r(obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        resetLoginStateCoroutine.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        // Only ever sets the flag to true when no user is logged in; it is never reset here.
        if (AppComponents.getCurrentUser() == null) {
            this.$isLoggedOut.r = true;
        }
        return b7.u_2.a;
    }
}
