/*
 * A no-argument Kotlin function that does nothing and returns Unit when invoked; the three shared
 * instances behave the same.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantAction extends Lambda implements Function0 {
    public static final ConstantAction FIRST = new ConstantAction(0);
    public static final ConstantAction SECOND = new ConstantAction(1);
    public static final ConstantAction THIRD = new ConstantAction(2);

    /**
     * The int argument is discarded, so every instance is identical whatever value it is given.
     */
    public ConstantAction(int i) {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
