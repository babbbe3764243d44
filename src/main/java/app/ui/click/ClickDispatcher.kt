/*
 * Turns a view click into one of many actions, chosen by an integer code fixed when the listener
 * is built, so one listener class serves buttons in activities, fragments, dialogs, list holders
 * and adapters. The constructor stores the code in `type` and the receiver in `target`. `onClick`
 * switches on the code, casts `target` to the class that code expects, and then reads input,
 * starts activities, sends requests or flips UI state on it. Some branches also read data from the
 * clicked view's tags. Only the caller keeps code and target type matched; a wrong pair fails with
 * a ClassCastException at click time, not at construction.
 */
package app.ui.click

import pl.elnobex.mkonferencja.R
import app.handlers.AgendaQuestionsCallback
import app.handlers.ActionHandler as IntentLauncher
import app.handlers.ResponseCallback
import actions.SwitcherIntentSetup
import app.handlers.ToggleAgendaFavoriteCoroutine
import app.adapters.CheckBoxHolder
import app.adapters.CheckBoxHolder2
import app.adapters.CheckableAdapter
import app.adapters.ChoiceViewHolder
import app.adapters.EventViewHolder2
import app.adapters.JsonGroupAdapter
import app.adapters.ProgramItemViewHolder
import app.adapters.StreamViewHolder
import app.adapters.WallAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.AnimatedVectorDrawable
import android.net.Uri
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import app.util.FileProvider
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource
import base.UpdatableActivity
import com.google.android.material.textfield.TextInputEditText
import androidx.core.content.ContextCompat as DrawableLoader
import ui.UiHelper as UiUtils


import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.databinding.CredentialsBinding
import app.ui3.ActionButtonFragment as ConfirmDialogFragment
import app.ui3.ValueEntryDialog as LinkViewHolder



import app.events.AgendaRefreshNotifier as FavoriteEvents
import fragments.AgendaFavoriteCoroutine
import app.screens.ItemListFragment as AgendaListFragment
import app.screens.SearchableListFragment as AgendaQuestionsCompanion
import app.screens.CredentialsFragment
import app.screens.PhotoFragment as EmptyContract
import app.screens.RssFeedFragment as FormScreenCompanion
import fragments.GalleryClickHandler
import app.screens.ExhibitorDetailsFragment as ItemListFragment
import app.screens.LaunchIntentLambda
import app.screens.GalleryListFragment as MediaGalleryFragment
import app.screens.ProductsFragment as NotificationListCompanion
import app.serial.AppUtils
import com.google.android.play.core.install.InstallException as InstallError
import app.handlers.ActivityActionContinuation as DialogActionLambda
import androidx.lifecycle.lifecycleScope
import callbacks.MediaResultHandler as FavoriteToggleHandler

import app.model.AgendaItem
import models.CheckableOption as CheckableEntry
import models.CheckableOption
import app.models.Hotel
import entity.Partner
import org.json.JSONObject
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity
import pl.elnobex.mkonferencja.activities.LockScreenActivity
import pl.elnobex.mkonferencja.activities.MapsActivity
import pl.elnobex.mkonferencja.activities.PartnerDetailsActivity
import pl.elnobex.mkonferencja.activities.PaymentActivity
import pl.elnobex.mkonferencja.activities.SpeakerActivity
import pl.elnobex.mkonferencja.activities.VideoActivity
import pl.elnobex.mkonferencja.activities.VideoWebActivity
import pl.elnobex.mkonferencja.admin.AdminNewsActivity
import pl.elnobex.mkonferencja.manager.ApiManager
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager
import pl.elnobex.mkonferencja.model.Item
import androidx.media3.common.Player as BasePlaybackPlayer
import androidx.media3.common.Player as PlaybackPlayerImpl
import sheets.CancelableSheetDialog
import com.google.android.gms.tasks.Tasks as TaskHelpers
import androidx.core.app.ActivityOptionsCompat
import app.util.EditTextUtil

/**
 * Holds nothing but the two constructor values, so one instance can sit on many views. Branches
 * that need the clicked view take it from the onClick argument, never from a stored field.
 */
