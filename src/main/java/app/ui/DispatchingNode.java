/*
 * Acts as a one-argument function whose behaviour is fixed by the mode given at construction.
 * Modes 0 to 3 read a FocusDirection from the argument and answer FocusRequester.DEFAULT. Any
 * other mode treats the argument as a DeviceInfo node and returns the boolean result of requesting
 * focus on it. Modes 2 and 3 are kept as shared constants.
 */
package app.ui;

public final class DispatchingNode extends lambda.Lambda implements function.Function1 {
    public final int mode;

    public DispatchingNode(int mode) {
        super(1);
        this.mode = mode;
    }

    /**
     * Every branch, for any mode, ends in FocusRequester.DEFAULT.
     */
    public final FocusRequester resolveRequester() {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            default: {
                return FocusRequester.DEFAULT;
            }
        }

        return FocusRequester.DEFAULT;
    }

    @Override
    public final Object apply(Object arg) {
        switch (mode) {
            case 0: {
                // The cast throws ClassCastException unless the argument is a FocusDirection.
                int direction = ((FocusDirection) arg).value;
                return this.resolveRequester();
            }
            case 1:
            case 2:
            case 3: {
                int direction = ((FocusDirection) arg).value;
                return this.resolveRequester();
            }
            default: {
                DeviceInfo target = (DeviceInfo) arg;
                // A null target throws here, naming it "it", before any focus request is made.
                kotlin.jvm.internal.Intrinsics.checkNotNull(target, "it");
                return androidx.compose.ui.focus.FocusTransactionsKt.requestFocus(target);
            }
        }
    }

    public static final DispatchingNode DEFAULT_INSTANCE = new DispatchingNode(2);
    public static final DispatchingNode CANCEL_INSTANCE = new DispatchingNode(3);
}
