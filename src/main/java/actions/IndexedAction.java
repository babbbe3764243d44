/*
 * Deletes the item at position in the WallFragment passed as target. After a manager and bounds
 * check it shows a deleting message. It then asks the wall manager to delete the item, using the
 * admin call when UserService.isAdmin is true, and passes the fragment's refresh callback.
 */
package actions;

import app.network.callbacks.UserService;
import app.screens.WallFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import model.RequestState;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

/**
 * The confirmed action for one row of a list; kind 6 deletes the wall message at position (an
 * admin through the admin path), and the wall reloads.
 */
public final class IndexedAction extends Lambda implements Function0 {
    public final int position;
    public final int kind;
    public final Object target;

    public IndexedAction(int position, int kind, Object target) {
        super(0);
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        WallFragment fragment = (WallFragment) this.target;
        WallManager wallManager = fragment.wallManager;
        // No manager, or a position outside items such as -1 or the size itself, returns without
        // sending anything.
        if (wallManager == null || this.position < 0 || this.position >= fragment.items.size()) {
            return Unit.INSTANCE;
        }
        RequestState message = (RequestState) fragment.items.get(this.position);
        fragment.showMessage(R.string.deleting);
        if (UserService.isAdmin()) {
            wallManager.deleteEntryAsAdmin(message, fragment.refreshCallback);
        } else {
            wallManager.deleteEntry(message, fragment.refreshCallback);
        }
        return Unit.INSTANCE;
    }
}
