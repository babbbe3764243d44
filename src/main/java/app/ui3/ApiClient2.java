package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The default callbacks of the value dialogs until a caller sets its own: the chosen time of
 * TimerFragment and the confirmed text of InputDialogFragment are ignored.
 */
public final class ApiClient2 extends Lambda implements Function1 {
    public static final ApiClient2 DEFAULT_TIME_CALLBACK = new ApiClient2(0);
    public static final ApiClient2 DEFAULT_INPUT_CALLBACK = new ApiClient2(1);

    public ApiClient2(int i) {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        return Unit.INSTANCE;
    }
}
