/*
 * Supplies Kotlin zero-argument functions with no side effects, for callers that must pass a
 * callback but want nothing done.
 */
package app.callbacks2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Shared no-op actions; every instance returns Unit and the id is not used.
public final class UnitResultAction extends Lambda implements Function0 {
    /**
     * The constants are separate objects with identical behaviour, so identity comparison is the
     * only way to tell them apart.
     */
    public static final UnitResultAction ACTION_0 = new UnitResultAction(0);
    public static final UnitResultAction ACTION_1 = new UnitResultAction(1);
    public static final UnitResultAction ACTION_2 = new UnitResultAction(2);
    public static final UnitResultAction ACTION_4 = new UnitResultAction(4);
    public static final UnitResultAction ACTION_5 = new UnitResultAction(5);
    public static final UnitResultAction ACTION_6 = new UnitResultAction(6);
    public static final UnitResultAction ACTION_7 = new UnitResultAction(7);
    public static final UnitResultAction ACTION_8 = new UnitResultAction(8);
    public static final UnitResultAction ACTION_9 = new UnitResultAction(9);
    public static final UnitResultAction ACTION_10 = new UnitResultAction(10);
    public static final UnitResultAction ACTION_11 = new UnitResultAction(11);
    public static final UnitResultAction ACTION_12 = new UnitResultAction(12);
    public static final UnitResultAction ACTION_13 = new UnitResultAction(13);
    public static final UnitResultAction ACTION_14 = new UnitResultAction(14);
    public static final UnitResultAction ACTION_15 = new UnitResultAction(15);
    public static final UnitResultAction ACTION_16 = new UnitResultAction(16);

    public UnitResultAction(int i) {
        // Arity 0 tells Kotlin's Lambda base class that this function takes no arguments, which
        // matches Function0.
        super(0);
    }

    @Override // Function0
    public final Object invoke() {
        // No state is read or written, so calls can be made any number of times and from any
        // thread.
        return Unit.INSTANCE;
    }
}
