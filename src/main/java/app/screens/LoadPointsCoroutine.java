/*
 * Loads conference participants and ranks them by points taken from a JSON ratings array. It
 * queries the session store, stores the list on the RankingFragment, and gives each participant
 * the points of the matching ratings entry, or 0. It then sorts the list in place with
 * ComparatorHolder(18). Unlike the sibling loaders, invoke returns the body's value: Unit when a
 * list exists, null when items is null.
 */
package app.screens;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

import model.Contact2;
import app.sorting.ComparatorHolder;
import pl.elnobex.mkonferencja.MKApp;

public final class LoadPointsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RankingFragment $item;
    /**
     * May be null, in which case every participant ends with 0 points.
     */
    public final JSONArray $ratings;

    public LoadPointsCoroutine(RankingFragment rankingFragment, JSONArray jSONArray, Continuation continuation) {
        super(2, continuation);
        this.$item = rankingFragment;
        this.$ratings = jSONArray;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPointsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPointsCoroutine(this.$item, this.$ratings, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        int length;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        // The new list replaces the fragment's items before scoring, so the fragment briefly holds
        // participants whose points are not yet set.
        ArrayList list = mKApp.getSessionStore().queryParticipants("", 1);
        RankingFragment rankingFragment = this.$item;
        rankingFragment.items = list;
        JSONArray jSONArray = this.$ratings;
        if (jSONArray != null) {
            // The loop below reads indexes 0 through this length; a null array gives length 0.
            length = jSONArray.length();
        } else {
            length = 0;
        }
        Iterable iterable = rankingFragment.items;
        Unit result = null;
        if (iterable != null) {
            // Take each participant's points from the ranking entry with the same id
            for (Contact2 participant : (Iterable<Contact2>) iterable) {
                // The reset comes first, so a participant with no ratings entry ends with 0 rather
                // than an earlier value.
                participant.points = 0;
                if (length >= 0) {
                    // Indexes run from 0 through length inclusive; optJSONObject returns null past
                    // the end, so the last pass never matches. For example, ratings [{id 5,
                    // gamificationPointsSum 40}] give participant 5 a total of 40 at index 0,
                    // while participant 7 checks indexes 0 and 1 and stays at 0.
                    int i = 0;
                    while (true) {
                        JSONObject jSONObjectOptJSONObject;
                        if (jSONArray != null) {
                            jSONObjectOptJSONObject = jSONArray.optJSONObject(i);
                        } else {
                            jSONObjectOptJSONObject = null;
                        }
                        if (jSONObjectOptJSONObject != null && jSONObjectOptJSONObject.optInt("id") == participant.id) {
                            participant.points = jSONObjectOptJSONObject.optInt("gamificationPointsSum");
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
        List sortedList = rankingFragment.items;
        if (sortedList != null) {
            // Lists with 0 or 1 participants are left unsorted.
            if (sortedList.size() > 1) {
                CollectionsKt.sortWith(sortedList, new ComparatorHolder(18));
            }
            result = Unit.INSTANCE;
        }
        // The result is null only when items was null.
        return result;
    }
}
