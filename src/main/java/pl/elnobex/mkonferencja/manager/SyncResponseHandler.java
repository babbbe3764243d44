/*
 * Receives the HTTP callback for a conference data sync request and writes the returned records
 * into the local session store. The int type given at construction picks one branch of onResponse.
 * Type 5 goes through processResponse, which imports the full agenda, speaker, room, material,
 * tag, participant and stream set in one database transaction. Most branches read the JSON body,
 * import records inside a transaction, save a SyncVersion per record kind through ApiManager, and
 * then pass either the response JSON or null to ConferenceSyncManager.deliverResult. Unsuccessful
 * responses go to ApiManager.handleErrorResponse with a TaskRunner built from this handler, and
 * transport failures go to deliverFailure.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.KSerializer;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import pl.elnobex.mkonferencja.manager.TaskRunner;
import okhttp3.Call;
import entity.AgendaCategory;
import app.model.AgendaItem;
import app.model.Article;
import app.model.ArticleCategory;
import app.model.Contact;
import app.model.FileStore;
import app.models.Hotel;
import entity.Notification;
import entity.NotificationTag;
import model.Contact2;
import entity.Room;
import entity.Speaker;
import entity.SpeakerCategory;
import entity.SpeakerRole;
import entity.Tag;
import okhttp3.Callback;
import okhttp3.Response;
import kotlinx.serialization.internal.ArrayListSerializer;
import app.json.JsonUtils;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.model.Material;
import pl.elnobex.mkonferencja.model.Stream;
import pl.elnobex.mkonferencja.model.StreamResponse;
import kotlinx.serialization.json.Json;
import kotlin.jvm.internal.Intrinsics;
import versioning.SyncVersion;

/**
 * Handles the responses of the conference data sync requests; {@code type} selects
 * which kind of data the response carries. Entries with status "d" are deleted locally.
 */
public final class SyncResponseHandler implements Callback {
    /**
     * Supplies the Context used for files and broadcasts, and receives the outcome through
     * deliverResult or deliverFailure; it is also passed into most of the parse calls below.
     */
    public final ConferenceSyncManager syncManager;
    /**
     * Gets the sync outcome; it is handed unchanged to deliverResult, deliverFailure and the
     * TaskRunner built for the error handler.
     */
    public final ResultCallback listener;
    /**
     * Items sent with the request; the type-specific branches pass them to syncGroupChanges, and
     * every error path puts them into the TaskRunner.
     */
    public final JSONArray requestItems;
    /**
     * Chooses the branch of onResponse: 0 to 6 each have a case of their own, with 5 handing off
     * to processResponse, and any other value falls to the default branch.
     */
    public final int type;

    /**
     * Only stores the arguments; nothing is read until OkHttp calls onFailure or onResponse on
     * this callback.
     */
    public SyncResponseHandler(ConferenceSyncManager synchManager, ResultCallback listener, JSONArray items, int type) {
        this.type = type;
        this.syncManager = synchManager;
        this.listener = listener;
        requestItems = items;
    }

