/*
 * A four-argument Kotlin function that does nothing; it is the default submitCallback of
 * EditFieldsDialogFragment, casts each argument to String and returns Unit.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class DefaultCallback4 extends Lambda implements Function4 {
    /**
     * A single shared instance created with arity 4.
     */
    public static final DefaultCallback4 instance = new DefaultCallback4(4);

    public DefaultCallback4(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        // Se realizează conversia (cast) a `Object` la `String` pentru cei 4 parametri
        String firstText = (String) first;
        // A non-String argument throws ClassCastException at these casts; null arguments pass.
        String secondText = (String) second;
        String thirdText = (String) third;
        String fourthText = (String) fourth;

        return Unit.INSTANCE;
    }
}
