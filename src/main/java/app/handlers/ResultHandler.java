package app.handlers;

import org.json.JSONArray;

import app.network.callbacks.ResultCallback;

import ipc.MessengerIpcClient;

import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.GroupLoadListener;
import pl.elnobex.mkonferencja.manager.RegistrationManager;

/**
 * Repeats a request of a MessengerIpcClient callback once the session token has been renewed, with
 * the same argument and listener: 16 the conference group by code, 22 the scanned QR code, 27 the
 * registration step, 28 the agenda items to register for, 29 the surveys of the groups.
 */
public final class ResultHandler implements Runnable {
    public final MessengerIpcClient owner;
    public final Object argument;
    public final Object listener;
    public final int kind;

    public ResultHandler(MessengerIpcClient owner, Object argument, Object listener, int kind) {
        this.owner = owner;
        this.argument = argument;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Object target = this.owner.target;
        switch (this.kind) {
            case 16:
                ((ConferenceGroupManager) target).loadGroup((String) this.argument, (GroupLoadListener) this.listener);
                return;
            case 22:
                ((ConferenceSyncManager) target).sendQrCode((String) this.argument, (ResultCallback) this.listener);
                return;
            case 27:
                ((RegistrationManager) target).increaseStep((String) this.argument, (ResultCallback) this.listener);
                return;
            case 28:
                ((RegistrationManager) target).registerAgendaItems((JSONArray) this.argument, (ResultCallback) this.listener);
                return;
            default:
                ((ConferenceSyncManager) target).fetchSurveys((JSONArray) this.argument, (ResultCallback) this.listener);
                return;
        }
    }
}
