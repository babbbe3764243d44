package W8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.databinding.CheckBoxBinding;

import pl.elnobex.mkonferencja.R;

/**
 * Holds the views of the notification settings screen: the checkbox that turns push notifications
 * on and off, the choice of the sessions that get reminders, the seek bar and label for how long
 * before a session its reminder comes, and the language spinner. It is also a CheckBoxBinding, for
 * code that handles only the checkbox.
 */
public final class NotificationSettingsBinding extends CheckBoxBinding {
    public final LinearLayout root;
    public final RadioGroup notifyTypeGroup;
    public final TextView notifyTimeText;
    public final SeekBar notifyTimeSeekBar;
    public final Spinner languageSpinner;

    public NotificationSettingsBinding(LinearLayout root, CheckBox checkBox, RadioGroup notifyTypeGroup,
            TextView notifyTimeText, SeekBar notifyTimeSeekBar, Spinner languageSpinner) {
        super(root, checkBox);
        this.root = root;
        this.notifyTypeGroup = notifyTypeGroup;
        this.notifyTimeText = notifyTimeText;
        this.notifyTimeSeekBar = notifyTimeSeekBar;
        this.languageSpinner = languageSpinner;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static NotificationSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each child; the first missing one throws, naming its id. */
    public static NotificationSettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.checkNotifications;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.radioNotifyType;
            RadioGroup notifyTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (notifyTypeGroup == null) {
                break missingId;
            }
            id = R.id.textNotifyTime;
            TextView notifyTimeText = ViewBindings.findChildViewById(rootView, id);
            if (notifyTimeText == null) {
                break missingId;
            }
            id = R.id.seekNotifyTime;
            SeekBar notifyTimeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (notifyTimeSeekBar == null) {
                break missingId;
            }
            id = R.id.spinnerLanguage;
            Spinner languageSpinner = ViewBindings.findChildViewById(rootView, id);
            if (languageSpinner == null) {
                break missingId;
            }
            return new NotificationSettingsBinding((LinearLayout) rootView, checkBox, notifyTypeGroup,
                    notifyTimeText, notifyTimeSeekBar, languageSpinner);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
