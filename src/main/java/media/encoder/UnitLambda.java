/*
 * No-argument Kotlin function that does nothing and returns Unit, shared through INSTANCE built
 * with arity 0.
 */
package media.encoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitLambda extends Lambda implements Function0 {
    public static final UnitLambda INSTANCE = new UnitLambda(0);

    public UnitLambda(int arity) {
        super(arity);
    }


    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
