package app.handlers;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The intent initializer of a launch that passes no extras: the intent goes unchanged.
 */
public final class NoExtras extends Lambda implements Function1 {
    public static final NoExtras INSTANCE = new NoExtras();

    public NoExtras() {
        super(1);
    }

    public final void apply(Intent intent) {
    }

    @Override
    public final Object invoke(Object intent) {
        apply((Intent) intent);
        return Unit.INSTANCE;
    }
}
