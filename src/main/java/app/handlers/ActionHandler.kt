/*
 * Routes many small callbacks through one class. Each instance pairs a switchId with a target
 * object, and invoke(obj) casts both to the types that id expects. Depending on the id, it then
 * fills an Intent with extras, opens a screen, shows a dialog or snackbar, or saves a setting.
 * Instances serve as extra initializers handed an Intent before a screen starts, and as click or
 * result listeners for lists, filters and scanners; case 21 even builds its own id 20 instance to
 * fill a HotelDetailsActivity intent. The no-argument invoke forwards to MainActivityAction
 * instead, and handleScanned branches on switchId a second time, so a wrong pairing of id and
 * target type fails at the first cast.
 */
package app.handlers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import app.auth.AuthClient
import app.chat.AgendaItem as ChatMessage
import app.chat.ChatRoom
import app.events.AgendaRefreshNotifier
import model.Address
import app.model.AgendaFilter
import app.model.AgendaItem
import model.BusinessCard
import app.model.Conference
import app.models.Hotel
import model.ModuleItem as MenuItem2
import entity.PhotoEntity
import data.Registration
import model.RequestState as WallMessage
import app.screens.ActivitiesFragment
import app.screens.AgendaFragment
import app.screens.ItemListFragment as AgendaListFragment
import app.screens.AlbumExtraInitializer
import app.screens.ContactListFragment
import app.screens.ExhibitorDetailsFragment
import app.screens.GalleryListFragment
import app.screens.GroupListFragment
import app.screens.ItemListFragment
import app.screens.ChatFragment as MessagesFragment
import app.screens.StaticPageFragment
import app.screens.JsonListFragment as StaticPageListFragment
import app.screens.StreamListFragment
import app.screens.ArticleListFragment
import app.messaging.TaskRunnable as ListEntry
import app.serial.AppUtils.isNotNullOrEmpty as hasText
import app.ui2.BaseActivity
import app.ui.ListCallback
import app.utils.showDialog
import app.utils.showSnackbar
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity
import pl.elnobex.mkonferencja.activities.GalleryAlbumActivity
import pl.elnobex.mkonferencja.activities.HotelDetailsActivity
import pl.elnobex.mkonferencja.activities.MainActivity
import pl.elnobex.mkonferencja.activities.ProductDetailActivity
import pl.elnobex.mkonferencja.activities.QRActivity
import pl.elnobex.mkonferencja.activities.VideoActivity
import pl.elnobex.mkonferencja.activities.VideoWebActivity
import pl.elnobex.mkonferencja.activities.WallMessageActivity
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment
import pl.elnobex.mkonferencja.manager.DateFormatter
import pl.elnobex.mkonferencja.manager.product.ProductOption
import pl.elnobex.mkonferencja.manager.product.ProductRecord
import pl.elnobex.mkonferencja.model.Item
import pl.elnobex.mkonferencja.model.Stream
import app.handlers.cancelActivityAlarmsBlock as CancelActivityAlarmsCoroutine
import pl.elnobex.mkonferencja.model.SurveysItem

