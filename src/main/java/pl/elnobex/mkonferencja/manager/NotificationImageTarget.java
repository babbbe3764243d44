/*
 * Glide target that turns a finished image load into a system notification built by
 * PushMessagingService. Title, body, tag and payload are fixed at construction. onResourceReady
 * passes the loaded bitmap to showImage, while onLoadFailed uses a bundled drawable instead, so a
 * notification is posted whether or not the image loads. In both paths the kind field chooses
 * between a chat notification and a general one.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

import app.chat.ChatRoom;

import androidx.core.content.ContextCompat;
import app.json.JsonUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class NotificationImageTarget extends CustomTarget {
    // 0: chat notification with a ChatRoom payload; otherwise the payload is an Integer.
    public final int kind;
    public final PushMessagingService service;
    public final String title;
    public final String body;
    public final String tag;
    /**
     * Cast according to kind: a ChatRoom when kind is 0, otherwise an Integer that may be null, in
     * which case 0 is used as the notification id.
     */
    public final Serializable payload;

    /**
     * Arguments map in order to title, body and tag, then payload; the last int becomes kind and
     * decides how payload is cast later.
     */
    public NotificationImageTarget(PushMessagingService pushMessagingService, String str, String str2, String str3, Serializable serializable, int i) {
        super();
        this.kind = i;
        this.service = pushMessagingService;
        this.title = str;
        this.body = str2;
        this.tag = str3;
        this.payload = serializable;
    }

    @Override
    public final void onResourceReady(Object obj, Transition transition) {
        // Both branches behave the same; the chat or general choice is made inside showImage. The
        // resource is cast to Bitmap, so the request must load bitmaps.
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                showImage(bitmap);
                break;
            default:
                Bitmap bitmap2 = (Bitmap) obj;
                showImage(bitmap2);
                break;
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        int i = this.kind;
        Serializable serializable = this.payload;
        Context context = this.service;
        switch (i) {
            case 0:
                // A failed load still posts the chat notification, using a fixed drawable from the
                // app's resources converted to a bitmap, looked up through the application
                // context.
                Bitmap bitmap = JsonUtils.drawableToBitmap(ContextCompat.getDrawable(context.getApplicationContext(), 2131231159));
                this.service.showChatNotification(this.title, this.body, this.tag, ((ChatRoom) serializable).id, bitmap);
                return;
            default:
                Bitmap bitmap2 = JsonUtils.drawableToBitmap(ContextCompat.getDrawable(context.getApplicationContext(), 2131231159));
                Integer num = (Integer) serializable;
                int intValue = 0;
                // A null Integer payload becomes id 0, so payload null gives
                // showNotification(title, body, tag, 0, fallback bitmap).
                if (num != null) {
                    intValue = num.intValue();
                }
                this.service.showNotification(this.title, this.body, this.tag, intValue, bitmap2);
                return;
        }
    }

    /**
     * No reference to the bitmap is kept after delivery, so there is nothing to release when Glide
     * clears the target.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    public final void showImage(Bitmap bitmap) {
        int i = this.kind;
        Serializable serializable = this.payload;
        switch (i) {
            case 0:
                // Only the room's id is forwarded. With kind 0 and a payload that is not a
                // ChatRoom, this cast throws ClassCastException.
                int i2 = ((ChatRoom) serializable).id;
                PushMessagingService pushMessagingService = this.service;
                String str = this.title;
                String str2 = this.body;
                String str3 = this.tag;
                PushMessagingService.Companion.getClass();
                pushMessagingService.showChatNotification(str, str2, str3, i2, bitmap);
                return;
            default:
                Integer num = (Integer) serializable;
                int intValue = num != null ? num.intValue() : 0;
                PushMessagingService pushMessagingService2 = this.service;
                String str4 = this.title;
                String str5 = this.body;
                String str6 = this.tag;
                PushMessagingService.Companion.getClass();
                pushMessagingService2.showNotification(str4, str5, str6, intValue, bitmap);
                return;
        }
    }
}
