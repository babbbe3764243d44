/*
 * Loads the survey named by the activity's surveyId and renders it. A missing survey closes the
 * activity. When a logged-in user opens a survey with accessType 1 that is not yet started,
 * updateSurveyStatus runs on IO first. Only a 200 reply lets that survey render; any other reply
 * shows a toast and closes the activity.
 */
package app.handlers

import entity.Survey
import app.network.callbacks.UserService
import ui.UiHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.SurveyActivity
import pl.elnobex.mkonferencja.manager.ResponseStatus
import pl.elnobex.mkonferencja.manager.SurveyRepository

internal suspend fun loadSurvey(activity: SurveyActivity) {
    var survey: Survey? = null
    var userService: UserService? = null

    withContext(Dispatchers.IO) {
        userService = UserService(activity)
        survey = SurveyRepository(activity).getSurvey(activity.surveyId)
    }

    if (survey == null) {
        activity.finish()
        return
    }

    val currentSurvey = survey
    // The survey renders directly when the user is logged out, accessType is not 1, or started is
    // not 0.
    if (!userService!!.isLoggedIn() || currentSurvey == null || currentSurvey.accessType != 1 || currentSurvey.started != 0) {
        activity.title = survey?.title
        val s = survey
        if (s != null) {
            activity.renderSurvey(s)
        }
        activity.refreshViews()
        return
    }

    val status: Pair<ResponseStatus, Any?> = withContext(Dispatchers.IO) {
        updateSurveyStatus(activity, survey)
    }

    if (status.first.code == 200) {
        activity.title = survey?.title
        val s = survey
        if (s != null) {
            activity.renderSurvey(s)
        }
        activity.refreshViews()
    } else {
        // refreshViews still runs after finish, because finish only schedules the activity to
        // close.
        UiHelper.showToast(activity, activity.getString(R.string.survey_taken))
        activity.finish()
        activity.refreshViews()
    }
}
