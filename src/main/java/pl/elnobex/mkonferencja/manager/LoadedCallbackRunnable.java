/*
 * Runnable that invokes a Kotlin one-argument function with the load outcome when posted.
 */
package pl.elnobex.mkonferencja.manager;

import kotlin.jvm.functions.Function1;

public final class LoadedCallbackRunnable implements Runnable {
    public final int kind;
    public final Function1 callback;

    public LoadedCallbackRunnable(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Function1 callback = this.callback;
        // Kind 0 means failure; any other value, such as the 1 used for a ready image, passes
        // TRUE.
        switch (kind) {
            case 0:
                callback.invoke(Boolean.FALSE);
                return;
            default:
                callback.invoke(Boolean.TRUE);
                return;
        }
    }
}
