package app.handlers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import pl.elnobex.mkonferencja.activities.UserActivity;

/**
 * The confirmed choice of the profile screen's account dialogs, done by ShowProgressLambda: kind 1
 * (the "Log out" button) logs out, kind 0 (the "Hide profile" button) makes the profile private.
 */
public final class LoadPhotoBoothContinuation extends Lambda implements Function0 {
    public final ShowProgressLambda action;

    public LoadPhotoBoothContinuation(UserActivity activity, int kind) {
        super(0);
        this.action = new ShowProgressLambda(activity, kind);
    }

    @Override
    public final Object invoke() {
        return this.action.invoke();
    }
}
