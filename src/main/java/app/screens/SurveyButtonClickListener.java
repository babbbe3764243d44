package app.screens;

import android.view.View;

/**
 * The survey list's two buttons for speakers and admins: the same actions as SurveyClickListener
 * (0 opens the survey results, 1 says they are not available yet).
 */
public final class SurveyButtonClickListener implements View.OnClickListener {
    public final SurveyClickListener listener;

    public SurveyButtonClickListener(SurveyListFragment surveyListFragment, int action) {
        this.listener = new SurveyClickListener(surveyListFragment, action);
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
