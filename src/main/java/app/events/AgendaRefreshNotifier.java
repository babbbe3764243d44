package app.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * App-wide signal that the agenda has to be loaded again (for example after a favourite was
 * toggled on another screen). post(true) asks the agenda screen to reload; it answers with
 * post(false) once it has.
 */
public final class AgendaRefreshNotifier {
    private static AgendaRefreshNotifier instance;

    public final MutableLiveData<Boolean> reload = new MutableLiveData<>();

    private AgendaRefreshNotifier() {
    }

    public static synchronized AgendaRefreshNotifier getInstance() {
        if (instance == null) {
            instance = new AgendaRefreshNotifier();
        }
        return instance;
    }

    /**
     * What the agenda screen observes.
     */
    public static LiveData<Boolean> events() {
        return getInstance().reload;
    }

    /**
     * Safe from any thread; observers get the value on the main thread.
     */
    public final void post(boolean value) {
        reload.postValue(Boolean.valueOf(value));
    }
}
