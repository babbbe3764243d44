/*
 * Reads from the session store's SQLite database the Participant rows whose groups column contains
 * the fragment's group id, highest points first, and stores them on the fragment as
 * selectedGroups. A LIKE filter in SQL finds candidate rows by substring, and containsGroupId then
 * drops those where the id only appears inside a longer number. It never suspends, so invoke runs
 * it at once.
 */
package app.screens;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.regex.Pattern;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.model.GroupKt;

import app.json.JsonUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ParticipantsByGroupLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GroupsFragment fragment;

    public ParticipantsByGroupLoader(GroupsFragment groupsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = groupsFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ParticipantsByGroupLoader(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ParticipantsByGroupLoader loader = (ParticipantsByGroupLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        SQLiteOpenHelper sessionStore = app.getSessionStore();
        GroupsFragment fragment = this.fragment;
        GroupKt group = fragment.group;
        // With no group selected the id is 0, so rows whose groups text holds a separate 0 are
        // kept.
        int groupId = group != null ? group.id : 0;
        // Consecutive % signs match like a single one, so for id 12 the argument %%12%% keeps any
        // groups text containing 12, such as 5,112 as well as 5,12; rows with a null groups value
        // never match LIKE.
        Cursor cursorRawQuery = sessionStore.getReadableDatabase().rawQuery("SELECT id, nick, firstName, lastName, title, bio, photo, socialFacebook, socialGoogle, socialTwitter, socialLinkedIn, socialEmail, socialYoutube, socialInstagram, points, phoneNumber, tags, socialLink, company, checkedIn, socialXing, socialEndomondo, vatId, groups, hotelMatchGroups FROM Participant WHERE groups LIKE ? ORDER BY points DESC", new String[]{"%%" + groupId + "%%"});
        ArrayList arrayListP = JsonUtils.prepareList(cursorRawQuery);
        while (!cursorRawQuery.isAfterLast()) {
            // Second, exact check on the same column; rows it rejects are skipped but the cursor
            // still advances.
            if (containsGroupId(cursorRawQuery.getString(cursorRawQuery.getColumnIndex("groups")), groupId)) {
                arrayListP.add(AppComponents.readParticipant(cursorRawQuery));
            }
            cursorRawQuery.moveToNext();
        }
        cursorRawQuery.close();
        fragment.selectedGroups = arrayListP;
        return Unit.INSTANCE;
    }

    private static boolean containsGroupId(String groups, int groupId) {
        // The lookarounds forbid a digit right before or after the id: for 12, the text 5,12,30
        // matches while 112 and 120 do not; null groups gives false.
        return groups != null && Pattern.compile("(?<![0-9])" + groupId + "(?![0-9])").matcher(groups).find();
    }
}
