/*
 * Shows one speaker's profile, taking the Speaker from the launching intent. onCreate inflates the
 * layout and builds the binding by hand. It fills in the photo, name, title, description and
 * contact buttons, then lists the agenda items this speaker takes part in, read from the local
 * SQLite database and grouped under date headers. Theme colors from ThemeColors tint the toolbar,
 * background and buttons. Chat, meeting and card actions appear only for a speaker linked to a
 * different app user, and the companion functions launch the chat and meeting screens. The options
 * menu shares the speaker's name and description.
 */
package pl.elnobex.mkonferencja.activities

import app.adapters.EventViewHolder2
import app.databinding.ActivitySpeakerBinding
import app.handlers.SpeakerActionClickListener
import app.handlers.SpeakerLaunchInitializer
import app.handlers.SpeakerSocialClickListener
import app.network.callbacks.UserService
import app.serial.AppUtils
import app.ui2.TransparentActivity
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import app.messaging.TaskRunnable
import app.model.AgendaItem
import model.Contact2
import entity.Speaker
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import java.util.Date
import org.json.JSONArray
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.AppComponents
import pl.elnobex.mkonferencja.manager.DateFormatter
import pl.elnobex.mkonferencja.manager.ImageLoader
import pl.elnobex.mkonferencja.meeting.MeetingActivity
import compat.IntentExtras
import app.json.JsonUtils
import theme.ThemeColors
import callbacks.MediaResultHandler
import app.receivers.BroadcastHandler
import styling.ViewStyler

/**
 * Every speaker-dependent step in onCreate runs only when the intent carries a Speaker; otherwise
 * the screen keeps the layout's defaults.
 */
class SpeakerActivity : TransparentActivity() {
    /**
     * Assigned in onCreate before any other view access, so it must not be read earlier.
     */
    lateinit var binding: ActivitySpeakerBinding

    /**
     * Only checked for null when deciding whether the speaker is the logged-in user.
     */
    @JvmField
    var helper: UserService? = null
    @JvmField
    var speaker: Speaker? = null
    /**
     * The contact found for the speaker's userId, or null when there is none or the contact
     * section is skipped.
     */
    @JvmField
    var selectedMeeting: Contact2? = null
    /**
     * Registered at the end of onCreate and unregistered in onDestroy, so it listens for the whole
     * lifetime of the activity.
     */
    val clearDetailsReceiver = BroadcastHandler(11, this)

    override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // The layout is inflated with no parent and its root must be a RelativeLayout, or the cast
    // throws.
    val view = layoutInflater.inflate(R.layout.activity_speaker, null, false)
    val root = view as RelativeLayout

