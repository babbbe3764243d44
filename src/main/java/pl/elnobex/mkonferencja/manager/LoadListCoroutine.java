package pl.elnobex.mkonferencja.manager;

import java.util.ArrayList;

/**
 * When run, stores the result of source.getGroups() into target.r.
 */
public final class LoadListCoroutine extends h7.i_2 implements n7.e_2 {
    public final o7.t_2 target;
    public final ConferenceGroupManager source;

    public LoadListCoroutine(o7.t_2 target, ConferenceGroupManager source, f7.e_2 cont) {
        super(2, cont);
        this.target = target;
        this.source = source;
    }

    @Override
    public final Object n(Object p1, Object p2) {
        return ((LoadListCoroutine) r((y7.y_2) p1, (f7.e_2) p2))
                .t(b7.u_2.a);
    }

    @Override
    public final f7.e_2 r(Object value, f7.e_2 completion) {
        // Each completion gets a new instance sharing the same target and source.
        return new LoadListCoroutine(this.target, this.source, completion);
    }

    @Override
    public final Object t(Object $result) {
        t1.o_2.e0($result);
        ArrayList groups = this.source.getGroups();
        this.target.r = groups;
        return b7.u_2.a;
    }
}
