/*
 * Routes a tap to one of many screen actions, chosen by the integer kind fixed at construction.
 * Each branch casts owner and payload to the types it expects, so a listener must be built with
 * the matching pair, or the cast throws when the view is clicked. Branches open activities with a
 * slide transition, show dialogs, forward a tapped list row to its adapter's callback, expand or
 * collapse long descriptions, or run a two-tap range selection over time slots. The dispatcher
 * keeps no state between clicks; anything remembered, such as the first slot of a range, lives on
 * the owner object.
 */
package app.click

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.AnimatedVectorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.actions.AgendaSignUpAction
import app.adapters.ChatRoomsAdapter
import app.adapters.ColorItemAdapter
import app.adapters.ColorItemViewHolder
import app.adapters.DailyWeatherAdapter
import app.adapters.EventAdapter
import app.adapters.EventAdapter2
import app.adapters.EventViewHolder2
import app.adapters.EventViewHolder3
import app.adapters.EventViewHolder4
import app.adapters.ForecastDayViewHolder
import app.adapters.ListItemViewHolder
import app.adapters.MenuItemAdapter
import app.adapters.SectionViewHolder
import app.adapters.SessionListAdapter2
import app.adapters.TitleViewHolder
import app.admin.ui.GroupSelectionListener
import app.meeting.MeetingStatus
import lists.ItemFormatter as FilterKindDispatcher
import app.handlers.AgendaItemExtraInitializer
import app.handlers.ChatActivityBase
import app.handlers.DialogClickListener
import app.handlers.PasswordChangeCallback
import app.handlers.StreamExtras
import app.handlers.SurveyExtras
import app.handlers.ViewAnimator
import app.invitation.TimeSlotsAdapter
import app.invitation.TimeViewHolder
import callbacks.MediaResultHandler
import model.Meeting
import app.model.AgendaItem
import entity.Survey
import entity.Tag
import app.network.callbacks.DataRequestListener as RequestCallback
import app.network.callbacks.UserService
import app.screens.AgendaFragment
import app.screens.ChatListFragment
import app.screens.ItemListFragment
import app.screens.PhoneVerificationFragment
import app.screens.ResponseHandler
import ui.UiHelper
import app.ui2.BaseActivity
import app.ui3.EditTextDialogFragment
import app.ui3.ListChoiceDialog
import app.ui3.ListDialogFragment
import app.ui3.ShareFragment as OpenVideoCallDialogFragment
import app.ui3.RangeInputDialog
import app.ui3.TwoFieldDialog
import app.util.CollectionsUtil
import app.util.EditTextUtil
import app.serial.AppUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity
import pl.elnobex.mkonferencja.activities.ParticipantsActivity
import pl.elnobex.mkonferencja.activities.PrivacyPolicyActivity
import pl.elnobex.mkonferencja.activities.ProfileActivity
import pl.elnobex.mkonferencja.activities.SpeakerActivity
import pl.elnobex.mkonferencja.activities.SurveyActivity
import pl.elnobex.mkonferencja.activities.SurveyResultsActivity
import pl.elnobex.mkonferencja.activities.UserActivity
import pl.elnobex.mkonferencja.activities.VideoActivity
import pl.elnobex.mkonferencja.activities.VideoWebActivity
import pl.elnobex.mkonferencja.admin.AdminPushActivity
import pl.elnobex.mkonferencja.manager.ApiManager
import pl.elnobex.mkonferencja.manager.DateFormatter
import pl.elnobex.mkonferencja.manager.GuidProvider
import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity
import app.model.AgendaFilter as Group
import pl.elnobex.mkonferencja.model.Stream
import java.util.Date
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/**
 * kind picks the branch; owner and payload have no fixed type and are reinterpreted per branch.
 * Any kind outside 0 to 23, negative values included, falls to the time-slot branch at the end.
 */