// switchId selects which of the merged callbacks this instance runs.
class ActionHandler(val switchId: Int, val target: Any?) :
    Function0<Unit>,
    Lambda<Unit>(1), Function1<Any?, Unit> {
    /**
     * The main screen's dialog and snackbar actions (0 login, 1 password, 2 public profile,
     * 3 settings module), run without an argument as MainActivityAction.
     */
    constructor(activity: MainActivity, mode: Int) : this(mode, activity)

    /**
     * Ignores any argument and hands the target, which must be a MainActivity, plus switchId to
     * MainActivityAction. Here the ids 0 to 3 mean the main screen actions listed on the
     * constructor, not the branches of invoke(obj).
     */
    override fun invoke() {
        MainActivityAction(target as MainActivity, switchId).invoke()
    }

    override fun invoke(obj: Any?) {
        // Each branch casts obj and target to the types it expects. Ids above 28 or below 0 fall
        // to else, which treats target as a WallMessage, so such an id paired with any other
        // target type throws.
        when (switchId) {
            0 -> {
                (target as AgendaDetailActivity)
                val intent = obj as Intent
                val agendaItem = target.agendaItem
                intent.putExtra("agendaId", agendaItem?.id)
            }

            1 -> {
                (target as Address)
                val intent2 = obj as Intent
                // The single Address is stored as a one-element list under addresses, the same key
                // and shape case 19 uses for a hotel's address.
                intent2.putExtra("addresses", arrayListOf(target))
            }

            2 -> {
                val intent3 = obj as Intent
                // Copies every entry of the target Bundle into the Intent; keys already present in
                // the Intent are overwritten by the Bundle's values.
                intent3.putExtras(target as Bundle)
            }

            // Ids 3 and 5 both pass the scanned text to handleScanned, which separates them again:
            // 3 verifies it as a code on MainActivity, 5 returns it from QRActivity.
            3 -> handleScanned((obj as String))
            4 -> {
                val intent4 = obj as Intent
                // Builds a fresh PhotoEntity whose photo field holds the product code rather than
                // an image address; a null product leaves photo null but the extra is still added.
                val photoEntity3 = PhotoEntity()
                val product = (target as ProductDetailActivity).product
                photoEntity3.photo = product?.code
                intent4.putExtra("photo", photoEntity3)
            }

            5 -> handleScanned((obj as String))
            6 -> {
                val intent5 = obj as Intent
                val surveysItem = target as SurveysItem
                // The extra key is the fully qualified class name of SurveysItem, so the receiving
                // screen must read it back with that same name.
                val canonicalName2 = SurveysItem::class.qualifiedName
                intent5.putExtra(canonicalName2, surveysItem as Parcelable)
            }

            7 -> {
                val intent6 = obj as Intent
                val wallMessage2 = (target as WallMessageActivity).wallMessage
                // A missing wall message or photo falls back to an empty url string, unlike the
                // else branch, which passes photoOriginal as it is.
                intent6.putExtra("url", (wallMessage2?.photoOriginal ?: ""))
            }

            8 -> {
                val intent7 = obj as Intent
                val registration4 = target as Registration
                // Registration supplies title and id under title and categoryId, the same keys
                // case 23 fills from a ProductOption, which also adds type 1.
                intent7.putExtra("title", registration4.title)
                intent7.putExtra("categoryId", registration4.id)
            }

            9 -> {
                // obj is the chosen reminder lead time, and 0 or less turns reminders off. The
                // value is saved under activitiesTimeNotification and copied to the fragment
                // before any UI change, so preference and field agree.
                val intValue = (obj as Number).toInt()
                target as ActivitiesFragment
                val configManager = target.configManager()
                configManager?.preferences?.putInt("activitiesTimeNotification", intValue)

                val activitiesFragment = (target as ActivitiesFragment)
                activitiesFragment.notificationTime = intValue
                // Example: 15 shows the enabled snackbar, sets the active bell icon and calls
                // notifyActivities, then returns so the disable path below never runs; 0 or -1
                // takes the disable path.
                if (intValue > 0) {
                    activitiesFragment.showSnackbar(activitiesFragment.getString(R.string.snack_notif_activities_enabled))
                    val menuItem = (target as ActivitiesFragment).notificationMenuItem
                    menuItem?.setIcon(ContextCompat.getDrawable((target as ActivitiesFragment).requireActivity(), R.drawable.ic_notifications_active_24))
                    ActivityDetailActivity.notifyActivities((target as ActivitiesFragment).activity)
                    return
                }
                val activitiesFragment8 = (target as ActivitiesFragment)
                activitiesFragment8.showSnackbar(activitiesFragment8.getString(R.string.snack_notif_activities_disabled))
                val menuItem8 = (target as ActivitiesFragment).notificationMenuItem
                menuItem8?.setIcon(ContextCompat.getDrawable((target as ActivitiesFragment).requireActivity(), R.drawable.ic_notifications_off_24))
                // Cancels the scheduled activity reminders in the background.
                GlobalScope.launch(block = CancelActivityAlarmsCoroutine((target as ActivitiesFragment).activity, null))
            }

            10 -> {
                // A null item does nothing. Otherwise AgendaItemExtraInitializer in mode 2 fills
                // the intent before AgendaDetailActivity starts.
                val item2 = obj as AgendaItem?
                if (item2 != null) {
                    val agendaListFragment = target as AgendaListFragment?
                    val agendaItemExtraInitializer = AgendaItemExtraInitializer(item2, 2)
                    // The launch is skipped when the fragment has no activity, since the Intent
                    // needs a Context.
                    if (agendaListFragment != null && agendaListFragment.activity != null) {
                        val fragmentActivity = agendaListFragment.activity!!
                        val intent8 = Intent(fragmentActivity, AgendaDetailActivity::class.java)
                        agendaItemExtraInitializer.invoke(intent8)
                        agendaListFragment.startActivity(intent8, null)
                        val fragmentActivity2 = agendaListFragment.activity
                        // The transition override follows startActivity so it applies to that
                        // launch.
                        fragmentActivity2?.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                    }
                }
            }

            11 -> {
                // Only an explicit true triggers the reload and the notifier post; false and null
                // do nothing.
                if ((obj as Boolean?) == true) {
                    (target as AgendaFragment).reloadData()
                    AgendaRefreshNotifier.getInstance().post(false)
                }
            }

            12 -> {
                // A null filter is passed on to AgendaFragment.newInstance unchanged.
                val agendaFilter = obj as AgendaFilter?
                val baseFragment = target as ContactListFragment
                val activity = baseFragment.activity
                // Without an attached activity there is no fragment manager, so the chosen filter
                // is dropped.
                if (activity != null) {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.anim.open_enter, R.anim.push_exit, R.anim.pop_enter, R.anim.pop_exit)
                    val componentId = baseFragment.componentId
                    val componentType = baseFragment.componentType
                    val componentTitle = baseFragment.componentTitle
                    val agendaFragment = AgendaFragment.newInstance(false, componentId, agendaFilter, componentType, componentTitle)
                    // add keeps the list fragment underneath in the same container. The agenda
                    // back-stack entry lets Back pop the agenda and reveal it again. The four
                    // animations are enter, exit, pop-enter and pop-exit, in that order.
                    transaction.add(baseFragment.containerId, agendaFragment)
                    transaction.addToBackStack("agenda")
                    transaction.commit()
                }
            }

            13 -> {
                val intent11 = obj as Intent
                intent11.putExtra("object", target as BusinessCard)
                intent11.putExtra("isCard", true)
            }

            14 -> {
                val chatMessage = obj as ChatMessage
                val messagesFragment = target as MessagesFragment
                // Asks for confirmation first. Only the positive button runs ListCallback id 22
                // with the message, so cancelling leaves the message untouched.
                messagesFragment.showDialog(
                    message = messagesFragment.getString(2131951736),
                    negativeText = messagesFragment.getString(2131952283),
                    positiveText = messagesFragment.getString(2131952545),
                    onPositive = ListCallback(messagesFragment, 22, chatMessage)
                )
            }

            15 -> {
                (obj as Intent).putExtra("roomId", (target as ChatRoom).id)
            }

            16 -> {
                (obj as Intent).putExtra("conference", target as Conference)
            }

            // Opening a conference is gated behind its agreement. If agreementContent has text and
            // the agreements preferences hold no true flag under the conference slug, a dialog
            // shows and the method returns, with ListCallback id 23 running on accept. Empty
            // content or an accepted agreement opens the conference directly.
            17 -> {
                val conference = obj as Conference?
                if (hasText(conference?.agreementContent)) {
                    val groupListFragment = target as GroupListFragment
                    val userManager = groupListFragment.userManager()
                    val accepted = userManager.context
                        .getSharedPreferences("agreements", Context.MODE_PRIVATE)
                        .getBoolean(conference?.slug, false)
                    if (!accepted) {
                        // When agreementReadOnly is the string true, no negative button is shown
                        // and the positive label falls back to a different default string, so the
                        // user can only acknowledge. Otherwise the reject and accept labels come
                        // from the conference, or from default strings.
                        groupListFragment.showDialog(
                            message = conference?.agreementContent,
                            negativeText = if (conference?.agreementReadOnly == "true") null else (conference?.agreementRejectLabel
                                ?: groupListFragment.getString(2131952283)),
                            positiveText = if (conference?.agreementReadOnly == "true") (conference?.agreementAcceptLabel
                                ?: groupListFragment.getString(2131952307)) else (conference?.agreementAcceptLabel
                                ?: groupListFragment.getString(2131952545)),
                            onPositive = ListCallback(groupListFragment, 23, conference)
                        )
                        return
                    }
                }
                // A null conference reaches this point without a dialog, and nothing opens.
                if (conference != null) {
                    (target as GroupListFragment).openConference(conference)
                }
            }

            18 -> {
                // Uses the same launch pattern as case 10, with AlbumExtraInitializer mode 1
                // filling the intent for GalleryAlbumActivity. Unlike case 10, obj is cast as
                // non-null, so a null item throws.
                val item3 = obj as Item
                val baseFragment2 = target as GalleryListFragment?
                val albumExtraInitializer = AlbumExtraInitializer(item3, 1)
                if (baseFragment2 != null && baseFragment2.activity != null) {
                    val activity3 = baseFragment2.activity!!
                    val intent12 = Intent(activity3, GalleryAlbumActivity::class.java)
                    albumExtraInitializer.invoke(intent12)
                    baseFragment2.startActivity(intent12, null)
                    val fragmentActivity4 = baseFragment2.activity
                    fragmentActivity4?.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                }
            }

            19 -> {
                val intent = obj as Intent
                val exhibitorDetailsFragment = target as ExhibitorDetailsFragment
                val hotel = exhibitorDetailsFragment.hotel
                // A null hotel or address still yields a one-element list that holds null.
                intent.putExtra("addresses", arrayListOf(hotel?.address))
            }

            20 -> {
                (obj as Intent).putExtra("tag_hotel", target as Hotel)
            }

            21 -> {
                val hotel = obj as Hotel
                // The statistic is sent before the attachment check, so it is recorded even when
                // the screen cannot open.
                MKApp.instance!!.apiManager().sendStatistic(9, 3, 2, hotel.id)
                val itemListFragment = target as androidx.fragment.app.Fragment?
                val hotelExtraInitializer = ActionHandler(20, hotel)
                if (itemListFragment != null && itemListFragment.activity != null) {
                    val intent13 = Intent(
                        itemListFragment.activity!!,
                        HotelDetailsActivity::class.java
                    )
                    hotelExtraInitializer.invoke(intent13)
                    itemListFragment.startActivity(intent13, null)
                    val baseActivity5 = itemListFragment.activity
                    baseActivity5?.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                }
            }

            22 -> {
                val menuItem = obj as MenuItem2?
                val navigationDrawerFragment = target as NavigationDrawerFragment

                val drawerLayout = navigationDrawerFragment.drawerLayout
                // The drawer closes first. fragmentContainerView must be non-null here, or the !!
                // throws.
                drawerLayout?.closeDrawer(navigationDrawerFragment.fragmentContainerView!!)
                if (navigationDrawerFragment.callbacks != null && menuItem != null) {
                    // Navigation runs through ListEntry id 12 after a 400 ms delay, once the
                    // drawer has started closing. With no callbacks or a null menu item, only the
                    // drawer closes.
                    navigationDrawerFragment.handler.postDelayed(ListEntry(navigationDrawerFragment, 12, menuItem), 400L)
                }
            }

            23 -> {
                val intent15 = obj as Intent
                val productOption = target as ProductOption
                intent15.putExtra("title", productOption.title)
                intent15.putExtra("categoryId", productOption.id)
                intent15.putExtra("type", 1)
            }

            24 -> {
                val intent16 = obj as Intent
                intent16.putExtra("product", target as ProductRecord)
            }

            25 -> {
                val intent17 = obj as Intent
                intent17.putExtra("photo", target as PhotoEntity)
            }

            26 -> {
                val intent18 = obj as Intent
                val photoEntity7 = PhotoEntity()
                // As in case 4, a fresh PhotoEntity carries a single address, here the page's
                // photoUrl.
                photoEntity7.photo = (target as StaticPageFragment).photoUrl
                intent18.putExtra("photo", photoEntity7)
            }

            27 -> {
                val jsonObject = (obj as JSONObject?)
                val staticPageListFragment = target as StaticPageListFragment
                // A missing JSON object gives page id 0, and optInt also returns 0 when the id key
                // is absent.
                val optInt = jsonObject?.optInt("id") ?: 0
                val baseActivity6 = staticPageListFragment.activity
                val supportFragmentManager = baseActivity6?.supportFragmentManager
                // With no activity or fragment manager the let block yields null, so nothing is
                // committed.
                val pageTransaction = supportFragmentManager?.let { fragmentManager ->
                    val transaction = fragmentManager.beginTransaction()
                    transaction.setCustomAnimations(R.anim.open_enter, R.anim.push_exit, R.anim.pop_enter, R.anim.pop_exit)
                    val containerId = staticPageListFragment.totalCount
                    val componentType = staticPageListFragment.pageNumber
                    val mode = staticPageListFragment.columnCount
                    val columns = staticPageListFragment.columnCount
                    transaction.add(
                        containerId,
                        StaticPageFragment.newInstance(
                            containerId,
                            componentType,
                            mode,
                            columns,
                            optInt,
                            true
                        )
                    )
                    // The page back-stack entry lets Back remove the added page fragment.
                    transaction.addToBackStack("page")
                    transaction
                }
                pageTransaction?.commit()
            }

            28 -> {
                val stream = obj as Stream?
                val streamListFragment = target as ArticleListFragment
                // Start times are compared in seconds against the current epoch seconds, and
                // missing values count as 0.
                val startTime = stream?.startDate ?: 0
                val availableFrom = stream?.availableFrom ?: 0
                // Streams that have not started yet only show when they begin.
                if (startTime > 0) {
                    // Example: a startDate 1000 seconds after now shows the not-yet-available
                    // snackbar with the formatted time and returns. A past startDate falls through
                    // to the launch, and availableFrom is then never checked.
                    if (startTime > System.currentTimeMillis() / 1000) {
                        streamListFragment.showSnackbar(
                            streamListFragment.getString(
                                2131952132,
                                DateFormatter.format(null, startTime, DateFormatter.defaultFormat, false)
                            )
                        )
                        return
                    }
                } else if (availableFrom > 0 && availableFrom > System.currentTimeMillis() / 1000) {
                    streamListFragment.showSnackbar(
                        streamListFragment.getString(
                            2131952132,
                            DateFormatter.format(null, availableFrom, DateFormatter.defaultFormat, false)
                        )
                    )
                    return
                }
                // Type 0 opens VideoWebActivity, 1 hands the URL to the hosting BaseActivity, and
                // 2 opens VideoActivity. Any other type, or a null stream, does nothing.
                when (stream?.type) {
                    0 -> {
                        val streamExtraInitializer = StreamExtraInitializer(stream, 2)
                        if (streamListFragment.activity != null) {
                            val intent = Intent(streamListFragment.activity!!, VideoWebActivity::class.java)
                            streamExtraInitializer.invoke(intent)
                            streamListFragment.startActivity(intent, null)
                            streamListFragment.activity?.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                        }
                    }

                    1 -> {
                        val authClient = AuthClient(streamListFragment.requireContext())
                        // The session token is passed only when logged in, and openStream gets
                        // null otherwise. If the host is not a BaseActivity, the stream is not
                        // opened.
                        val token = if (authClient.isLoggedIn()) authClient.currentSession().token else null
                        val baseActivity = streamListFragment.activity as? BaseActivity
                        if (baseActivity != null) {
                            baseActivity.openStream(stream?.streamUrl ?: "", stream?.streamTitle ?: "", token)
                        }
                    }

                    2 -> {
                        val streamExtraInitializer = StreamExtraInitializer(stream, 3)
                        if (streamListFragment.activity != null) {
                            val intent = Intent(streamListFragment.activity!!, VideoActivity::class.java)
                            streamExtraInitializer.invoke(intent)
                            streamListFragment.startActivity(intent, null)
                            streamListFragment.activity?.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                        }
                    }
                }
            }

            else -> {
                // Fallback for ids outside 0 to 28, treating target as a WallMessage. Unlike case
                // 7, photoOriginal is passed without an empty-string default.
                val intent15: Intent = (obj as Intent)
                intent15.putExtra("url", (target as WallMessage).photoOriginal)
            }
        }
    }

    /**
     * invoke calls this only for ids 3 and 5. Id 3 shows a progress message, then verifies the
     * code through AuthClient, and CodeResultCallback mode 0 handles the reply. Every other id
     * returns the value to whoever started QRActivity, as the code extra with RESULT_OK, and
     * closes it.
     */
    fun handleScanned(value: String) {
        when (switchId) {
            3 -> {
                val activity = target as MainActivity
                activity.showProgress(activity.getString(2131952133))
                val authClient = AuthClient(activity)
                authClient.verifyCode(value, CodeResultCallback(activity, authClient, 0))
            }

            else -> {
                val intent = Intent()
                intent.putExtra("code", value)
                val activity = target as QRActivity
                // setResult comes before finish, so the result reaches the caller when the
                // activity closes.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
