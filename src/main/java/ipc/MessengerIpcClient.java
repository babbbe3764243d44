/*
 * Serves in several roles, chosen by the constructor used: an OkHttp callback whose kind picks how
 * a finished request is handled, a parsed JSON error response, and a shared front that queues
 * requests on a CameraDialog. The Object fields target, store and appContext change meaning with
 * the role, so each branch casts them to the types its constructor put there. onResponse reads the
 * JSON body, hands a 2xx reply to the manager or repository it holds and passes other replies to
 * ApiManager.processResponse with a handler built from this client. onFailure only reports that
 * the request failed. getInstance and enqueue use target as the current CameraDialog and replace
 * it when it refuses a request.
 */
package ipc;

import com.google.android.gms.tasks.Task;

import app.serial.AppUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import app.chat.AgendaItem;
import app.chat.ChatDatabaseHelper;
import app.chat.ChatRepository;
import app.chat.ChatRoom;

import app.meeting.MeetingRepository;

import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.GroupLoadListener;
import pl.elnobex.mkonferencja.manager.RegistrationManager;
import pl.elnobex.mkonferencja.manager.TaskRunner;

import app.handlers.ResultHandler;
import config.ConfigValue;
import app.params.ResponseParams;
import app.messages.MessageData;
import app.listeners.ResponseListener;

public final class MessengerIpcClient implements Callback {

    /**
     * Created once by getInstance under the class lock and returned on every later call.
     */
    public static MessengerIpcClient instance;

    /**
     * Depending on the constructor: the application Context, the error JSON, a ResponseListener,
     * the ResultCallback of the meeting form, or the request payload (a String, JSONArray or
     * AgendaItem) that the response branches hand to their handler.
     */
    public final Object appContext;
    /**
     * Values 0 to 8 each have a branch in onResponse and onFailure; any other value, such as 9,
     * takes the default branch.
     */
    public int kind; // selects the handler used by the response callbacks
    /**
     * Depending on the constructor: the ResultCallback or GroupLoadListener to notify, the
     * SparseArray of error codes, the MessageData, the scheduled executor, or the
     * MeetingRepository used by the default branches.
     */
    public final Object store;
    /**
     * Depending on the constructor: the manager or repository the callback branches call, the
     * error message string, the ResponseParams, the current CameraDialog, or the request list used
     * by the default branches.
     */
    public Object target;
    /** The error's JSON response as it came (null without one), the same as appContext. */
    public Object data;
    /** The same response, as data. */
    public Object body;
    /**
     * The error response a request failed with (the error form only).
     */
    public JSONObject response;

    /**
     * Response-callback form; target, store and appContext must have the types the branch for kind
     * casts them to, or the callback throws ClassCastException. For example kind 2 needs a
     * RegistrationManager target, a ResultCallback store and a String appContext.
     */
    public MessengerIpcClient(ApiManager target, ResultCallback store, Object appContext, int kind) {
        this.kind = kind;
        this.target = target;
        this.store = store;
        this.appContext = appContext;
    }

    public MessengerIpcClient(int kind, JSONObject response) {
        this.kind = kind;
        // A fresh SparseArray is made even for a null response, so hasKey and hasEntry then return
        // false.
        store = new SparseArray<String>();
        appContext = response;
        data = response;
        body = response;
        this.response = response;
        if (response != null) {
            // Each entry of the errors array becomes one code-to-field pair; for example
            // [{"code":3,"field":"email"}] gives store {3: "email"}, so hasKey(3) and
            // hasEntry("email", 3) are both true.
            JSONArray errors = response.optJSONArray("errors");
            if (errors != null) {
                for (int i = 0; i < errors.length(); i++) {
                    JSONObject err = errors.optJSONObject(i);
                    // optInt yields 0 for a missing code, so such an entry is stored under key 0;
                    // a repeated code keeps the last field, since put replaces the earlier value.
                    int code = err.optInt("code");
                    String field = err.optString("field");
                    ((SparseArray<String>) store).put(code, field);
                }
            }
            // With a null response target stays null and the errors are not read.
            target = AppUtils.getJsonStringOrEmpty("message", response);
        }
    }

