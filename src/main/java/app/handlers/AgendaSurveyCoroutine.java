/*
 * Finds the surveys of the agenda item open in AgendaDetailActivity and returns two lists through
 * the caller's Ref holders. listRef gets the published, unexpired surveys that have no
 * SurveyFilled row, and resultRef gets every published, unexpired survey of that item. Each survey
 * is read from a raw SQL cursor and then given its questions by a separate lookup per survey. The
 * body never suspends, so both holders are filled by the time invokeSuspend returns, and the
 * caller can read them once the coroutine completes.
 */
package app.handlers;

import android.database.Cursor;

import java.util.ArrayList;

import app.json.JsonUtils;
import app.model.AgendaItem;
import entity.Survey;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.manager.AppComponents;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class AgendaSurveyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef listRef;
    public final AgendaDetailActivity activity;
    public final Ref.ObjectRef resultRef;

    public AgendaSurveyCoroutine(Continuation continuation, Ref.ObjectRef listHolder, Ref.ObjectRef resultHolder, AgendaDetailActivity agendaDetailActivity) {
        super(2, continuation);
        this.listRef = listHolder;
        this.activity = agendaDetailActivity;
        this.resultRef = resultHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs its body at once with Unit as the resume
        // value; the lists reach the caller only through the shared holders, never through the
        // return value.
        AgendaSurveyCoroutine coroutineScope = (AgendaSurveyCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutineScope.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        Ref.ObjectRef resultHolder2 = this.resultRef;
        // The copy keeps the same Ref objects and activity, so writes made by the new instance
        // land in the holders the caller already holds.
        return new AgendaSurveyCoroutine(continuation, this.listRef, resultHolder2, this.activity);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp mkapp = MKApp.instance;
        Intrinsics.checkNotNull(mkapp);
        AppComponents appComponents = mkapp.getSessionStore();
        AgendaDetailActivity agendaDetailActivity = this.activity;
        AgendaItem agendaItem = agendaDetailActivity.agendaItem;
        int defaultId = 0;
        // Without an agenda item the id falls back to 0, so the query looks for surveys whose
        // agendaItemId is 0 instead of failing.
        int agendaItemId = agendaItem != null ? agendaItem.id : 0;
        // surveys of this agenda item that have not been filled yet
        String[] strArr = {String.valueOf(agendaItemId), String.valueOf(System.currentTimeMillis() / 1000L)};
        // With the LEFT JOIN, a survey that has no matching SurveyFilled row gets a NULL filled
        // column, which is what the first condition selects.
        Cursor cursor = appComponents.getReadableDatabase().rawQuery(
                "SELECT * FROM Survey as s LEFT JOIN SurveyFilled as sf ON s.id = sf.surveyId WHERE filled IS NULL AND agendaItemId = ? AND published = 1 AND (endDate == 0 OR endDate >= ?)",
                strArr);
        ArrayList arrayList = JsonUtils.prepareList(cursor);
        // The loop reads the current row before moving, so the cursor must already sit on its
        // first row when the loop starts; an empty result gives an empty list.
        while (!cursor.isAfterLast()) {
            Survey survey = AppComponents.readSurvey(cursor);
            survey.questions = appComponents.getSurveyQuestions(survey.id);
            arrayList.add(survey);
            cursor.moveToNext();
        }
        // Closed before the second query opens its own cursor on the same readable database.
        cursor.close();
        // The unfilled list is stored first; resultRef is set only after the second query
        // finishes.
        this.listRef.element = arrayList;
        AgendaItem agendaItem2 = agendaDetailActivity.agendaItem;
        int agendaItemId2 = agendaItem2 != null ? agendaItem2.id : defaultId;
        // all published surveys of this agenda item
        String[] strArr2 = new String[]{String.valueOf(agendaItemId2), String.valueOf(System.currentTimeMillis() / 1000L)};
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
        this.resultRef.element = arrayList2;
        return Unit.INSTANCE;
    }
}
