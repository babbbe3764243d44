/*
 * Shows one push notification through PushMessagingService, choosing its large icon first. When
 * the contact has an image URL, Glide loads that image as a bitmap into a NotificationImageTarget.
 * The target receives the title, body, message and id and takes over, and run returns at once.
 * Otherwise the bundled dark large icon is converted to a bitmap, and showNotification is called
 * directly.
 */
package pl.elnobex.mkonferencja.manager;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import model.Contact2;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;

import androidx.core.content.ContextCompat;
import app.json.JsonUtils;

public final class PushNotificationTask implements Runnable {
	public final Contact2 contact;
	public final PushMessagingService service;
	public final String title;
	public final String body;
	public final String message;
	public final Integer id;

	public PushNotificationTask(Contact2 contact, PushMessagingService service, String title, String body, String message, Integer id) {
		this.contact = contact;
		this.service = service;
		this.title = title;
		this.body = body;
		this.message = message;
		this.id = id;
	}

	@Override
	public final void run() {
		PushMessagingHelper companion = PushMessagingService.Companion;
		PushMessagingService service = this.service;
		String message = this.message;
		Contact2 contact = this.contact;
		String title = this.title;
		String body = this.body;
		Integer id = this.id;
		Bitmap initialBitmap = null;

		if (contact != null && !TextUtils.isEmpty(contact.imageUrl)) {
			// The Glide load runs asynchronously, and this method does not wait for it.
			RequestBuilder builder = Glide.with(service).asBitmap().load(contact.imageUrl);
			builder.into(new NotificationImageTarget(service, body, message, title, id, 1));
			return;
		}

		initialBitmap = JsonUtils.drawableToBitmap(
				ContextCompat.getDrawable(service.getApplicationContext(), R.drawable.notification_large_icon_dark));
		MKApp app = MKApp.instance;
		if (!TextUtils.equals((String) app.getAppConfig().conferenceId, title)) {
			// A null id is shown under notification id 0.
			int notificationId = id != null ? id.intValue() : 0;
			service.showNotification(body, message, title, notificationId, initialBitmap);
		}
		else {
			int notificationId = id != null ? id.intValue() : 0;
			service.showNotification(body, message, title, notificationId, initialBitmap);
		}
	}
}
