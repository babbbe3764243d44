package app.screens;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.model.GroupKt;

import C3.JsonUtils;

/**
 * Coroutine body that reads the participants of the fragment's group from the local Participant
 * table, sorted by points from highest to lowest. It stores them in fragment.selectedGroups.
 */
public final class ParticipantsByGroupLoader extends h7.i_2 implements n7.e_2 {

    public final GroupsFragment fragment;

    public ParticipantsByGroupLoader(GroupsFragment groupsFragment, f7.e_2 continuation) {
        super(2, continuation);
        this.fragment = groupsFragment;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        return new ParticipantsByGroupLoader(this.fragment, continuation);
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        // Builds a fresh instance and runs its body at once. The body never suspends, so Unit is
        // returned directly.
        ParticipantsByGroupLoader loader = (ParticipantsByGroupLoader) r((y7.y_2) obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        loader.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        g7.a_2 coroutineSingletons = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        l5.b_2.h(app);
        SQLiteOpenHelper sessionStore = app.getSessionStore();
        GroupsFragment fragment = this.fragment;
        GroupKt group = fragment.group;
        // When no group is set, 0 is used as the group id in the pattern.
        int groupId = group != null ? group.id : 0;
        Cursor cursorRawQuery = sessionStore.getReadableDatabase().rawQuery("SELECT id, nick, firstName, lastName, title, bio, photo, socialFacebook, socialGoogle, socialTwitter, socialLinkedIn, socialEmail, socialYoutube, socialInstagram, points, phoneNumber, tags, socialLink, company, checkedIn, socialXing, socialEndomondo, vatId, groups, hotelMatchGroups FROM Participant WHERE groups LIKE ? ORDER BY points DESC", new String[]{androidx.fragment.app.u0_2.l("%%", groupId, "%%")});
        ArrayList arrayListP = JsonUtils.prepareList(cursorRawQuery);
        // Each row is read before the cursor moves on, so the cursor must already be on the first
        // row when prepareList returns.
        while (!cursorRawQuery.isAfterLast()) {
            arrayListP.add(AppComponents.readParticipant(cursorRawQuery));
            cursorRawQuery.moveToNext();
        }
        cursorRawQuery.close();
        fragment.selectedGroups = arrayListP;
        return b7.u_2.a;
    }
}