class ClickDispatcher : View.OnClickListener {
    /**
     * Picks the branch in onClick. Any value not matched by an explicit branch, including negative
     * values and values above 28, reaches the final else branch, which casts target to
     * AgendaQuestionsCompanion.
     */
    final val type: Int
    /**
     * Must be an instance of the class the branch for `type` casts to. It is held by a strong
     * reference, so a listener attached to a view keeps this activity, fragment, dialog or holder
     * reachable for as long as the view keeps the listener.
     */
    final val target: Any

    /**
     * Accepts any Int and any object without checking them; a mismatch shows up only at the cast
     * inside onClick.
     */
    public constructor(type: Int, target: Any) : super() {
        this.type = type
        this.target = target
    }

    /**
     * `view` is nullable, but branches 14, 16 to 19, 21, 27 and else force it with `!!`, and
     * branch 15 forces the shared view found inside it, so a null argument throws on those paths.
     */
    override fun onClick(view: View?) {
        when (type) {
            in 0..7 -> { /*
                val controlsView = (target as ActivitiesFragment).controlsView
                val player = controlsView.player
                // Track parameters change only when the player reports command 29 as available.
                // Otherwise nothing changes and the settings window stays open.
                if (player != null && (player as BasePlaybackPlayer).isCommandAvailable(29)) {
                    val parameters = (controlsView.player as PlaybackPlayerImpl).getTrackSelectionParameters()
                    val builder = parameters.buildUpon()
                    // Overrides for track type 1 are dropped and the type is re-enabled in one
                    // builder, then applied as a single new parameter set.
                    builder.clearOverridesOfType(1)
                    builder.setTrackTypeDisabled(1, false)
                    (controlsView.player as PlaybackPlayerImpl).setTrackSelectionParameters(builder.build())
                    val string = controlsView.getResources().getString(2131952059)
                    // Index 1 here matches settings row 1, which branch 1 opens as the audio track
                    // list, so the row's subtitle follows the change.
                    controlsView.settingsAdapter.subTexts[1] = string
                    controlsView.settingsWindow.dismiss()
                }
            }
            1 -> {
                val holder = target as SettingsItemHolder
                val position = holder.getBoundPosition()
                val controlsView = holder.controlsView
                val settingsButton = controlsView.settingsButton
                // Row 0 opens the speed list and row 1 the audio track list. Any other position,
                // including an unbound one, only closes the window. A null `settingsButton`
                // throws.
                if (position == 0) {
                    controlsView.displaySettingsWindow(controlsView.playbackSpeedAdapter, settingsButton!!)
                } else if (position == 1) {
                    controlsView.displaySettingsWindow(controlsView.audioTrackAdapter, settingsButton!!)
                } else {
                    controlsView.settingsWindow.dismiss()
                }
            }
            2 -> {
                val controlsView = (target as ActivitiesFragment).controlsView
                val player = controlsView.player
                if (player != null && (player as BasePlaybackPlayer).isCommandAvailable(29)) {
                    val parameters = (controlsView.player as PlaybackPlayerImpl).getTrackSelectionParameters()
                    val builder = parameters.buildUpon()
                    builder.clearOverridesOfType(3)
                    // -3 has every bit set except the one with value 2, so all text selection
                    // flags but that one are ignored.
                    builder.setIgnoredTextSelectionFlags(-3)
                    (controlsView.player as PlaybackPlayerImpl).setTrackSelectionParameters(builder.build())
                    controlsView.settingsWindow.dismiss()
                }
            }
            3 -> {
                val sheet = target as CancelableSheetDialog
                // A sheet that is not cancelable ignores the click.
                if (sheet.cancelable) {
                    sheet.cancel()
                }
            }
            4 -> {
                // The date picker's header toggle; the material library handles this click itself.
            }
            5 -> {
                val delegate = target as ClearTextIconDelegate
                val editText = delegate.editText
                // With no edit text attached, nothing is cleared and the icon state is left as it
                // was.
                if (editText != null) {
                    val text = editText.getText()
                    if (text != null) {
                        text.clear()
                    }
                    // The icon is refreshed after clearing so it reflects the now-empty text.
                    delegate.refreshIconState()
                }
            }
            6 -> (target as DropdownIconDelegate).toggleDropdown()
            7 -> {
                target as PasswordToggleIconDelegate
                val passwordInputView = target.editText
                if (passwordInputView != null) {
                    // The selection end is read before the transformation swap and put back after
                    // it, so the cursor keeps its place. A negative value means no selection and
                    // is not restored.
                    val selectionEnd = passwordInputView.getSelectionEnd()
                    val passwordInputView2 = target.editText
                    // Text with no PasswordTransformationMethod gets masked. Masked text gets its
                    // transformation removed, which shows it.
                    if (passwordInputView2 == null || passwordInputView2.getTransformationMethod() as? PasswordTransformationMethod == null) {
                        val passwordInputView3 = target.editText
                        if (passwordInputView3 != null) {
                            passwordInputView3.setTransformationMethod(PasswordTransformationMethod.getInstance())
                        }
                    } else {
                        val passwordInputView4 = target.editText
                        if (passwordInputView4 != null) {
                            passwordInputView4.setTransformationMethod(null)
                        }
                    }
                    if (selectionEnd >= 0) {
                        val passwordInputView5 = target.editText
                        if (passwordInputView5 != null) {
                            passwordInputView5.setSelection(selectionEnd)
                        }
                    }
                    target.refreshIconState()
                }
            */ }
            8 -> {
                val screen = target as UpdatableActivity
                // An activity whose appUpdateManager is null ignores the click; otherwise only
                // completeUpdate is called, and its result is not read here.
                val updateManager = screen.appUpdateManager
                if (updateManager != null) { updateManager.completeUpdate() /*
                    val packageName = updateManager.context.getPackageName()
                    val service = updateManager.updateService
                    val connection = service.connection
                    if (connection == null) {
                        // Not connected to the update service: log and report a failed task
                        val logger = UpdateService.logger
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", -9))
                        }
                        TaskHelpers.forException(InstallError(-9))
                    } else {
                        UpdateService.logger.info("completeUpdate(%s)", packageName)
                        val taskSource = TaskSource()
                        // The service task is wrapped in the connection task and posted on the
                        // connection's handler, so the request runs on that handler's thread. Both
                        // tasks report through the same TaskSource.
                        val serviceTask = UpdateTask(service, taskSource, taskSource, packageName, 1)
                        val connectionTask = UpdateTask(connection, taskSource, taskSource, serviceTask, 2)
                        connection.getHandler().post(connectionTask)
                    }
                */ }
            }
            9 -> {
                val activity = target as AgendaQuestionsActivity
                // The question is read from the activity's binding, so the binding must already be
                // set up when the button can be clicked.
                val text = EditTextUtil.getText(activity.binding.questionInput as TextInputEditText)
                // Strip leading and trailing whitespace and control characters
                val question = text.trim { it <= ' ' }
                // Input that trims to nothing, for example "  \n\t", sends no request and shows no
                // progress.
                if (!TextUtils.isEmpty(question)) {
                    val agendaId = activity.agendaId
                    // The progress message is shown before the request starts; this branch does
                    // not hide it again.
                    activity.showProgress(activity.getString(2131952449))
                    // The second trim() also removes Unicode whitespace above ' ' that the first
                    // pass keeps. The question is tied to the activity's current agendaId, and the
                    // reply goes to an AgendaQuestionsCallback built with code 1 and this
                    // activity.
                    ConferenceSyncManager(activity).sendAgendaItemQuestion(agendaId, question.trim(), AgendaQuestionsCallback(activity, 1))
                }
            }
            10 -> {
                val activity = target as LockScreenActivity
                val applicationContext = activity.getApplicationContext()
                // The intent is built from the application context, not the activity, and opens
                // EventSwitcherActivity.
                val intent = Intent(applicationContext, EventSwitcherActivity::class.java)
                // The setup object fills the intent before the flags are added.
                SwitcherIntentSetup.INSTANCE.invoke(intent)
                // addFlags ORs the value into the flags the intent already has, so anything set by
                // the setup call is kept.
                intent.addFlags(268468224)
                activity.startActivity(intent, null)
                // The transition override comes right after startActivity so that it applies to
                // this launch.
                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                // isClosing is set before finish() is called, so it is already true while the
                // activity finishes.
                activity.isClosing = true
                activity.finish()
            }
            11 -> {
                val activity = target as MapsActivity
                // With no address the click does nothing.
                if (activity.address != null) {
                    val intent = Intent("android.intent.action.VIEW")
                    val latitude = activity.address?.latitude
                    val longitude = activity.address?.longitude
                    val label = activity.address?.label
                    // The URI is built by plain concatenation with no encoding. For example
                    // latitude 52.2, longitude 21.0 and label "Hall A" give "geo:52.2,21.0?q=Hall
                    // A".
                    intent.setData(Uri.parse("geo:" + latitude + "," + longitude + "?q=" + label))
                    // If no installed app resolves the intent, the click does nothing. Checking
                    // first avoids the ActivityNotFoundException that startActivity would throw.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent)
                    }
                }
            }
            12 -> {
                val activity = target as PaymentActivity
                // Only shows a dialog, built from three strings of this activity and a
                // DialogActionLambda with code 27 bound to it. This branch takes no further action
                // after the call.
                UiUtils.showDialog(
                    activity,
                    null,
                    activity.getString(2131951730),
                    activity.getString(2131951784),
                    activity.getString(2131951840),
                    DialogActionLambda(27, activity),
                    null,
                    null,
                    977
                )
            }
            13 -> {
                val eventViewHolder2 = target as EventViewHolder2
                val favoriteIcon = eventViewHolder2.favoriteIcon
                // The agenda item comes from the favourite icon's tag, not from the clicked view.
                // A null icon or a missing tag fails this non-null cast and throws.
                val agendaItem = favoriteIcon?.getTag() as AgendaItem
                // Toggle the favourite state of the tagged agenda item
                val isFavorite = !agendaItem.isFavorite
                // The model is flipped before any listener runs, so both coroutines below get the
                // new value; for example false becomes true and true is passed on.
                agendaItem.isFavorite = isFavorite
                val listener = eventViewHolder2.favoriteListener
                // With no listener, only the model flag and the icon change.
                if (listener != null) {
                    val handler = listener as FavoriteToggleHandler
                    // Kind 0 means the owner is a SpeakerActivity. Every other kind is treated as
                    // an AgendaListFragment.
                    when (handler.kind) {
                        0 -> {
                            val activity = handler.owner as SpeakerActivity
                            // The coroutine runs in the activity's lifecycleScope, so it is
                            // cancelled if that lifecycle is destroyed before it finishes.
                            activity.lifecycleScope.launch(
                                block = ToggleAgendaFavoriteCoroutine(isFavorite, agendaItem, activity, null) as suspend CoroutineScope.() -> Unit
                            )
                            // The refresh event is posted right after launch, without waiting for
                            // the coroutine to finish.
                            FavoriteEvents.getInstance().post(true)
                        }
                        else -> {
                            val fragment = handler.owner as AgendaListFragment
                            // The fragment path launches its coroutine in the fragment's
                            // lifecycleScope and posts no FavoriteEvents event from here.
                            fragment.lifecycleScope.launch(
                                block = { AgendaFavoriteCoroutine(isFavorite, fragment, agendaItem)() }
                            )
                        }
                    }
                }
                // The icon is set at once from the flipped flag, whatever the coroutine later
                // does.
                if (agendaItem.isFavorite) {
                    favoriteIcon?.setImageResource(2131231034)
                } else {
                    favoriteIcon?.setImageResource(2131231032)
                }
            }
            14 -> {
                @Suppress("UNCHECKED_CAST")
                val onItemClick = target as (AgendaItem?) -> Unit
                val tag = view!!.getTag()
                // `as?` turns a missing tag, or a tag of any other type, into null, and that null
                // is passed on to the callback.
                onItemClick(tag as? AgendaItem)
            }
            15 -> {
                val holder = target as ChoiceViewHolder
                // A bound position of -1 ends the click with no action.
                if (holder.getBoundPosition() != -1) {
                    val listener = holder.clickListener
                    if (listener != null) {
                        val position = holder.getBoundPosition()
                        val handler = listener as GalleryClickHandler
                        // Kind 0 is the media gallery, which can open video screens. Every other
                        // kind goes straight to the detail screen.
                        when (handler.kind) {
                            0 -> {
                                val fragment = handler.fragment as MediaGalleryFragment
                                // Null items count as size 0, so any position is out of range. For
                                // example, with 3 items, position 3 returns without acting.
                                if ((fragment.items?.size ?: 0) <= position) {
                                    return
                                }
                                val item = fragment.items!![position]
                                // Only a non-empty videoUrl takes the video path. Items without
                                // one fall through to the gallery detail screen below.
                                if (!AppUtils.isEmptyText(item.videoUrl)) {
                                    val vimeoUrl = item.videoUrl
                                    // The "vimeo" check runs first, so a URL that contains both
                                    // "vimeo" and "youtu" opens VideoWebActivity.
                                    if (vimeoUrl != null && vimeoUrl.contains("vimeo")) {
                                        // LaunchIntentLambda fills the intent for the item; this
                                        // path uses code 2 and the generic video path below uses
                                        // code 3.
                                        val setup = LaunchIntentLambda(item, 2)
                                        // A fragment no longer attached to an activity skips the
                                        // launch, and the click ends there.
                                        if (fragment.getActivity() == null) {
                                            return
                                        }
                                        val activity = fragment.getActivity()!!
                                        val intent = Intent(activity, VideoWebActivity::class.java)
                                        setup.invoke(intent)
                                        fragment.startActivity(intent, null)
                                        fragment.getActivity()?.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                                        return
                                    }
                                    val youtubeUrl = item.videoUrl
                                    if (youtubeUrl != null && youtubeUrl.contains("youtu")) {
                                        // YouTube links are handed to UiUtils.openYoutube instead
                                        // of starting an activity from here.
                                        UiUtils.openYoutube(fragment, item.videoUrl ?: "")
                                        return
                                    }
                                    // Any other non-empty URL opens VideoActivity.
                                    val setup = LaunchIntentLambda(item, 3)
                                    if (fragment.getActivity() == null) {
                                        return
                                    }
                                    val activity = fragment.getActivity()!!
                                    val intent = Intent(activity, VideoActivity::class.java)
                                    setup.invoke(intent)
                                    fragment.startActivity(intent, null)
                                    fragment.getActivity()?.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                                    return
                                }
                                // Non-video items open the detail screen with the whole list and
                                // the clicked index, not the single item.
                                val intent = Intent(fragment.getActivity(), GalleryDetailActivity::class.java)
                                intent.putExtra("position", position)
                                intent.putExtra("items", fragment.items)
                                // requireActivity throws when the fragment is detached, unlike the
                                // null checks on the video paths.
                                val activity = fragment.requireActivity()
                                // The shared element is looked up by id inside the clicked view.
                                // If it is missing, or view is null, `!!` throws.
                                val sharedView = view?.findViewById<View>(2131362395)!!
                                // The shared view's own transitionName is passed as the name for
                                // the scene transition.
                                fragment.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, sharedView.transitionName).toBundle())
                            }
                            else -> {
                                val fragment = handler.fragment as NotificationListCompanion
                                // Uses the same bounds guard as kind 0, with null items treated as
                                // empty.
                                if ((fragment.items?.size ?: 0) <= position) {
                                    return
                                }
                                // This kind always opens the detail screen and never checks for
                                // video.
                                val intent = Intent(fragment.getActivity(), GalleryDetailActivity::class.java)
                                intent.putExtra("position", position)
                                intent.putExtra("items", fragment.items)
                                val activity = fragment.requireActivity()
                                val sharedView = view?.findViewById<View>(2131362395)!!
                                fragment.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, sharedView.transitionName).toBundle())
                            }
                        }
                    }
                }
            }
            16 -> {
                val adapter = target as WallAdapter
                // The item is the clicked view's tag. A missing tag or one of another type throws
                // on this cast.
                val item = view!!.getTag() as Item
                adapter.onItemClick.invoke(item)
            }
            17 -> {
                val adapter = target as CheckableAdapter
                // The holder is stored as the clicked row's tag. The checkbox is toggled in the UI
                // first, then the matching option is updated.
                val holder = view!!.getTag() as CheckBoxHolder
                val checked = !holder.checkBox.isChecked()
                holder.checkBox.setChecked(checked)
                // The option index is the checkbox's tag parsed as a decimal string. For example,
                // tag "4" updates options[4]. A null or non-numeric tag throws
                // NumberFormatException.
                val index = Integer.parseInt(holder.checkBox.getTag() as String?)
                (adapter.options.get(index) as CheckableOption).checked = checked
            }
            18 -> {
                val holder = target as ProgramItemViewHolder
                // The clicked view's tag must be a Hotel. It is handed to the holder's callback
                // without further checks.
                val hotel = view!!.getTag() as Hotel
                holder.onItemClick.invoke(hotel)
            }
            19 -> {
                val adapter = target as JsonGroupAdapter
                // The clicked view's tag must be a JSONObject, which is passed to the adapter's
                // callback as it is.
                val jsonObject = view!!.getTag() as JSONObject
                adapter.onItemClick.invoke(jsonObject)
            }
            20 -> {
                val holder = target as StreamViewHolder
                // A limit of exactly 2 lines counts as collapsed. Any other value counts as
                // expanded and is reset to 2; for example 100 collapses to 2, and 2 expands to
                // 100.
                if (holder.descriptionView.getMaxLines() == 2) {
                    holder.expandButton.setIcon(DrawableLoader.getDrawable(holder.itemRoot.getContext(), 2131230985))
                    // The animation starts only when the new icon is an AnimatedVectorDrawable.
                    // Any other drawable is just shown.
                    val drawable = holder.expandButton.getIcon() as? AnimatedVectorDrawable
                    drawable?.start()
                    holder.expandButton.setText(holder.itemRoot.getContext()?.getString(2131952462))
                    // 100 lines is the expanded cap, so a longer description is still cut off.
                    holder.descriptionView.setMaxLines(100)
                } else {
                    holder.expandButton.setIcon(DrawableLoader.getDrawable(holder.itemRoot.getContext(), 2131230986))
                    val drawable = holder.expandButton.getIcon() as? AnimatedVectorDrawable
                    drawable?.start()
                    holder.expandButton.setText(holder.itemRoot.getContext()?.getString(2131952463))
                    holder.descriptionView.setMaxLines(2)
                }
            }
            21 -> {
                val adapter = target as CheckableAdapter
                val holder = view!!.getTag() as CheckBoxHolder2
                // A disabled checkbox ignores the click, so neither the UI nor the option changes.
                // Otherwise it works like branch 17, with CheckBoxHolder2 rows.
                if (holder.checkBox.isEnabled()) {
                    val checked = !holder.checkBox.isChecked()
                    holder.checkBox.setChecked(checked)
                    val index = Integer.parseInt(holder.checkBox.getTag() as String?)
                    (adapter.options.get(index) as CheckableEntry).checked = checked
                }
            }
            22 -> {
                val holder = target as LinkViewHolder
                // The old error is cleared first, so a valid submit does not leave a stale message
                // on the field.
                EditTextUtil.getTextInputLayout(holder.passwordInput)?.setError(null)
                // Validity is checked before the match test, so only one error shows at a time.
                // Both errors go on the password field, never on the repeat field.
                if (!AppUtils.isValidPassword(EditTextUtil.getText(holder.passwordInput))) {
                    EditTextUtil.getTextInputLayout(holder.passwordInput)?.setError(holder.getString(2131951972))
                } else if (EditTextUtil.getText(holder.passwordInput) != EditTextUtil.getText(holder.repeatPasswordInput)) {
                    EditTextUtil.getTextInputLayout(holder.passwordInput)?.setError(holder.getString(2131951984))
                } else {
                    // On success the keyboard is hidden before onPasswordSet gets the password
                    // text.
                    AppUtils.hideKeyboardFrom(holder, holder.focusView)
                    holder.onPasswordSet.invoke(EditTextUtil.getText(holder.passwordInput))
                }
            }
            23 -> {
                val dialog = target as ConfirmDialogFragment
                // The action runs before dismiss, so if it throws, the dialog stays open.
                dialog.action.invoke()
                dialog.dismiss()
            }
            24 -> {
                val fragment = target as EmptyContract
                val intent = Intent("android.intent.action.VIEW")
                // The PDF file is passed in the intent as a Uri, not as a file path.
                val uri = FileProvider.c(fragment.requireActivity(), fragment.getPdfFile())
                intent.setFlags(1)
                intent.setDataAndType(uri, "application/pdf")
                // If no app can view PDFs, startActivity throws ActivityNotFoundException and a
                // message is shown instead. A detached fragment shows nothing.
                try {
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val activity = fragment.getActivity()
                    if (activity != null) {
                        UiUtils.showMessage(activity, fragment.getString(2131952287))
                    }
                }
            }
            25 -> {
                val credentialsFragment = target as CredentialsFragment
                val secondValue = EditTextUtil.getText((credentialsFragment.binding as CredentialsBinding?)?.secondInput)
                // The second value may be left empty. Only a non-empty value that fails
                // isValidInput blocks the request, and it shows a message instead.
                if (!AppUtils.isEmptyText(secondValue) && !AppUtils.isValidInput(secondValue)) {
                    val activity = credentialsFragment.getActivity()
                    if (activity != null) {
                        UiUtils.showMessage(activity, credentialsFragment.getString(2131951970))
                    }
                } else {
                    // The first value is sent without being checked in this branch.
                    val firstValue = EditTextUtil.getText((credentialsFragment.binding as CredentialsBinding?)?.firstInput)
                    UiUtils.hideKeyboard(credentialsFragment)
                    credentialsFragment.showProgress(credentialsFragment.getString(2131952449))
                    // The steps run in this order: hide the keyboard, show progress, then send.
                    // The reply is handled by a ResponseCallback built with code 12.
                    credentialsFragment.getApi().sendCredentials(firstValue, secondValue, ResponseCallback(12, credentialsFragment))
                }
            }
            26 -> {
                val fragment = target as ItemListFragment
                // IntentLauncher with code 19 fills the map intent. A detached fragment starts
                // nothing.
                val setup = IntentLauncher(19, fragment)
                if (fragment.getActivity() != null) {
                    val activity = fragment.getActivity()!!
                    val intent = Intent(activity, MapsActivity::class.java)
                    setup.invoke(intent)
                    fragment.startActivity(intent, null)
                    // This launch uses a zoom transition instead of the open transition used by
                    // the other branches.
                    fragment.getActivity()?.overridePendingTransition(R.anim.zoom_enter, R.anim.anim_hold)
                }
            }
            27 -> {
                val fragment = target as NotificationListCompanion
                val clickedView = view!!
                val context = fragment.getContext()
                // The URL comes from the view's default tag and the action from a second, keyed
                // tag. A tag that is missing or not a String becomes null.
                val url = clickedView.getTag() as? String
                val action = clickedView.getTag(1234512345) as? String
                // Only the exact text "save" passes true. Any other value, or none, passes false.
                // The context is passed as it is and may be null when the fragment is detached.
                fragment.openPhoto(context, url, action == "save")
            }
            28 -> {
                val fragment = target as FormScreenCompanion
                // If newsLauncher is null, nothing is launched, but the transition override below
                // still runs on the activity.
                fragment.newsLauncher?.launch(Intent(fragment.getActivity(), AdminNewsActivity::class.java), null)
                fragment.getActivity()?.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
            }
            else -> {
                val fragment = target as AgendaQuestionsCompanion
                val clickedView = view!!
                // A view without a Partner under this key ignores the click.
                val partner = clickedView.getTag(2131361999) as? Partner
                if (partner != null) {
                    // The app instance is forced with `!!`, so the click throws if it has not been
                    // set.
                    val app = MKApp.instance!!
                    // The analytics event, with the partner's id, is logged before navigating, so
                    // it is recorded even when the fragment is detached and nothing starts.
                    app.getAnalytics().logEvent(7, 3, 2, partner.id)
                    val intent = Intent(fragment.getActivity(), PartnerDetailsActivity::class.java)
                    intent.putExtra("partner", partner)
                    // startActivity and the transition both go through getActivity(), so a
                    // detached fragment silently skips them.
                    fragment.getActivity()?.startActivity(intent)
                    fragment.getActivity()?.overridePendingTransition(R.anim.open_enter, R.anim.open_exit)
                }
            }
        }
    }
}
