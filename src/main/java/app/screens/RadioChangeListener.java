/*
 * Passes every checked-change event from a RadioGroup to the owning NotificationHelperCompanion's
 * onSelectionChanged, ignoring which group and button id changed. The companion value read first
 * is not used further.
 */
package app.screens;

import android.widget.RadioGroup;

import kotlin.jvm.internal.Intrinsics;

public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final NotificationHelperCompanion owner;

    public RadioChangeListener(NotificationHelperCompanion notificationHelperCompanion) {
        this.owner = notificationHelperCompanion;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        AgendaAlarmScheduler agendaAlarmScheduler = NotificationHelperCompanion.Companion;
        NotificationHelperCompanion this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onSelectionChanged();
    }
}
