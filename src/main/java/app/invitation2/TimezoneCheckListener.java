/*
 * Reacts when one of two timezone options on the meetings fragment becomes checked. It saves the
 * ID of the timezone given at construction under the key timezone. It then records timezoneType 1
 * for mode 0 and 0 for any other mode, and calls launchSync on the fragment.
 */
package app.invitation2;

import android.widget.CompoundButton;

import java.util.TimeZone;

import pl.elnobex.mkonferencja.manager.AppConfig;

import kotlin.jvm.internal.Intrinsics;

public final class TimezoneCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final MeetingsFragment fragment;
    public final TimeZone timeZone;

    public TimezoneCheckListener(MeetingsFragment meetingsFragment,
            TimeZone timeZone, int i) {
        this.mode = i;
        this.fragment = meetingsFragment;
        this.timeZone = timeZone;
    }

    @Override

    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        int i = this.mode;
        TimeZone timeZone = this.timeZone;
        MeetingsFragment meetingsFragment = this.fragment;
        switch (i) {
            case 0:
                MeetingsFragmentCompanion meetingsFragmentCompanion = MeetingsFragment.Companion;
                Intrinsics.checkNotNullParameter(meetingsFragment, "this$0");
                // Unchecking is ignored, so only the option being turned on saves anything or
                // syncs.
                if (isChecked) {
                    AppConfig mKApp = meetingsFragment.getUserManager();
                    if (mKApp != null) {
                        // With a null config nothing is stored, yet launchSync below still runs.
                        mKApp.saveString("timezone", timeZone.getID());
                    }
                    AppConfig mKApp2 = meetingsFragment.getUserManager();
                    if (mKApp2 != null) {
                        // saveLong takes the value first and the key second.
                        mKApp2.saveLong(1L, "timezoneType");
                    }
                    meetingsFragment.launchSync();
                    return;
                }
                return;
            default:
                MeetingsFragmentCompanion meetingsFragmentCompanion2 = MeetingsFragment.Companion;
                Intrinsics.checkNotNullParameter(meetingsFragment, "this$0");
                // Same steps as mode 0, differing only in the stored timezoneType.
                if (isChecked) {
                    AppConfig mKApp3 = meetingsFragment.getUserManager();
                    if (mKApp3 != null) {
                        mKApp3.saveString("timezone", timeZone.getID());
                    }
                    AppConfig mKApp4 = meetingsFragment.getUserManager();
                    if (mKApp4 != null) {
                        mKApp4.saveLong(0L, "timezoneType");
                    }
                    meetingsFragment.launchSync();
                    return;
                }
                return;
        }
    }
}
