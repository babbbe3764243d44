/*
 * Wraps a survey results screen so it can be passed as a single value.
 */
package app.handlers;

import pl.elnobex.mkonferencja.activities.SurveyResultsActivity;

public final class SurveyResultsArgs {

    public final SurveyResultsActivity activity;

    public SurveyResultsArgs(SurveyResultsActivity activity) {
        this.activity = activity;
    }
}
