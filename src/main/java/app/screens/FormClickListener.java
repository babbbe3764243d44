package app.screens;

import android.view.View;

/**
 * The registration form's buttons: the same actions as SurveyClickListener2 (0 and 1 the
 * regulations and the policy, 2 the privacy page, 3 validate and submit, any other value the next
 * step).
 */
public final class FormClickListener implements View.OnClickListener {
    public final SurveyClickListener2 listener;

    public FormClickListener(RegistrationFormFragment registrationFormFragment, int action) {
        this.listener = new SurveyClickListener2(registrationFormFragment, action);
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
