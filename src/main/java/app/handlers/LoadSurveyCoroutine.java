package app.handlers;

import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SurveyActivity;
import pl.elnobex.mkonferencja.manager.AppComponents;

/**
 * Loads the survey for the activity's surveyId and creates a UserService for it.
 */
public final class LoadSurveyCoroutine extends h7.i_2 implements n7.e_2 {
    public final o7.t_2 surveyHolder;
    public final SurveyActivity activity;
    public final o7.t_2 adapterHolder;

    public LoadSurveyCoroutine(o7.t_2 resultHolder, SurveyActivity surveyActivity, o7.t_2 resultHolder2, f7.e_2 continuation) {
        super(2, continuation);
        this.surveyHolder = resultHolder;
        this.activity = surveyActivity;
        this.adapterHolder = resultHolder2;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        return new LoadSurveyCoroutine(surveyHolder, activity, adapterHolder, continuation);
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        LoadSurveyCoroutine loadSurveyCoroutine = (LoadSurveyCoroutine) r(obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        loadSurveyCoroutine.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        MKApp instance = MKApp.instance;
        AppComponents sessionStore = instance.getSessionStore();
        SurveyActivity surveyActivity = this.activity;
        this.surveyHolder.r = sessionStore.getSurvey(surveyActivity.surveyId);
        this.adapterHolder.r = new UserService(surveyActivity);
        return b7.u_2.a;
    }
}
