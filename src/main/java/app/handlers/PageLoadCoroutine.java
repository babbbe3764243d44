package app.handlers;

import java.util.ArrayList;

import model.Conference;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;

/**
 * Coroutine body that fills listRef with the group's conferences and resultRef with the active
 * conference, which is then re-read by its slug. Both holders are shared with the caller, which
 * sees the results.
 */
public final class PageLoadCoroutine extends h7.i_2 implements n7.e_2 {
    public final o7.t_2 listRef;
    public final ConferenceGroupManager repository;
    public final String itemId;
    public final o7.t_2 resultRef;

    public PageLoadCoroutine(o7.t_2 resultHolder, ConferenceGroupManager conferenceGroupManager, String str, o7.t_2 resultHolder3, f7.e_2 continuation) {
        super(2, continuation);
        this.listRef = resultHolder;
        this.repository = conferenceGroupManager;
        this.itemId = str;
        this.resultRef = resultHolder3;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        PageLoadCoroutine pageloadcoroutine = (PageLoadCoroutine) r((y7.y_2) obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        pageloadcoroutine.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        o7.t_2 resultHolder3 = resultRef;
        // The new instance gets the same holder objects, so whatever it writes lands where the
        // caller reads.
        return new PageLoadCoroutine(listRef, repository, itemId, resultHolder3, continuation);
    }

    @Override
    public final Object t(Object obj) {
        g7.a_2 coroutinesingletons = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        this.listRef.r = this.repository.getGroupConferences(this.itemId);
        o7.t_2 resultRef = this.resultRef;
        resultRef.r = this.repository.getActiveConference();
        Conference conference = (Conference) resultRef.r;
        // With no active conference, resultRef stays null and the slug lookup is skipped.
        if (conference != null) {
            // replace the active conference with the one looked up by its slug
            Conference conference2 = (Conference) resultRef.r;
            l5.b_2.h(conference2);
            o7.t_2 resultHolder3 = this.resultRef;
            // Whatever the slug lookup returns replaces the active conference, including a null
            // result.
            resultHolder3.r = this.repository.getConferenceBySlug(conference2.slug);
        }
        return b7.u_2.a;
    }
}
