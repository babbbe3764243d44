package app.handlers;

import app.functions.ResultHolder;

import pl.elnobex.mkonferencja.MKApp;

/**
 * Coroutine body that loads the list stored under key through the app's API manager and puts it in
 * holder. holder is the only output.
 */
public final class ListByKeyLoader extends h7.i_2 implements n7.e_2 {
    public final ResultHolder holder;
    public final String key;

    public ListByKeyLoader(ResultHolder resultHolder, String str, f7.e_2 completion) {
        super(2, completion);
        this.holder = resultHolder;
        this.key = str;
    }

    @Override
    public final Object n(Object object, Object object2) {
        return ((ListByKeyLoader) r((y7.y_2) object, (f7.e_2) object2)).t(b7.u_2.a);
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 completion) {
        // A fresh instance per start reuses the same holder and key.
        return new ListByKeyLoader(this.holder, this.key, completion);
    }

    @Override
    public final Object t(Object obj) {
        Object obj2 = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        MKApp mKApp = MKApp.instance;
        l5.b_2.h(mKApp);
        this.holder.value = mKApp.getApiManager().getListByKey(this.key);
        return b7.u_2.a;
    }
}
