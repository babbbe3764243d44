/*
 * A shared zero-argument Kotlin function whose invoke does nothing and returns Unit, for callers
 * that need a no-op callback.
 */
package app.adapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyValueSupplier extends Lambda implements Function0 {

    public static final EmptyValueSupplier instance = new EmptyValueSupplier(0);

    public EmptyValueSupplier(int i) {
        super(i);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
