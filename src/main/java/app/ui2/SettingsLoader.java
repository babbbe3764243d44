package app.ui2;

import app.model.ConferenceGroup;

import pl.elnobex.mkonferencja.MKApp;

/**
 * The result goes into holder.r rather than being returned; callers read it there after the
 * coroutine runs.
 */
public final class SettingsLoader extends h7.i_2 implements n7.e_2 {
    public final o7.t_2 holder;

    public SettingsLoader(o7.t_2 resultHolder, f7.e_2 continuation) {
        super(2, continuation);
        this.holder = resultHolder;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        // A fresh instance is built through r with the given continuation, and the body runs on
        // that copy, not on this one.
        SettingsLoader settingsLoader = (SettingsLoader) r((y7.y_2) obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        settingsLoader.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        return new SettingsLoader(holder, continuation);
    }

    @Override
    public final Object t(Object obj) {
        g7.a_2 suspended = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        MKApp.Companion.getClass();
        MKApp instance2 = MKApp.instance;
        l5.b_2.h(instance2);
        ConferenceGroup go = instance2.getApiManager().getConferenceGroup();
        // The group is stored exactly as the API manager returns it.
        holder.r = go;
        return b7.u_2.a;
    }
}