    /**
     * Synchronized so only one instance is ever built; the first caller's context decides the
     * application context and later contexts are ignored. The pool has a single thread and is
     * wrapped so callers cannot reconfigure it.
     */
    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerIpcClient(context,
                                              Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }

    public MessengerIpcClient(int kind, ResponseParams params, MessageData messageData, ResponseListener responseListener) {
        this.appContext = responseListener;
        this.kind = kind;
        store = messageData;
        target = params;
    }

    /**
     * Only valid on the error form, where store is the SparseArray of codes.
     */
    public boolean hasKey(int key) {
        return (((SparseArray<String>) store).get(key) != null);
    }

    /**
     * True only when key was stored and its field equals value; TextUtils.equals also treats two
     * nulls as equal. Walks every stored pair in key order.
     */
    public boolean hasEntry(String value, int key) {
        SparseArray<String> array = (SparseArray<String>) store;
        for (int i = 0; i < array.size(); i++) {
            String v = array.valueAt(i);
            int k = array.keyAt(i);
            if ((k == key) && TextUtils.equals(v, value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Synchronized so only one thread at a time reads or swaps target. The request goes to the
     * current CameraDialog; if that refuses it, a new CameraDialog bound to this client replaces
     * it and takes the request. The Task returned comes from the request's entry, whichever dialog
     * accepted it.
     */
    public synchronized Task enqueue(ActivitiesFragment request) {
        // The debug text is only built when DEBUG logging is enabled for this tag.
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            Log.d("MessengerIpcClient", "Queueing ".concat(request.toString()));
        }

        // target is cast to CameraDialog, so enqueue only works on the instance built by
        // getInstance.
        if (!((CameraDialog) target).tryEnqueue(request)) {
            CameraDialog appConfigMessenger = new CameraDialog(this);
            target = appConfigMessenger;
            appConfigMessenger.tryEnqueue(request);
        }
        return request.entry.task;
    }

    /**
     * Singleton form: starts with a CameraDialog in target and keeps the application context
     * rather than the context passed in.
     */
    public MessengerIpcClient(Context context, ScheduledExecutorService executorService) {
        target = new CameraDialog(this);
        kind = 1;
        store = executorService;
        appContext = context.getApplicationContext();
    }

    /**
     * Meeting form: the repository goes in store and the callback in appContext, the reverse of
     * the other response constructor, matching the casts in the default branches.
     */
    public MessengerIpcClient(List arrayList, ResultCallback resultCallback, MeetingRepository meetingRepository) {
        kind = 9;
        store = meetingRepository;
        appContext = resultCallback;
        target = arrayList;
    }

    /**
     * Each branch reads the JSON body first. A 2xx reply goes to the notify method of the object
     * it holds; any other reply goes to ApiManager.processResponse with a ResultHandler or
     * TaskRunner built from this client, its request payload and its callback, plus a number that
     * differs per branch.
     */
    @Override
    public void onResponse(Call call, Response response) {
        Object data;
        // isSuccessful is true for codes 200 to 299, so a 204 counts as success and reaches the
        // non-200 cases below.
        boolean successful = response.isSuccessful();
        int code = response.code();
        switch (kind) {
            case 0:
                ConferenceGroupManager conferenceGroupManager = (ConferenceGroupManager) target;

                data = ApiManager.getJsonBody(response);
                if (successful) {
                    // Only an exact 200 is reported as success; another 2xx such as 201 is
                    // reported as an error built from the body.
                    switch (code) {
                        case 200:
                            conferenceGroupManager.notifySuccess((GroupLoadListener) store);
                            return;

                        default: {
                            conferenceGroupManager.notifyError((GroupLoadListener) store, ApiManager.getError(response, (JSONObject) data));
                            return;
                        }
                    }
                } else {
                    ApiManager.processResponse(response, (JSONObject) data, (GroupLoadListener) store, new ResultHandler(this, (String) appContext, (GroupLoadListener) store, 16));
                    return;
                }

            case 1:
                ConferenceSyncManager conferenceSyncManager = (ConferenceSyncManager) target;

                data = ApiManager.getJsonBody(response);
                if (successful) {
                    conferenceSyncManager.notifyData((ResultCallback) store, (JSONObject) data);
                    return;
                } else {
                    ApiManager.processResponse(response, (JSONObject) data, (ResultCallback) store, new ResultHandler(this, (String) appContext, (ResultCallback) store, 22));
                    return;
                }

            case 2:
                RegistrationManager registrationManager = (RegistrationManager) target;

                data = ApiManager.getJsonBody(response);
                if (successful) {
                    registrationManager.notifySuccess((ResultCallback) store);
                    return;
                } else {
                    ApiManager.processResponse(response, (JSONObject) data, (ResultCallback) store, new ResultHandler(this, (String) appContext, (ResultCallback) store, 27));
                    return;
                }

            case 3:
                RegistrationManager registrationManager2 = (RegistrationManager) target;

                data = ApiManager.getJsonBody(response);

                // Retry after a short random pause while the server answers 503 with error 910, at most five attempts
                registrationManager2.step++;
                // Because step is raised before this test, from step 0 responses 1 to 4 can each
                // trigger a resend and the fifth is handled normally. The 910 test matches
                // anywhere in the JSON text of the body.
                if (code == 503 && data.toString().contains("910") && (registrationManager2.step < 5)) {
                    Random random = new SecureRandom();
                    int milliseconds = random.nextInt(60) + 40;

                    try {
                        // The pause blocks the thread running this callback.
                        Thread.sleep(milliseconds); //Sleep for random between 40 and 99 milliseconds

                    } catch (InterruptedException e) {
                        // An interrupt only cuts the pause short; the resend still follows.
                        e.printStackTrace();
                    }
                    // This callback returns without notifying store, leaving the outcome to the
                    // resent request with the same JSONArray payload and callback.
                    registrationManager2.registerAgendaItems((JSONArray) appContext, (ResultCallback) store);
                    return;
                }if (successful) {
                    registrationManager2.notifyData((ResultCallback) store, (JSONObject) data);
                    return;
                } else {
                    // Here appContext holds the JSONArray payload, so the handler gets that
                    // instead of a String.
                    ApiManager.processResponse(response, (JSONObject) data, (ResultCallback) store, new ResultHandler(this, (JSONArray) appContext, (ResultCallback) store, 28));
                    return;
                }

            case 4:
                ConferenceSyncManager conferenceSyncManager2 = (ConferenceSyncManager) target;

                data = ApiManager.getJsonBody(response);
                if (successful) {
                    switch (code) {
                        case 200: {
                            MKApp app = MKApp.instance;
                            AppComponents appComponents = app.getSessionStore();

                            // Group changes and surveys from the body are stored before
                            // notifyData, so the listener is told only after the local sync.
                            ConferenceSyncManager.syncGroupChanges(conferenceSyncManager2.context, (JSONArray) appContext, (JSONObject) data, appComponents);
                            ConferenceSyncManager.syncSurveys((JSONObject) data);
                            conferenceSyncManager2.notifyData((ResultCallback) store, (JSONObject) data);
                            break;
                        }

                        default:
                            // A 2xx other than 200 notifies with null data instead of the body.
                            conferenceSyncManager2.notifyData((ResultCallback) store, null);
                            break;
                    }
                    return;
                } else {
                    ApiManager.processResponse(response, (JSONObject) data, (ResultCallback) store, new ResultHandler(this, (JSONArray) appContext, (ResultCallback) store, 29));
                    return;
                }

            case 5:
                ConferenceSyncManager conferenceSyncManager3 = (ConferenceSyncManager) target;

                data = ApiManager.getJsonBody(response);
                if (successful) {
                    switch (code) {
                        case 200:
                            ConferenceSyncManager.syncSurveys((JSONObject) data);
                            conferenceSyncManager3.notifyData((ResultCallback) store, (JSONObject) data);
                            break;

                        default:
                            conferenceSyncManager3.notifyData((ResultCallback) store, null);
                            break;
                    }
                    return;
                } else {
                    // This branch hands failures to a TaskRunner, not a ResultHandler, with the
                    // String payload.
                    ApiManager.processResponse(response, (JSONObject) data, (ResultCallback) store, new TaskRunner(this, (String) appContext, (ResultCallback) store, 0));
                    return;
                }

            case 6:
                ChatRepository chatRepository = (ChatRepository) target;
                data = ApiManager.getJsonBody(response);
                if (successful) {
                    // Participants from "users" are synced on every successful reply, whether or
                    // not rooms are present.
                    ConferenceSyncManager.syncParticipants(chatRepository, ((JSONObject) data).optJSONArray("users"));
                    JSONArray rooms = ((JSONObject) data).optJSONArray("rooms");
                    MKApp app = MKApp.instance;
                    AppComponents appComponents = app.getSessionStore();
                    // The returned flag decides below whether stored rooms are dropped, which only
                    // happens when the body has rooms.
                    boolean syncResetRequired = ConferenceSyncManager.syncGroupChanges(chatRepository.context, (JSONArray)appContext,
                                                                                       (JSONObject) data, appComponents);
                    if (!AppUtils.isNullOrEmptyArray(rooms)) {
                        SQLiteDatabase writable = ((ChatDatabaseHelper) chatRepository.database).getWritableDatabase();
                        // The room delete and the rewrites share one transaction, so an exception
                        // while writing rooms rolls all of them back and keeps the old rooms.
                        writable.beginTransaction();
                        if (syncResetRequired) {
                            // Drop the stored rooms before they are loaded again
                            ((ChatDatabaseHelper) chatRepository.database).getWritableDatabase().delete("ChatRoom", null, null);
                            ApiManager.setVersion("CHAT_ROOMS_VERSION" + (String) chatRepository.prefs);
                        }
                        try {
                            // Passed to every parseRoom call and then to updateVersion once the
                            // writes are marked successful.
                            ConfigValue configValue = new ConfigValue();
                            for (int i = 0; i < rooms.length(); i++) {
                                ChatRoom chatRoom = ChatRepository.parseRoom((ChatRepository)target, rooms.optJSONObject(i), configValue);
                                // Rooms with status "d" are deleted; every other room is written
                                // with replaceRoom.
                                if (TextUtils.equals(chatRoom.status, "d")) {
                                    ChatDatabaseHelper.deleteRoom((ChatDatabaseHelper) ((ChatRepository)target).database, chatRoom);
                                } else {
                                    ChatDatabaseHelper.replaceRoom((ChatDatabaseHelper) ((ChatRepository)target).database, chatRoom);
                                }
                            }

                            // Success is marked before updateVersion, so if updateVersion throws,
                            // the catch reports failure yet the room writes are still committed in
                            // finally.
                            writable.setTransactionSuccessful();
                            ApiManager.updateVersion(configValue);
                        } catch (Exception e4) {
                            Log.e("MessengerIpcClient", "Chat rooms sync failed", e4);
                            // On this path tags are not synced and notifyData is not called.
                            chatRepository.onRequestFailed((ResultCallback) store);
                            return;
                        } finally {
                            writable.endTransaction();
                        }
                    }
                    // Tags from the body are synced whether or not rooms were present.
                    ConferenceSyncManager.syncTags(chatRepository, ((JSONObject) data).optJSONArray("tags"));
                    ResultCallback resultCallback = (ResultCallback) store;
                    // An empty or missing rooms array is reported as null data, even though users
                    // and tags were synced.
                    if (AppUtils.isNullOrEmptyArray(rooms)) {
                        data = null;
                    }
                    chatRepository.notifyData(resultCallback, (JSONObject) data);
                    return;
                } else {
                    ApiManager.processResponse(response, ((JSONObject) data), (ResultCallback) store, new TaskRunner(this, (JSONArray) appContext, (ResultCallback) store, 1));
                    return;
                }

            case 7:
                ChatRepository chatRepository2 = (ChatRepository) target;

                data = ApiManager.getJsonBody(response);
                if (successful) {
                    // The local message is removed only after the server confirms, using the
                    // AgendaItem held in appContext.
                    ChatDatabaseHelper.deleteMessage((ChatDatabaseHelper) chatRepository2.database, (AgendaItem) appContext);
                    chatRepository2.notifySuccess((ResultCallback) store);
                    return;
                } else {
                    ApiManager.processResponse(response, (JSONObject) data, (ResultCallback) store, new TaskRunner(this, (AgendaItem) appContext, (ResultCallback) store, 2));
                    return;
                }

            case 8:
                UserService userService = (UserService) target;

                data = ApiManager.getJsonBody(response);
                if (successful) {
                    userService.notifySuccess((ResultCallback) store);
                    return;
                } else {
                    // Unlike the other branches, a failed reply both reports the error directly
                    // and is passed on to processResponse.
                    userService.notifyError((ResultCallback) store, ApiManager.getError(response, (JSONObject) data));
                    ApiManager.processResponse(response, ((JSONObject) data), (ResultCallback) store, new TaskRunner(this, (JSONArray) appContext, (ResultCallback) store, 4));
                    return;
                }

            default: {
                // The repository comes from store here and the callback from appContext.
                MeetingRepository meetingRepository = (MeetingRepository)store;
                JSONObject body = ApiManager.getJsonBody(response);
                if (successful) {
                    meetingRepository.notifyData((ResultCallback) appContext, body);
                    return;
                } else {
                    // The TaskRunner gets the repository instead of this client, with the request
                    // list from target.
                    ApiManager.processResponse(response, body, (ResultCallback) appContext,
                                               new TaskRunner(meetingRepository, (List)target, (ResultCallback) appContext, 8));
                    return;
                }
            }
        }
    }

    /**
     * Called when OkHttp could not complete the request, such as on a lost connection or a
     * timeout; each branch tells the same object as its onResponse branch, and the exception is
     * not passed on.
     */
    @Override
    public void onFailure(Call call, IOException exception) {
        switch (kind) {
            case 0: {
                ConferenceGroupManager conferenceGroupManager = (ConferenceGroupManager) target;

                conferenceGroupManager.onRequestFailed((GroupLoadListener) store);
                return;
            }
            case 1: {
                ConferenceSyncManager conferenceSyncManager = (ConferenceSyncManager) target;

                conferenceSyncManager.onRequestFailed((ResultCallback) store);
                return;
            }
            case 2: {
                RegistrationManager registrationManager = (RegistrationManager) target;

                registrationManager.onRequestFailed((ResultCallback) store);
                return;
            }
            // No retry happens here; the 503 retry of kind 3 applies only to replies that arrive.
            case 3: {
                RegistrationManager registrationManager2 = (RegistrationManager) target;

                registrationManager2.onRequestFailed((ResultCallback) store);
                return;
            }
            case 4: {
                ConferenceSyncManager conferenceSyncManager2 = (ConferenceSyncManager) target;

                conferenceSyncManager2.onRequestFailed((ResultCallback) store);
                return;
            }
            case 5: {
                ConferenceSyncManager conferenceSyncManager3 = (ConferenceSyncManager) target;

                conferenceSyncManager3.onRequestFailed((ResultCallback) store);
                return;
            }
            case 6: {
                ChatRepository chatRepository = (ChatRepository) target;

                chatRepository.onRequestFailed((ResultCallback) store);
                return;
            }
            case 7: {
                ChatRepository chatRepository2 = (ChatRepository) target;

                chatRepository2.onRequestFailed((ResultCallback) store);
                return;
            }
            case 8: {
                UserService userService = (UserService) target;

                userService.onRequestFailed((ResultCallback) store);
                return;
            }
            default: {
                MeetingRepository meetingRepository = (MeetingRepository)store;
                // As in onResponse, the callback for this branch is read from appContext, not
                // store.
                meetingRepository.onRequestFailed((ResultCallback) appContext);
                return;
            }
        }
    }
}