    /**
     * Imports the full conference data set for type 5. Only a 200 status is imported; any other
     * successful status delivers null, and an unsuccessful one goes to the error handler. The
     * delivered result is the response JSON when agenda categories, agenda items, speakers or
     * rooms arrived or the personal agenda changed, and null otherwise.
     */
    private void processResponse(Response response) {
        ConferenceSyncManager manager = syncManager;
        // The body is read once here, and the same object serves both the success path and the
        // error path.
        JSONObject responseJson = ApiManager.readJsonBody(response);
        boolean isSuccess = response.isSuccessful();
        ResultCallback listener = this.listener;
        if (isSuccess) {
            JSONObject result;
            if (response.code() == 200) {
                JSONArray agendaCategories = responseJson.optJSONArray("agenda_categories");
                JSONArray agendaItems = responseJson.optJSONArray("agenda_items");
                JSONArray speakers = responseJson.optJSONArray("speakers");
                JSONArray speakerRoles = responseJson.optJSONArray("speaker_roles");
                JSONArray rooms = responseJson.optJSONArray("rooms");
                JSONArray speakerCategories = responseJson.optJSONArray("speaker_categories");
                JSONArray materials = responseJson.optJSONArray("material_items");
                JSONArray tags = responseJson.optJSONArray("tags");
                JSONArray users = responseJson.optJSONArray("users");
                JSONArray groups = responseJson.optJSONArray("groups");
                JSONArray streams = responseJson.optJSONArray("stream_items");
                JSONArray myAgendaItems = responseJson.optJSONArray("myAgendaItems");
                MKApp instance = MKApp.getInstance();
                Intrinsics.checkNotNull(instance);
                AppConfig c = instance.getSettings();
                String newMyAgendaStr;
                // A missing myAgendaItems key counts as an empty list, so it is compared as "[]".
                if (myAgendaItems != null) {
                    newMyAgendaStr = myAgendaItems.toString();
                } else {
                    newMyAgendaStr = "[]";
                }
                // A stored null or "" is also treated as "[]" before comparing. Example: stored ""
                // and no myAgendaItems key compare "[]" with "[]", so isAgendaChanged is false;
                // stored "[5]" against a response list [5,7] gives true.
                String oldAgendaStr = c.readString("myAgendaItems");
                boolean isAgendaChanged = !TextUtils.equals(newMyAgendaStr,
                        oldAgendaStr == null || oldAgendaStr.compareTo("") == 0 ? "[]" : oldAgendaStr);
                // The stored list is overwritten only when the key is present. If the key is
                // absent while "[1]" is stored, isAgendaChanged is true but "[1]" stays saved.
                if (myAgendaItems != null) {
                    c.saveString("myAgendaItems", myAgendaItems.toString());
                }
                Context context = manager.context;
                new Handler(Looper.getMainLooper());
                context.getApplicationContext();
                Intrinsics.checkNotNull(MKApp.getInstance());
                // The response is passed to syncSurveys before the emptiness test, so this call
                // runs even when no other data arrived.
                ConferenceSyncManager.syncSurveys(responseJson);

                // groups is tested only for null, so an empty but present groups array still
                // enters the import block. Every other list must be empty by JsonUtils.isEmpty for
                // the block to be skipped. myAgendaItems plays no part in this test.
                boolean nothingToSync = groups == null && JsonUtils.isEmpty(agendaCategories)
                        && JsonUtils.isEmpty(agendaItems) && JsonUtils.isEmpty(speakers)
                        && JsonUtils.isEmpty(speakerRoles) && JsonUtils.isEmpty(rooms)
                        && JsonUtils.isEmpty(speakerCategories) && JsonUtils.isEmpty(materials)
                        && JsonUtils.isEmpty(tags) && JsonUtils.isEmpty(users) && JsonUtils.isEmpty(streams);
                if (!nothingToSync) {
                    MKApp app = MKApp.getInstance();
                    Intrinsics.checkNotNull(app);
                    AppComponents store = app.getSessionStore();
                    // Group changes are synced against UserService.getGroupsArray() rather than
                    // the request items, and they run before the transaction below is opened.
                    if (groups != null) {
                        ConferenceSyncManager.syncGroupChanges(manager.context,
                                UserService.getGroupsArray(), responseJson, store);
                    }
                    // All inserts and deletes below share this one transaction. If any step
                    // throws, setTransactionSuccessful is skipped and endTransaction rolls back
                    // every change made here; when the exception comes from a loop, none of the
                    // saveVersion calls is reached.
                    SQLiteDatabase database = store.getWritableDatabase();
                    try {
                        database.beginTransaction();

                        // Each record kind gets its own SyncVersion, which is handed to its parse
                        // calls and saved at the end even when that kind's list was empty.
                        SyncVersion categoryVersion = new SyncVersion();
                        if (!JsonUtils.isEmpty(agendaCategories)) {
                            for (int i = 0; i < agendaCategories.length(); i++) {
                                AgendaCategory category = ConferenceSyncManager.parseAgendaCategory(manager,
                                        agendaCategories.optJSONObject(i), categoryVersion);
                                // status is compared with compareTo, so every parsed record must
                                // carry a non-null status; a null status throws and rolls back the
                                // whole import.
                                if (category.status.compareTo("d") == 0) {
                                    store.deleteAgendaCategory(category.id);
                                } else {
                                    store.saveAgendaCategory(category);
                                }
                            }
                        }

                        SyncVersion agendaItemVersion = new SyncVersion();
                        if (!JsonUtils.isEmpty(agendaItems)) {
                            for (int i = 0; i < agendaItems.length(); i++) {
                                AgendaItem item = ConferenceSyncManager.parseAgendaItem(manager,
                                        agendaItems.optJSONObject(i), agendaItemVersion);
                                // Links in AgendaItemsSpeakers are cleared for the item in both
                                // branches. A deleted item therefore leaves no links, and a saved
                                // item ends up with only the speakers listed in its current
                                // speakersJson.
                                if (item.status.compareTo("d") == 0) {
                                    store.deleteAgendaItem(item.id);
                                    store.getWritableDatabase().delete("AgendaItemsSpeakers",
                                            "id_agendaItem = ?", new String[]{"" + item.id});
                                } else {
                                    store.getWritableDatabase().delete("AgendaItemsSpeakers",
                                            "id_agendaItem = ?", new String[]{"" + item.id});
                                    store.saveAgendaItem(item);
                                    // speakersJson is parsed as an array of objects, and each
                                    // speakerId becomes one link row; optInt yields 0 when the key
                                    // is missing. Example: [{"speakerId":12},{"speakerId":40}]
                                    // adds links to 12 and 40. Text that is not a JSON array
                                    // throws and rolls the import back.
                                    JSONArray itemSpeakers = new JSONArray(item.speakersJson);
                                    for (int j = 0; j < itemSpeakers.length(); j++) {
                                        store.addAgendaItemSpeaker(item.id,
                                                itemSpeakers.getJSONObject(j).optInt("speakerId"));
                                    }
                                }
                            }
                        }

                        SyncVersion speakerRoleVersion = new SyncVersion();
                        if (!JsonUtils.isEmpty(speakerRoles)) {
                            for (int i = 0; i < speakerRoles.length(); i++) {
                                SpeakerRole role = ConferenceSyncManager.parseSpeakerRole(manager,
                                        speakerRoles.optJSONObject(i), speakerRoleVersion);
                                if (role.status.compareTo("d") == 0) {
                                    store.deleteSpeakerRole(role.id);
                                } else {
                                    store.saveSpeakerRole(role);
                                }
                            }
                        }

                        SyncVersion speakerCategoryVersion = new SyncVersion();
                        if (!JsonUtils.isEmpty(speakerCategories)) {
                            for (int i = 0; i < speakerCategories.length(); i++) {
                                SpeakerCategory category = ConferenceSyncManager.parseSpeakerCategory(manager,
                                        speakerCategories.optJSONObject(i), speakerCategoryVersion);
                                if (category.status.compareTo("d") == 0) {
                                    store.deleteSpeakerCategory(category.id);
                                } else {
                                    store.saveSpeakerCategory(category);
                                }
                            }
                        }

                        SyncVersion speakerVersion = new SyncVersion();
                        if (!JsonUtils.isEmpty(speakers)) {
                            for (int i = 0; i < speakers.length(); i++) {
                                Speaker speaker = ConferenceSyncManager.parseSpeaker(manager,
                                        speakers.optJSONObject(i), speakerVersion);
                                if (speaker.status.compareTo("d") == 0) {
                                    store.deleteSpeaker(speaker.id);
                                    store.getWritableDatabase().delete("SpeakerToCategory",
                                            "idSpeaker = ?", new String[]{"" + speaker.id});
                                } else {
                                    store.saveSpeaker(speaker);
                                    // Category links are rebuilt the same way as agenda speaker
                                    // links: cleared, then re-added. The ids come from the raw
                                    // speaker JSON, not from the parsed Speaker.
                                    store.getWritableDatabase().delete("SpeakerToCategory",
                                            "idSpeaker = ?", new String[]{"" + speaker.id});
                                    JSONArray speakerCategoryIds = speakers.optJSONObject(i)
                                            .optJSONArray("speaker_categories");
                                    // optString turns a numeric entry into text, so both 7 and "7"
                                    // become category 7 through parseInt. A non-numeric entry
                                    // throws NumberFormatException and rolls back the import.
                                    for (int j = 0; j < speakerCategoryIds.length(); j++) {
                                        String categoryId = speakerCategoryIds.optString(j);
                                        store.addSpeakerToCategory(speaker.id, Integer.parseInt(categoryId));
                                    }
                                }
                            }
                        }

                        SyncVersion roomVersion = new SyncVersion();
                        if (!JsonUtils.isEmpty(rooms)) {
                            for (int i = 0; i < rooms.length(); i++) {
                                Room room = ConferenceSyncManager.parseRoom(manager, rooms.optJSONObject(i),
                                        roomVersion);
                                if (room.status.compareTo("d") == 0) {
                                    store.deleteRoom(room.id);
                                } else {
                                    store.saveRoom(room);
                                }
                            }
                        }

                        SyncVersion materialVersion = new SyncVersion();
                        if (!JsonUtils.isEmpty(materials)) {
                            for (int i = 0; i < materials.length(); i++) {
                                Material material = ConferenceSyncManager.parseMaterial(manager,
                                        materials.optJSONObject(i), materialVersion);
                                // Deleting a material also deletes the file that FileStore.getFile
                                // returns for its fileUrl before the row is removed. The type 3
                                // branch removes only the row.
                                if (material.status.compareTo("d") != 0) {
                                    store.saveMaterial(material);
                                } else {
                                    FileStore.getFile(manager.context, material.fileUrl, "").delete();
                                    store.getWritableDatabase().delete("Material", "id = ?",
                                            new String[]{"" + material.id});
                                }
                            }
                        }

                        SyncVersion tagVersion = new SyncVersion();
                        if (!JsonUtils.isEmpty(tags)) {
                            for (int i = 0; i < tags.length(); i++) {
                                Tag tag = ConferenceSyncManager.parseTag(tags.optJSONObject(i), tagVersion);
                                if (tag.status.compareTo("d") == 0) {
                                    store.getWritableDatabase().delete("Tag", "id = ?",
                                            new String[]{"" + tag.id});
                                } else {
                                    store.saveTag(tag);
                                }
                            }
                        }

                        SyncVersion participantVersion = new SyncVersion();
                        if (!JsonUtils.isEmpty(users)) {
                            // The list from store.getTags() is read once, before the loop, and the
                            // same list is given to every parseParticipant call.
                            ArrayList participants = store.getTags();
                            for (int i = 0; i < users.length(); i++) {
                                Contact2 participant = ConferenceSyncManager.parseParticipant(
                                        users.optJSONObject(i), participants, participantVersion);
                                // A participant is kept only when its status is not "d" and its
                                // visibility is non-zero. Visibility 0 removes the row just as a
                                // delete does.
                                if (participant.status.compareTo("d") != 0 && participant.visibility != 0) {
                                    store.saveParticipant(participant);
                                } else {
                                    store.getWritableDatabase().delete("Participant", "id = ?",
                                            new String[]{"" + participant.id});
                                }
                            }
                        }

                        // Unlike the other kinds, the stream version gets an explicit key, and the
                        // loop itself raises its number to the highest stream.version seen. For
                        // versions 3, 7 and 5 it ends at 7.
                        SyncVersion streamVersion = new SyncVersion();
                        streamVersion.key = "STREAM_VERSION";
                        if (!JsonUtils.isEmpty(streams)) {
                            Context streamContext = manager.context;
                            Intrinsics.checkNotNullParameter(streamContext, "context");
                            new Handler(Looper.getMainLooper());
                            streamContext.getApplicationContext();
                            Intrinsics.checkNotNull(MKApp.getInstance());
                            // Streams are decoded with kotlinx.serialization instead of a parse
                            // helper. The array is turned back into a string and decoded as a list
                            // of Stream, and a decoding error lands in the catch below, rolling
                            // back the import.
                            Json json = Json.Default;
                            String streamsJson = streams.toString();
                            Intrinsics.checkNotNullParameter(streamsJson, "jsonString");
                            KSerializer serializer = Stream.Companion.serializer();
                            ArrayList streamList = (ArrayList) json.decodeFromString(
                                    new ArrayListSerializer(serializer), streamsJson);
                            for (int i = 0; i < streamList.size(); i++) {
                                Stream stream = (Stream) streamList.get(i);
                                if (streamVersion.version < stream.version) {
                                    streamVersion.version = stream.version;
                                }
                                if (stream.status.compareTo("d") != 0) {
                                    store.saveStream(stream);
                                } else {
                                    store.getWritableDatabase().delete("Stream", "id = ?",
                                            new String[]{"" + stream.id});
                                }
                            }
                        }

                        // The versions are saved only after every loop has finished, so a loop
                        // that throws keeps all of these calls from running.
                        ApiManager.saveVersion(categoryVersion);
                        ApiManager.saveVersion(agendaItemVersion);
                        ApiManager.saveVersion(speakerCategoryVersion);
                        ApiManager.saveVersion(speakerRoleVersion);
                        ApiManager.saveVersion(speakerVersion);
                        ApiManager.saveVersion(roomVersion);
                        ApiManager.saveVersion(tagVersion);
                        ApiManager.saveVersion(materialVersion);
                        ApiManager.saveVersion(participantVersion);
                        ApiManager.saveVersion(streamVersion);
                        database.setTransactionSuccessful();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        database.endTransaction();
                    }
                    // Content listeners are notified only for tag, agenda category or agenda item
                    // data. This runs after endTransaction, even when the import was rolled back.
                    if (!JsonUtils.isEmpty(tags) || !JsonUtils.isEmpty(agendaCategories)
                            || !JsonUtils.isEmpty(agendaItems)) {
                        AppComponents.notifyContentChanged();
                    }
                }
                // The broadcast is sent for every 200 response, including one where nothing was
                // imported.
                LocalBroadcastManager.getInstance(manager.context).sendBroadcast(new Intent("ACTION_REFRESH_POINTS"));
                // Example: a response that carries only tags and materials, with an unchanged
                // personal agenda, still delivers null, even though those rows were saved.
                result = JsonUtils.isEmpty(agendaCategories) && JsonUtils.isEmpty(agendaItems)
                        && JsonUtils.isEmpty(speakers) && JsonUtils.isEmpty(rooms) && !isAgendaChanged ? null
                        : responseJson;
            } else {
                result = null;
            }
            manager.deliverResult(listener, result);
        } else {
            // The error handler receives the parsed body and a TaskRunner holding this handler,
            // the request items, the listener and a constant that differs per branch.
            ApiManager.handleErrorResponse(response, responseJson, listener,
                    new TaskRunner(this, requestItems, listener, 24));
        }
    }

