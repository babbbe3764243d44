/*
 * Closes the survey screen when invoked. Mode 0 finishes it without setting a result; any other
 * mode sets result code -1 first and then finishes.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import pl.elnobex.mkonferencja.activities.SurveyActivity;

public final class SurveyFinishAction extends Lambda implements Function0 {
    public final int mode;
    public final SurveyActivity activity;

    public SurveyFinishAction(SurveyActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
                // The result must be set before finish so it is delivered with the closing screen.
                activity.setResult(-1);
                activity.finish();
                break;
        }
        return unit;
    }
}
