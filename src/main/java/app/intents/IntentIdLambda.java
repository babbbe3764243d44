package app.intents;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the intent of the survey screen with the survey to open ("surveyId"). Kind 2 is the
 * survey opened from a main-menu module, kind 3 the one opened by a scanned code.
 */
public final class IntentIdLambda extends Lambda implements Function1 {
    public final int id;
    public final int kind;

    public IntentIdLambda(int id, int kind) {
        super(1);
        this.id = id;
        this.kind = kind;
    }

    public final void fillIntent(Intent intent) {
        intent.putExtra("surveyId", this.id);
    }

    @Override
    public final Object invoke(Object obj) {
        fillIntent((Intent) obj);
        return Unit.INSTANCE;
    }
}