    /**
     * OkHttp calls this when no response arrived, for example on a connection failure or timeout.
     * There is no body to read, so the listener is only told of the failure.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        syncManager.deliverFailure(listener);
    }

    /**
     * Dispatches on type. In most branches a successful status other than 200 delivers null. Type
     * 4 accepts any successful status and always delivers the response JSON, and type 5 is handled
     * by processResponse.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        int statusCode = response.code();
        boolean isSuccess = response.isSuccessful();
        // Stays null unless a branch finds data to report; null is what deliverResult receives for
        // a response with nothing imported.
        JSONObject result = null;
        JSONArray items = requestItems;
        ResultCallback listener = this.listener;
        ConferenceSyncManager manager = syncManager;
        switch (type) {
            case 0: {
                // notifications
                JSONObject responseJson = ApiManager.readJsonBody(response);
                if (isSuccess) {
                    if (statusCode == 200) {
                        JSONArray notifications = responseJson.optJSONArray("notification_items");
                        JSONArray notificationTags = responseJson.optJSONArray("notification_tags");
                        // The import runs only when notifications or notification tags arrived;
                        // otherwise null is delivered.
                        if (!JsonUtils.isEmpty(notifications) || !JsonUtils.isEmpty(notificationTags)) {
                            MKApp app = MKApp.getInstance();
                            Intrinsics.checkNotNull(app);
                            AppComponents store = app.getSessionStore();
                            // Group changes are synced from the request items before the
                            // transaction begins, and only when this branch has data.
                            ConferenceSyncManager.syncGroupChanges(manager.context, items, responseJson, store);
                            try {
                                store.getWritableDatabase().beginTransaction();
                                SyncVersion notificationVersion = new SyncVersion();
                                if (!JsonUtils.isEmpty(notifications)) {
                                    for (int i = 0; i < notifications.length(); i++) {
                                        Notification notification = ConferenceSyncManager.parseNotification(manager,
                                                notifications.optJSONObject(i), notificationVersion);
                                        if (notification.status.compareTo("d") == 0) {
                                            store.deleteNotification(notification.id);
                                        } else {
                                            store.saveNotification(notification);
                                        }
                                    }
                                }
                                SyncVersion tagVersion = new SyncVersion();
                                if (!JsonUtils.isEmpty(notificationTags)) {
                                    for (int i = 0; i < notificationTags.length(); i++) {
                                        NotificationTag tag = ConferenceSyncManager.parseNotificationTag(manager,
                                                notificationTags.optJSONObject(i), tagVersion);
                                        if (tag.status.compareTo("d") == 0) {
                                            store.deleteNotificationTag(tag.id);
                                        } else {
                                            store.saveNotificationTag(tag);
                                        }
                                    }
                                }
                                // Here a version is saved only for a kind whose list was
                                // non-empty, whereas processResponse saves every version.
                                if (!JsonUtils.isEmpty(notifications)) {
                                    ApiManager.saveVersion(notificationVersion);
                                }
                                if (!JsonUtils.isEmpty(notificationTags)) {
                                    ApiManager.saveVersion(tagVersion);
                                }
                                store.getWritableDatabase().setTransactionSuccessful();
                            } catch (Exception e) {
                            } finally {
                                // An exception in the loops skips setTransactionSuccessful, so
                                // this rolls the import back, yet result is still set to the
                                // response on the next line.
                                store.getWritableDatabase().endTransaction();
                            }
                            result = responseJson;
                        }
                    }
                    manager.deliverResult(listener, result);
                } else {
                    ApiManager.handleErrorResponse(response, responseJson, listener,
                            new TaskRunner(this, items, listener, 18));
                }
                return;
            }
            case 1: {
                // hotels
                JSONObject responseJson = ApiManager.readJsonBody(response);
                if (isSuccess) {
                    if (statusCode == 200) {
                        JSONArray hotels = responseJson.optJSONArray("hotels");
                        // The hotel import and syncGroupChanges run only when the hotels array has
                        // entries; otherwise null is delivered.
                        if (!JsonUtils.isEmpty(hotels)) {
                            MKApp app = MKApp.getInstance();
                            Intrinsics.checkNotNull(app);
                            AppComponents store = app.getSessionStore();
                            ConferenceSyncManager.syncGroupChanges(manager.context, items, responseJson, store);
                            try {
                                store.getWritableDatabase().beginTransaction();
                                SyncVersion hotelVersion = new SyncVersion();
                                for (int i = 0; i < hotels.length(); i++) {
                                    Hotel hotel = ConferenceSyncManager.parseHotel(manager, hotels.optJSONObject(i),
                                            hotelVersion);
                                    if (hotel.status.compareTo("d") == 0) {
                                        store.deleteHotel(hotel.id);
                                    } else {
                                        store.saveHotel(hotel);
                                    }
                                }
                                // The list is known to be non-empty here, so the hotel version is
                                // saved whenever the loop completes.
                                ApiManager.saveVersion(hotelVersion);
                                store.getWritableDatabase().setTransactionSuccessful();
                            } catch (Exception e) {
                            } finally {
                                store.getWritableDatabase().endTransaction();
                            }
                            result = responseJson;
                        }
                    }
                    manager.deliverResult(listener, result);
                } else {
                    ApiManager.handleErrorResponse(response, responseJson, listener,
                            new TaskRunner(this, items, listener, 19));
                }
                return;
            }
            case 2: {
                // user groups, tags and participants
                JSONObject responseJson = ApiManager.readJsonBody(response);
                if (isSuccess) {
                    if (statusCode == 200) {
                        MKApp app = MKApp.getInstance();
                        Intrinsics.checkNotNull(app);
                        AppComponents store = app.getSessionStore();
                        // This branch opens no transaction of its own; tags and participants are
                        // written by the ConferenceSyncManager helpers.
                        ConferenceSyncManager.syncGroupChanges(manager.context, items, responseJson, store);
                        JSONArray userGroups = responseJson.optJSONArray("userGroups");
                        MKApp settingsApp = MKApp.getInstance();
                        Intrinsics.checkNotNull(settingsApp);
                        // userGroups is written only when settings exist. An empty or missing
                        // array stores null in its place.
                        if (settingsApp.getSettings() != null) {
                            if (!JsonUtils.isEmpty(userGroups)) {
                                MKApp groupsApp = MKApp.getInstance();
                                Intrinsics.checkNotNull(groupsApp);
                                groupsApp.getSettings().saveString("userGroups", userGroups.toString());
                            } else {
                                MKApp groupsApp = MKApp.getInstance();
                                Intrinsics.checkNotNull(groupsApp);
                                groupsApp.getSettings().saveString("userGroups", null);
                            }
                        }
                        JSONArray tags = responseJson.optJSONArray("tags");
                        // syncTags and syncParticipants are called even when their arrays are null
                        // or empty.
                        ConferenceSyncManager.syncTags(manager, tags);
                        JSONArray users = responseJson.optJSONArray("users");
                        ConferenceSyncManager.syncParticipants(manager, users);
                        // result is set only when tags or users arrived; a change to userGroups
                        // alone delivers null.
                        if (!JsonUtils.isEmpty(tags) || !JsonUtils.isEmpty(users)) {
                            result = responseJson;
                        }
                    }
                    manager.deliverResult(listener, result);
                } else {
                    ApiManager.handleErrorResponse(response, responseJson, listener,
                            new TaskRunner(this, items, listener, 20));
                }
                return;
            }
            case 3: {
                // materials
                JSONObject responseJson = ApiManager.readJsonBody(response);
                if (isSuccess) {
                    if (statusCode == 200) {
                        JSONArray materials = responseJson.optJSONArray("material_items");
                        // Only a null material_items skips the import. An empty array still syncs
                        // groups, begins a transaction and saves the version. For every 200 status
                        // the response JSON is delivered either way.
                        if (materials != null) {
                            MKApp app = MKApp.getInstance();
                            Intrinsics.checkNotNull(app);
                            AppComponents store = app.getSessionStore();
                            ConferenceSyncManager.syncGroupChanges(manager.context, items, responseJson, store);
                            try {
                                store.getWritableDatabase().beginTransaction();
                                SyncVersion materialVersion = new SyncVersion();
                                for (int i = 0; i < materials.length(); i++) {
                                    Material material = ConferenceSyncManager.parseMaterial(manager,
                                            materials.optJSONObject(i), materialVersion);
                                    // A deleted material loses only its database row here; its
                                    // local file is left in place.
                                    if (material.status.compareTo("d") == 0) {
                                        SQLiteDatabase database = store.getWritableDatabase();
                                        database.delete("Material", "id = ?", new String[]{"" + material.id});
                                    } else {
                                        store.saveMaterial(material);
                                    }
                                }
                                ApiManager.saveVersion(materialVersion);
                                store.getWritableDatabase().setTransactionSuccessful();
                            } catch (Exception e) {
                            } finally {
                                store.getWritableDatabase().endTransaction();
                            }
                        }
                        result = responseJson;
                    }
                    manager.deliverResult(listener, result);
                } else {
                    ApiManager.handleErrorResponse(response, responseJson, listener,
                            new TaskRunner(this, items, listener, 21));
                }
                return;
            }
            case 4: {
                // streams
                JSONObject responseJson = ApiManager.readJsonBody(response);
                // Any successful status is accepted here, not just 200, and the whole body is
                // decoded into StreamResponse with Json.Default.
                if (isSuccess) {
                    Context context = manager.context;
                    Intrinsics.checkNotNullParameter(context, "context");
                    new Handler(Looper.getMainLooper());
                    context.getApplicationContext();
                    Intrinsics.checkNotNull(MKApp.getInstance());
                    Json json = Json.Default;
                    String body = responseJson.toString();
                    Intrinsics.checkNotNullParameter(body, "jsonString");
                    // This decode sits outside any try block, so a decoding exception is not
                    // caught in this method.
                    List streams = ((StreamResponse) json.decodeFromString(StreamResponse.Companion.serializer(),
                            body)).streams;
                    // Null or empty streams skip the import, but the response JSON is still
                    // delivered below.
                    if (streams != null && streams.size() > 0) {
                        MKApp app = MKApp.getInstance();
                        Intrinsics.checkNotNull(app);
                        AppComponents store = app.getSessionStore();
                        ConferenceSyncManager.syncGroupChanges(context, items, responseJson, store);
                        try {
                            store.getWritableDatabase().beginTransaction();
                            SyncVersion streamVersion = new SyncVersion();
                            streamVersion.key = "STREAM_VERSION";
                            int size = streams.size();
                            for (int i = 0; i < size; i++) {
                                Stream stream = (Stream) streams.get(i);
                                // The version rises to the highest stream.version in the list, as
                                // in processResponse.
                                if (streamVersion.version < stream.version) {
                                    streamVersion.version = stream.version;
                                }
                                // TextUtils.equals accepts a null status, which then counts as not
                                // deleted, so the stream is saved.
                                if (TextUtils.equals(stream.status, "d")) {
                                    SQLiteDatabase database = store.getWritableDatabase();
                                    database.delete("Stream", "id = ?", new String[]{"" + stream.id});
                                } else {
                                    store.saveStream(stream);
                                }
                            }
                            ApiManager.saveVersion(streamVersion);
                            store.getWritableDatabase().setTransactionSuccessful();
                        } catch (Exception e) {
                        } finally {
                            store.getWritableDatabase().endTransaction();
                        }
                    }
                    // The response JSON is delivered whether or not any stream was imported.
                    manager.deliverResult(listener, responseJson);
                } else {
                    ApiManager.handleErrorResponse(response, responseJson, listener,
                            new TaskRunner(this, items, listener, 23));
                }
                return;
            }
            case 5:
                processResponse(response);
                return;
            case 6: {
                // participants and contact persons
                JSONObject responseJson = ApiManager.readJsonBody(response);
                if (isSuccess) {
                    if (statusCode == 200) {
                        MKApp app = MKApp.getInstance();
                        Intrinsics.checkNotNull(app);
                        AppComponents store = app.getSessionStore();
                        ConferenceSyncManager.syncGroupChanges(manager.context, items, responseJson, store);
                        try {
                            store.getWritableDatabase().beginTransaction();
                            // The participant sync runs after the transaction has begun, ahead of
                            // the contact persons.
                            ConferenceSyncManager.syncParticipants(manager, responseJson.optJSONArray("users"));
                            JSONArray contactPersons = responseJson.optJSONArray("contact_persons");
                            SyncVersion contactVersion = new SyncVersion();
                            // A null contact_persons skips the loop, but the empty contactVersion
                            // is still saved below.
                            if (contactPersons != null) {
                                for (int i = 0; i < contactPersons.length(); i++) {
                                    Contact person = ConferenceSyncManager.parseContactPerson(manager,
                                            contactPersons.optJSONObject(i), contactVersion);
                                    if (person.status.compareTo("d") == 0) {
                                        store.deleteContactPerson(person.id);
                                    } else {
                                        store.saveContactPerson(person);
                                    }
                                }
                            }
                            // Only contact persons decide result; participant data alone leaves it
                            // null.
                            if (!JsonUtils.isEmpty(contactPersons)) {
                                result = responseJson;
                            }
                            // A failure in saveVersion or in the commit skips
                            // setTransactionSuccessful, so endTransaction in the finally rolls
                            // back the writes made in this transaction.
                            try {
                                ApiManager.saveVersion(contactVersion);
                                store.getWritableDatabase().setTransactionSuccessful();
                            } catch (Exception e) {
                                // the result decided above is delivered as it is
                            }
                        } catch (Exception e) {
                            // a failed import still reports the response
                            result = responseJson;
                        } finally {
                            store.getWritableDatabase().endTransaction();
                        }
                    }
                    // Delivers null for a successful status other than 200 and for a response
                    // without contact persons.
                    manager.deliverResult(listener, result);
                } else {
                    ApiManager.handleErrorResponse(response, responseJson, listener,
                            new TaskRunner(this, items, listener, 25));
                }
                return;
            }
            default: {
                // votes and articles
                JSONObject responseJson = ApiManager.readJsonBody(response);
                if (isSuccess) {
                    if (statusCode == 200) {
                        MKApp app = MKApp.getInstance();
                        Intrinsics.checkNotNull(app);
                        AppComponents store = app.getSessionStore();
                        ConferenceSyncManager.syncGroupChanges(manager.context, items, responseJson, store);
                        // my_votes is saved as its JSON text whenever the key is present, even as
                        // an empty "[]", and only when settings exist. A missing key leaves the
                        // stored votes unchanged.
                        JSONArray myVotes = responseJson.optJSONArray("my_votes");
                        if (myVotes != null) {
                            MKApp settingsApp = MKApp.getInstance();
                            Intrinsics.checkNotNull(settingsApp);
                            if (settingsApp.getSettings() != null) {
                                MKApp votesApp = MKApp.getInstance();
                                Intrinsics.checkNotNull(votesApp);
                                votesApp.getSettings().saveString("myVotes", myVotes.toString());
                            }
                        }
                        JSONArray articleCategories = responseJson.optJSONArray("article_categories");
                        JSONArray articles = responseJson.optJSONArray("articles");
                        // Article data is imported only when at least one of the two lists has
                        // entries; both versions are then saved.
                        if (!JsonUtils.isEmpty(articleCategories) || !JsonUtils.isEmpty(articles)) {
                            try {
                                store.getWritableDatabase().beginTransaction();
                                SyncVersion categoryVersion = new SyncVersion();
                                if (!JsonUtils.isEmpty(articleCategories)) {
                                    for (int i = 0; i < articleCategories.length(); i++) {
                                        ArticleCategory category = ConferenceSyncManager.parseArticleCategory(manager,
                                                articleCategories.optJSONObject(i), categoryVersion);
                                        if (category.status.compareTo("d") == 0) {
                                            store.deleteArticleCategory(category.id);
                                        } else {
                                            store.saveArticleCategory(category);
                                        }
                                    }
                                }
                                SyncVersion articleVersion = new SyncVersion();
                                if (!JsonUtils.isEmpty(articles)) {
                                    for (int i = 0; i < articles.length(); i++) {
                                        Article article = ConferenceSyncManager.parseArticle(manager,
                                                articles.optJSONObject(i), articleVersion);
                                        if (article.status.compareTo("d") == 0) {
                                            store.deleteArticle(article.id);
                                        } else {
                                            store.saveArticle(article);
                                        }
                                    }
                                }
                                ApiManager.saveVersion(categoryVersion);
                                ApiManager.saveVersion(articleVersion);
                                store.getWritableDatabase().setTransactionSuccessful();
                            } catch (Exception e) {
                            } finally {
                                store.getWritableDatabase().endTransaction();
                            }
                        }
                        // result follows the same test as the import, so it is set even when the
                        // transaction was rolled back.
                        if (!JsonUtils.isEmpty(articleCategories) || !JsonUtils.isEmpty(articles)) {
                            result = responseJson;
                        }
                    }
                    manager.deliverResult(listener, result);
                } else {
                    // As in the other branches, the error handler receives the body and a
                    // TaskRunner carrying this handler, the request items and the listener.
                    ApiManager.handleErrorResponse(response, responseJson, listener,
                            new TaskRunner(this, items, listener, 26));
                }
                return;
            }
        }
    }
}
