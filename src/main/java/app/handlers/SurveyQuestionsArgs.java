/*
 * Holds a survey-result questions screen together with one survey item, so both can be passed as a
 * single value.
 */
package app.handlers;

import pl.elnobex.mkonferencja.activities.SurveyResultQuestionsActivity;
import pl.elnobex.mkonferencja.model.SurveysItem;

public final class SurveyQuestionsArgs {

    public final SurveyResultQuestionsActivity activity;
    public final SurveysItem item;

    public SurveyQuestionsArgs(SurveyResultQuestionsActivity activity, SurveysItem item) {
        this.activity = activity;
        this.item = item;
    }
}
