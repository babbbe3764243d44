/*
 * Coroutine body that reloads TagFragment's participants from the app database and gives each one
 * the points from the matching entry in contactsPoints, matched by "id". It then sorts the list
 * with ComparatorHolder kind 19. create copies the captured fragment and array into a fresh
 * instance for each run, and invoke builds one and runs it at once. The result is Unit when a
 * participant list exists, otherwise null.
 */
package app.screens;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import model.Contact2;
import app.sorting.ComparatorHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.MKApp;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class TagPointsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TagFragment fragment;
    public final JSONArray contactsPoints;

    public TagPointsLoader(TagFragment fragment, JSONArray contactsPoints, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.contactsPoints = contactsPoints;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TagPointsLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new TagPointsLoader(fragment, contactsPoints, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        MKApp app = MKApp.instance;
        ArrayList list = app.getDatabase().getParticipants("", 1);
        TagFragment fragment = this.fragment;
        // The fragment's list is replaced outright, so the points below are set on freshly loaded
        // objects.
        fragment.participants = list;
        JSONArray points = this.contactsPoints;
        int length;
        if (points != null) {
            length = points.length();
        } else {
            // With no points array, length 0 still lets the loop run once, finding nothing.
            length = 0;
        }
        Iterable iterable = fragment.participants;
        Unit unit = null;
        if (iterable != null) {
            for (Contact2 participant : (Iterable<Contact2>) iterable) {
                // Reset first, so a participant with no matching entry ends with 0 points.
                participant.points = 0;
                if (length >= 0) {
                    int i = 0;
                    // find the entry for this participant and take its points sum
                    while (true) {
                        JSONObject object;
                        if (points != null) {
                            object = points.optJSONObject(i);
                        } else {
                            object = null;
                        }
                        if (object != null && object.optInt("id") == participant.id) {
                            participant.points = object.optInt("gamificationPointsSum");
                            // The first entry with a matching id wins; later duplicates are
                            // ignored.
                            break;
                        }
                        if (i == length) {
                            break;
                        }
                        i++;
                    }
                }
            }
        }
        List sorted = fragment.participants;
        if (sorted != null) {
            // Lists of 0 or 1 participants are left unsorted.
            if (sorted.size() > 1) {
                CollectionsKt.sortWith(sorted, new ComparatorHolder(19));
            }
            unit = Unit.INSTANCE;
        }
        // null signals that there was no participant list to fill.
        return unit;
    }
}
