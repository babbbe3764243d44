/*
 * The results are handed back through Ref.ObjectRef holders that the caller owns, so the caller
 * reads holder.element after the body has run. The body has no suspension point and writes the
 * holders synchronously. The kind field chooses both the branch in invokeSuspend and the
 * constructor that create uses, so each copy keeps the same mode and the same holders.
 */
package app.handlers;

import app.network.callbacks.UserService;
import entity.Survey;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SurveyActivity;
import pl.elnobex.mkonferencja.manager.AppComponents;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Loads a survey into the caller's holder. Built with an activity (kind 0), it loads the survey
 * for the activity's surveyId and creates a UserService for it. Built with an item id (kind 1), it
 * loads the survey for itemId from the session store.
 */
public final class LoadSurveyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef surveyHolder;
    public final SurveyActivity activity;
    public final Ref.ObjectRef adapterHolder;
    public final int itemId;
    // 0 when built with an activity, 1 when built with an item id
    public final int kind;

    public LoadSurveyCoroutine(Ref.ObjectRef resultHolder, SurveyActivity surveyActivity, Ref.ObjectRef resultHolder2, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.surveyHolder = resultHolder;
        this.activity = surveyActivity;
        this.adapterHolder = resultHolder2;
        this.itemId = 0;
    }

    public LoadSurveyCoroutine(Ref.ObjectRef resultHolder, int i, Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.surveyHolder = resultHolder;
        this.activity = null;
        this.adapterHolder = null;
        this.itemId = i;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Kind 1 copies carry only the survey holder and itemId. Kind 0 copies also carry the
        // activity and the second holder.
        if (this.kind == 1) {
            return new LoadSurveyCoroutine(surveyHolder, itemId, continuation);
        }
        return new LoadSurveyCoroutine(surveyHolder, activity, adapterHolder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is created and its body is run directly. Unit is returned whatever the
        // body produced.
        LoadSurveyCoroutine loadSurveyCoroutine = (LoadSurveyCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        loadSurveyCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        if (this.kind == 1) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            // When the resume value is a Kotlin failure result, its exception is rethrown here
            // before any store access.
            ResultKt.throwOnFailure(obj);
            MKApp.Companion.getClass();
            MKApp mKApp = MKApp.instance;
            // Throws if the application instance has not been set.
            Intrinsics.checkNotNull(mKApp);
            Survey survey = mKApp.getSessionStore().getSurvey(this.itemId);
            this.surveyHolder.element = survey;
            return Unit.INSTANCE;
        }
        MKApp instance = MKApp.instance;
        AppComponents sessionStore = instance.getSessionStore();
        SurveyActivity surveyActivity = this.activity;
        // The survey is looked up by the surveyId the activity already holds, so that field must
        // be set before this runs.
        this.surveyHolder.element = sessionStore.getSurvey(surveyActivity.surveyId);
        // A new UserService built on the same activity is placed in the second holder, alongside
        // the survey.
        this.adapterHolder.element = new UserService(surveyActivity);
        return Unit.INSTANCE;
    }
}
