/*
 * Asks the server to start a survey; on a 200 reply it sets started=1 on the local Survey row. The
 * server response is returned either way.
 */
package app.handlers

import android.content.ContentValues
import entity.Survey
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.activities.SurveyActivity
import pl.elnobex.mkonferencja.manager.ResponseStatus
import pl.elnobex.mkonferencja.manager.SurveyRepository

internal suspend fun updateSurveyStatus(
    activity: SurveyActivity,
    survey: Survey?,
): Pair<ResponseStatus, Any?> {
    val repository = SurveyRepository(activity)
    // A null survey sends id 0.
    val response = repository.fetchSurveyStart(survey?.id ?: 0)
    if (response.first.code == 200) {
        val db = MKApp.instance!!.sessionStore.writableDatabase
        val values = ContentValues()
        values.put("started", 1)
        // The row is matched by the activity's surveyId, not by survey.id.
        db.update("Survey", values, "id = ?", arrayOf("${activity.surveyId}"))
    }
    return response
}
