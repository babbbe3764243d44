package app.meeting.coroutines

import kotlin.jvm.internal.Ref
import pl.elnobex.mkonferencja.manager.SurveyRepository
import pl.elnobex.mkonferencja.meeting.MeetingTimeSlotsActivity

/**
 * Fetches the current user from the survey repository
 */
suspend fun fetchUser(activity: MeetingTimeSlotsActivity, result: Ref.ObjectRef<Any?>) {
    // Ensure meeting data is loaded
    MeetingTimeSlotsActivity.loadMeetings(activity)

    // Fetch survey data which contains user information
    val surveyResponse = SurveyRepository(activity).loadSurvey()

    // Get the user from the survey response
    result.element = surveyResponse.user
}
