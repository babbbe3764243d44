package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The default actions of the input dialog's second button (InputDialogFragment.validator): they do
 * nothing. FIELD_DEFAULT is the field's own default, FACTORY_DEFAULT the one TextDialogFactory sets.
 */
public final class DefaultValidators extends Lambda implements Function0 {
    public static final DefaultValidators FIELD_DEFAULT = new DefaultValidators(0);
    public static final DefaultValidators FACTORY_DEFAULT = new DefaultValidators(1);

    public DefaultValidators(int i) {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
