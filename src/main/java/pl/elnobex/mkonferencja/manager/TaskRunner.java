/*
 * Reruns a stored request later as a Runnable, with kind choosing which call to repeat. tasksOld
 * holds the object the request came from, taskData its argument and taskListener its listener. run
 * casts them to the types that kind expects, so a runner built with mismatched objects fails with
 * a ClassCastException. Most kinds reach the target manager through a field of tasksOld and call
 * the same method again. Kind 3 instead stores a refreshed session, and every kind without its own
 * case saves meeting time slots.
 */
package pl.elnobex.mkonferencja.manager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import app.network.callbacks.DataRequestListener;
import pl.elnobex.mkonferencja.manager.RegistrationManager;
import app.network.callbacks.TagsListener;
import auth.AuthToken;
import app.callbacks2.ResponseCallback;
import app.chat.AgendaItem;
import app.chat.ChatRepository;
import app.meeting.MeetingRepository;
import model.RequestState;
import data.TokenRefreshTask;
import pl.elnobex.mkonferencja.manager.wall.WallRemoveCallback;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object tasksOld;
    public final Object taskData;
    public final Object taskListener;

    public TaskRunner(Object taskOld, Object result, Object listener, int kind) {
        this.kind = kind;
        this.tasksOld = taskOld;
        this.taskData = result;
        this.taskListener = listener;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0, 1, 2 and 4 take the manager from the target field of a MessengerIpcClient.
            case 0:
                ((ConferenceSyncManager) ((ipc.MessengerIpcClient) tasksOld).target).fetchSurveyResults((String) this.taskData, (ResultCallback) taskListener);
                return;
            case 1:
                ((ChatRepository) ((ipc.MessengerIpcClient) tasksOld).target).fetchData((JSONArray) this.taskData, (ResultCallback) taskListener);
                return;
            case 2:
                ((ChatRepository) ((ipc.MessengerIpcClient) tasksOld).target).filterRemove((AgendaItem) this.taskData, (ResultCallback) taskListener);
                return;
            case 3: {
                // Kind 3 turns a token reply into the stored session, then runs the action that
                // was waiting on it.
                DataRequestListener requestListener = (DataRequestListener) tasksOld;
                JSONObject object = (JSONObject) this.taskData;
                TokenRefreshTask holder = (TokenRefreshTask) this.taskListener;
                ChatRepository repository = (ChatRepository) requestListener.repository;
                AuthToken authToken = new AuthToken();
                try {
                    // Both keys are required. If either is missing, getString throws, the holder
                    // gets a load error built from 0 and null, and nothing is saved or run.
                    authToken.accessToken = object.getString("token");
                    authToken.refreshToken = object.getString("refresh_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                    holder.onLoadError(new ipc.MessengerIpcClient(0, null));
                    return;
                }
                // The tokens are written to the repository's prefs and to the cached session
                // before the action runs, so anything the action reads from either place already
                // has the new tokens.
                EncryptedPrefs prefs = (EncryptedPrefs) repository.prefs;
                prefs.putString("accessToken", authToken.accessToken);
                prefs.putString("refreshToken", authToken.refreshToken);
                // cachedSession is static, so it is shared by every ChatRepository instance.
                ChatRepository.cachedSession = authToken;
                ((Runnable) holder.action).run();
                return;
            }
            case 4:
                ((RegistrationManager) ((ipc.MessengerIpcClient) tasksOld).target).registerAgendaItems((JSONArray) this.taskData, (ResultCallback) taskListener);
                return;
            case 5:
                ((TagsListener) tasksOld).manager.send((String) this.taskData, (ResultCallback) taskListener);
                return;
            case 6:
                ((WallRemoveCallback) this.tasksOld).manager.add((RequestState) this.taskData, (ResultCallback) this.taskListener);
                return;
            case 7:
                ((WallRemoveCallback) this.tasksOld).manager.remove((RequestState) this.taskData, (ResultCallback) this.taskListener);
                return;
            // Kind 17 fetches the conference group again, after ConferenceFetchCallback refreshed
            // the token; taskData is the group id.
            case 17:
                ((ConferenceGroupManager) ((ConferenceFetchCallback) tasksOld).manager).fetchGroup((String) this.taskData, (GroupLoadListener) this.taskListener);
                return;
            // Kinds 18 to 26 repeat a conference sync after a token refresh: tasksOld is the
            // SyncResponseHandler of the first call, taskData its request groups.
            case 18:
                ((SyncResponseHandler) tasksOld).syncManager.fetchNotifications((JSONArray) this.taskData, (ResultCallback) this.taskListener);
                return;
            case 19:
                ((SyncResponseHandler) tasksOld).syncManager.fetchHotels((JSONArray) this.taskData, (ResultCallback) this.taskListener);
                return;
            case 20:
                ((SyncResponseHandler) tasksOld).syncManager.fetchParticipants((JSONArray) this.taskData, (ResultCallback) this.taskListener);
                return;
            case 21:
                ((SyncResponseHandler) tasksOld).syncManager.fetchMaterials((JSONArray) this.taskData, (ResultCallback) this.taskListener);
                return;
            // There is no case 22, so kind 22 falls to the default branch, like kinds 8 to 16 and
            // anything above 26.
            case 23:
                ((SyncResponseHandler) tasksOld).syncManager.fetchStreams((JSONArray) this.taskData, (ResultCallback) this.taskListener);
                return;
            case 24:
                ((SyncResponseHandler) tasksOld).syncManager.fetchAgendaUpdate((JSONArray) this.taskData, (ResultCallback) this.taskListener);
                return;
            case 25:
                ((SyncResponseHandler) tasksOld).syncManager.fetchContactPersons((JSONArray) this.taskData, (ResultCallback) this.taskListener);
                return;
            case 26:
                ((SyncResponseHandler) tasksOld).syncManager.fetchArticlesIntegrated((JSONArray) this.taskData, (ResultCallback) this.taskListener);
                return;
            default:
                // taskData must be a List of time slots and taskListener a ResultCallback.
                MeetingRepository repository = (MeetingRepository) tasksOld;
                List timeSlots = (List) this.taskData;
                ResultCallback connectionListener = (ResultCallback) this.taskListener;
                repository.saveTimeSlots(timeSlots, connectionListener);
        }
    }
}
