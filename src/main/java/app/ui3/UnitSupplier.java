/*
 * Zero-argument Kotlin function that returns Unit. Its five shared instances serve as no-op
 * default callbacks.
 */
package app.ui3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class UnitSupplier extends Lambda implements Function0 {
    public static final UnitSupplier FIRST = new UnitSupplier(0);
    public static final UnitSupplier SECOND = new UnitSupplier(1);
    public static final UnitSupplier THIRD = new UnitSupplier(2);
    public static final UnitSupplier FOURTH = new UnitSupplier(3);
    public static final UnitSupplier FIFTH = new UnitSupplier(4);

    public UnitSupplier(int i) {
        // The int is not stored, so every instance behaves the same; 0 is the arity passed to
        // Lambda.
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
