package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;

import W8.NotificationSettingsBinding;

import app.handlers.ResponseCallback;
import app.network.callbacks.UserService;
import app.ui2.BaseFragment;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;

/**
 * The settings screen: the e-mail notifications checkbox (saved to the user's settings on the
 * server; ResponseCallback 27 dismisses the dialog, or reverts the box when saving failed), which
 * sessions get reminders (none, favourites or all, stored under notify_type), how long before a
 * session its reminder comes (NotifyTimeSeekListener stores the option under
 * notify_time and reschedules the reminders) and the conference language (LanguageSelectListener
 * restarts the app in the chosen one).
 */
public final class NotificationHelperCompanion extends BaseFragment<NotificationSettingsBinding> implements CompoundButton.OnCheckedChangeListener {
    public static final AgendaAlarmScheduler Companion = new AgendaAlarmScheduler();
    /**
     * The reminder lead time as an option index (AgendaAlarmScheduler.minutesForOption).
     */
    public int notifyTimeOption;
    /**
     * Set before the spinner is given the current language, so that selection does not restart
     * the app.
     */
    public boolean ignoreSelection;

    /**
     * The settings of the current conference, null before they are loaded.
     */
    public final AppConfig getSession() {
        return getSettings();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        NotificationSettingsBinding settingsBinding = NotificationSettingsBinding.inflate(inflater, container, false);
        this.binding = settingsBinding;
        this.contentView = settingsBinding;
        return settingsBinding.root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
        this.contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        NotificationSettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            return;
        }
        String emailNotifications = UserService.getUserField("emailNotifications");
        settingsBinding.checkBox.setChecked("1".equals(emailNotifications) || "true".equals(emailNotifications));
        settingsBinding.checkBox.setOnCheckedChangeListener(this);
        String notifyType = getSettings().readString("notify_type");
        settingsBinding.notifyTypeGroup.check("notify_type_fav".equals(notifyType) ? R.id.radioNotifyFav
                : "notify_type_all".equals(notifyType) ? R.id.radioNotifyAll : R.id.radioNotifyNone);
        settingsBinding.notifyTypeGroup.setOnCheckedChangeListener(new RadioChangeListener(this));

        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        this.notifyTimeOption = new EncryptedPrefs("config_" + app.getCredentials().slug, false).getInt("notify_time", 0);
        // Options 0 to 7: 5, 10, 15, 20, 25, 30, 45 and 60 minutes.
        settingsBinding.notifyTimeSeekBar.setMax(7);
        settingsBinding.notifyTimeSeekBar.setProgress(this.notifyTimeOption);
        settingsBinding.notifyTimeText.setText(getString(R.string.settings_notify_minutes, Integer.valueOf(AgendaAlarmScheduler.minutesForOption(this.notifyTimeOption))));
        settingsBinding.notifyTimeSeekBar.setOnSeekBarChangeListener(new NotifyTimeSeekListener(this));

        setupLanguages(settingsBinding.languageSpinner);
    }

    /**
     * One entry per language of the conference, the current one selected; hidden when there is
     * only one.
     */
    private void setupLanguages(Spinner spinner) {
        AppConfig config = getSettings();
        if (config == null || config.localesByLanguage.size() < 2) {
            spinner.setVisibility(8);
            return;
        }
        ArrayList locales = new ArrayList(config.localesByLanguage.values());
        ArrayList<String> names = new ArrayList<>();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        Object current = app.getCredentials().language;
        int selected = 0;
        for (int i = 0; i < locales.size(); i++) {
            Locale locale = (Locale) locales.get(i);
            String name = locale.getDisplayLanguage(locale);
            names.add(name.length() > 0 ? name.substring(0, 1).toUpperCase(locale) + name.substring(1) : locale.getLanguage());
            if (locale.getLanguage().equals(current)) {
                selected = i;
            }
        }
        Context context = requireContext();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        this.ignoreSelection = true;
        spinner.setSelection(selected, false);
        spinner.setOnItemSelectedListener(new LanguageSelectListener(this, config, locales));
    }

    /**
     * The sessions that get reminders were chosen: the choice is stored and the reminders are set
     * again for it.
     */
    public final void onSelectionChanged() {
        NotificationSettingsBinding settingsBinding = this.binding;
        int checked = settingsBinding != null ? settingsBinding.notifyTypeGroup.getCheckedRadioButtonId() : R.id.radioNotifyNone;
        getSettings().putString("notify_type", checked == R.id.radioNotifyFav ? "notify_type_fav"
                : checked == R.id.radioNotifyAll ? "notify_type_all" : "notify_type_none");
        updateNotifications();
    }

    /**
     * Sets the session reminders again for the stored lead time and notification type.
     */
    public final void updateNotifications() {
        Context context = getContext();
        AgendaAlarmScheduler.cancelAlarms(context);
        if (context == null) {
            return;
        }
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        String notifyType = new EncryptedPrefs("config_" + app.getCredentials().slug, false).getString("notify_type", "notify_type_none");
        if ("notify_type_fav".equals(notifyType)) {
            AgendaAlarmScheduler.scheduleAlarms(1, context, getTimeZone());
        } else if ("notify_type_all".equals(notifyType)) {
            AgendaAlarmScheduler.scheduleAlarms(0, context, getTimeZone());
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // A listener put back by ResponseCallback is not attached to a screen and does nothing.
        if (!isAdded()) {
            return;
        }
        showDialog(getString(R.string.sending));
        JSONObject settings = new JSONObject();
        try {
            settings.put("emailNotifications", isChecked);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new UserService(requireContext()).updateUserSettings(settings, new ResponseCallback(27, this));
    }
}
