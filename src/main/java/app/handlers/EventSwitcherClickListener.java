/*
 * Handles the event switcher's buttons, with kind choosing the action: kind 1 opens SplashActivity
 * with the showInput extra set to true, and every other kind finishes the switcher activity.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;

public final class EventSwitcherClickListener implements View.OnClickListener {

    /**
     * Fixed per listener; only the value 1 selects the launch branch, and every other value closes
     * the screen.
     */
    public final int kind;
    public final EventSwitcherActivity activity;

    public EventSwitcherClickListener(EventSwitcherActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                EventSwitcherCompanion companion = EventSwitcherActivity.Companion;
                EventSwitcherActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
                intent.putExtra("showInput", true);
                // The switcher is not finished here, so it stays on the back stack under the
                // launched screen.
                activity.startActivity(intent);
                return;
            }
            default: {
                EventSwitcherCompanion companion = EventSwitcherActivity.Companion;
                EventSwitcherActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
        }
    }
}
