/*
 * Shows one agenda item, which arrives in the launching intent as a serializable extra. The screen
 * fills the header, time, room, description, stream, map, location, seat sign-up and participant
 * sections, and routes the action buttons to AgendaDetailClickListener instances told apart by an
 * integer code. Speakers, materials, surveys and participant state are loaded by coroutine blocks
 * on lifecycleScope, and those call back into the companion's addSpeakerView and this activity's
 * public methods. The saved comment and rating are read by setupActions and handed to the rating
 * dialog. A material is fetched through FileStore with a progress dialog, and openMaterial shows
 * it once the file is on disk.
 */
package pl.elnobex.mkonferencja.activities

import app.handlers.AgendaDetailClickListener
import app.handlers.MaterialProgressListener
import app.handlers.MaterialsLoader
import agenda.Participant
import app.handlers.SpeakersLoader
import app.handlers.SurveysLoader
import app.handlers.TaskCanceller
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ui2.BaseActivity
import app.ui2.ProgressDialog
import databinding.AgendaDetailBinding
import dialogs.AudioPlayerDialogFragment
import app.ui3.RatingDialogFragment
import kotlinx.coroutines.launch
import app.click.ClickDispatcher
import app.model.AgendaItem
import model.Contact2
import app.model.FileStore
import org.json.JSONArray
import org.json.JSONException
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.AppComponents
import pl.elnobex.mkonferencja.manager.DateFormatter
import pl.elnobex.mkonferencja.manager.EncryptedPrefs
import pl.elnobex.mkonferencja.manager.MaterialDownloadTask
import pl.elnobex.mkonferencja.manager.ImageLoader
import pl.elnobex.mkonferencja.model.AgendaItemSpeaker
import pl.elnobex.mkonferencja.model.Material
import pl.elnobex.mkonferencja.model.Stream
import app.callbacks.DispatchLambda as RateListener
import tasks.BannerRunnable
import app.network.callbacks.UserService.isLoggedIn as isUserLoggedIn
import signup.SignUpClickListener
import theme.ThemeColors
import ui.UiHelper.showMessage
import ui.UiHelper.showSnackbar
import ui.UiHelper.showToast
import app.serial.AppUtils.htmlToSpannable
import app.serial.AppUtils.isEmptyText
import app.serial.AppUtils.isNotNullOrEmpty
import styling.ViewStyler.tintButton
import styling.ViewStyler.tintFab

class AgendaDetailActivity : BaseActivity() {

