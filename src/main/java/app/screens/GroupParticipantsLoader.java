package app.screens;

import java.util.ArrayList;
import java.util.List;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;

/**
 * Coroutine body that fills result.r from findByGroups, choosing filters from owner.items. Every
 * path leaves a value in result.r.
 */
public final class GroupParticipantsLoader extends h7.i_2 implements n7.e_2 {

    public Object scope;
    public final SurveyListFragment owner;
    public final o7.t_2 result;

    public GroupParticipantsLoader(SurveyListFragment surveyListFragment, o7.t_2 resultHolder, f7.e_2 continuation) {
        super(2, continuation);
        this.owner = surveyListFragment;
        this.result = resultHolder;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        GroupParticipantsLoader groupParticipantsLoader = new GroupParticipantsLoader(this.owner, this.result, continuation);
        // The scope argument is kept on the new instance so that t can read it.
        groupParticipantsLoader.scope = obj;
        return groupParticipantsLoader;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        GroupParticipantsLoader loader = (GroupParticipantsLoader) r((y7.y_2) obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        loader.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        g7.a_2 coroutineSingletons = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        y7.y_2 coroutineScope = (y7.y_2) this.scope;
        SurveyListFragment owner = this.owner;
        List list = owner.items;
        b7.u_2 unit = b7.u_2.a;
        o7.t_2 result = this.result;
        b7.u_2 handled;
        // Null items and an empty list both lead to an unfiltered findByGroups(null, null). Only a
        // non-empty list is filtered with owner.filterKey. The null case is caught when handled
        // stays null.
        if (list != null) {
            ArrayList found;
            if (list.isEmpty()) {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                l5.b_2.h(app);
                found = app.getSessionStore().findByGroups(null, null);
            } else {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                l5.b_2.h(app);
                AppComponents sessionStore = app.getSessionStore();
                List items = owner.items;
                found = sessionStore.findByGroups(owner.filterKey, items);
            }
            result.r = found;
            handled = unit;
        } else {
            handled = null;
        }
        if (handled == null) {
            MKApp.Companion.getClass();
            MKApp app = MKApp.instance;
            l5.b_2.h(app);
            result.r = app.getSessionStore().findByGroups(null, null);
        }
        return unit;
    }
}
