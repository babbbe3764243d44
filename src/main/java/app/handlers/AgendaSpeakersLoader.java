/*
 * Background coroutine body that prepares the speaker data for an agenda detail screen. When run,
 * it makes sure the activity's agenda item has a speaker role, reads every row of the SpeakerRole
 * table into a list placed in roleHolder, and decodes the item's agendaItemSpeakers JSON into
 * speakersHolder. The two Ref holders are shared with the code that built this block, so results
 * surface there rather than as a return value. create copies both holders and the activity into
 * each fresh instance.
 */
package app.handlers;

import android.database.Cursor;

import java.util.ArrayList;

import app.api.ApiUrls;
import kotlin.jvm.internal.Ref;
import kotlinx.serialization.json.Json;
import app.model.AgendaItem;
import entity.SpeakerRole;
import app.serial.AppUtils;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.model.AgendaItemSpeaker;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class AgendaSpeakersLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AgendaDetailActivity activity;
    public final Ref.ObjectRef roleHolder;
    public final Ref.ObjectRef speakersHolder;

    public AgendaSpeakersLoader(Continuation completion, Ref.ObjectRef roleHolder, Ref.ObjectRef speakersHolder, AgendaDetailActivity activity) {
        super(2, completion);
        this.activity = activity;
        this.roleHolder = roleHolder;
        this.speakersHolder = speakersHolder;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((AgendaSpeakersLoader) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AgendaSpeakersLoader(completion, this.roleHolder, this.speakersHolder, this.activity);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        AppComponents databaseHelper = mKApp.getSessionStore();
        AgendaDetailActivity agendaDetailActivity = this.activity;
        AgendaItem agendaItem = agendaDetailActivity.agendaItem;
        // The role is looked up by the item's id only when the item exists and has no role yet, so
        // a role already set is kept.
        if ((agendaItem != null ? agendaItem.speakerRole : null) == null && agendaItem != null) {
            agendaItem.speakerRole = databaseHelper.findRole(agendaItem.id);
        }
        Cursor rawQuery = databaseHelper.getReadableDatabase().rawQuery("SELECT id, name FROM SpeakerRole", null);
        // On an empty table moveToFirst leaves the cursor after the last row, so the loop never
        // runs and roleHolder receives an empty list.
        rawQuery.moveToFirst();
        ArrayList arrayList = new ArrayList();
        while (!rawQuery.isAfterLast()) {
            int i = rawQuery.getInt(0);
            String agendaItemSpeakers = rawQuery.getString(1);
            // Each role keeps its id and name from the row; the third field is set to an empty
            // string.
            arrayList.add(new SpeakerRole(agendaItemSpeakers, i, ""));
            rawQuery.moveToNext();
        }
        rawQuery.close();
        // The list is stored even when empty, replacing whatever roleHolder held before.
        this.roleHolder.element = arrayList;
        AgendaItem agendaItem2 = agendaDetailActivity.agendaItem;
        // speakersHolder is left untouched when there is no item or AppUtils.isNotNullOrEmpty
        // rejects its speaker string.
        if (AppUtils.isNotNullOrEmpty(agendaItem2 != null ? agendaItem2.agendaItemSpeakers : null)) {
            Json jsonFormat = ApiUrls.json;
            AgendaItem agendaItem3 = agendaDetailActivity.agendaItem;
            Intrinsics.checkNotNull(agendaItem3);
            String str2 = agendaItem3.agendaItemSpeakers;
            Intrinsics.checkNotNullExpressionValue(str2, "agendaItemSpeakers");
            jsonFormat.getClass();
            // Decodes with the shared ApiUrls.json format into a nullable list of
            // AgendaItemSpeaker, so a JSON null yields null; a string that does not parse makes
            // decodeFromString throw out of this block.
            this.speakersHolder.element = jsonFormat.decodeFromString(BuiltinSerializersKt.getNullable(BuiltinSerializersKt.ListSerializer(AgendaItemSpeaker.Companion.serializer())), str2);
        }
        return Unit.INSTANCE;
    }
}
