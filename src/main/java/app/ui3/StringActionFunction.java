/*
 * One-argument Kotlin function that ignores its argument and returns Unit, whatever index it was
 * built with.
 */
package app.ui3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class StringActionFunction extends Lambda implements Function1 {
    public static final StringActionFunction ZERO = new StringActionFunction(0);
    public static final StringActionFunction ONE = new StringActionFunction(1);
    public static final StringActionFunction THREE = new StringActionFunction(3);

    /**
     * invoke does not read this index, so all instances give the same result.
     */
    public final int index;

    public StringActionFunction(int i) {
        // 1 is the arity passed to the Kotlin Lambda base class.
        super(1);
        index = i;
    }

    // default no-op callbacks: the argument is ignored
    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
