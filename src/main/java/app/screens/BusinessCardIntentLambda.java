package app.screens;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the intent that opens the user's own business card: the card screen needs no extras, so
 * it is the plain launch (IntentConfigurer.PLAIN).
 */
public final class BusinessCardIntentLambda extends Lambda implements Function1 {
    public static final BusinessCardIntentLambda INSTANCE = new BusinessCardIntentLambda();

    public BusinessCardIntentLambda() {
        super(1);
    }

    public final void c(Intent intent) {
        IntentConfigurer.PLAIN.configure(intent);
    }

    @Override
    public final Object invoke(Object intent) {
        c((Intent) intent);
        return Unit.INSTANCE;
    }
}