    // Finds a required child of the inflated layout; a missing one is reported by its resource name
    fun requireChild(id: Int): View {
        val found: View? = ViewBindings.findChildViewById(view, id)
        return found ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    val buttonChat = requireChild(R.id.buttonChat) as MaterialButton
    val contactCard = requireChild(R.id.contactCard) as MaterialCardView
    val fabNewCard = requireChild(R.id.fabNewCard) as FloatingActionButton
    val fabNewChat = requireChild(R.id.fabNewChat) as FloatingActionButton
    val fabNewMeeting = requireChild(R.id.fabNewMeeting) as FloatingActionButton
    val imageButtonEmail = requireChild(R.id.imageButtonEmail) as AppCompatButton
    val imageButtonFacebook = requireChild(R.id.imageButtonFacebook) as FloatingActionButton
    val imageButtonInstagram = requireChild(R.id.imageButtonInstagram) as FloatingActionButton
    val imageButtonLink = requireChild(R.id.imageButtonLink) as FloatingActionButton
    val imageButtonLinkedIn = requireChild(R.id.imageButtonLinkedIn) as FloatingActionButton
    val imageButtonPhoneNumber = requireChild(R.id.imageButtonPhoneNumber) as AppCompatButton
    val imageButtonTwitter = requireChild(R.id.imageButtonTwitter) as FloatingActionButton
    val imageButtonYoutube = requireChild(R.id.imageButtonYoutube) as FloatingActionButton
    val speakerPhoto = requireChild(R.id.speakerPhoto) as ShapeableImageView
    val tagsLayout = requireChild(R.id.tagsLayout) as FlexboxLayout
    // Checked for presence but not passed to the binding; the agenda loop later fetches it with
    // findViewById.
    requireChild(R.id.details_mySpeakers) as LinearLayout
    val backgroundLayout = requireChild(R.id.backgroundLayout) as LinearLayout
    val cardLabel = requireChild(R.id.cardLabel) as TextView
    val chatLabel = requireChild(R.id.chatLabel) as TextView
    val meetingLabel = requireChild(R.id.meetingLabel) as TextView
    val descriptionText = requireChild(R.id.descriptionText) as TextView
    val subtitleText = requireChild(R.id.subtitleText) as TextView
    val nameText = requireChild(R.id.nameText) as TextView
    val toolbar = requireChild(R.id.toolbar) as MaterialToolbar
    val meetingLayout = requireChild(R.id.meetingLayout) as ConstraintLayout
    // Arguments are positional, so their order must match the binding constructor's parameter
    // order.
    binding = ActivitySpeakerBinding(
        root, buttonChat, contactCard, fabNewCard, fabNewChat, fabNewMeeting,
        imageButtonEmail, imageButtonFacebook, imageButtonInstagram, imageButtonLink,
        imageButtonLinkedIn, imageButtonPhoneNumber, imageButtonTwitter, imageButtonYoutube,
        speakerPhoto, tagsLayout, backgroundLayout, cardLabel, chatLabel, meetingLabel,
        descriptionText, subtitleText, nameText, toolbar, meetingLayout
    )
    setContentView(root)
    // Sent before this activity registers its own receiver for the same action.
    // LocalBroadcastManager picks matching receivers at send time, so the broadcast reaches
    // receivers registered earlier and not this one.
    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("CLEAR_SPEAKER_DETAILS"))
    helper = UserService(this)
    binding.toolbar.setBackgroundColor(ThemeColors.getPrimaryColor())
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.elevation = 0f
    title = ""
    binding.backgroundLayout.setBackgroundColor(ThemeColors.getPrimaryColor())
    // From API 33 the IntentExtras helper is used; older versions read "tag_speaker" with a safe
    // cast, which gives null for a missing or wrongly typed extra.
    speaker = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        IntentExtras.getSerializableSpeaker(getIntent()) as Speaker?
    } else {
        getIntent().getSerializableExtra("tag_speaker") as? Speaker
    }
    if (speaker != null) {
        // The contact card goes only when phone, email and description are all empty; any one of
        // them keeps it.
        if (TextUtils.isEmpty(speaker?.phone) && TextUtils.isEmpty(speaker?.email) && TextUtils.isEmpty(
                speaker?.description
            )
        ) {
            binding.contactCard.visibility = View.GONE
        }
        // Tapping the photo is wired only when a photo URL exists, but the photo is loaded either
        // way, with the app icon as the fallback.
        if (AppUtils.isNotNullOrEmpty(speaker?.photoUrl)) {
            binding.speakerPhoto.setOnClickListener(SpeakerSocialClickListener(this, speaker!!, 0))
        }
        ImageLoader.loadWithOptions(binding.speakerPhoto, speaker?.photoUrl, R.drawable.app_icon)
        // A null or empty name becomes an empty string before the HTML conversion, so the text
        // view is always set.
        binding.nameText.text = AppUtils.htmlToSpannable(null, if (AppUtils.isNotNullOrEmpty(speaker?.name)) speaker?.name else "")
        binding.subtitleText.text = AppUtils.htmlToSpannable(
            null, if (AppUtils.isNotNullOrEmpty(speaker?.title)) speaker?.title else ""
        )
        if (AppUtils.isNotNullOrEmpty(speaker?.description)) {
            val description = speaker?.description
            // The converted HTML is trimmed and given LinkMovementMethod, so links inside the
            // description respond to taps.
            val htmlToSpannable = if (description != null) AppUtils.htmlToSpannable(null, description) else null
            val trim = if (htmlToSpannable != null) htmlToSpannable.trim() else null
            binding.descriptionText.text = trim
            binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
            binding.descriptionText.isClickable = true
        } else {
            binding.descriptionText.visibility = View.GONE
        }
        // Read after the branch above, so with no description it holds whatever text the layout
        // already had.
        val spannedText = binding.descriptionText.text
        binding.buttonChat.iconTint = ColorStateList.valueOf(ThemeColors.getAccentColor())
        binding.buttonChat.setTextColor(ThemeColors.getAccentColor())
        binding.buttonChat.icon = ContextCompat.getDrawable(this, R.drawable.ic_message_white_24dp)
        // Runs after 100 ms with the description text captured above.
        binding.descriptionText.postDelayed(TaskRunnable(this, 7, spannedText), 100L)

        // Agenda items in which this speaker takes part
        val speakerId = speaker!!.id
        val appInstance = MKApp.instance!!
        val appComponents = appInstance.appComponents
        val readableDatabase: SQLiteDatabase = appComponents.readableDatabase
        // The WHERE condition on AIS.id_speaker keeps only agenda items joined to this speaker.
        // Category, room and favorite data come from left joins and may be null. Rows are ordered
        // by start time, then room name, then id.
        val cursor: Cursor = readableDatabase.rawQuery(
            "SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaItemsSpeakers as AIS ON AI.id = AIS.id_agendaItem LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id WHERE AIS.id_speaker = ? ORDER BY AI.start, R.name, AI.id",
            arrayOf(speakerId.toString())
        )
        // The loop reads rows from the cursor's current position until it is past the last row,
        // then closes the cursor. prepareList is called with the cursor before any explicit move.
        val agendaItems = JsonUtils.prepareList(cursor)
        while (!cursor.isAfterLast) {
            agendaItems.add(appComponents.readAgendaItem(cursor))
            cursor.moveToNext()
        }
        cursor.close()
        // This sort decides the final display order, and the date headers below rely on items from
        // the same day being next to each other.
        AppComponents.sortAgendaItems(agendaItems)

        val speakersContainer = findViewById<LinearLayout>(R.id.details_mySpeakers)
        var i = 0
        val size = agendaItems.size
        var previousDate: Date? = null
        // Each item gets its own vertical wrapper holding an optional date header, the event view
        // and a separator.
        while (i < size) {
            val item = agendaItems.get(i) as AgendaItem
            val linearLayout = LinearLayout(this)
            linearLayout.layoutParams = LinearLayout.LayoutParams(-1, -2)
            linearLayout.orientation = LinearLayout.VERTICAL

            // A date header starts each new day
            val lastDate = previousDate
            // A header is added for the first item and whenever the day changes; this requires a
            // non-null startDate. Example: items at 9:00 and 14:00 on one day share one header,
            // and an item the next morning gets a new one. The time is divided by 1000 to get
            // seconds as an Int.
            if (lastDate == null || !AppUtils.isSameDay(lastDate.time, item.startDate!!.time)) {
                val textView = View.inflate(this, R.layout.event_item_date, null) as TextView
                textView.text = DateFormatter.formatTimestampOptionalZone(
                    getTimeZoneId(), (item.startDate!!.time / 1000).toInt(),
                    DateFormatter.dateLongFormat, false
                )
                linearLayout.addView(textView)
            }

            previousDate = item.startDate

            // The saved list is parsed again for each item. A missing or unparseable string gives
            // an empty array, so no item is marked as the user's.
            var myAgendaArray: JSONArray
            try {
                myAgendaArray = JSONArray(settings()?.readString("myAgendaItems"))
            } catch (e: java.lang.Exception) {
                myAgendaArray = JSONArray()
            }
            val timeZoneId = getTimeZoneId()
            val startDate = item.startDate
            item.timeText = DateFormatter.formatTimestampInZone(
                timeZoneId, ((startDate?.time ?: 0L) / 1000).toInt(), DateFormatter.timeFormat
            )
            val amountLimit = item.amountLimit
            // Free seats never go below zero. Example: limit 50 and 53 used gives 0, shown as
            // "0/50".
            var freeSeats = amountLimit - item.usedCounter
            if (freeSeats < 0) {
                freeSeats = 0
            }
            item.seatsText = "$freeSeats/$amountLimit"
            val selectedAgendaItemId = item.id
            var index = 0
            var ok = false
            val length = myAgendaArray.length()
            // Linear search through the saved ids using optInt; the item counts as the user's on
            // the first equal entry.
            while (true) {
                if (index >= length) {
                    break
                } else if (myAgendaArray.optInt(index) == selectedAgendaItemId) {
                    ok = true
                    break
                } else {
                    index++
                }
            }
            item.isMyAgendaItem = ok
            // Names are joined with ", ", for example "Anna, Piotr" for two speakers and "" for
            // none. The loop variable shadows the activity's speaker field.
            item.speakersText = ""
            var speakerIndex = 0
            val speakerCount = item.speakers.size
            while (speakerIndex < speakerCount) {
                if (speakerIndex != 0) {
                    item.speakersText = item.speakersText + ", "
                }
                val speaker = item.speakers.get(speakerIndex) as Speaker
                item.speakersText = item.speakersText + speaker.name
                speakerIndex++
            }

            val app = MKApp.instance!!
            // A dateTo of 0 is turned into Int.MAX_VALUE, meaning no upper limit; dateFrom stays 0
            // when unset.
            val dateFrom = app.settings?.agendaItemDateFrom ?: 0
            var dateTo = app.settings?.agendaItemDateTo ?: 0
            if (dateTo == 0) {
                dateTo = Int.MAX_VALUE
            }
            val eventView = View.inflate(this, R.layout.event_item, null) as ConstraintLayout
            // The holder is created just to bind this item into the inflated view and is not kept.
            EventViewHolder2(
                eventView, dateFrom, dateTo, ThemeColors.getPrimaryColor(), ThemeColors.getAccentColor(),
                settings()?.agendaType ?: 0, MediaResultHandler(0, this),
                0, settings()?.isEnglishLocale() ?: false,
                SpeakerLaunchInitializer(this, 0)
            ).bind(item, null)
            linearLayout.addView(eventView)
            linearLayout.addView(View.inflate(this, R.layout.date_separator, null))
            speakersContainer.addView(linearLayout)

            i++
        }
        ViewStyler.tintFab(binding.imageButtonFacebook, ThemeColors.getAccentColor())
        ViewStyler.tintFab(binding.imageButtonTwitter, ThemeColors.getAccentColor())
        ViewStyler.tintFab(binding.imageButtonLinkedIn, ThemeColors.getAccentColor())
        ViewStyler.tintFab(binding.imageButtonYoutube, ThemeColors.getAccentColor())
        ViewStyler.tintFab(binding.imageButtonInstagram, ThemeColors.getAccentColor())
        ViewStyler.tintFab(binding.imageButtonLink, ThemeColors.getAccentColor())
        ViewStyler.tintButton(binding.imageButtonEmail, ThemeColors.getPrimaryColor())
        ViewStyler.tintButton(binding.imageButtonPhoneNumber, ThemeColors.getPrimaryColor())
        binding.imageButtonEmail.setTextColor(ThemeColors.getPrimaryColor())
        binding.imageButtonPhoneNumber.setTextColor(ThemeColors.getPrimaryColor())
        binding.imageButtonEmail.text = speaker?.email
        binding.imageButtonPhoneNumber.text = speaker?.phone
        val compoundDrawables = binding.imageButtonPhoneNumber.compoundDrawables
        // Index 0 is the left compound drawable; the safe call skips tinting when there is none.
        val drawable = compoundDrawables[0]
        drawable?.colorFilter = PorterDuffColorFilter(
            ThemeColors.getPrimaryColor(),
            PorterDuff.Mode.SRC_ATOP
        )
        val emailDrawables = binding.imageButtonEmail.compoundDrawables
        val emailDrawable = emailDrawables[0]
        emailDrawable?.colorFilter = PorterDuffColorFilter(
            ThemeColors.getPrimaryColor(),
            PorterDuff.Mode.SRC_ATOP
        )
        // Counts the hidden social buttons; with all six hidden the row goes too
        var hiddenCount = 0
        if (AppUtils.isBlankOrNullText(speaker?.facebook)) {
            binding.imageButtonFacebook.hide()
            hiddenCount = 1
        }
        if (AppUtils.isBlankOrNullText(speaker?.twitter)) {
            binding.imageButtonTwitter.hide()
            hiddenCount++
        }
        if (AppUtils.isBlankOrNullText(speaker?.email)) {
            binding.imageButtonEmail.visibility = View.GONE
        }
        if (AppUtils.isBlankOrNullText(speaker?.phone)) {
            binding.imageButtonPhoneNumber.visibility = View.GONE
        }
        if (AppUtils.isBlankOrNullText(speaker?.linkedIn)) {
            binding.imageButtonLinkedIn.hide()
            hiddenCount++
        }
        if (AppUtils.isBlankOrNullText(speaker?.youtube)) {
            binding.imageButtonYoutube.hide()
            hiddenCount++
        }
        if (AppUtils.isBlankOrNullText(speaker?.instagram)) {
            binding.imageButtonInstagram.hide()
            hiddenCount++
        }
        if (AppUtils.isBlankOrNullText(speaker?.link)) {
            binding.imageButtonLink.hide()
            hiddenCount++
        }
        if (hiddenCount == 6) {
            binding.tagsLayout.visibility = View.GONE
        }
        // Each button passes its own action code, from 1 to 8, to the shared listener class. The
        // email button uses the argument order also used for the photo.
        binding.imageButtonFacebook.setOnClickListener(SpeakerSocialClickListener(speaker!!, this, 1))
        binding.imageButtonTwitter.setOnClickListener(SpeakerSocialClickListener(speaker!!, this, 2))
        binding.imageButtonEmail.setOnClickListener(SpeakerSocialClickListener(this, speaker!!, 3))
        binding.imageButtonPhoneNumber.setOnClickListener(SpeakerSocialClickListener(speaker!!, this, 4))
        binding.imageButtonLinkedIn.setOnClickListener(SpeakerSocialClickListener(speaker!!, this, 5))
        binding.imageButtonYoutube.setOnClickListener(SpeakerSocialClickListener(speaker!!, this, 6))
        binding.imageButtonInstagram.setOnClickListener(SpeakerSocialClickListener(speaker!!, this, 7))
        binding.imageButtonLink.setOnClickListener(SpeakerSocialClickListener(speaker!!, this, 8))
        // Contact actions only for a speaker who is another app user
        if (speaker?.userId != 0 && speaker?.userId != (if (helper != null) UserService.loadUser()?.userId else null)) {
            // A hidden contact hides the whole meeting layout. A visible contact or no contact
            // found keeps it shown.
            selectedMeeting = AppComponents.findContact(this, speaker!!.userId)
            if (selectedMeeting != null && selectedMeeting!!.hidden) {
                binding.meetingLayout.visibility = View.GONE
            } else {
                binding.meetingLayout.visibility = View.VISIBLE
            }
            ViewStyler.tintFab(binding.fabNewChat, ThemeColors.getAccentColor())
            binding.fabNewChat.setOnClickListener(SpeakerActionClickListener(this, 0))
            // Each action stays only if settings holds the matching menu item (14 for chat, 23 for
            // meeting, 26 for card). Otherwise the button and its label are hidden, though the
            // click listener is still attached.
            if (settings()?.findMenuItem(14) == null) {
                binding.fabNewChat.hide()
                binding.chatLabel.visibility = View.GONE
            }
            ViewStyler.tintFab(binding.fabNewMeeting, ThemeColors.getAccentColor())
            binding.fabNewMeeting.setOnClickListener(SpeakerActionClickListener(this, 1))
            if (settings()?.findMenuItem(23) == null) {
                binding.fabNewMeeting.hide()
                binding.meetingLabel.visibility = View.GONE
            }
            ViewStyler.tintFab(binding.fabNewCard, ThemeColors.getAccentColor())
            binding.fabNewCard.setOnClickListener(SpeakerActionClickListener(this, 2))
            if (settings()?.findMenuItem(26) == null) {
                binding.fabNewCard.hide()
                binding.cardLabel.visibility = View.GONE
            }
        }
    }
    // Registered whether or not a speaker was found, so onDestroy can always unregister it.
    LocalBroadcastManager.getInstance(this).registerReceiver(clearDetailsReceiver, IntentFilter("CLEAR_SPEAKER_DETAILS"))
}

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.speaker_menu, menu)
        val settings = settings()
        if (settings != null) {
            // Share is hidden only when settings exist and module 105 is disabled; with no
            // settings it stays visible.
            if (!settings.isModuleEnabled(105)) {
                menu.findItem(R.id.menu_share).isVisible = false
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(clearDetailsReceiver)
    }

    /**
     * Home closes with the shared element transition. Share sends plain text made of the share
     * URL, a newline, the name and, when present, a blank line plus the description converted from
     * HTML, for example "URL\nName\n\nDescription".
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishAfterTransition()
            R.id.menu_share -> {
                val textToSend: String?
                val speaker = speaker
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                val shareText =
                    AppComponents.getSharedInfo().shareUrl + "\n" +
                        speaker?.name
                textToSend = if (!AppUtils.isNotNullOrEmpty(speaker?.description)) shareText else {
                    val description = speaker?.description
                    val htmlToSpannable = if (description != null) AppUtils.htmlToSpannable(null, description) else null
                    shareText + "\n\n" + htmlToSpannable
                }
                intent.putExtra("android.intent.extra.TEXT", textToSend)
                startActivity(Intent.createChooser(intent, getString(R.string.ll_share_title)))
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Both handled items report the event as consumed; anything else goes to the superclass.
        return true
    }

    /**
     * Both launchers fill the intent through SpeakerLaunchInitializer with a mode (1 for chat, 2
     * for meeting) and slide in from the left. Only openChat logs an event, and it needs the
     * activity's speaker to be set.
     */
    companion object : app.handlers.SpeakerActivityCompanion() {
        @JvmStatic
        fun openChat(speakerActivity: SpeakerActivity) {
            MKApp.instance!!.logger.logEvent(14, 3, 2, speakerActivity.speaker!!.userId)
            val speakerIntentInitializer = SpeakerLaunchInitializer(speakerActivity, 1)
            val intent = Intent(speakerActivity, ChatActivity::class.java)
            speakerIntentInitializer.populateIntent(intent)
            speakerActivity.startActivity(intent, null)
            speakerActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }

        @JvmStatic
        fun openMeeting(speakerActivity: SpeakerActivity) {
            val speakerIntentInitializer = SpeakerLaunchInitializer(speakerActivity, 2)
            val intent = Intent(speakerActivity, MeetingActivity::class.java)
            speakerIntentInitializer.populateIntent(intent)
            speakerActivity.startActivity(intent, null)
            speakerActivity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
        }
    }
}
