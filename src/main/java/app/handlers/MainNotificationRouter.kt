/*
 * Handles the extras of a notification that opened MainActivity. When the notification's slug
 * equals the app's first credential, the action string picks a module to open, and several actions
 * also open a detail screen built from the numeric id extra. When the slug differs, the matching
 * conference is loaded, activated and saved, and the app restarts at SplashActivity with the
 * original extras. Storage and network steps run on the IO dispatcher. The class at the end wraps
 * the router so it can be passed as a coroutine block.
 */
package app.handlers

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import pl.elnobex.mkonferencja.R
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.model.Article
import app.model.Conference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity
import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity
import pl.elnobex.mkonferencja.activities.ChatActivity
import pl.elnobex.mkonferencja.activities.MainActivity
import pl.elnobex.mkonferencja.activities.NewsDetailActivity
import pl.elnobex.mkonferencja.activities.ProductDetailActivity
import pl.elnobex.mkonferencja.activities.SplashActivity
import pl.elnobex.mkonferencja.activities.WallMessageActivity
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager
import pl.elnobex.mkonferencja.manager.product.ProductRecord

// Routes a push notification opened in MainActivity to the matching module or screen.
suspend fun MainNotificationRouter(activity: MainActivity) {
    // An intent without extras returns at once.
    val extras = activity.intent.extras ?: return
    val slug = extras.getString("slug")
    // TextUtils.equals treats two nulls as equal, so a missing slug counts as a match only when
    // credentials.first is also null. Any other mismatch takes the conference-switch branch below.
    if (TextUtils.equals(MKApp.instance!!.credentials.first, slug)) {
        val action = extras.getString("action")
        // The id extra is held in an IntRef so it can be handed to the fillers and loaders below;
        // -1 means no id was sent.
        val intExtra = Ref.IntRef()
        intExtra.element = -1
        extras.getString("id")?.let {
            // A non-numeric id makes toInt throw NumberFormatException, which ends the whole
            // router.
            intExtra.element = it.toInt()
        }
        // An unknown or missing action matches no branch, so nothing opens.
        if (action != null) {
            when (action) {
                "activity.VIEW" -> {
                    // Module 21 opens first, then the event is resolved by id from the message
                    // store off the main thread.
                    activity.openModule(activity.findModule(21), false, false)
                    val repository = MKApp.instance!!.messageStore
                    withContext(Dispatchers.IO) {
                        MainEventLoader(repository, intExtra, activity)
                    }
                }
                "agenda.VIEW" -> {
                    activity.openModule(activity.findModule(3), false, false)
                    // With id -1 only the agenda module is shown; otherwise AgendaDetailActivity
                    // opens on top of it.
                    if (intExtra.element != -1) {
                        val filler = ActionIntentFiller(intExtra, 0)
                        val intent = Intent(activity, AgendaDetailActivity::class.java)
                        filler.invoke(intent)
                        activity.startActivity(intent, null)
                        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                    }
                }
                "agendaQuestion.CHANGED" -> {
                    activity.openModule(activity.findModule(3), false, false)
                    // Nothing follows the when, so returning here has the same effect as skipping
                    // the detail screen.
                    if (intExtra.element == -1) {
                        return
                    }
                    // The second argument to ActionIntentFiller differs by target screen: 0 for
                    // agenda detail, 3 for questions, 1 for chat and 2 for wall.
                    val filler = ActionIntentFiller(intExtra, 3)
                    val intent = Intent(activity, AgendaQuestionsActivity::class.java)
                    filler.invoke(intent)
                    activity.startActivity(intent, null)
                    activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                }
                "article.VIEW" -> {
                    // The log gets the raw id string, not the parsed number.
                    MainActivity.logPushOpened(activity, 2, extras.getString("id"))
                    val intent2 = Intent(activity, NewsDetailActivity::class.java)
                    val helper = MKApp.instance!!.sessionStore
                    var article: Article? = null
                    // The article is read from the session database on the caller's thread; an id
                    // of -1 is queried as "-1".
                    val cursor = helper.readableDatabase.rawQuery(
                        "SELECT id, title, short_description, description, category_id, photo, publishedAt, video, videoAlt FROM Article WHERE id = ?",
                        arrayOf(intExtra.element.toString())
                    )
                    cursor.moveToFirst()
                    // If no row matches, the loop never runs and article stays null; if several
                    // rows matched, the last one would win.
                    while (!cursor.isAfterLast) {
                        article = Article().apply {
                            id = cursor.getInt(0)
                            title = cursor.getString(1)
                            shortDescription = cursor.getString(2)
                            description = cursor.getString(3)
                            categoryId = cursor.getInt(4)
                            photo = cursor.getString(5)
                            publishedAt = cursor.getInt(6)
                            video = cursor.getString(7)
                            videoAlt = cursor.getString(8)
                        }
                        cursor.moveToNext()
                    }
                    cursor.close()
                    // Module 2 opens whether or not the article was found; only the detail screen
                    // depends on it.
                    activity.openModule(activity.findModule(2), false, false)
                    if (article != null) {
                        val app = MKApp.instance!!
                        app.logger.logEvent(2, 3, 2, article.id)
                        // The whole Article goes into the intent under "tag_article", so Article
                        // must be Parcelable or Serializable for putExtra to accept it.
                        intent2.putExtra("tag_article", article)
                        activity.startActivity(intent2)
                        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                    }
                }
                "chat.private.VIEW", "chat.general.VIEW" -> {
                    // Private and general chat share this path, and id -1 stops after the module
                    // opens.
                    activity.openModule(activity.findModule(14), false, false)
                    if (intExtra.element == -1) {
                        return
                    }
                    val filler = ActionIntentFiller(intExtra, 1)
                    val intent = Intent(activity, ChatActivity::class.java)
                    filler.invoke(intent)
                    activity.startActivity(intent, null)
                    activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                }
                "meeting.business_card.EDIT_VIEW" -> {
                    // Both business card actions open the same module and ignore the id.
                    activity.openModule(activity.findModule(26), false, false)
                }
                "meeting.business_card.VIEW" -> {
                    activity.openModule(activity.findModule(26), false, false)
                }
                "meeting.meeting.VIEW" -> {
                    activity.openModule(activity.findModule(23), false, false)
                    // The result of getLocalStore() is not used; the store is then read from the
                    // localStore property.
                    MKApp.instance!!.getLocalStore()
                    val repository = MKApp.instance!!.localStore
                    // The meeting is fetched asynchronously, and ResponseCallback2 receives the
                    // store, the id and the activity to act on the response. The router therefore
                    // returns before the meeting arrives.
                    repository.fetchMeeting(ResponseCallback2(repository, intExtra.element, activity, 1))
                }
                "notification.VIEW" -> {
                    MainActivity.logPushOpened(activity, 8, extras.getString("id"))
                    // Here the id only reaches the log, not the module.
                    activity.openModule(activity.findModule(37), false, false)
                }
                "registration.VIEW" -> {
                    activity.openModule(activity.findModule(24), false, false)
                }
                "survey.PUBLISH" -> {
                    MainActivity.logPushOpened(activity, 12, extras.getString("id"))
                    val surveyId = intExtra.element
                    // The survey id comes from the parsed id, while categoryId is read as an Int
                    // extra. getInt yields 0 when that extra is absent or not an Int.
                    val intExtra2 = extras.getInt("categoryId")
                    // MainOpenTask runs in a new coroutine on the activity's lifecycle scope. The
                    // router does not wait for it, and the task is cancelled if the activity is
                    // destroyed.
                    activity.lifecycleScope.launch {
                        MainOpenTask(activity, surveyId, intExtra2)
                    }
                }
                "hotelMatch.VIEW" -> {
                    activity.openModule(activity.findModule(34), false, false)
                }
                "wall.VIEW", "wall.comment.VIEW" -> {
                    activity.openModule(activity.findModule(19), false, false)
                    // Unlike the agenda and chat branches, this branch logs the id and opens
                    // WallMessageActivity even when the id is -1.
                    MKApp.instance!!.logger.logEvent(19, 3, 2, intExtra.element)
                    val filler = ActionIntentFiller(intExtra, 2)
                    val intent = Intent(activity, WallMessageActivity::class.java)
                    filler.invoke(intent)
                    activity.startActivity(intent, null)
                    activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                }
                "auction.FINISHED", "auction.CHANGED" -> {
                    activity.openModule(activity.findModule(22), false, false)
                    // The typed getSerializable overload exists only from API 33. Older versions
                    // use the untyped call with a safe cast, which yields null on a type mismatch.
                    val productRecord: ProductRecord? = if (Build.VERSION.SDK_INT >= 33) {
                        // The record is read under the key "ProductRecord" (the class's simple
                        // name), not from the id extra.
                        activity.intent.extras?.getSerializable(ProductRecord::class.simpleName, ProductRecord::class.java)
                    } else {
                        activity.intent.extras?.getSerializable(ProductRecord::class.simpleName) as? ProductRecord
                    }
                    // Without a record only module 22 is shown.
                    if (productRecord != null) {
                        MKApp.instance!!.logger.logEvent(22, 3, 2, productRecord.id)
                        val filler = ProductIntentFiller(productRecord)
                        val intent = Intent(activity, ProductDetailActivity::class.java)
                        filler.invoke(intent)
                        activity.startActivity(intent, null)
                        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                    }
                }
            }
        }
    }
    else {
        // The push belongs to another conference: switch to it and restart from the splash screen.
        val ref = Ref.ObjectRef<Conference?>()
        withContext(Dispatchers.IO) {
            RemoteSurveyLoader(ref, slug)
        }
        // A null conference after RemoteSurveyLoader ends the router without switching.
        val conference = ref.element ?: return
        // Activation runs between the two IO steps, so the selection is saved only after the
        // conference is active.
        ConferenceGroupManager.activateConference(activity.applicationContext, conference.groupGuid, conference)
        withContext(Dispatchers.IO) {
            SelectionSaveCoroutine(conference)
        }
        val instance = MKApp.instance!!
        // fetchConference gets credentials.first as read after the switch.
        instance.logger.fetchConference(instance.credentials.first)
        // ActionHandler is given the original notification extras for the splash intent.
        val handler = ActionHandler(2, extras)
        val applicationContext = activity.applicationContext
        val intent = Intent(applicationContext, SplashActivity::class.java)
        handler.invoke(intent)
        // addFlags combines these flags with any the handler already set.
        intent.addFlags(268468224)
        activity.startActivity(intent, null)
        activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
    }
}

/**
 * The coroutine body that MainActivity launches for an opened notification: runs the router above.
 */
class MainNotificationRouter(private val activity: MainActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored and the call goes to the top-level router with the stored activity;
     * completion is accepted but not kept.
     */
    override suspend fun invoke(scope: CoroutineScope) = MainNotificationRouter(activity)
}
