package pl.elnobex.mkonferencja.manager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.chat.ChatRepository;
import app.chat.ChatRoom;
import app.handlers.ResponseHandler;
import app.json.JsonUtils;
import app.model.Conference;
import app.network.callbacks.UserService;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.manager.product.ProductManager;
import pl.elnobex.mkonferencja.manager.product.ProductRecord;
import session.SessionStore;

/**
 * Receives the app's push messages and push tokens (Firebase Cloud Messaging).
 *
 * A data message is routed by its conference (slug) and action: chat messages are shown on the
 * "chat" channel (the room is fetched first when it is not stored yet, and rooms the user muted
 * stay silent), business-card and auction messages refresh the matching screens, notification
 * messages resync the notification list, and every message ends as a notification on the
 * "general" channel whose tap opens the main screen with action, id and slug, and for an auction
 * the product (the main screen routes it). A message with a notification part is also shown
 * under the app's name. A new token is stored, the per-topic tokens are cleared and the token is
 * sent for every stored group.
 */
public final class PushMessagingService extends FirebaseMessagingService implements CoroutineScope {
    public static final PushMessagingHelper Companion = new PushMessagingHelper();
    public final CompletableJob job = SupervisorKt.SupervisorJob((Job) null);

    @Override
    public final CoroutineContext getCoroutineContext() {
        return Dispatchers.getMain().plus(this.job);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.job.cancel(null);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServiceBlock(this, message, null, null));
    }

    @Override
    public void onNewToken(String token) {
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServiceBlock(this, null, token, null));
    }

    /**
     * Handles one incoming message (PushMessageCoroutine) or one new token (PushTokenCoroutine).
     * When the work suspends, PushServiceContinuation re-enters here with both arguments null.
     */
    public static Object continueService(PushMessagingService service, RemoteMessage message, String token, Continuation completion) {
        PushServiceContinuation continuation;
        if (completion instanceof PushServiceContinuation && (((PushServiceContinuation) completion).resultState & Integer.MIN_VALUE) != 0) {
            continuation = (PushServiceContinuation) completion;
            continuation.resultState -= Integer.MIN_VALUE;
        } else {
            continuation = new PushServiceContinuation(service, completion);
        }
        Object result = continuation.result;
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (continuation.resultState) {
            case 0:
                ResultKt.throwOnFailure(result);
                continuation.service = service;
                continuation.startTime = System.currentTimeMillis();
                MKApp app = MKApp.instance;
                String slug = app != null ? app.getSlug() : null;
                continuation.session = new SessionStore(slug, true);
                continuation.resultState = 1;
                Object step;
                if (message != null) {
                    step = new PushMessageCoroutine(message, service).invoke(continuation);
                } else if (token != null) {
                    step = new PushTokenCoroutine(service, token).invoke(continuation);
                } else {
                    step = Unit.INSTANCE;
                }
                if (step == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        JsonUtils.log("[FBIDService] handled in " + (System.currentTimeMillis() - continuation.startTime) + " ms");
        return Unit.INSTANCE;
    }

    /**
     * Routes the data of a message. group is the stored conference of the message's slug, or null
     * when the message names no conference or one that is not stored.
     */
    public static void handleGroupMessage(PushMessagingService service, Conference group, ArrayMap data) {
        String action = (String) data.get("action");
        String slug = (String) data.get("slug");
        String title = (String) data.get("title");
        String body = textOf(data);
        MKApp app = MKApp.instance;
        boolean current = TextUtils.isEmpty(slug) || TextUtils.equals(slug, app.getSlug());
        if (!current && group == null) {
            // A conference this device does not store: nothing to refresh, only the notification.
            service.handleNotification(title, toExtras(data), slug, action, (String) data.get("id"));
            return;
        }
        if (action == null) {
            service.handleNotification(title, toExtras(data), slug, null, (String) data.get("id"));
            return;
        }
        if (action.startsWith("chat.")) {
            ChatRepository repository = current ? app.getDatabase() : new ChatRepository(service, slug);
            int roomId = parseId((String) data.get("id"));
            if (repository.loadRoom(roomId) == null) {
                // The room is new on this device: the rooms are fetched first.
                repository.fetchRooms(UserService.getGroupsArray(), new PushCallback(service, repository, roomId, data));
            } else {
                handleChatMessage(service, data, repository);
            }
            return;
        }
        if (action.startsWith("meeting.business_card.")) {
            LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(new Intent("refresh-business-card"));
            service.handleNotification(title, toExtras(data), slug, action, (String) data.get("id"));
            return;
        }
        if (action.startsWith("auction.")) {
            // The tap opens the product the message names (its stored record, which the main
            // screen reads under the class's name). Stored products are then dropped, so the
            // product screens load the new bids.
            ProductManager products = new ProductManager(service, current ? app.getSlug() : slug);
            Bundle extras = toExtras(data);
            ProductRecord product = products.getProduct(parseId((String) data.get("id")));
            if (product != null) {
                extras.putSerializable(ProductRecord.class.getSimpleName(), product);
            }
            products.clearProducts();
            LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(new Intent("refresh-products"));
            service.handleNotification(title, extras, slug, action, (String) data.get("id"));
            return;
        }
        if (current && TextUtils.equals(action, "notification.VIEW")) {
            // The notification list is synced before the notification is shown.
            LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(new Intent("notification.VIEW"));
            app.getDataManager().fetchNotifications(UserService.getGroupsArray(), new ResponseHandler(service, 10, data));
            return;
        }
        if (current && (TextUtils.equals(action, "survey.PUBLISH") || TextUtils.equals(action, "agendaQuestion.CHANGED"))) {
            LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(new Intent(action));
        }
        if (current && action.startsWith("wall.")) {
            LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(new Intent("refresh-wall"));
        }
        if (current && action.startsWith("meeting.meeting.")) {
            LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(new Intent("refresh-meetings"));
        }
        if (current && action.startsWith("hotelMatch.")) {
            LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(new Intent("refresh-matching"));
        }
        service.handleNotification(title, toExtras(data), slug, action, (String) data.get("id"));
    }

    /**
     * Shows a chat message. Open chat screens reload; a room the user muted shows nothing.
     */
    public static void handleChatMessage(PushMessagingService service, ArrayMap data, ChatRepository repository) {
        LocalBroadcastManager.getInstance(service.getApplicationContext()).sendBroadcast(new Intent("refresh-messages"));
        String slug = (String) data.get("slug");
        if (TextUtils.isEmpty(slug)) {
            slug = MKApp.instance.getSlug();
        }
        int roomId = parseId((String) data.get("id"));
        if (slug != null && !AppConfig.isChatEnabled(slug, roomId)) {
            return;
        }
        String title = (String) data.get("title");
        String body = textOf(data);
        ChatRoom room = repository.loadRoom(roomId);
        if (room == null) {
            service.showNotification(title, body, slug, (String) data.get("action"), String.valueOf(roomId));
            return;
        }
        if (!TextUtils.isEmpty(room.avatar)) {
            String roomSlug = slug;
            new Handler(Looper.getMainLooper()).post(() -> Glide.with(service).asBitmap().load(room.avatar).into(new NotificationImageTarget(service, title, body, roomSlug, room, 0)));
            return;
        }
        service.showChatNotification(title, body, slug, room.id, largeIcon(service));
    }

    public static Bundle toExtras(Map data) {
        Bundle extras = new Bundle();
        for (Object entry : data.entrySet()) {
            Map.Entry pair = (Map.Entry) entry;
            extras.putString((String) pair.getKey(), pair.getValue() != null ? String.valueOf(pair.getValue()) : null);
        }
        return extras;
    }

    public static void subscribeToTopic(String topic) {
        PushMessagingHelper.subscribeToTopic(topic);
    }

    /**
     * After logging in the device's token is sent again, now for the signed-in user.
     */
    public static void updateSubscriptions(Context context, boolean force) {
        PushMessagingHelper.registerFcmToken(context, force);
    }

    /**
     * Removes the app's notifications from the status bar; chat notifications stay unless
     * withChat is set.
     */
    public static void clearNotifications(Context context, boolean withChat) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (withChat || Build.VERSION.SDK_INT < 26) {
            manager.cancelAll();
            return;
        }
        for (StatusBarNotification shown : manager.getActiveNotifications()) {
            if (!"chat".equals(shown.getNotification().getChannelId())) {
                manager.cancel(shown.getTag(), shown.getId());
            }
        }
    }

    /**
     * Notification of a data message: its tap opens the main screen with every field of the
     * message as extras.
     */
    public final void handleNotification(String title, Bundle extras, String slug, String action, String id) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtras(extras);
        intent.putExtra("slug", slug);
        intent.putExtra("action", action);
        intent.putExtra("id", id);
        String text = extras.getString("body");
        if (TextUtils.isEmpty(text)) {
            text = extras.getString("message");
        }
        post("general", title, text, parseId(id), intent, largeIcon(this));
    }

    public final void showNotification(String title, String text, String slug, String action, String id) {
        Intent intent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(action)) {
            intent.putExtra("action", action);
            intent.putExtra("id", id);
        }
        if (!TextUtils.isEmpty(slug)) {
            intent.putExtra("slug", slug);
        }
        post("general", title, text, parseId(id), intent, largeIcon(this));
    }

    public final void showNotification(String title, String text, String slug, int id) {
        showNotification(title, text, slug, id, largeIcon(this));
    }

    public final void showNotification(String title, String text, String slug, int id, Bitmap icon) {
        Intent intent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(slug)) {
            intent.putExtra("slug", slug);
        }
        post("general", title, text, id, intent, icon);
    }

    public final void showChatNotification(String title, String text, String slug, int roomId, Bitmap icon) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("action", "chat.private.VIEW");
        intent.putExtra("id", String.valueOf(roomId));
        intent.putExtra("slug", slug);
        post("chat", title, text, roomId, intent, icon);
    }

    /**
     * The product screens are told about a bid that was placed (submitBid) or withdrawn
     * (cancelBid), so they reload the product.
     */
    public final void submitBid(String productId, double price, int quantity) {
        sendBidUpdate(productId, price, quantity, true);
    }

    public final void cancelBid(String productId, double price, int quantity) {
        sendBidUpdate(productId, price, quantity, false);
    }

    final void sendBidUpdate(String productId, double price, int quantity, boolean placed) {
        Intent intent = new Intent("refresh-products");
        intent.putExtra("productId", productId);
        intent.putExtra("price", price);
        intent.putExtra("quantity", quantity);
        intent.putExtra("bid", placed);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    final void post(String channel, String title, String text, int id, Intent intent, Bitmap icon) {
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(335544320);
        // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE; the request code is the notification's own (channel and id), so
        // notifications of one id on two channels keep their own taps.
        PendingIntent contentIntent = PendingIntent.getActivity(this, (channel + id).hashCode(), intent, 201326592);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channel)
                .setSmallIcon(R.drawable.ic_notifications_on)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(channel, id, builder.build());
        }
    }

    static Bitmap largeIcon(Context context) {
        return JsonUtils.drawableToBitmap(ContextCompat.getDrawable(context.getApplicationContext(), R.drawable.notification_large_icon_dark));
    }

    static String textOf(Map data) {
        String body = (String) data.get("body");
        return TextUtils.isEmpty(body) ? (String) data.get("message") : body;
    }

    static int parseId(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        }
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return id.hashCode();
        }
    }

    /**
     * Runs continueService for one message or one token in the service's scope.
     */
    public static final class ServiceBlock extends SuspendLambda implements Function2<Object, Object, Object> {
        public final PushMessagingService service;
        public final RemoteMessage message;
        public final String token;
        public int label;

        public ServiceBlock(PushMessagingService service, RemoteMessage message, String token, Continuation continuation) {
            super(2, continuation);
            this.service = service;
            this.message = message;
            this.token = token;
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            return ((ServiceBlock) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation create(Object scope, Continuation continuation) {
            return new ServiceBlock(this.service, this.message, this.token, continuation);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    this.label = 1;
                    if (continueService(this.service, this.message, this.token, this) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            return Unit.INSTANCE;
        }
    }
}