    companion object : app.handlers.AgendaDetailCompanion(), app.handlers.AgendaDetailActivityCompanion {

        // Adds a role header (when the role changes) and the speaker's row to the speakers list
        @JvmStatic
        fun addSpeakerView(
            activity: AgendaDetailActivity,
            speaker: AgendaItemSpeaker,
            listener: AgendaDetailClickListener,
            previousRole: String?
        ) {
            // Finds the full speaker record by matching its id against the entry's speakerId. When
            // nothing matches, a role header may still be added but no speaker row is.
            val speakerDetails = activity.agendaItem?.speakers?.firstOrNull { it.id == speaker.speakerId }
            // A header is added only when the role differs from the role passed in for the
            // previous speaker. For roles A, A, B in that order this gives two headers. A header
            // whose role is null or empty is inflated but never added.
            if (previousRole != speaker.role) {
                val header = View.inflate(activity, R.layout.item_speaker_header, null) as TextView
                header.text = speaker.role
                if (isNotNullOrEmpty(speaker.role)) {
                    activity.binding.layoutSpeakers.addView(header)
                }
            }
            if (speakerDetails != null) {
                val view = View.inflate(activity, R.layout.speaker_item, null) as RelativeLayout
                val speakerName = view.findViewById<TextView>(R.id.textViewName)
                val speakerPosition = view.findViewById<TextView>(R.id.textViewPosition)
                val speakerPhoto = view.findViewById<ImageView>(R.id.imageViewPhoto)
                speakerName.text = if (isNotNullOrEmpty(speakerDetails.name)) speakerDetails.name else ""
                speakerPosition.text = if (isNotNullOrEmpty(speakerDetails.title)) speakerDetails.title else ""
                ImageLoader.instance.load(speakerPhoto, speakerDetails.photoUrl, R.drawable.empty_person)
                // The tag carries the speaker record, so the single shared listener can tell which
                // row was tapped.
                view.tag = speakerDetails
                view.setOnClickListener(listener)
                activity.binding.layoutSpeakers.addView(view)
            }
        }

        @JvmStatic
        fun shareMaterial(activity: AgendaDetailActivity, material: Material?) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, material?.url)
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.lek_share)))
        }
    }

    /**
     * Holds the per-item comment and rating that setupActions reads, keyed by the agenda item id.
     */
    @JvmField
    val preferences: EncryptedPrefs = EncryptedPrefs("publicConfig", false)

    lateinit var binding: AgendaDetailBinding

    @JvmField
    var agendaItem: AgendaItem? = null

    /**
     * Last saved comment and star rating. setupActions loads them and showRateDialog pre-fills the
     * dialog with them.
     */
    var comment: String? = null
    var rating = 0f

    /**
     * Finishes this screen whenever a local CLEAR_AGENDA_DETAILS broadcast arrives.
     */
    val clearReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }


    /**
     * Every exit goes through here, including the receiver and the early exits in onCreate and
     * onResume, so each one gets the slide-out animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AgendaDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Closes any other open agenda detail screen
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("CLEAR_AGENDA_DETAILS"))

        title = getString(R.string.agenda)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 0f

        val intent = intent
        // From API 33 on, the typed getSerializableExtra is used. Older versions use the untyped
        // call with a safe cast, so an extra of the wrong type becomes null and the screen closes
        // just below.
        agendaItem = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("tag_agenda_item", AgendaItem::class.java)
        } else {
            val serializableExtra = intent.getSerializableExtra("tag_agenda_item")
            serializableExtra as? AgendaItem
        }
        if (agendaItem == null) {
            finish()
            return
        }

        // The loader runs on lifecycleScope, so it is cancelled with the activity. Speaker rows
        // are added later through addSpeakerView.
        lifecycleScope.launch(block = SpeakersLoader(this, null))

        val item = this.agendaItem
        // The stream section is shown only for a non-zero streamId. Otherwise the whole layout is
        // hidden.
        if (item == null || item.streamId != 0) {
            binding.buttonStream.setTextColor(ThemeColors.primaryColor())
            binding.buttonStream.strokeColor = ColorStateList.valueOf(ThemeColors.primaryColor())
            binding.buttonStream.iconTint = ColorStateList.valueOf(ThemeColors.primaryColor())
            val mKApp = MKApp.instance!!
            val db = mKApp.sessionStore.readableDatabase
            val streamId = agendaItem?.streamId ?: 0
            // Looks up the stream row by id. The loop keeps the last row it reads, and when no row
            // matches, stream stays null.
            val cursorResult = db.rawQuery(
                "SELECT * FROM Stream WHERE id = ? ",
                arrayOf(streamId.toString())
            )
            cursorResult.moveToFirst()
            var stream: Stream? = null
            while (!cursorResult.isAfterLast) {
                stream = AppComponents.streamFromCursor(cursorResult)
                cursorResult.moveToNext()
            }
            cursorResult.close()

            binding.layoutStream.visibility = View.VISIBLE

            // Types 0 and 2 show the same on-site label. Type 1 shows the livestream label and the
            // URL line when a URL is set. For a null stream or any other type, the button keeps
            // its layout text while the section stays visible.
            when (stream?.type) {
                0 -> {
                    binding.buttonStream.text = getString(R.string.on_site)
                    binding.textStreamLabel.visibility = View.GONE
                }
                1 -> {
                    binding.buttonStream.text = getString(R.string.livestream)
                    binding.textStreamLabel.visibility = View.VISIBLE
                    if (isNotNullOrEmpty(stream!!.url)) {
                        binding.textStreamUrl.visibility = View.VISIBLE
                        binding.textStreamUrl.text =
                            getString(R.string.livestream_url, stream.url)
                    } else {
                        binding.textStreamUrl.visibility = View.GONE
                    }
                }
                2 -> {
                    binding.buttonStream.text = getString(R.string.on_site)
                    binding.textStreamLabel.visibility = View.GONE
                }
            }

            // The click dispatcher gets the stream, which may be null, together with code 1.
            val listener = ClickDispatcher(stream, 1, this)
            binding.buttonStream.setOnClickListener(listener)
        } else {
            binding.layoutStream.visibility = View.GONE
        }

        setupSeats()

        lifecycleScope.launch(block = MaterialsLoader(this, null))

        lifecycleScope.launch(block = SurveysLoader(this, null))

        binding.textTitle.text = this.agendaItem?.title

        if (agendaItem?.hideTime == true) {
            binding.layoutTime.visibility = View.GONE
        }

        val startItem = agendaItem
        // The start time is shown only for a non-zero startTimestamp. startDate is converted from
        // milliseconds to whole seconds, as DateFormatter expects.
        if (startItem == null || startItem.startTimestamp != 0L) {
            val startDate = DateFormatter.format(
                timeZoneId,
                (agendaItem?.startDate!!.time / 1000).toInt(),
                DateFormatter.TIME_FORMAT
            )
            binding.textTime.text = startDate
        }

        val endItem = agendaItem
        if (endItem == null || endItem.endTimestamp != 0L) {
            // The end time and duration are appended only when the end timestamp is after the
            // start. A 10:00 to 10:45 slot becomes "10:00 - 10:45, 45" followed by the minutes
            // string.
            if (endItem!!.endTimestamp - agendaItem!!.startTimestamp > 0L) {
                val endDate = DateFormatter.format(
                    timeZoneId,
                    (agendaItem?.endDate!!.time / 1000).toInt(),
                    DateFormatter.TIME_FORMAT
                )
                binding.textTime.append(" - $endDate")
                val diff = agendaItem?.endDate!!.time - agendaItem?.startDate!!.time
                // Whole minutes, truncated. A difference of 2,700,000 ms gives 45, and any
                // difference under 60,000 ms gives 0, which hides the time row below.
                val i = (diff / 1000 / 60).toInt()
                binding.textTime.append(", $i ${getString(R.string.minutes)}")

                if (i == 0) {
                    binding.layoutTime.visibility = View.GONE
                }
            }
        }

        if (agendaItem?.room != null) {
            binding.textRoom.text = agendaItem?.room?.name
        } else {
            binding.layoutRoom.visibility = View.GONE
        }

        if (isNotNullOrEmpty(agendaItem?.subtitle)) {
            binding.textSubtitle.text = agendaItem?.subtitle
        } else {
            binding.textSubtitle.visibility = View.GONE
        }


        if (isNotNullOrEmpty(agendaItem?.description)) {
            // Trims leading and trailing spaces and control characters, then converts the HTML
            // into a spannable for display.
            val html = agendaItem?.description?.trim { it <= ' ' }
            binding.textDescription.text = if (html != null) htmlToSpannable(null, html) else null
            binding.layoutDescription.visibility = View.VISIBLE
        } else {
            binding.layoutDescription.visibility = View.GONE
        }

        // Posting to the scroll view runs the banner code after the current layout pass.
        binding.scrollView.post(BannerRunnable(1, this))

        // Makes the links in the converted HTML description respond to taps.
        binding.textDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.textDescription.isClickable = true

        // The item's own colour is used when it is still non-empty after every '#' is stripped.
        // Color.parseColor receives the unstripped string, so "#FF8800" is applied.
        if (isNotNullOrEmpty(agendaItem?.color)) {
            val colorHex = agendaItem?.color?.replace("#", "")
            if (!isEmptyText(colorHex)) {
                // A malformed colour, or one without its '#', leaves the header as it is.
                try {
                    val color = Color.parseColor(agendaItem!!.color)
                    binding.layoutHeader.setBackgroundColor(color)
                } catch (e: IllegalArgumentException) {
                }
            } else {
                // This branch is reached only when the colour consists solely of '#' characters.
                // For "#", the length is under 6, so the app's header colour is used, or grey_dad
                // when there are no settings.
                val itemColor = agendaItem?.color
                if (isEmptyText(agendaItem?.color) || itemColor == null || itemColor.length < 6) {
                    val color = MKApp.instance!!.settings?.headerColor
                        ?: ContextCompat.getColor(MKApp.instance!!, R.color.grey_dad)
                    binding.layoutHeader.setBackgroundColor(color)
                }
            }
        } else {
            // With no item colour, the header uses the app settings' header colour, or grey_dad
            // when settings are null.
            val color = MKApp.instance!!.settings?.headerColor
                ?: ContextCompat.getColor(MKApp.instance!!, R.color.grey_dad)
            binding.layoutHeader.setBackgroundColor(color)
        }
        // The location row is hidden when either coordinate is exactly 0.0. Otherwise its icon
        // background is tinted with the accent colour, or grey_disabled without settings.
        if (agendaItem!!.latitude == 0.0 || agendaItem!!.longitude == 0.0) {
            binding.layoutLocation.visibility = View.GONE
        } else {
            binding.layoutLocation.visibility = View.VISIBLE
            val background = binding.imageLocation.background
            if (background != null) {
                val color = MKApp.instance!!.settings?.accentColor
                    ?: ContextCompat.getColor(MKApp.instance!!, R.color.grey_disabled)
                background.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            }
        }
        // The map image is shown only when the item's flag is set and its URL is non-empty.
        if (agendaItem!!.showMapImage && !TextUtils.isEmpty(agendaItem!!.mapImageUrl)) {
            binding.layoutMap.visibility = View.VISIBLE
            val tocMarkerUrl = agendaItem!!.mapImageUrl
            ImageLoader.instance.load(binding.imageMap, tocMarkerUrl, -1)
        } else {
            binding.layoutMap.visibility = View.GONE
        }

        setupActions()

        // The receiver is registered after this screen's own broadcast was sent.
        // LocalBroadcastManager picks its receivers at send time, so this screen is not closed by
        // its own broadcast.
        LocalBroadcastManager
            .getInstance(this)
            .registerReceiver(clearReceiver, IntentFilter("CLEAR_AGENDA_DETAILS"))

        // Each action view gets its own listener instance. The integer passed in (0 to 4 here) is
        // what tells the shared listener class which action to run.
        binding.buttonRate.setOnClickListener(AgendaDetailClickListener(0, this))

        binding.buttonQuestion.setOnClickListener(AgendaDetailClickListener(1, this))

        binding.buttonShowOnMap.setOnClickListener(AgendaDetailClickListener(2, this))

        binding.layoutLink.setOnClickListener(AgendaDetailClickListener(3, this))

        tintButton(binding.buttonResults, ThemeColors.secondaryColor())
        tintFab(binding.buttonChat, ThemeColors.secondaryColor())

        binding.buttonChat.setOnClickListener(AgendaDetailClickListener(4, this))

        val chatItem = agendaItem
        // The chat button stays visible only when the item has a positive chatId.
        if (chatItem == null || chatItem.chatId <= 0) {
            binding.buttonChat.visibility = View.GONE
        }

        // An intent flag can open the rating dialog as soon as setup is done. The same date checks
        // in showRateDialog still apply.
        if (intent.getBooleanExtra("OPEN_AGENDA_ITEM_RATE", false)) {
            showRateDialog()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.menu_share, menu)
        val appSettings = settings
        // The share item is hidden only when settings exist and feature 105 is disabled. With null
        // settings it stays visible.
        if (appSettings != null && !appSettings.isFeatureEnabled(105)) {
            menu.findItem(R.id.share).setVisible(false)
        }
        return true
    }

    /**
     * Unregisters the receiver added in onCreate. If onCreate returned early, the receiver was
     * never registered, and LocalBroadcastManager ignores the unknown receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager
            .getInstance(this)
            .unregisterReceiver(clearReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var itemHandled = true

        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.share -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                // The shared text is the event name, the title and the startDate's default string
                // form. When a description exists, it is converted from HTML and its plain text is
                // appended.
                var extra = AppComponents.getEvent().name +
                        " ${agendaItem?.title}\n${agendaItem?.startDate}"
                if (isNotNullOrEmpty(agendaItem?.description)) {
                    val description = agendaItem?.description
                    val spannable = if (description != null) htmlToSpannable(null, description) else null
                    extra += ("\n" + spannable).trim()
                }
                intent.putExtra(Intent.EXTRA_TEXT, extra)
                startActivity(Intent.createChooser(intent, getString(R.string.lek_share)))
            }
            else -> {
                itemHandled = super.onOptionsItemSelected(item)
            }
        }
        return itemHandled
    }

    /**
     * The Participant block is launched on every resume, so participant state is refreshed each
     * time the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        if (agendaItem == null) {
            finish()
        } else {
            lifecycleScope.launch(block = Participant(this, null))
        }
    }

    /**
     * Rating opens at the later of the start time and rateFrom, which is converted from seconds to
     * milliseconds. A rateUntil of 0 or less means there is no closing time. For example, with
     * start 10:00 and rateFrom 0, rating opens at 10:00.
     */
    fun showRateDialog() {
        val startTime = agendaItem?.startDate?.time ?: 0L
        val max = Math.max(startTime, (agendaItem?.rateFrom ?: 0) * 1000L)
        val max2 = Math.max((agendaItem?.rateUntil ?: 0) * 1000L, 0L)
        // The check uses >=, so at the exact opening millisecond rating counts as not yet open,
        // and the start date is shown in a message.
        if (max >= System.currentTimeMillis()) {
            val message = getString(
                R.string.rate_start_date,
                DateFormatter.format(
                    timeZoneId,
                    (agendaItem?.startDate!!.time / 1000).toInt(),
                    DateFormatter.DATE_TIME_FORMAT
                )
            )
            showMessage(this, message)
        } else {
            if (max2 > 0L && max2 < System.currentTimeMillis()) {
                val message = getString(R.string.rate_end_date)
                showMessage(this, message)
            } else {
                // The dialog gets callback code 4 along with the saved rating and comment, so an
                // earlier answer shows up pre-filled.
                val rateDialogFragment = RatingDialogFragment()
                rateDialogFragment.ratingCallback = RateListener(4, this)
                rateDialogFragment.rating = rating
                rateDialogFragment.comment = comment
                rateDialogFragment.show(supportFragmentManager, "RateDialog")
            }
        }
    }

    /**
     * Materials with loginRequired equal to 1 need a logged-in user, otherwise a snackbar is
     * shown. A file already on disk is opened at once. Anything else is downloaded as a one-item
     * list, and openOnDownload and the row view are passed on to the progress listener.
     */
    fun downloadMaterial(
        material: Material,
        materialLinearLayout: View?,
        openOnDownload: Boolean
    ) {
        val handler = Handler(Looper.getMainLooper())
        val context = applicationContext
        val app = MKApp.instance!!

        val loginRequired = material.loginRequired
        if (loginRequired == 1 && !isUserLoggedIn()) {
            val message = getString(R.string.material_downloading_unauthorized_message)
            showSnackbar(this, findViewById(android.R.id.content), message)
        } else {
            if (FileStore.isFileDownloaded(this, material.fileName)) {
                openMaterial(material)
            } else {
                val materials: MutableList<Material> = ArrayList()
                materials.add(material)

                val materialDownloader = FileStore(this)
                val progressDialog = ProgressDialog.newInstance(
                    material.name ?: "",
                    getString(R.string.download),
                    TaskCanceller(materialDownloader, 0)
                )
                // Back or outside taps cannot dismiss the dialog. Stopping the download goes
                // through the TaskCanceller handed to the dialog, which wraps the downloader with
                // code 0.
                progressDialog.isCancelable = false
                // Showing a fragment can throw, for example after the activity state was saved.
                // The exception is swallowed so the download still starts without the dialog.
                try {
                    progressDialog.show(this.supportFragmentManager, "ProgressDialog")
                } catch (ignored: Exception) {
                }

                val progressListener = MaterialProgressListener(
                    progressDialog,
                    openOnDownload, this, material, materialLinearLayout
                )
                // The listener and the task are attached to the downloader before execute, so
                // progress and cancellation can reach both from the start.
                materialDownloader.listener = progressListener
                val task = MaterialDownloadTask(materialDownloader, materials)
                materialDownloader.task = task
                task.execute()
                // Reports 0 progress right away, so the dialog shows the material name before the
                // first real update.
                progressListener.onProgress(materials[0].name, 0)
            }
        }
    }

    /**
     * The seat section is built only when sign-up is enabled for the item. Otherwise the whole
     * participants section is hidden.
     */
    fun setupSeats() {
        if (agendaItem?.signUpEnabled == true) {
            tintButton(
                binding.buttonAgendaSignUp,
                MKApp.instance!!.settings?.accentColor
                    ?: ContextCompat.getColor(MKApp.instance!!, R.color.grey_disabled)
            )
            // Free seats are seats minus taken seats, with a floor of 0. With 50 seats and 52
            // taken, the text shows 0 of 50.
            var freeSeats = (agendaItem?.seats ?: 0) - (agendaItem?.takenSeats ?: 0)
            if (freeSeats < 0) {
                freeSeats = 0
            }
            binding.textViewParticipantsSeats.text = getString(R.string.pluralSeats, freeSeats, agendaItem?.seats)

            // A user who already signed up gets a button that no longer reacts and shows the
            // assigned label, and the free-seat count is hidden.
            val seatsTaken: Boolean = agendaItem?.signedUp == true

            if (seatsTaken) {
                binding.buttonAgendaSignUp.isClickable = false
                binding.buttonAgendaSignUp.isFocusable = false
                binding.buttonAgendaSignUp.setText(R.string.seats_assigned)
                binding.textViewParticipantsSeats.visibility = View.INVISIBLE
            } else {
                // Recomputed here without the floor. Only a result of exactly zero hides the
                // sign-up button.
                val freeSeats1 = (agendaItem?.seats ?: 0) - (agendaItem?.takenSeats ?: 0)
                if (freeSeats1 == 0) {
                    binding.buttonAgendaSignUp.visibility = View.GONE
                } else {
                    binding.buttonAgendaSignUp.setText(R.string.assign_seat)
                    val signUpLimit = MKApp.instance!!.settings?.signUpLimit ?: 0
                    var signUpDeadline = MKApp.instance!!.settings?.signUpDeadline ?: 0
                    // A deadline of 0 in the settings is treated as no deadline. The deadline is
                    // compared in seconds, and once it has passed the button is disabled but still
                    // gets its listener.
                    if (signUpDeadline == 0) signUpDeadline = Int.MAX_VALUE
                    if (System.currentTimeMillis() / 1000 > signUpDeadline) binding.buttonAgendaSignUp.isEnabled = false
                    binding.buttonAgendaSignUp.setOnClickListener(SignUpClickListener(signUpLimit, this))
                }
            }
            // Malformed participant JSON leaves participants null, which is handled the same as an
            // empty list.
            val participants: JSONArray? = try {
                JSONArray(agendaItem?.participantsJson)
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }

            if (participants != null && participants.length() > 0) {
                // The participant JSON is resolved into contacts through the session store. Each
                // entry is cast to Contact2, and the cast throws for any other type.
                val contacts = MKApp.instance!!.sessionStore.getContacts(0, participants)
                binding.layoutParticipantsSection.visibility = View.VISIBLE
                binding.layoutParticipants.visibility = View.VISIBLE
                for (i in contacts.indices) {
                    val contact = contacts[i] as Contact2
                    val view = View.inflate(this, R.layout.participant_item, null) as RelativeLayout
                    val contactName = view.findViewById<TextView>(R.id.textViewName)
                    val contactPosition = view.findViewById<TextView>(R.id.textViewPosition)
                    val contactPhoto = view.findViewById<ImageView>(R.id.imageViewPhoto)
                    contactName?.text = contact.fullName()
                    contactPosition?.text = contact.companyName()
                    ImageLoader.instance.load(contactPhoto, contact.photoUrl, R.drawable.empty_person)
                    // The contact is kept as the row's tag. These rows get no click listener here.
                    view.tag = contact
                    binding.layoutParticipants.addView(view)
                }
            } else {
                binding.textParticipantsHeader.visibility = View.GONE
                binding.layoutParticipants.visibility = View.GONE
            }
        } else {
            binding.layoutParticipantsSection.visibility = View.GONE
        }
    }

    fun setupActions() {
        // The keys include the item id, so id 42 reads "agenda_comment_42" and "agenda_rate_42".
        // The rating is stored as an int and used as a float.
        val commentTag = "agenda_comment_" + agendaItem?.id
        comment = preferences.getString(commentTag, "")
        val ratingTag = "agenda_rate_" + agendaItem?.id
        rating = preferences.getInt(ratingTag, 0).toFloat()
        val rateSettings = settings
        // The rate button needs feature 102, or no settings at all. Neither rateEnabled nor
        // commentEnabled may be false, and a null flag counts as enabled.
        val rateVisible =
            (rateSettings == null || rateSettings.isFeatureEnabled(102)) &&
                agendaItem?.rateEnabled != false &&
                agendaItem?.commentEnabled != false
        // Counts how many of the rate and question buttons are hidden. INVISIBLE keeps their
        // space, and only when both are hidden is the whole actions layout removed.
        var hiddenCount = 0
        if (!rateVisible) {
            binding.buttonRate.visibility = View.INVISIBLE
            hiddenCount = 1
        }
        // An earlier rating above 0 changes the button to its "change rating" label and full-star
        // icon.
        if (rating > 0f) {
            binding.buttonRate.text = getString(R.string.rating_change)
            binding.buttonRate.setIconResource(R.drawable.stars_regular_full)
        }
        val questionSettings = settings
        val questionVisible =
            (questionSettings == null || questionSettings.isFeatureEnabled(103)) &&
                agendaItem?.questionsEnabled != false
        if (!questionVisible) {
            binding.buttonQuestion.visibility = View.INVISIBLE
            hiddenCount++
        }
        val extraSettings = settings
        // The extra action depends on feature 111 and on the same questionsEnabled flag as the
        // question button.
        val extraActionVisible =
            (extraSettings == null || extraSettings.isFeatureEnabled(111)) &&
                agendaItem?.questionsEnabled != false
        if (!extraActionVisible) {
            binding.layoutExtraAction.visibility = View.GONE
        }
        val dividerSettings = settings
        val rateStillVisible =
            (dividerSettings == null || dividerSettings.isFeatureEnabled(102)) &&
                    agendaItem?.rateEnabled != false &&
                    agendaItem?.commentEnabled != false
        // The divider is removed only when rating is hidden and the settings exist with feature
        // 103 disabled. questionsEnabled being false does not remove it on its own.
        if (!rateStillVisible) {
            val questionFeatureSettings = settings
            if (questionFeatureSettings != null && !questionFeatureSettings.isFeatureEnabled(103)) {
                binding.layoutActionDivider.visibility = View.GONE
            }
        }
        if (hiddenCount == 2) binding.layoutActions.visibility = View.GONE
    }

    fun openMaterial(material: Material) {
        val file =
            FileStore.getFile(this, material.fileName, "")
        // The suffix test is case-sensitive, so "talk.mp3" plays in the built-in audio dialog
        // while "talk.MP3" is sent to an external viewer.
        val isMp3 = material.fileName?.endsWith(".mp3", false)
        if (isMp3 == true) {
            val path = file.path
            val audioPlayerFragment = AudioPlayerDialogFragment()
            audioPlayerFragment.filePath = path
            audioPlayerFragment.show(supportFragmentManager, "AudioPlayerDialogFragment")
        } else {
            val app = MKApp.instance!!
            val stats = app.logger
            // Before the external viewer starts, an event is logged with the material id.
            stats.logEvent(15, 3, 2, material.id)
            val intent = Intent(Intent.ACTION_VIEW)
            val myMime = MimeTypeMap.getSingleton()
            // The MIME type comes from the file extension. For an unknown extension it is null,
            // and the intent then carries a URI with no type.
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(material.fileName)
            // The content URI uses the authority packageName + ".provider". The read-permission
            // flag lets the receiving app open the file. If no app can handle the intent, a toast
            // is shown instead.
            val uri = FileProvider.getUriForFile(this, packageName + ".provider", file)
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(uri, myMime.getMimeTypeFromExtension(fileExtension))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val message = getString(R.string.app_missing_to_open_material)
                showToast(this, message)
            }
        }
    }

    /**
     * The shown agenda item, as the Java callers read it.
     */
    fun getAgendaItem(): AgendaItem? = agendaItem

    /**
     * The conference's time zone, as timeZoneId.
     */
    fun getTimezone(): String = timeZoneId
}
