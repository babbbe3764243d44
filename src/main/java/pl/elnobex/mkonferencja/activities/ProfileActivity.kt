/*
 * Shows one contact's profile from a Contact passed in the launching intent, and offers chat,
 * meeting, business-card and link actions for it. onCreate builds the ActivityProfileBinding by
 * hand, reads the contact (closing the screen if none arrives), derives userId, then fills the
 * header, points, about text, tags and action buttons. Each part is hidden when its data is empty,
 * when settings2 lacks the feature, or when the signed-in user is viewing their own profile.
 * bindContactLinks, called from onCreate, styles and wires the email, phone and social buttons,
 * and the companion's openChat and openMeeting start the next screen from this activity's state
 * after onCreate has filled it.
 */
package pl.elnobex.mkonferencja.activities

import compat.IntentExtras
import theme.ThemeColors
import app.serial.AppUtils
import app.ui2.TransparentActivity
import app.handlers.ProfileIntentExtras
import app.handlers.ProfileLinkClickListener
import app.handlers.ProfileClickListener
import app.databinding.ActivityProfileBinding
import app.network.callbacks.UserService
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import model.BusinessCard
import app.model.Contact
import org.json.JSONArray
import org.json.JSONObject
import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.manager.AppConfig
import pl.elnobex.mkonferencja.manager.ImageLoader
import pl.elnobex.mkonferencja.meeting.MeetingActivity
import units.UnitConverter
import styling.ViewStyler
import app.messaging.TaskRunnable

