package app.handlers;

import android.database.Cursor;

import java.util.ArrayList;

import dbutil.JsonUtils;
import model.AgendaItem;
import model.Survey;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.manager.AppComponents;

/**
 * Loads two survey lists for the activity's agenda item. listRef gets the published, still-open
 * surveys with no filled record. resultRef gets all published, still-open surveys.
 */
public final class AgendaSurveyCoroutine extends h7.i_2 implements n7.e_2 {
    public final o7.t_2 listRef;
    public final AgendaDetailActivity activity;
    public final o7.t_2 resultRef;

    public AgendaSurveyCoroutine(f7.e_2 continuation, o7.t_2 listHolder, o7.t_2 resultHolder, AgendaDetailActivity agendaDetailActivity) {
        super(2, continuation);
        this.listRef = listHolder;
        this.activity = agendaDetailActivity;
        this.resultRef = resultHolder;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        AgendaSurveyCoroutine coroutineScope = (AgendaSurveyCoroutine) r((y7.y_2) obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        coroutineScope.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        o7.t_2 resultHolder2 = this.resultRef;
        return new AgendaSurveyCoroutine(continuation, this.listRef, resultHolder2, this.activity);
    }

    @Override
    public final Object t(Object obj) {
        g7.a_2 coroutinesingletons = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        MKApp.Companion.getClass();
        MKApp mkapp = MKApp.instance;
        l5.b_2.h(mkapp);
        AppComponents appComponents = mkapp.getSessionStore();
        AgendaDetailActivity agendaDetailActivity = this.activity;
        AgendaItem agendaItem = agendaDetailActivity.agendaItem;
        int defaultId = 0;
        // Without an agenda item, both queries use id 0.
        int agendaItemId = agendaItem != null ? agendaItem.id : 0;
        // surveys of this agenda item that have not been filled yet
        String[] strArr = {String.valueOf(agendaItemId), String.valueOf(System.currentTimeMillis() / 1000L)};
        // The LEFT JOIN keeps surveys that have no SurveyFilled row; "filled IS NULL" then keeps
        // only those with no filled record.
        Cursor cursor = appComponents.getReadableDatabase().rawQuery(
                "SELECT * FROM Survey as s LEFT JOIN SurveyFilled as sf ON s.id = sf.surveyId WHERE filled IS NULL AND agendaItemId = ? AND published = 1 AND (endDate == 0 OR endDate >= ?)",
                strArr);
        ArrayList arrayList = JsonUtils.prepareList(cursor);
        // The loop stops at isAfterLast, so the cursor must already be on its first row when the
        // loop starts.
        while (!cursor.isAfterLast()) {
            Survey survey = AppComponents.readSurvey(cursor);
            // Each survey costs one more query to load its questions.
            survey.questions = appComponents.getSurveyQuestions(survey.id);
            arrayList.add(survey);
            cursor.moveToNext();
        }
        cursor.close();
        this.listRef.r = arrayList;
        AgendaItem agendaItem2 = agendaDetailActivity.agendaItem;
        int agendaItemId2 = agendaItem2 != null ? agendaItem2.id : defaultId;
        // all published surveys of this agenda item
        String[] strArr2 = new String[]{String.valueOf(agendaItemId2), String.valueOf(System.currentTimeMillis() / 1000L)};
        // This query has no filled filter, so a survey with several SurveyFilled rows appears once
        // per row.
        Cursor cursor2 = appComponents.getReadableDatabase().rawQuery(
                "SELECT * FROM Survey as s LEFT JOIN SurveyFilled as sf ON s.id = sf.surveyId WHERE agendaItemId = ? AND published = 1 AND (endDate == 0 OR endDate >= ?)",
                strArr2);
        ArrayList arrayList2 = JsonUtils.prepareList(cursor2);
        while (!cursor2.isAfterLast()) {
            Survey surveyRes = AppComponents.readSurvey(cursor2);
            surveyRes.questions = appComponents.getSurveyQuestions(surveyRes.id);
            arrayList2.add(surveyRes);
            cursor2.moveToNext();
        }
        cursor2.close();
        this.resultRef.r = arrayList2;
        return b7.u_2.a;
    }
}
