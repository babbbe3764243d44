/*
 * Fills a time-slot activity from its launching intent and the stored survey. It loads meetings
 * first, then decodes the optional JSON extras, then appends the user's blocked terms to items. It
 * returns the Boolean result of that final addAll call.
 */
package app.meeting.coroutines

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import pl.elnobex.mkonferencja.manager.SurveyRepository
import pl.elnobex.mkonferencja.meeting.MeetingTimeSlotsActivity

suspend fun loadTimeSlotsIntent(activity: MeetingTimeSlotsActivity): Boolean {
    // Load meeting data
    MeetingTimeSlotsActivity.loadMeetings(activity)

    val intent = activity.intent
    val selectedTimeSlotsJson = intent?.getStringExtra("SELECTED_TIME_SLOTS")

    // Parse selected time slots if present
    if (!selectedTimeSlotsJson.isNullOrEmpty()) {
        // For example, the extra "[3,5]" sets timeSlots to [3,5] and "null" sets it to null. An
        // absent or empty extra leaves it unchanged, and malformed JSON makes decodeFromString
        // throw.
        activity.timeSlots = Json.decodeFromString(
            ListSerializer(Int.serializer()).nullable,
            selectedTimeSlotsJson
        )
    }

    // Get blocked time slots from intent
    val blockedTimeSlotsJson = activity.intent?.getStringExtra("BLOCKED_TIME_SLOTS")
    if (!blockedTimeSlotsJson.isNullOrEmpty()) {
        // The blocked list is appended to the existing items rather than replacing them, and it
        // must decode as a non-null list.
        activity.items.addAll(
            Json.decodeFromString(
                ListSerializer(Int.serializer()),
                blockedTimeSlotsJson
            )
        )
    }

    // Load user data and add blocked terms
    val userInfo = SurveyRepository(activity).loadSurvey().user
    val blockedTerms = userInfo?.blockedTerms ?: emptyList()
    // When the survey has no user, an empty list is added.
    return activity.items.addAll(blockedTerms)
}