class ClickDispatcher(val owner: Any?, val kind: Int, val payload: Any?) : View.OnClickListener {
    /**
     * The clicked view is not read by any active branch, so the outcome depends only on kind,
     * owner and payload.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Appends the meeting code to the configured server URL and shows the result in a
            // dialog fragment hosted by the preview activity; MKApp.instance must already be set
            // or the !! throws.
            23 -> {
                val dialog = owner as Meeting
                val context = payload as MeetingPreviewActivity
                val app = MKApp.instance!!
                val link = app.credentials.serverUrl + "/m/j/" + dialog.meetingCode
                val videoCallDialog = OpenVideoCallDialogFragment()
                videoCallDialog.shareText = link
                videoCallDialog.show(context.supportFragmentManager, "OpenVideoCallDialogFragment")
            }
            // Opens the policy screen with the regulations flag and the payload as its text; the
            // transition override goes through the host activity and is skipped when the fragment
            // has none.
            22 -> {
                val activity = owner as PhoneVerificationFragment
                val data = payload as String
                val intent = Intent(activity.activity, PrivacyPolicyActivity::class.java)
                intent.putExtra("regulations", true)
                intent.putExtra("text", data)
                activity.startActivity(intent)
                activity.activity?.overridePendingTransition(R.anim.slide2, R.anim.slide3)
            }
            // The checks run in a fixed order: a non-empty curfew message wins, then a missing
            // user triggers the login prompt, and only a logged-in user reaches the participants
            // list. Any exception thrown along the way is caught and dropped, so the tap simply
            // does nothing.
            21 -> {
                val listener = owner as ChatListFragment
                val participant = payload as UserService
                try {
                    val context = listener.context
                    // msg stays null when the fragment has no context or no app config;
                    // TextUtils.isEmpty treats null and "" alike, so both cases fall through to
                    // the login check.
                    val msg = if (context != null) listener.getAppConfig()?.getCurfewMessage(context, 2) else null
                    if (!TextUtils.isEmpty(msg)) {
                        UiHelper.showInfo(listener, msg!!)
                    } else if (participant.loadUser() == null) {
                        // Only a BaseActivity host can show the login prompt; with any other host
                        // the tap has no visible effect.
                        val baseActivity = listener.activity
                        if (baseActivity is BaseActivity) {
                            baseActivity.showLoginRequired()
                        }
                    } else {
                        // The launcher is optional: when it is null the safe call skips the
                        // launch, but the transition override below still runs.
                        val callback1 = listener.launcher
                        callback1?.launch(Intent(listener.activity, ParticipantsActivity::class.java), null)
                        val activity2 = listener.activity
                        activity2?.overridePendingTransition(R.anim.slide2, R.anim.slide3)
                    }
                } catch (e: Exception) {
                    // failures while opening the participants list are ignored
                }
            }
            // Hands the payload string to UiHelper.showText, with the agenda fragment as host.
            20 -> {
                val fragment = owner as AgendaFragment
                val link = payload as String
                UiHelper.showText(fragment, link)
            }
            // Password reset confirmation. Three checks run in order: both password fields must
            // match, the password must pass the strength pattern, and the token field must hold
            // exactly 6 characters. The first failure shows a long toast and leaves the dialog
            // open; the request is sent and the dialog dismissed only after all three pass.
            19 -> {
                val fragment2 = owner as EditTextDialogFragment
                val dialog = payload as AlertDialog
                if (!TextUtils.equals(fragment2.firstEdit.text.toString(), fragment2.secondEdit.text.toString())) {
                    Toast.makeText(fragment2.activity!!.applicationContext, R.string.error_password_missmatch, Toast.LENGTH_LONG).show()
                } else {
                    val str = fragment2.firstEdit.text.toString()
                    // The pattern needs at least one digit, one lowercase letter, one uppercase
                    // letter and one other character, with 8 to 128 non-whitespace characters in
                    // total. Example: "Abcdef1!" passes, while "abcdef1!" fails for lacking an
                    // uppercase letter.
                    if (!Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9])\\S{8,128}$").matcher(str)
                            .matches()
                    ) {
                        Toast.makeText(fragment2.activity!!.applicationContext, R.string.error_password_strength, Toast.LENGTH_LONG).show()
                    } else if (fragment2.thirdEdit.text.length != 6) {
                        Toast.makeText(fragment2.activity!!.applicationContext, R.string.error_token_length, Toast.LENGTH_LONG).show()
                    } else {
                        // Without a dialog callback no request is sent, yet the dialog is still
                        // dismissed after the checks pass.
                        val callback = fragment2.dialogCallback
                        if (callback != null) {
                            val newPassword = fragment2.firstEdit.text.toString()
                            fragment2.secondEdit.text.toString()
                            val token = fragment2.thirdEdit.text.toString()
                            val verificationFragment = callback.fragment
                            val value = callback.value
                            val message = verificationFragment.getString(R.string.please_wait)
                            // The loading indicator is shown before the asynchronous request, and
                            // the ResponseHandler built for the same fragment receives the
                            // outcome.
                            verificationFragment.showLoading(message)
                            val apiManager: ApiManager = UserService(verificationFragment.activity)
                            val handler = ResponseHandler(verificationFragment, 5)
                            // The body carries either an email or a phone key holding
                            // callback.value, plus the new password, the token and a guid.
                            val body = JSONObject()
                            val mode = callback.mode
                            try {
                                // mode 0 resets by e-mail, any other by phone number
                                if (mode == 0) {
                                    body.put("email", value)
                                } else {
                                    body.put("phone", value)
                                }
                                body.put("new", newPassword)
                                body.put("token", token)
                                body.put("guid", GuidProvider.getGuid(true))
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            val app = MKApp.instance!!
                            // The request goes to the reset endpoint under the server URL with
                            // ApiManager's query parameters appended. enqueue runs it
                            // asynchronously, and RequestCallback passes the response to the
                            // handler.
                            apiManager.post(app.credentials.serverUrl + "/api/1/reset-password.json" + ApiManager.queryParams(), body)
                                .enqueue(RequestCallback(apiManager, handler, 1))
                        }
                        dialog.dismiss()
                    }
                }
            }
            // Change-password confirmation. A new password failing the strength pattern shows a
            // toast and keeps the dialog open. Once it passes, the dialog is dismissed whether or
            // not a form is attached.
            18 -> {
                val accountEdit = owner as TwoFieldDialog
                val dialog2 = payload as AlertDialog
                val str2 = accountEdit.valueInput.text.toString()
                if (!Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[^A-Za-z0-9])\\S{8,128}$").matcher(str2)
                        .matches()
                ) {
                    Toast.makeText(accountEdit.activity!!.applicationContext, R.string.error_password_strength, Toast.LENGTH_LONG).show()
                } else {
                    val result = accountEdit.form
                    if (result != null) {
                        // The current password is read from nameInput and the new one from
                        // valueInput.
                        val oldPassword = accountEdit.nameInput.text.toString()
                        val newPassword: String? = accountEdit.valueInput.text.toString()
                        val userActivity = result.activity
                        // AppUtils.isStrongPassword decides a second time; if it rejects, the
                        // error goes through UiHelper.showError instead of a toast.
                        if (newPassword != null && AppUtils.isStrongPassword(newPassword)) {
                            userActivity.showLoading(R.string.please_wait)
                            val userService = UserService(userActivity)
                            // The account email comes from the user activity's binding.
                            // PasswordChangeCallback receives the result and holds the same
                            // service instance.
                            userService.changePassword(
                                EditTextUtil.getText(userActivity.binding.email),
                                oldPassword,
                                newPassword,
                                PasswordChangeCallback(userActivity, userService, 0)
                            )
                        } else {
                            UiHelper.showError(userActivity, userActivity.getString(R.string.error_password_strength))
                        }
                    }
                    dialog2.dismiss()
                }
            }
            // The payload is a Ref.ObjectRef whose element must be an ArrayList of groups. That
            // list becomes the dialog's items, and the same list is handed to the selection
            // listener along with the push activity.
            17 -> {
                val pushActivity = owner as AdminPushActivity
                val config = (payload as Ref.ObjectRef<*>).element as ArrayList<Group>
                val labels = FilterKindDispatcher(2)
                val filter = GroupSelectionListener(config, pushActivity, 1)
                val str3 = pushActivity.getString(R.string.conference_group)
                val dialog = ListChoiceDialog()
                dialog.labelProvider = labels
                dialog.listener = filter
                dialog.items = config
                dialog.title = str3
                dialog.show(pushActivity.supportFragmentManager, "Dialog")
            }
            // adapterPosition is -1 for a holder no longer bound. getOrNull then yields null, as
            // it does when items is null or the position is past the end, and the callback
            // receives that null.
            16 -> {
                val adapter = owner as DailyWeatherAdapter
                val holder = payload as ForecastDayViewHolder
                val position = holder.adapterPosition
                val item = adapter.items?.getOrNull(position)
                adapter.callback(item)
            }
            // Looks up the row the same way and also passes the holder's imageView to the
            // listener; the item may be null.
            15 -> {
                val adapter2 = owner as EventAdapter
                val viewHolder = payload as EventViewHolder3
                val position = viewHolder.adapterPosition
                val speaker = adapter2.items?.getOrNull(position)
                adapter2.listener(speaker, viewHolder.imageView)
            }
            // The category is looked up in itemsById by the article's categoryKey. If the map or
            // the article is missing, the listener receives a null category.
            14 -> {
                val adapter3 = owner as SessionListAdapter2
                val holder2 = payload as ListItemViewHolder
                val position = holder2.adapterPosition
                val article = adapter3.items?.getOrNull(position)
                val categories = adapter3.itemsById
                val category = if (categories != null) categories[article?.categoryKey] else null
                adapter3.listener(article, category)
            }
            // An unbound holder (-1) is ignored outright; any other out-of-range position gives
            // null to the listener.
            13 -> {
                val adapter4 = owner as ColorItemAdapter
                val holder3 = payload as ColorItemViewHolder
                if (holder3.adapterPosition != -1) {
                    adapter4.listener(adapter4.items.getOrNull(holder3.adapterPosition))
                }
            }
            // The callback runs only when the row resolves to an item, so unbound holders are
            // ignored.
            12 -> {
                val adapter5 = owner as MenuItemAdapter
                val titleVH = payload as TitleViewHolder
                val filter = adapter5.items.getOrNull(titleVH.adapterPosition)
                if (filter != null) {
                    adapter5.callback(filter)
                }
            }
            // The same null guard applies: the callback fires only for a resolved entry.
            11 -> {
                val adapter6 = owner as EventAdapter2
                val viewHolder2 = payload as SectionViewHolder
                val listener = adapter6.entries.getOrNull(viewHolder2.adapterPosition)
                if (listener != null) {
                    adapter6.callback(listener)
                }
            }
            // The guard skips unbound holders (position -1); a bound row's room goes to the
            // adapter's owner callback.
            10 -> {
                val recyclerView3 = owner as EventViewHolder4
                val adapter7 = payload as ChatRoomsAdapter
                if (recyclerView3.adapterPosition > -1) {
                    val room = adapter7.rooms.get(recyclerView3.adapterPosition)
                    adapter7.owner(room)
                }
            }
            // Agenda sign-up button. holder4.viewType holds the time the item becomes visible and
            // holder4.textColor the time registration closes, both in epoch seconds compared
            // against the current time in seconds. Example: with visibleFrom 1000 and now 900, a
            // toast shows the date built from 1000 * 1000 milliseconds. With now past textColor,
            // the closed toast shows. Otherwise the flow continues.
            9 -> {
                val holder4 = owner as EventViewHolder2
                val context2 = payload as Context
                val visibleFrom = holder4.viewType
                if (System.currentTimeMillis() / 1000 < visibleFrom) {
                    Toast.makeText(
                        context2,
                        context2.getString(R.string.agenda_visible, DateFormatter.dateTimeFormat
                            .format(Date(visibleFrom * 1000L))),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (System.currentTimeMillis() / 1000 > holder4.textColor) {
                    Toast.makeText(context2, context2.getString(R.string.registration_closed), Toast.LENGTH_SHORT)
                        .show()
                } else {
                    val fab = holder4.actionButton
                    // The action button's tag carries the AgendaItem, and the cast requires that
                    // tag to be set.
                    val tag = fab?.tag as AgendaItem
                    val settings = holder4.settings
                    // With no settings on the holder the tap ends here. Otherwise settings must be
                    // a MediaResultHandler whose kind decides which screen handles the item.
                    if (settings != null) {
                        val handler = settings as MediaResultHandler
                        val target = handler.owner
                        // Kind 0 opens the item's detail screen from a speaker screen; any other
                        // kind runs the sign-up flow in a list fragment.
                        when (handler.kind) {
                            0 -> {
                                val speakerActivity = target as SpeakerActivity?
                                val extras = AgendaItemExtraInitializer(tag, 0)
                                if (speakerActivity != null) {
                                    val intent = Intent(speakerActivity, AgendaDetailActivity::class.java)
                                    extras.applyTo(intent)
                                    speakerActivity.startActivity(intent, null)
                                    speakerActivity.overridePendingTransition(R.anim.slide2, R.anim.slide3)
                                }
                            }
                            else -> {
                                val fragment = target as ItemListFragment
                                // Sign-up checks run in order: login, then a full session, then
                                // the seat count. Only exact equality of occupied and total seats
                                // counts as full.
                                if (!UserService.isLoggedIn()) {
                                    val baseActivity = fragment.activity
                                    if (baseActivity is BaseActivity) {
                                        baseActivity.showLoginRequired()
                                    }
                                } else if (tag.occupiedSeats == tag.totalSeats) {
                                    UiHelper.showMessage(fragment, fragment.getString(R.string.attendance_full))
                                } else if (tag.maxSeats <= 1) {
                                    UiHelper.showConfirm(
                                        fragment,
                                        fragment.getString(R.string.confirm),
                                        fragment.getString(R.string.confirm_sign_up),
                                        fragment.getString(R.string.sign_up),
                                        AgendaSignUpAction(fragment, 19, tag)
                                    )
                                } else {
                                    val fragmentActivity = fragment.activity
                                    if (fragmentActivity != null) {
                                        val seatsListener = AgendaSignUpAction(fragment, 22, tag)
                                        val maxSeats = tag.maxSeats
                                        val dialog = RangeInputDialog()
                                        dialog.listener = seatsListener
                                        dialog.maxCount = maxSeats
                                        dialog.show(fragmentActivity.supportFragmentManager, "Dialog")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Opens the chat panel only for a logged-in user. It animates the container in, then
            // raises it to 12dp elevation converted with the system density; at density 2.0 that
            // gives 24 pixels.
            8 -> {
                val activity2 = owner as UserService
                val baseActivity2 = payload as ChatActivityBase
                if (!activity2.isLoggedIn()) {
                    baseActivity2.showLoginRequired()
                } else {
                    CollectionsUtil.animateIn(baseActivity2.getChatContainer(), ViewAnimator(baseActivity2, 3))
                    val chatContainer = baseActivity2.getChatContainer()
                    if (chatContainer != null) {
                        chatContainer.elevation = 12.0f * Resources.getSystem().displayMetrics.density
                    }
                }
            }
            // Marks each tag as selected when its id appears in the user's stored JSON array.
            // Every tag is reset to false first, so earlier selections never leak through, and the
            // inner loop stops at the first match. Example: tags 3 and 5 with stored [5] leave 3
            // unselected and 5 selected; a null array leaves all unselected.
            7 -> {
                val activity3 = owner as UserActivity
                val tags = payload as ArrayList<Tag>
                val jsonArray = activity3.tags
                for (tag2 in tags) {
                    tag2.selected = false
                    val length = jsonArray?.length() ?: 0
                    for (i2 in 0 until length) {
                        if (jsonArray != null && tag2.id == jsonArray.optInt(i2)) {
                            tag2.selected = true
                            break
                        }
                    }
                }
                // The same tags list feeds both the dialog items and the click listener, so the
                // listener sees the selection flags set above.
                val labels = FilterKindDispatcher(0)
                val clickListener = DialogClickListener(activity3, 0, tags)
                val title = activity3.getString(R.string.interests)
                val dialog = ListDialogFragment()
                dialog.labelProvider = labels
                dialog.listener = clickListener
                dialog.items = tags
                dialog.title = title
                dialog.show(activity3.supportFragmentManager, "Dialog")
            }
            // openLink runs in the activity's lifecycleScope, which cancels the coroutine once the
            // activity's lifecycle is destroyed.
            6 -> {
                val redirectActivity = owner as UserActivity
                val redirect = payload as String
                redirectActivity.lifecycleScope.launch {
                    redirectActivity.openLink(redirect)
                }
            }
            // Exactly 14 max lines marks the collapsed state. Expanding removes the line limit and
            // shows the less label and icon. Collapsing restores 14 lines with an end ellipsis,
            // resets the text from the payload, and shows the more label and icon. A new icon is
            // started only if it is an AnimatedVectorDrawable.
            5 -> {
                val activity4 = owner as SpeakerActivity
                val descriptionText = payload as CharSequence
                if (activity4.binding.descriptionText.maxLines == 14) {
                    activity4.binding.descriptionText.maxLines = Int.MAX_VALUE
                    activity4.binding.toggleButton.setText(R.string.less)
                    activity4.binding.toggleButton.icon =
                            ContextCompat.getDrawable(activity4, R.drawable.anim_less)
                    val drawable = activity4.binding.toggleButton.icon
                    if (drawable is AnimatedVectorDrawable) {
                        drawable.start()
                    }
                } else {
                    activity4.binding.descriptionText.ellipsize = TextUtils.TruncateAt.END
                    activity4.binding.descriptionText.maxLines = 14
                    activity4.binding.descriptionText.text = descriptionText
                    activity4.binding.toggleButton.setText(R.string.more)
                    activity4.binding.toggleButton.icon =
                            ContextCompat.getDrawable(activity4, R.drawable.anim_more)
                    val drawable2 = activity4.binding.toggleButton.icon
                    if (drawable2 is AnimatedVectorDrawable) {
                        drawable2.start()
                    }
                }
            }
            // Same expand and collapse toggle on the profile screen, keyed on 14 lines, but
            // collapsing here does not set the ellipsize mode.
            4 -> {
                val activity5 = owner as ProfileActivity
                val descriptionText2 = payload as CharSequence
                if (activity5.binding.descriptionText.maxLines == 14) {
                    activity5.binding.descriptionText.maxLines = Int.MAX_VALUE
                    activity5.binding.toggleButton.setText(R.string.less)
                    activity5.binding.toggleButton.icon =
                            ContextCompat.getDrawable(activity5, R.drawable.anim_less)
                    val drawable3 = activity5.binding.toggleButton.icon
                    if (drawable3 is AnimatedVectorDrawable) {
                        drawable3.start()
                    }
                } else {
                    activity5.binding.descriptionText.maxLines = 14
                    activity5.binding.descriptionText.text = descriptionText2
                    activity5.binding.toggleButton.setText(R.string.more)
                    activity5.binding.toggleButton.icon =
                            ContextCompat.getDrawable(activity5, R.drawable.anim_more)
                    val drawable4 = activity5.binding.toggleButton.icon
                    if (drawable4 is AnimatedVectorDrawable) {
                        drawable4.start()
                    }
                }
            }
            // Opens survey results with extras built from the payload holder by SurveyExtras; a
            // null activity skips the launch.
            3 -> {
                val detailActivity = owner as AgendaDetailActivity?
                val resultHolder = payload as Ref.ObjectRef<*>
                val extras = SurveyExtras(0, resultHolder)
                if (detailActivity != null) {
                    val intent = Intent(detailActivity, SurveyResultsActivity::class.java)
                    extras.applyTo(intent)
                    detailActivity.startActivity(intent, null)
                    detailActivity.overridePendingTransition(R.anim.slide2, R.anim.slide3)
                }
            }
            // Opens the survey screen for the payload's survey, passing only its id.
            2 -> {
                val detailActivity = owner as AgendaDetailActivity
                val survey = payload as Survey
                val intent = Intent(detailActivity, SurveyActivity::class.java)
                intent.putExtra("surveyId", survey.id)
                detailActivity.startActivity(intent)
                detailActivity.overridePendingTransition(R.anim.slide2, R.anim.slide3)
            }
            // The stream type chooses playback: 0 opens the web video screen, 1 plays in place on
            // the detail activity, and 2 opens the video activity. A null stream or any other type
            // does nothing.
            1 -> {
                val stream = owner as Stream?
                val detailActivity2 = payload as AgendaDetailActivity
                val type = stream?.type
                if (type == 0) {
                    val extras = StreamExtras(stream, 0)
                    val intent = Intent(detailActivity2, VideoWebActivity::class.java)
                    extras.applyTo(intent)
                    detailActivity2.startActivity(intent, null)
                    detailActivity2.overridePendingTransition(R.anim.slide2, R.anim.slide3)
                } else if (type == 1) {
                    val userService = UserService(detailActivity2)
                    var token: String? = null
                    // The token is attached only for a logged-in user, and loadUser must then
                    // return a user or the !! throws.
                    if (userService.isLoggedIn()) {
                        token = userService.loadUser()!!.token
                    }
                    // A missing url or title is passed on as an empty string.
                    detailActivity2.playStream(stream?.url ?: "", stream?.title ?: "", token)
                } else if (type == 2) {
                    val extras = StreamExtras(stream, 1)
                    val intent = Intent(detailActivity2, VideoActivity::class.java)
                    extras.applyTo(intent)
                    detailActivity2.startActivity(intent, null)
                    detailActivity2.overridePendingTransition(R.anim.slide2, R.anim.slide3)
                }
            }
            0 -> { /*
                val infoHeaderHolder = owner as DeviceInfo
                val listener2 = payload as View.OnClickListener
                // The wrapped listener runs first and the mode switches afterwards.
                listener2.onClick(v)
                infoHeaderHolder.setMode(1)
            */ }
            else -> {
                // Two-tap range selection over time slots. The first tap on an available slot
                // stores it as lastSlot and expands it. The second tap selects or clears every
                // slot between the two, then drops the anchor. A slot holding a meeting also
                // reports that meeting to the adapter's listener.
                val meetingListAdapter = owner as TimeSlotsAdapter
                val viewHolder3 = payload as TimeViewHolder
                // An unbound holder ends the click here; slots must be non-null for the lookup
                // below.
                if (viewHolder3.adapterPosition == -1) return
                val slot = meetingListAdapter.slots!![viewHolder3.adapterPosition]
                val meeting = slot.meeting
                val checked = meetingListAdapter.checked
                if (meeting != null) {
                    val onSelectMeetingListener = meetingListAdapter.listener
                    // In checked mode, meetings with STATUS_5 or STATUS_6 are not reported;
                    // otherwise any meeting on the slot is. Reporting does not stop the range
                    // logic below.
                    if (checked) {
                        if (!listOf(MeetingStatus.STATUS_5, MeetingStatus.STATUS_6).contains(slot.meeting?.status)) {
                            onSelectMeetingListener(slot.meeting)
                        }
                    } else {
                        onSelectMeetingListener(meeting)
                    }
                }
                if (slot.isAvailable) {
                    val lastSlot = meetingListAdapter.lastSlot
                    if (lastSlot == null) {
                        // first tap only marks the start of the range
                        meetingListAdapter.lastSlot = slot
                        slot.isExpanded = true
                        meetingListAdapter.notifyDataSetChanged()
                    } else {
                        // The two list positions are ordered, so the range min..max is inclusive
                        // whichever slot was tapped first. Example: anchor at 7 and tap at 3 give
                        // min 3 and max 7.
                        val indexOf = meetingListAdapter.slots?.indexOf(lastSlot) ?: 0
                        val indexOf2 = meetingListAdapter.slots?.indexOf(slot) ?: 0
                        val min = minOf(indexOf, indexOf2)
                        val max = maxOf(indexOf, indexOf2)
                        // Checked mode clears every selection first, so the count below finds none
                        // in range and the range is always selected.
                        if (checked) {
                            val slots = meetingListAdapter.slots
                            if (slots != null) {
                                val it = slots.iterator()
                                while (it.hasNext()) {
                                    it.next().isSelected = false
                                }
                            }
                        }
                        // Counts the already-selected slots in min..max, inclusive of both ends.
                        var selected = 0
                        if (min <= max) {
                            var i3 = min
                            while (true) {
                                if (meetingListAdapter.slots!![i3].isSelected) {
                                    selected++
                                }
                                if (i3 == max) {
                                    break
                                }
                                i3++
                            }
                        }
                        // select the range unless every slot in it is already selected
                        val z = selected == 0 || max + 1 - min - selected > 0
                        if (min <= max) {
                            var i4 = min
                            var i5 = 0
                            while (true) {
                                val slot2 = meetingListAdapter.slots!![i4]
                                // In checked mode the walk stops at the first unavailable slot,
                                // leaving the rest of the range unchanged.
                                if (checked && !slot2.isAvailable) {
                                    break
                                }
                                // in checked mode at most 8 slots are changed
                                if (!checked || i5 != 8) {
                                    // i5 counts slots changed so far. Example: range 3..15 in
                                    // checked mode sets slots 3..10 and stops at the 8-slot limit.
                                    i5++
                                    slot2.isSelected = z
                                    if (i4 == max) {
                                        break
                                    }
                                    i4++
                                } else {
                                    break
                                }
                            }
                        }
                        // The adapter's scroller runs when max - min exceeds 8, as in 3..12.
                        if (checked && max - min > 8) {
                            meetingListAdapter.scroller()
                        }
                        // Collapses the anchor slot, redraws the list, and clears lastSlot so the
                        // next tap starts a new range.
                        meetingListAdapter.lastSlot?.isExpanded = false
                        meetingListAdapter.notifyDataSetChanged()
                        meetingListAdapter.lastSlot = null
                        if (checked) {
                            // After a checked-mode range, the adapter's resetter runs as the final
                            // step.
                            meetingListAdapter.resetter()
                        }
                    }
                }
            }
        }
    }
}
