/*
 * Keeps the notification lead time on the settings screen in step with its seek bar. Each progress
 * change stores the raw option and shows its minute value, and releasing the bar saves that option
 * under notify_time and then calls updateNotifications.
 */
package app.screens;

import android.widget.SeekBar;
import android.widget.TextView;

import W8.NotificationSettingsBinding;
import pl.elnobex.mkonferencja.R;

public final class NotifyTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final NotificationHelperCompanion this$0;

    public NotifyTimeSeekListener(NotificationHelperCompanion notificationHelperCompanion) {
        this.this$0 = notificationHelperCompanion;
    }

    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        NotificationHelperCompanion notificationHelperCompanion = this.this$0;
        // The raw seek bar position is stored, not minutes, and onStopTrackingTouch saves this
        // same value.
        notificationHelperCompanion.notifyTimeOption = i;
        AgendaAlarmScheduler agendaAlarmScheduler = NotificationHelperCompanion.Companion;
        agendaAlarmScheduler.getClass();
        int minutesForOption = AgendaAlarmScheduler.minutesForOption(i);
        NotificationSettingsBinding settingsBinding = (NotificationSettingsBinding) notificationHelperCompanion.binding;
        // With a null binding only the label update is skipped, and the option is still stored.
        TextView textView = settingsBinding != null ? settingsBinding.notifyTimeText : null;
        if (textView != null) {
            textView.setText(notificationHelperCompanion.getString(R.string.settings_notify_minutes, Integer.valueOf(minutesForOption)));
        }
    }

    /**
     * Nothing happens when a drag begins.
     */
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        AgendaAlarmScheduler agendaAlarmScheduler = NotificationHelperCompanion.Companion;
        NotificationHelperCompanion notificationHelperCompanion = this.this$0;
        notificationHelperCompanion.getSettings().putInt("notify_time", notificationHelperCompanion.notifyTimeOption);
        notificationHelperCompanion.updateNotifications();
    }
}