class ProfileActivity : TransparentActivity() {
    /**
     * Compared with the signed-in user's id to decide whether this is the user's own profile; it
     * stays DEFAULT_VALUE (0) until onCreate sets it, and openChat logs it.
     */
    @JvmField var userId = DEFAULT_VALUE
    /**
     * Set in onCreate to a new UserService bound to this activity.
     */
    @JvmField var sessionManager: UserService? = null
    /**
     * Assigned in onCreate before any view is touched; reading it earlier, directly or through
     * profileBinding, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityProfileBinding
    /**
     * Null until onCreate reads the intent; if the intent carries none the activity finishes,
     * which is why later code uses !! on it.
     */
    @JvmField var contact: Contact? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout's views by id, failing on the first one that is missing
        val view = layoutInflater.inflate(2131558455, null, false)
        // The inflated root must be a RelativeLayout or this cast throws ClassCastException; it is
        // the view later passed to setContentView.
        val root = view as RelativeLayout
        // Returns Nothing, so each elvis branch below type-checks as non-null; the message names
        // the view through getResourceName.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val buttonReadMore = ViewBindings.findChildViewById<MaterialButton>(view, 2131361994)
            ?: missingView(2131361994)
        val cardContact = ViewBindings.findChildViewById<MaterialCardView>(view, 2131362040)
            ?: missingView(2131362040)
        val fabNewCard = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362261)
            ?: missingView(2131362261)
        val fabNewChat = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362262)
            ?: missingView(2131362262)
        val fabNewMeeting = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362264)
            ?: missingView(2131362264)
        ViewBindings.findChildViewById<FlexboxLayout>(view, R.id.metaDataLayout)
            ?: missingView(R.id.metaDataLayout)
        val imageButtonEmail = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362341)
            ?: missingView(2131362341)
        val imageButtonEndomondo = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362342)
            ?: missingView(2131362342)
        val imageButtonFacebook = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362343)
            ?: missingView(2131362343)
        val imageButtonInstagram = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362349)
            ?: missingView(2131362349)
        val imageButtonLink = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362350)
            ?: missingView(2131362350)
        val imageButtonLinkedIn = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362351)
            ?: missingView(2131362351)
        val imageButtonPhoneNumber = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362362)
            ?: missingView(2131362362)
        val imageButtonTwitter = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362366)
            ?: missingView(2131362366)
        val imageButtonXing = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362371)
            ?: missingView(2131362371)
        val imageButtonYoutube = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131362372)
            ?: missingView(2131362372)
        ViewBindings.findChildViewById<ImageView>(view, 2131362391) ?: missingView(2131362391)
        val imageAvatar = ViewBindings.findChildViewById<ShapeableImageView>(view, 2131362412)
            ?: missingView(2131362412)
        val layoutPoints = ViewBindings.findChildViewById<LinearLayout>(view, 2131362498)
            ?: missingView(2131362498)
        val layoutHeader = ViewBindings.findChildViewById<LinearLayout>(view, 2131362499)
            ?: missingView(2131362499)
        val layoutSocial = ViewBindings.findChildViewById<FlexboxLayout>(view, 2131362501)
            ?: missingView(2131362501)
        val textPoints = ViewBindings.findChildViewById<TextView>(view, 2131363009)
            ?: missingView(2131363009)
        val textAbout = ViewBindings.findChildViewById<TextView>(view, 2131363011)
            ?: missingView(2131363011)
        val textNewCard = ViewBindings.findChildViewById<TextView>(view, 2131363012)
            ?: missingView(2131363012)
        val textNewChat = ViewBindings.findChildViewById<TextView>(view, 2131363013)
            ?: missingView(2131363013)
        val textSubtitle = ViewBindings.findChildViewById<TextView>(view, 2131363014)
            ?: missingView(2131363014)
        val textNewMeeting = ViewBindings.findChildViewById<TextView>(view, 2131363015)
            ?: missingView(2131363015)
        val textName = ViewBindings.findChildViewById<TextView>(view, 2131363016)
            ?: missingView(2131363016)
        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131363101)
            ?: missingView(2131363101)
        val layoutActions = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363143)
            ?: missingView(2131363143)
        // Arguments are positional and must follow ActivityProfileBinding's parameter order;
        // several neighbours share a type (the FABs, the TextViews), so a swap would compile and
        // silently bind the wrong view.
        binding = ActivityProfileBinding(
            root, buttonReadMore, cardContact, fabNewCard,
            fabNewChat, fabNewMeeting, imageButtonEmail, imageButtonEndomondo,
            imageButtonFacebook, imageButtonInstagram, imageButtonLink, imageButtonLinkedIn,
            imageButtonPhoneNumber, imageButtonTwitter, imageButtonXing, imageButtonYoutube,
            imageAvatar, layoutPoints, layoutHeader, layoutSocial, textPoints,
            textAbout, textNewCard, textNewChat, textSubtitle, textNewMeeting,
            textName, toolbar, layoutActions
        )
        setContentView(root)
        binding.toolbar.setBackgroundColor(ThemeColors.primaryColor())

        // Home-as-up adds the back arrow handled in onOptionsItemSelected; the title is blanked so
        // the toolbar shows no label over the header.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setElevation(0f)
        title = ""

        sessionManager = UserService(this)
        // May be null when no user is stored; every own-profile check below tests user for null
        // before comparing ids.
        val user = UserService.loadUser()
        binding.layoutHeader.setBackgroundColor(ThemeColors.primaryColor())

        val intent = intent
        // From API 33 the extra is read through IntentExtras.getObjectExtra; below that the
        // "object" extra is read with a safe cast, so an extra of another type yields null and the
        // screen closes.
        contact =
            if (Build.VERSION.SDK_INT >= 33) {
                IntentExtras.getObjectExtra(intent) as Contact?
            } else {
                intent.getSerializableExtra("object") as? Contact
            }
        // When true, the points row and the whole action area are hidden at the end of onCreate,
        // overriding what the checks in between decide.
        val fromCard = intent.getBooleanExtra("isCard", false)
        // finish() does not stop onCreate by itself; the return keeps the !! calls below from
        // throwing on a null contact.
        if (contact == null) {
            finish()
            return
        }
        // Only an exact BusinessCard class matches, not a subclass; for example a card with
        // ownerId 42 and id 7 gives userId 42, while a plain Contact with id 7 gives 7.
        userId = if (contact?.javaClass == BusinessCard::class.java) (contact as BusinessCard).ownerId else contact!!.id

        // The contact card is hidden only when phone, email, description and NIP are all empty;
        // any one of them keeps it visible.
        if (TextUtils.isEmpty(contact!!.phone) && TextUtils.isEmpty(contact!!.email) && TextUtils.isEmpty(contact!!.description)
            && TextUtils.isEmpty(
                contact!!.nip
            )
        ) {
            binding.cardContact.visibility = View.GONE
        }
        // The points row shows when module 106 is enabled for every profile, or when module 115 is
        // enabled and the viewer is looking at their own profile; a null settings2 always hides
        // it.
        if ((settings2 != null && settings2!!.isModuleEnabled(106)) ||
            (settings2 != null && settings2!!.isModuleEnabled(115) && user != null && user.id == userId)
        ) {
            binding.layoutPoints.visibility = View.VISIBLE
            // On the user's own profile the larger of the contact's points and the stored user
            // JSON's user.gamification_points is shown, e.g. 120 and 150 give 150; a parse failure
            // or missing key leaves fromUser at 0, so the contact's value wins.
            if (user?.id == userId) {
                val fromContact = contact?.points ?: 0
                var fromUser = 0
                try {
                    fromUser =
                        JSONObject(UserService.getUserJson()).optJSONObject("user")?.optInt("gamification_points") ?: 0
                } catch (e: Exception) { }
                val points = Math.max(fromContact, fromUser)
                binding.textPoints.text = points.toString()
            } else {
                binding.textPoints.text = contact!!.points.toString()
            }
        } else {
            binding.layoutPoints.visibility = View.GONE
        }
        // The avatar is clickable only when an avatar is set, but it is loaded either way, falling
        // back to R.drawable.ic_profile.
        if (AppUtils.isNotNullOrEmpty(contact?.avatar)) {
            binding.imageAvatar.setOnClickListener(
                ProfileClickListener(
                    this,
                    0
                )
            )
        }
        ImageLoader.loadImage(binding.imageAvatar, contact!!.avatar, R.drawable.ic_profile, false, 0, 56)

        binding.textName.text = contact?.displayName()
        binding.textSubtitle.text = contact?.subtitle()
        // The subtitle line is hidden when subtitle() returns null or an empty string.
        if (contact?.subtitle().isNullOrEmpty()) {
            binding.textSubtitle.visibility = View.GONE
        }
        // LinkMovementMethod lets links in the spannable built from the HTML description respond
        // to taps.
        binding.textAbout.movementMethod = LinkMovementMethod.getInstance()
        binding.textAbout.isClickable = true
        binding.textAbout.setTextColor(ThemeColors.primaryColor())

        // Records whether the NIP line was written, so visibility can be decided after the
        // description is appended; e.g. NIP "123" with no description leaves the text "NIP: 123"
        // visible.
        var bodyNipOk = false
        if (!TextUtils.isEmpty(contact!!.nip)) {
            binding.textAbout.text = "NIP: " + contact!!.nip
            bodyNipOk = true
        }
        // The description is appended straight after the NIP line with no separator, converted
        // from HTML and trimmed; an empty description appends "".
        binding.textAbout.append(
            if (AppUtils.isNotNullOrEmpty(contact?.description)) {
                contact?.description?.let { AppUtils.htmlToSpannable(null, it) }?.trim()
            } else ""
        )
        // Hidden only when there is neither a description nor a NIP.
        if (contact?.description.isNullOrEmpty() && !bodyNipOk) {
            binding.textAbout.visibility = View.GONE
        }
        // Captured after the NIP and description are in place, so the delayed task gets the final
        // text.
        val bio = binding.textAbout.text
        binding.buttonReadMore.iconTint = ColorStateList.valueOf(ThemeColors.accentColor())
        binding.buttonReadMore.setTextColor(ThemeColors.accentColor())
        binding.buttonReadMore.icon = ContextCompat.getDrawable(this, R.drawable.ic_readmore)
        // Posted on textAbout's queue to run on the main thread after at least 100 ms, with task
        // code 6 and the captured text.
        binding.textAbout.postDelayed(TaskRunnable(this, 6, bio), 100L)
        bindContactLinks(contact!!)

        // The chat, meeting and card FABs each get a ProfileClickListener with their own code (1,
        // 2, 3), beside the avatar's 0.
        ViewStyler.styleFab(binding.fabNewChat, ThemeColors.accentColor())
        binding.fabNewChat.setOnClickListener(
            ProfileClickListener(
                this,
                1
            )
        )
        // Each action FAB and its label are hidden when settings2 is null or has no menu item with
        // the given number (14 chat, 23 meeting, 26 card).
        if (settings2?.findMenuItem(14) == null) {
            binding.fabNewChat.hide()
            binding.textNewChat.visibility = View.GONE
        }
        ViewStyler.styleFab(binding.fabNewMeeting, ThemeColors.accentColor())
        binding.fabNewMeeting.setOnClickListener(
            ProfileClickListener(
                this,
                2
            )
        )
        if (settings2?.findMenuItem(23) == null) {
            binding.fabNewMeeting.hide()
            binding.textNewMeeting.visibility = View.GONE
        }
        ViewStyler.styleFab(binding.fabNewCard, ThemeColors.accentColor())
        binding.fabNewCard.setOnClickListener(
            ProfileClickListener(
                this,
                3
            )
        )
        if (settings2?.findMenuItem(26) == null) {
            binding.fabNewCard.hide()
            binding.textNewCard.visibility = View.GONE
        }
        // && binds tighter than ||, so chat is hidden on the user's own profile, or whenever the
        // hideMessage extra is true, even with no stored user.
        if (user != null && user.id == userId || intent.getBooleanExtra("hideMessage", false)) {
            binding.fabNewChat.hide()
            binding.textNewChat.visibility = View.GONE
        }
        // No step in onCreate calls show(), so these hides only accumulate and the order of the
        // checks does not change the result.
        if (user != null && user.id == userId) {
            binding.fabNewCard.hide()
            binding.fabNewMeeting.hide()
            binding.textNewCard.visibility = View.GONE
            binding.textNewMeeting.visibility = View.GONE
        }

        if (user != null) {
            // When chat is limited to groups, chat is hidden unless the user belongs to one of
            // allowChatForGroups; a null list becomes an empty JSONArray.
            if (settings2 != null && settings2!!.hasChatGroups()) {
                if (!UserService.hasAnyGroup(if (settings2?.allowChatForGroups != null) settings2!!.allowChatForGroups else JSONArray())) {
                    binding.fabNewChat.hide()
                    binding.textNewChat.visibility = View.GONE
                }
            }
            // Meetings are hidden when settings2 is null or has no meetingDateFrom (0), or when
            // meetings are limited to groups and the user is in none of allowMeetingsForGroups.
            val meetingDateFrom = settings2?.meetingDateFrom ?: 0L
            if (meetingDateFrom == 0L || (settings2?.hasMeetingGroups() == true && !UserService.hasAnyGroup(
                    if (settings2?.allowMeetingsForGroups != null) settings2!!.allowMeetingsForGroups else JSONArray())
                )
            ) {
                binding.fabNewMeeting.hide()
                binding.textNewMeeting.visibility = View.GONE
            }
        }

        // Found by id because the tag container is not a field of the binding.
        val tagsLayout = findViewById<ViewGroup>(R.id.metaDataLayout)
        if (!TextUtils.isEmpty(contact!!.tags)) {
            // Splits on commas without trimming, so "a, b" gives "a" and " b", and "a,,b" adds an
            // empty tag view.
            for (tag in contact!!.tags.split(",").toTypedArray()) {
                val tv = TextView(this)
                tv.setTextColor(ThemeColors.primaryColor())
                tv.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    this.resources.getDimensionPixelSize(R.dimen.textSecondary).toFloat()
                )
                tv.text = tag
                tv.setBackgroundResource(R.drawable.sel_tag)
                // The cast requires R.drawable.sel_tag to inflate as a GradientDrawable, otherwise
                // it throws; each tag gets a 1 dp stroke in the primary colour.
                val background = tv.background as GradientDrawable
                background.setStroke(UnitConverter.dpToPx(1), ThemeColors.primaryColor())
                tagsLayout.addView(tv)
            }
        }
        // Runs last, so a card view hides points and actions regardless of the settings and
        // own-profile checks above.
        if (fromCard) {
            binding.layoutPoints.visibility = View.GONE
            binding.layoutActions.visibility = View.GONE
        }
    }

    /**
     * The toolbar's up arrow finishes with the exit transition and consumes the event; every other
     * item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishAfterTransition()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Styles all ten contact buttons, fills email and phone text, hides buttons whose field is
     * empty and attaches a click listener to each.
     */
    fun bindContactLinks(contact: Contact) {
        ViewStyler.styleFab(binding.imageButtonFacebook, ThemeColors.primaryColor())
        ViewStyler.styleFab(binding.imageButtonTwitter, ThemeColors.primaryColor())
        ViewStyler.styleFab(binding.imageButtonLinkedIn, ThemeColors.primaryColor())
        ViewStyler.styleFab(binding.imageButtonYoutube, ThemeColors.primaryColor())
        ViewStyler.styleFab(binding.imageButtonInstagram, ThemeColors.primaryColor())
        ViewStyler.styleFab(binding.imageButtonLink, ThemeColors.primaryColor())
        ViewStyler.styleFab(binding.imageButtonXing, ThemeColors.primaryColor())
        ViewStyler.styleFab(binding.imageButtonEndomondo, ThemeColors.primaryColor())
        ViewStyler.styleButton(binding.imageButtonEmail, ThemeColors.primaryColor())
        ViewStyler.styleButton(binding.imageButtonPhoneNumber, ThemeColors.primaryColor())
        binding.imageButtonEmail.setTextColor(ThemeColors.primaryColor())
        binding.imageButtonPhoneNumber.setTextColor(ThemeColors.primaryColor())
        binding.imageButtonEmail.text = contact.email
        binding.imageButtonPhoneNumber.text = contact.phone

        // compoundDrawables[0] is the left drawable, null when none is set, hence the null checks
        // before tinting.
        val phoneDrawable = binding.imageButtonPhoneNumber.compoundDrawables[0]
        if (phoneDrawable != null) {
            phoneDrawable.colorFilter = PorterDuffColorFilter(ThemeColors.primaryColor(), PorterDuff.Mode.SRC_ATOP)
        }
        val emailDrawable = binding.imageButtonEmail.compoundDrawables[0]
        if (emailDrawable != null) {
            emailDrawable.colorFilter = PorterDuffColorFilter(ThemeColors.primaryColor(), PorterDuff.Mode.SRC_ATOP)
        }
        // Counts only the eight social FABs; email and phone are hidden separately and never add
        // to it.
        var goneCount = 0
        if (contact.facebook.isNullOrEmpty()) {
            binding.imageButtonFacebook.hide()
            goneCount++
        }
        if (contact.twitter.isNullOrEmpty()) {
            binding.imageButtonTwitter.hide()
            goneCount++
        }
        if (contact.email.isNullOrEmpty()) {
            binding.imageButtonEmail.visibility = View.GONE
        }
        if (contact.phone.isNullOrEmpty()) {
            binding.imageButtonPhoneNumber.visibility = View.GONE
        }
        if (contact.linkedIn.isNullOrEmpty()) {
            binding.imageButtonLinkedIn.hide()
            goneCount++
        }
        if (contact.youtube.isNullOrEmpty()) {
            binding.imageButtonYoutube.hide()
            goneCount++
        }
        if (contact.instagram.isNullOrEmpty()) {
            binding.imageButtonInstagram.hide()
            goneCount++
        }
        if (contact.website.isNullOrEmpty()) {
            binding.imageButtonLink.hide()
            goneCount++
        }
        if (contact.xing.isNullOrEmpty()) {
            binding.imageButtonXing.hide()
            goneCount++
        }
        if (contact.endomondo.isNullOrEmpty()) {
            binding.imageButtonEndomondo.hide()
            goneCount++
        }
        // Eight equals the number of counted social buttons, so the social row disappears only
        // when every social field is empty.
        if (goneCount == 8) {
            binding.layoutSocial.visibility = View.GONE
        }
        // Listeners are attached even to hidden buttons; each social or phone button passes its
        // own code, while email uses the two-argument constructor.
        val facebook = ProfileLinkClickListener(contact, this, 0)
        binding.imageButtonFacebook.setOnClickListener(facebook)
        val twitter = ProfileLinkClickListener(contact, this, 1)
        binding.imageButtonTwitter.setOnClickListener(twitter)
        val mail = ProfileLinkClickListener(this, contact)
        binding.imageButtonEmail.setOnClickListener(mail)
        val phone = ProfileLinkClickListener(contact, this, 3)
        binding.imageButtonPhoneNumber.setOnClickListener(phone)
        val linkedIn = ProfileLinkClickListener(contact, this, 4)
        binding.imageButtonLinkedIn.setOnClickListener(linkedIn)
        val youtube = ProfileLinkClickListener(contact, this, 5)
        binding.imageButtonYoutube.setOnClickListener(youtube)
        val instagram = ProfileLinkClickListener(contact, this, 6)
        binding.imageButtonInstagram.setOnClickListener(instagram)
        val link = ProfileLinkClickListener(contact, this, 7)
        binding.imageButtonLink.setOnClickListener(link)
        val xing = ProfileLinkClickListener(contact, this, 8)
        binding.imageButtonXing.setOnClickListener(xing)
        val endomondo = ProfileLinkClickListener(contact, this, 9)
        binding.imageButtonEndomondo.setOnClickListener(endomondo)
    }

    companion object {
        /**
         * Initial userId before onCreate derives it from the contact.
         */
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun openChat(activity: ProfileActivity) {
            // Logs the chat event with the profile's userId before building the intent;
            // MKApp.instance!! throws if the application instance is not set.
            MKApp.instance!!.logger.logEvent(14, 3, 2, activity.userId)
            // Code 1 selects the chat extras and code 2 in openMeeting selects the meeting extras;
            // applyExtras copies them onto the intent.
            val intentData = ProfileIntentExtras(activity, 1)
            val intent = Intent(
                activity,
                ChatActivity::class.java
            )
            intentData.applyExtras(intent)
            activity.startActivity(intent, null)
            // Both launches use the same slide animation, entering from the right.
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        @JvmStatic
        fun openMeeting(activity: ProfileActivity) {
            // Unlike openChat, no event is logged before opening the meeting screen.
            val intentData = ProfileIntentExtras(activity, 2)
            val intent = Intent(
                activity,
                MeetingActivity::class.java
            )
            intentData.applyExtras(intent)
            activity.startActivity(intent, null)
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * The screen's views, as binding.
     */
    val profileBinding: ActivityProfileBinding
        get() = binding
}
