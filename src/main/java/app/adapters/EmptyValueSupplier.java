package app.adapters;

import core.Unit;
import functions.Action;
import runtime.Lambda;

/**
 * Action whose invoke() always returns Unit.INSTANCE and does nothing else.
 */
public final class EmptyValueSupplier extends Lambda implements Action {

    public static final EmptyValueSupplier instance = new EmptyValueSupplier(0);

    public EmptyValueSupplier(int i) {
        super(i);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
