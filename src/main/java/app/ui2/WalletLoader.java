package app.ui2;

import app.core.AppCompanion;
import app.model.Conference;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;

/**
 * The conference is looked up by the slug stored as the credentials value, and the result is
 * placed in holder.r.
 */
public final class WalletLoader extends h7.i_2 implements n7.e_2 {
    public final o7.t_2 holder;

    public WalletLoader(o7.t_2 resultHolder, f7.e_2 continuation) {
        super(2, continuation);
        this.holder = resultHolder;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        WalletLoader walletLoader = (WalletLoader) r((y7.y_2) obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        walletLoader.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        return new WalletLoader(holder, continuation);
    }

    @Override
    public final Object t(Object obj) {
        g7.a_2 suspended = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        AppCompanion appCompanion = MKApp.Companion;
        appCompanion.getClass();
        MKApp instance2 = MKApp.instance;
        l5.b_2.h(instance2);
        ConferenceGroupManager manager = instance2.getApiManager();
        // MKApp.instance is read a second time from the same static field, and it is passed to
        // l5.b_2.h again before use.
        appCompanion.getClass();
        MKApp instance3 = MKApp.instance;
        l5.b_2.h(instance3);
        // The credentials value is cast to String; a value of any other type throws here.
        Conference conference = manager.getConferenceBySlug((String) instance3.getCredentials().value);
        holder.r = conference;
        return b7.u_2.a;
    }
}
