/*
 * Fills a SessionViewModel's items from the application's session store, choosing the query from
 * the view model's fields. It then optionally keeps only the items that share a group with the
 * user. invoke builds a fresh instance through create and runs invokeSuspend once with Unit. The
 * body has no suspension point, so it finishes in one call and returns Unit.
 */
package app.screens;

import android.text.TextUtils;

import app.model.AgendaFilter;
import model.Contact2;
import app.network.callbacks.UserService;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.json.Json;

public final class LoadItemsContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Read for jsonItems, matchAll, filterText, filterId and filterByGroups, and written for
     * items.
     */
    public final SessionViewModel viewModel;

    public LoadItemsContinuation(SessionViewModel sessionViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = sessionViewModel;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((LoadItemsContinuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new LoadItemsContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        AppComponents sessionStore = app.getSessionStore();
        // When jsonItems is set, it is parsed as a JSON array. matchAll picks the findMatching
        // pair, otherwise the findByIds pair is used, and a non-empty filterText picks the text
        // variant of each. For example, matchAll false with filterText "abc" calls
        // findByIdsWithText.
        if (this.viewModel.jsonItems != null) {
            try {
                JSONArray jSONArray = new JSONArray(this.viewModel.jsonItems);
                SessionViewModel sessionViewModel = this.viewModel;
                sessionViewModel.items = sessionViewModel.matchAll ? TextUtils.isEmpty(this.viewModel.filterText) ? sessionStore.findMatching(jSONArray) : sessionStore.findMatchingWithText(this.viewModel.filterText, jSONArray) : TextUtils.isEmpty(this.viewModel.filterText) ? sessionStore.findByIds(0, jSONArray) : sessionStore.findByIdsWithText(this.viewModel.filterText, jSONArray);
            } catch (Exception e) {
                // A parse or query failure is only logged, leaving items as it was.
                e.printStackTrace();
            }
        } else {
            // Without jsonItems, the store is searched by filterText and filterId instead.
            this.viewModel.items = sessionStore.findByText(this.viewModel.filterText, this.viewModel.filterId);
        }
        // Keep only items whose hotel match groups share a group with the user
        if (this.viewModel.filterByGroups) {
            ArrayList<AgendaFilter> groups = UserService.getGroups();
            // Collects the ids of the user's groups into a list sized to the group count.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(groups, 10));
            Iterator it = groups.iterator();
            while (it.hasNext()) {
                arrayList.add(new Integer(((AgendaFilter) it.next()).id));
            }
            List list = this.viewModel.items;
            // When items is null, the result stays null; otherwise a new list receives the kept
            // items.
            ArrayList arrayList2 = list != null ? new ArrayList() : null;
            if (list != null) {
                for (Object obj2 : list) {
                    Contact2 contact2 = (Contact2) obj2;
                    String str = contact2.hotelMatchGroups;
                    // Items with a null or empty hotelMatchGroups value are dropped.
                    if (str != null && str.length() != 0) {
                        Json jsonFormat = Json.Default;
                        String str2 = contact2.hotelMatchGroups;
                        Intrinsics.checkNotNullExpressionValue(str2, "hotelMatchGroups");
                        jsonFormat.getClass();
                        // The value must be a JSON array of integers. A malformed one throws out
                        // of invokeSuspend, since this step has no try.
                        List list2 = (List) jsonFormat.decodeFromString(new ArrayListSerializer(IntSerializer.INSTANCE), str2);
                        Iterable iterable = (Iterable) CollectionsKt.toSet(arrayList);
                        Intrinsics.checkNotNullParameter(list2, "<this>");
                        Collection q0 = CollectionsKt.toMutableSet(list2);
                        q0.retainAll(iterable instanceof Collection ? (Collection) iterable : CollectionsKt.toList(iterable));
                        // An item is kept when the intersection is non-empty. With user groups 3
                        // and 7, an item with [7, 9] stays and one with [1, 2] is dropped.
                        if (!q0.isEmpty()) {
                            arrayList2.add(obj2);
                        }
                    }
                }
            }
            this.viewModel.items = arrayList2;
        }
        return Unit.INSTANCE;
    }
}
