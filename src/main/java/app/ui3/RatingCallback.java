/*
 * A two-argument Kotlin function that does nothing and is the default ratingCallback of
 * RatingDialogFragment; it reads a float from its first argument, requires a non-null String
 * second argument and returns Unit.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RatingCallback extends Lambda implements Function2 {
    public static final RatingCallback instance = new RatingCallback(2);

    public RatingCallback(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // A first argument that is not a Number throws ClassCastException.
        float rating = ((Number) arg1).floatValue();
        String comment = (String) arg2;

        // A null comment throws NullPointerException.
        Intrinsics.checkNotNullParameter(comment, "<anonymous parameter 1>");

        return Unit.INSTANCE;
    }
}
