package app.handlers

import app.model.Attendance
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity
import pl.elnobex.mkonferencja.activities.MainActivity
import pl.elnobex.mkonferencja.manager.AppComponents

// The Kotlin loaders call these coroutine bodies (written as Java suspend lambdas) by their class
// names from inside a withContext block. Each runs the body in the caller's coroutine and returns
// what the body returns.

/** Loads the stored conference into the holder. */
suspend fun LoadConferenceCoroutine(holder: Ref.ObjectRef<*>): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> LoadConferenceCoroutine(holder, continuation).invokeSuspend(Unit) }

/** Opens the detail screen of the activity from the main screen. */
suspend fun ActivityDetailLaunchCoroutine(activity: MainActivity?, attendance: Attendance): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> ActivityDetailLaunchCoroutine(activity, attendance, continuation).invokeSuspend(Unit) }

/** Loads and crops the picture at the address into the holder. */
suspend fun CropBitmapCoroutine(holder: Ref.ObjectRef<*>, url: String): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> CropBitmapCoroutine(holder, url, continuation).invokeSuspend(Unit) }

/** Finds the registration category of the selected activity. */
suspend fun ActivityDetailSelectCoroutine(activity: ActivityDetailActivity, selected: Attendance): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> ActivityDetailSelectCoroutine(activity, selected, continuation).invokeSuspend(Unit) }

/** Loads the speaker roles and the agenda item's speakers into the two holders. */
suspend fun AgendaSpeakersLoader(roleHolder: Ref.ObjectRef<*>, speakersHolder: Ref.ObjectRef<*>, activity: AgendaDetailActivity): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> AgendaSpeakersLoader(continuation, roleHolder, speakersHolder, activity).invokeSuspend(Unit) }

/** Runs the materials query of the activity's agenda item and returns the list of materials. */
suspend fun LoadMaterialsQuery(sessionStore: AppComponents, activity: AgendaDetailActivity): Any? =
    suspendCoroutineUninterceptedOrReturn { continuation -> LoadMaterialsQuery(sessionStore, activity, continuation).invokeSuspend(Unit) }
