/*
 * Handles the edit and remove buttons of a wall message row: WallMessageHolder creates kind 0 for
 * its edit button and kind 1 for its remove button. On a click it looks up the row's entry in the
 * adapter by the holder's current binding position, then, through the MediaResultHandler passed as
 * ItemMarker, reaches either a WallMessageActivity or a WallFragment. That screen shows a wait
 * message and asks its WallManager to moderate the entry, with state 2 for kind 0 and state 1 for
 * kind 1, passing a ResponseCallback2 for the reply.
 */
package app.adapters;

import app.handlers.ResponseCallback2;
import app.handlers.WallMessageCompanion;
import callbacks.MediaResultHandler;
import model.RequestState;
import app.screens.WallFragment;
import app.screens.WallCompanion;

import android.view.View;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.manager.wall.WallManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WallItemClickListener implements View.OnClickListener {
    /**
     * 0 sends moderation state 2; any other value sends state 1.
     */
    public final int kind;
    public final WallMessageAdapter adapter;
    public final WallMessageHolder holder;
    /**
     * Must be a MediaResultHandler, since onClick casts it without a check.
     */
    public final ItemMarker listener;

    public WallItemClickListener(ItemMarker itemMarker, WallMessageAdapter wallMessageAdapter, WallMessageHolder wallMessageHolder, int i9) {
        this.kind = i9;
        this.listener = itemMarker;
        this.adapter = wallMessageAdapter;
        this.holder = wallMessageHolder;
    }

    @Override
    public final void onClick(View view) {
        int i9 = this.kind;
        RecyclerView.ViewHolder recyclerHolder = this.holder;
        WallMessageAdapter wallMessageAdapter = this.adapter;
        ItemMarker itemMarker = this.listener;
        switch (i9) {
            case 0:
                // Each check throws if its value is null, reporting the given name.
                Intrinsics.checkNotNullParameter(itemMarker, "$onItemClickListener");
                Intrinsics.checkNotNullParameter(wallMessageAdapter, "this$0");
                Intrinsics.checkNotNullParameter(recyclerHolder, "this$1");
                // getOrNull gives null when the position is out of range, e.g. -1 while the row is
                // not bound, so such a click sends nothing.
                RequestState requestState = (RequestState) CollectionsKt.getOrNull(wallMessageAdapter.items, recyclerHolder.getBindingAdapterPosition());
                MediaResultHandler mediaResultHandler = (MediaResultHandler) itemMarker;
                int i10 = mediaResultHandler.kind;
                Object obj = mediaResultHandler.target;
                // Handler kind 0 targets a WallMessageActivity; any other kind targets a
                // WallFragment.
                switch (i10) {
                    case 0:
                        WallMessageActivity wallMessageActivity = (WallMessageActivity) obj;
                        WallMessageCompanion wallMessageCompanion = WallMessageActivity.Companion;
                        // A missing entry ends the click with no message and no request.
                        if (requestState == null) {
                            wallMessageActivity.getClass();
                        } else {
                            // The wait message is shown before the manager is checked, so it
                            // appears even when wallManager is null and no request goes out.
                            wallMessageActivity.showMessage(R.string.generic_ok_please_wait);
                            WallManager wallManager = wallMessageActivity.wallManager;
                            if (wallManager != null) {
                                // The callback gets the screen, the entry and the same state 2;
                                // its last argument is 2 on the activity path and 5 on the
                                // fragment path.
                                wallManager.moderateEntry(requestState.id, 2, new ResponseCallback2(wallMessageActivity, requestState, 2, 2));
                            }
                        }
                        break;
                    default:
                        WallFragment wallFragment = (WallFragment) obj;
                        WallCompanion wallFragmentCompanion = WallFragment.Companion;
                        if (requestState == null) {
                            wallFragment.getClass();
                        } else {
                            wallFragment.showMessage(R.string.generic_ok_please_wait);
                            WallManager wallManager2 = wallFragment.wallManager;
                            if (wallManager2 != null) {
                                wallManager2.moderateEntry(requestState.id, 2, new ResponseCallback2(wallFragment, requestState, 2, 5));
                            }
                        }
                        break;
                }
                return;
            default:
                // Same flow as kind 0, but every request and callback carries moderation state 1.
                Intrinsics.checkNotNullParameter(itemMarker, "$onItemClickListener");
                Intrinsics.checkNotNullParameter(wallMessageAdapter, "this$0");
                Intrinsics.checkNotNullParameter(recyclerHolder, "this$1");
                RequestState requestState2 = (RequestState) CollectionsKt.getOrNull(wallMessageAdapter.items, recyclerHolder.getBindingAdapterPosition());
                MediaResultHandler mediaResultHandler2 = (MediaResultHandler) itemMarker;
                int i11 = mediaResultHandler2.kind;
                Object obj2 = mediaResultHandler2.target;
                switch (i11) {
                    case 0:
                        WallMessageActivity wallMessageActivity2 = (WallMessageActivity) obj2;
                        WallMessageCompanion wallMessageCompanion2 = WallMessageActivity.Companion;
                        if (requestState2 == null) {
                            wallMessageActivity2.getClass();
                        } else {
                            wallMessageActivity2.showMessage(R.string.generic_ok_please_wait);
                            WallManager wallManager3 = wallMessageActivity2.wallManager;
                            if (wallManager3 != null) {
                                wallManager3.moderateEntry(requestState2.id, 1, new ResponseCallback2(wallMessageActivity2, requestState2, 1, 2));
                            }
                        }
                        break;
                    default:
                        WallFragment wallFragment2 = (WallFragment) obj2;
                        WallCompanion wallFragmentCompanion2 = WallFragment.Companion;
                        if (requestState2 == null) {
                            wallFragment2.getClass();
                        } else {
                            wallFragment2.showMessage(R.string.generic_ok_please_wait);
                            WallManager wallManager4 = wallFragment2.wallManager;
                            if (wallManager4 != null) {
                                wallManager4.moderateEntry(requestState2.id, 1, new ResponseCallback2(wallFragment2, requestState2, 1, 5));
                            }
                        }
                        break;
                }
                return;
        }
    }
}
