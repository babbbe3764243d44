package pl.elnobex.mkonferencja.manager;

/**
 * Calls the callback with FALSE when kind is 0 and TRUE for any other kind.
 */
public final class LoadedCallbackRunnable implements Runnable {
    public final int kind;
    public final n7.c_2 callback;

    public LoadedCallbackRunnable(int kind, n7.c_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        n7.c_2 callback = this.callback;
        switch (kind) {
            case 0:
                callback.c(Boolean.FALSE);
                return;
            default:
                callback.c(Boolean.TRUE);
                return;
        }
    }
}
