package observer;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.log.EndSessionCoroutine;
import pl.elnobex.mkonferencja.manager.log.LogManager;

/**
 * Process lifecycle observer. Kind 1 belongs to MKApp: when the whole app goes to the background
 * the statistics session of the logger is closed; the next foreground visit opens a new one
 * through MKApp.onActivityStarted (logger fetchConference).
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    public final int kind;
    public final Object target;

    public AppLifecycleObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        switch (this.kind) {
            case 1:
                MKApp app = (MKApp) this.target;
                LogManager logger = app.getLogger();
                Ref.IntRef retryState = new Ref.IntRef();
                retryState.element = 3;
                // Whole seconds since the epoch, as the session rows store them
                int endTime = (int) (System.currentTimeMillis() / 1000);
                BuildersKt.launch(logger, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EndSessionCoroutine(logger, endTime, retryState, null));
                return;
            default:
                return;
        }
    }
}
