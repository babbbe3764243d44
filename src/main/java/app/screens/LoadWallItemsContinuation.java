/*
 * Loads one page of wall entries for WallFragment inside a coroutine. It reads the fragment's
 * manager, search query and page index, and writes the result back into the fragment's items
 * field.
 */
package app.screens;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

public final class LoadWallItemsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallFragment wallModel;

    public LoadWallItemsContinuation(WallFragment wallFragment, Continuation continuation) {
        super(2, continuation);
        this.wallModel = wallFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh copy is created per call, and its body runs immediately.
        LoadWallItemsContinuation continuation = (LoadWallItemsContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadWallItemsContinuation(this.wallModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList;
        ResultKt.throwOnFailure(obj);
        WallFragment wallFragment = this.wallModel;
        WallManager wallManager = wallFragment.wallManager;
        if (wallManager != null) {
            arrayList = wallManager.searchEntries(wallFragment.searchQuery, wallFragment.pageIndex);
        } else {
            arrayList = null;
        }
        // A missing manager, or a null result from the search, is replaced by an empty list, so
        // items is never set to null here.
        if (arrayList == null) {
            arrayList = new ArrayList();
        }
        wallFragment.items = arrayList;
        return Unit.INSTANCE;
    }
}
