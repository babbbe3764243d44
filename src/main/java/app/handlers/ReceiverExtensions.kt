package app.handlers

import android.app.AlarmManager
import android.content.Context
import app.model.Conference
import app.network.callbacks.UserService
import model.ConferenceInfo
import model.CurrentUser
import pl.elnobex.mkonferencja.activities.MainActivity
import pl.elnobex.mkonferencja.manager.AppComponents

/** Whether a user is logged in: the static UserService.isLoggedIn check, callable on a service. */
fun UserService.isLoggedIn(): Boolean = UserService.isLoggedIn()

/** The logged-in user restored from the preferences. */
val UserService.user: CurrentUser
    get() = UserService.getUser()

/** The name the user logs in with, shown when no first name is stored. */
val CurrentUser.login: String?
    get() = nick

/** The system alarm service, handed to the conference repository. */
val MainActivity.alarmManager: AlarmManager?
    get() = getSystemService(Context.ALARM_SERVICE) as AlarmManager?

/** The event the app has opened, with its addresses. */
fun Conference.getCurrentEvent(): ConferenceInfo? = AppComponents.getCurrentEvent()
