/*
 * Labels each schedule tab with its day. The tab position indexes the owning AgendaFragment's
 * sessions list, and that AgendaGroup's date is formatted in the fragment's time zone using the
 * weekday-date format. The tab count must not exceed the size of sessions, or get throws.
 */
package app.screens;

import kotlin.jvm.internal.Intrinsics;
import app.model.AgendaGroup;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import com.google.android.material.tabs.TabLayout.Tab;
import com.google.android.material.tabs.TabLayoutMediator;
import updates.UpdateCallback;

public final class ScheduleRowBinder implements TabLayoutMediator.TabConfigurationStrategy, UpdateCallback {
    public final AgendaFragment owner;

    public ScheduleRowBinder(AgendaFragment agendaFragment) {
        this.owner = agendaFragment;
    }

    @Override
    public final void onConfigureTab(Tab tab, int i) {
        AgendaFragment.Companion scheduleItemFactory = AgendaFragment.Companion;
        AgendaFragment this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Object obj = this$0.sessions.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        AgendaGroup agendaGroup = (AgendaGroup) obj;
        // Milliseconds are divided by 1000 and cast to int; for example 1,700,000,000,123 ms
        // becomes 1,700,000,000 seconds.
        tab.setText(DateFormatter.formatTimestampInZone(this$0.getTimeZone2(), (int) (agendaGroup.date.getTime() / 1000), DateFormatter.weekdayDateFormat));
    }
}
