/*
 * Invoking it treats owner as a WallFragment. It asks the fragment's wall manager to report arg as
 * a RequestState, passing an empty string, 0, and a RequestCallback of kind 2 that receives the
 * reply.
 */
package commands;

import app.screens.RequestCallback;
import app.screens.WallFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import model.RequestState;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

/**
 * The confirmed action of a wall dialog; kind 17 reports the wall message arg of the wall owner
 * to the moderators.
 */
public final class MessageAction extends Lambda implements Function0 {
    public final Object owner;
    public final int kind;
    public final Object arg;

    public MessageAction(Object owner, int kind, Object arg) {
        super(0);
        this.owner = owner;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        WallFragment fragment = (WallFragment) this.owner;
        WallManager wallManager = fragment.wallManager;
        // Without a wall manager, no loading message is shown and no report is sent.
        if (wallManager != null) {
            fragment.showMessage(R.string.loading);
            wallManager.reportEntry((RequestState) this.arg, "", 0, new RequestCallback(fragment, 2));
        }
        return Unit.INSTANCE;
    }
}
