/*
 * Builds a dial or mail intent and starts it from the given fragment. If no installed app can
 * handle it, the ActivityNotFoundException is caught and printed, so the tap does nothing instead
 * of crashing.
 */
package contact;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * The contact buttons: dial a phone number, write an e-mail.
 */
public final class ContactActions {

    private ContactActions() {
    }

    public static void callPhone(Fragment fragment, String phone) {
        // A null number becomes an empty one and spaces are trimmed, so " 123 " gives "tel:123";
        // ACTION_DIAL opens the dialer without placing the call.
        start(fragment, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone.trim()))));
    }

    public static void sendEmail(Fragment fragment, String email, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email == null ? "" : email.trim())));
        // A null or empty subject adds no subject extra.
        if (subject != null && subject.length() > 0) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        start(fragment, intent);
    }

    private static void start(Fragment fragment, Intent intent) {
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
