package app.handlers;

import app.functions.ResultHolder;

import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;

/**
 * Coroutine body that reads the groups from the manager and stores them in holder. Nothing comes
 * back through the return value.
 */
public final class ListFetcher extends h7.i_2 implements n7.e_2 {
    public final ConferenceGroupManager manager;
    public final ResultHolder holder;

    public ListFetcher(ResultHolder resultHolder, ConferenceGroupManager conferenceGroupManager, f7.e_2 completion) {
        super(2, completion);
        this.holder = resultHolder;
        this.manager = conferenceGroupManager;
    }

    @Override
    public final Object n(Object object, Object object2) {
        return ((ListFetcher) r((y7.y_2) object, (f7.e_2) object2)).t(b7.u_2.a);
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 completion) {
        // A fresh instance per start reuses the same holder and manager.
        return new ListFetcher(this.holder, this.manager, completion);
    }

    @Override
    public final Object t(Object obj) {
        Object obj2 = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        this.holder.value = this.manager.getGroups();
        return b7.u_2.a;
    }
}
