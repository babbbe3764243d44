/*
 * Brings a form field that failed validation into view. It finds the field's view by the
 * question's "id", gives it focus, scrolls the fragment's scroll view to the field's top and calls
 * animateBackground with the primary color. The action code selects one of three branches, but all
 * three run the same steps, so codes 0, 1, 2 and any other value behave alike.
 * SurveyClickListener2 posts instances to the fragment's handler when a field fails a check.
 */
package app.screens;

import android.view.View;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.R;

public final class FocusErrorRunnable implements Runnable {
    public final int action;
    public final JSONObject question;
    public final RegistrationFormFragment fragment;

    public FocusErrorRunnable(RegistrationFormFragment registrationFormFragment, JSONObject question, int action) {
        this.action = action;
        this.fragment = registrationFormFragment;
        this.question = question;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                RegistrationFormFragment registrationFormFragment = this.fragment;
                JSONObject questionObj = this.question;
                // optString gives an empty string when the question has no "id", so the lookup
                // still runs and simply finds nothing.
                View fieldView = registrationFormFragment.findFieldView(questionObj.optString("id"));
                // A null view means the field is not currently rendered. In that case the runnable
                // does nothing: no focus, no scroll, no animation.
                if (fieldView != null) {
                    fieldView.requestFocus();
                    int top = fieldView.getTop();
                    // getTop is measured inside the view's parent, so the scroll target matches
                    // the field only when that parent is the content the scroll view moves.
                    registrationFormFragment.scrollView.smoothScrollTo(0, top);
                    RegistrationFormFragment.animateBackground(fieldView, registrationFormFragment.getResources().getColor(R.color.PRIMARY_COLOR));
                    return;
                }
                return;
            case 1:
                RegistrationFormFragment registrationFormFragment2 = this.fragment;
                JSONObject questionObj2 = this.question;
                View fieldView2 = registrationFormFragment2.findFieldView(questionObj2.optString("id"));
                if (fieldView2 != null) {
                    fieldView2.requestFocus();
                    int top2 = fieldView2.getTop();
                    registrationFormFragment2.scrollView.smoothScrollTo(0, top2);
                    RegistrationFormFragment.animateBackground(fieldView2, registrationFormFragment2.getResources().getColor(R.color.PRIMARY_COLOR));
                    return;
                }
                return;
            default:
                RegistrationFormFragment registrationFormFragment3 = this.fragment;
                JSONObject questionObj3 = this.question;
                View fieldView3 = registrationFormFragment3.findFieldView(questionObj3.optString("id"));
                if (fieldView3 != null) {
                    fieldView3.requestFocus();
                    int top3 = fieldView3.getTop();
                    registrationFormFragment3.scrollView.smoothScrollTo(0, top3);
                    RegistrationFormFragment.animateBackground(fieldView3, registrationFormFragment3.getResources().getColor(R.color.PRIMARY_COLOR));
                    return;
                }
                return;
        }
    }
}
