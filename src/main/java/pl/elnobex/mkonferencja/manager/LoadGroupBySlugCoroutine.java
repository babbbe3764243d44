package pl.elnobex.mkonferencja.manager;

import model.ConferenceModel;
import pl.elnobex.mkonferencja.MKApp;

/**
 * When run, stores whatever getConferenceBySlug returns for slug into target.r, unchanged.
 */
public final class LoadGroupBySlugCoroutine extends h7.i_2 implements n7.e_2 {
    public final o7.t_2 target;
    public final String slug;

    public LoadGroupBySlugCoroutine(o7.t_2 target, String slug, f7.e_2 cont) {
        super(2, cont);
        this.target = target;
        this.slug = slug;
    }

    @Override
    public final Object n(Object p1, Object p2) {
        return ((LoadGroupBySlugCoroutine) r((y7.y_2) p1, (f7.e_2) p2)).t(b7.u_2.a);
    }

    @Override
    public final f7.e_2 r(Object value, f7.e_2 completion) {
        // Each completion gets a fresh instance carrying the same target and slug.
        return new LoadGroupBySlugCoroutine(this.target, this.slug, completion);
    }

    @Override
    public final Object t(Object $result) {
        t1.o_2.e0($result);
        ConferenceModel conference = MKApp.instance.getApiManager().getConferenceBySlug(this.slug);
        this.target.r = conference;
        return b7.u_2.a;
    }
}
