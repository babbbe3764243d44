/*
 * Shows or hides a view on a SurveyActivity as a compound button toggles, after hiding the soft
 * keyboard. Both type values behave the same way: checked makes the view visible, and unchecked
 * makes it gone.
 */
package app.handlers;

import android.view.View;
import android.widget.CompoundButton;

import ui.UiHelper;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.activities.SurveyActivity;

public final class SurveyToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    /**
     * The view to toggle; it must be non-null when the listener fires, or NullPointerException is
     * thrown.
     */
    public final View view;
    public final SurveyActivity activity;

    public SurveyToggleListener(SurveyActivity surveyActivity, View view, int i) {
        this.type = i;
        this.activity = surveyActivity;
        this.view = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.type;
        View view = this.view;
        SurveyActivity surveyActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SurveyActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(surveyActivity, "this$0");
                // The keyboard is hidden on every change, whether the button was checked or
                // unchecked.
                UiHelper.hideKeyboard(surveyActivity);
                Intrinsics.checkNotNull(view);
                // 0 is View.VISIBLE and 8 is View.GONE, so an unchecked button also frees the
                // view's layout space.
                if (z) {
                    i = 0;
                } else {
                    i = 8;
                }
                view.setVisibility(i);
                return;
            default:
                int i3 = SurveyActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(surveyActivity, "this$0");
                UiHelper.hideKeyboard(surveyActivity);
                Intrinsics.checkNotNull(view);
                if (z) {
                    i = 0;
                } else {
                    i = 8;
                }
                view.setVisibility(i);
                return;
        }
    }
}
