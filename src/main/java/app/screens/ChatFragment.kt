/*
 * Shows one chat room's messages with an edit box and two send buttons, or, when no room id was
 * set, asks the repository for the user's rooms instead. onCreateView binds the layout's views
 * into a ConstraintRichEditBinding and throws if any required view is missing. onViewCreated then
 * tints the views, wires listeners and the adapter, registers a local broadcast receiver and
 * starts loading. Fetches and sends go through the ChatRepository with ChatCallback objects, and
 * startStream opens a StreamConnection that onDestroyView cancels. The open room id and the
 * resumed flag live in the companion, so every instance reads and writes the same two values.
 */
package app.screens

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuHost
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import app.databinding.ConstraintRichEditBinding
import app.ui2.BaseFragment
import app.handlers.ActivityActionContinuation
import app.handlers.ActionHandler
import app.handlers.ScrollState
import app.adapters.AgendaAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager as LocalBroadcast
import app.chat.ChatRepository
import app.chat.ChatRoom
import androidx.core.content.ContextCompat
import app.holders.RequestHolder
import okhttp3.RequestBody
import okhttp3.Request.Builder as RequestBuilder
import app.lists.ScrollListener
import app.network.callbacks.UserService
import app.receivers.BroadcastHandler
import okhttp3.Request as StreamRequest
import app.stream.StreamCloseTask
import app.stream.StreamConnection
import styling.ViewStyler
import app.util.EditTextUtil
import model.CurrentUser
import app.serial.AppUtils
import common.EmptyViewBinding as TextBinding

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.io.File

import pl.elnobex.mkonferencja.MKApp
import pl.elnobex.mkonferencja.R
import pl.elnobex.mkonferencja.view.RichEditText

/**
 * The view binding is stored twice, in contentView and in binding, so code reading either name
 * sees the same views; onDestroyView clears only contentView.
 */
class ChatFragment : BaseFragment<ConstraintRichEditBinding>() {

    /**
     * Set in onViewCreated from the application's database; until then every repository?. call is
     * skipped.
     */
    var repository: ChatRepository? = null
    @JvmField
    var adapter: AgendaAdapter? = null
    /**
     * While null, refreshMessages only stops the refresh spinner and fetches nothing.
     */
    var room: ChatRoom? = null
    /**
     * -1 means no room: onViewCreated then fetches the room list instead of a room's data. The
     * value also offsets the notification ids cancelled in onResume.
     */
    @JvmField
    var roomId = -1
    /**
     * Passed with every text or photo send, next to roomId.
     */
    var roomType = -1
    var topic: String? = null
    var isRoomList = true
    @JvmField
    var currentUser: CurrentUser? = null
    /**
     * Reads always return layoutManager, and writes store the value in both the backing field and
     * layoutManager, so after any write through this name the two properties agree.
     */
    var chatLayoutManager: LinearLayoutManager? = null
        get() = layoutManager
        set(value) {
            field = value
            layoutManager = value
        }
    var scrollToEnd = false
    var canLoadOlder = true
    var isFirstPage = true
    var isMuted = false
    var scrollState: ScrollState? = null
    var canLoadNewer = true
    var hasPendingRequest = false
    var isSendingPhoto = false
    var menuItem: MenuItem? = null

    /**
     * Created lazily from an ActivityActionContinuation; onViewCreated reads it once so it exists
     * as soon as the view does.
     */
    val mediaCapture by lazy(ActivityActionContinuation(3, this))

    /**
     * Non-null once startStream opened a stream; startStream returns early while it is set, so a
     * fragment holds at most one. onDestroyView cancels its call and clears it.
     */
    var connection: StreamConnection? = null

    /**
     * Used for every message fetch made by refreshMessages.
     */
    val loadCallback = ChatCallback(this, 1)
    /**
     * Shared by the text path and the photo path of sendMessage.
     */
    val sendCallback = ChatCallback(this, 2)
    /**
     * Registered for "refresh-messages" in onViewCreated and unregistered in onDestroyView, so it
     * only receives while the view exists.
     */
    val refreshReceiver = BroadcastHandler(14, this)

    /**
     * Turns the pull-to-refresh spinner on and asks the repository for the room's messages; the
     * callback receives the result. Without a room the spinner is turned off and nothing is
     * fetched. A room without a type is fetched as type 0.
     */
    fun refreshMessages() {
        if (room == null) {
            contentView?.refreshLayout?.isRefreshing = false
            return
        }
        contentView?.refreshLayout?.isRefreshing = true
        repository?.fetchMessages(roomId, room?.type ?: 0, loadCallback)
    }

    /**
     * Companion values are static state: every ChatFragment and the rest of the app see the same
     * isResumed and currentRoomId.
     */
    companion object : ItemFactory2() {
        /**
         * Written only by onResume and onPause, so it follows whichever chat screen changed
         * lifecycle last.
         */
        var isResumed = false
        /**
         * -1 when no room is open; onDestroyView resets it through the instance property
         * currentRoomId.
         */
        var currentRoomId = -1

        /** The open room's id, under the name the chat's loaders use for it. */
        var openedTopicId: Int
            get() = currentRoomId
            set(value) {
                currentRoomId = value
            }

        /** Whether a chat screen is in front, as the notification sound checks it. */
        val resumed: Boolean
            get() = isResumed

        /**
         * Shows the room's picture as the logo of the screen's action bar: the local copy at
         * imagePath when it exists, otherwise the picture at the address image; with neither the
         * logo is removed.
         */
        fun loadRoomImage(fragment: ChatFragment, image: String?, imagePath: String?) {
            // Without an AppCompatActivity or an action bar there is nowhere to show the logo, so
            // nothing is loaded.
            val actionBar = (fragment.activity as? AppCompatActivity)?.supportActionBar ?: return
            // The local file wins only when imagePath is non-empty and the file is on disk; for
            // example, a path whose file was deleted falls back to the address in image.
            val source: Any? = if (!imagePath.isNullOrEmpty() && File(imagePath).exists()) File(imagePath) else image
            // Both a missing and an empty address mean no picture, so the logo is removed instead
            // of starting a load.
            if (source == null || source == "") {
                actionBar.setLogo(null)
                return
            }
            // Glide loads and circle-crops the picture; the custom target places it in the action
            // bar when ready and removes it when Glide clears the load.
            com.bumptech.glide.Glide.with(fragment).load(source).circleCrop()
                .into(object : com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable>() {
                    override fun onResourceReady(
                        resource: android.graphics.drawable.Drawable,
                        transition: com.bumptech.glide.request.transition.Transition<in android.graphics.drawable.Drawable>?
                    ) {
                        // The action bar draws a logo only while logo display is enabled, so it is
                        // switched on before setting the drawable.
                        actionBar.setDisplayUseLogoEnabled(true)
                        actionBar.setLogo(resource)
                    }

                    override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {
                        actionBar.setLogo(null)
                    }
                })
        }

        // Subscribes the fragment to the event stream of the given topic
        fun startStream(fragment: ChatFragment, topic: String?, token: String?) {

            // Returns when a stream is already open or when topic or token is blank, so a repeated
            // call never opens a second connection.
            if (fragment.connection != null || AppUtils.isBlankOrNullText(topic) || AppUtils.isBlankOrNullText(
                    token
                )
            ) {
                return
            }

            // Without the event hub address from the user manager no stream can be opened.
            if (fragment.userManager?.mercureUrl == null)
                return

            val mercureUrl = fragment.userManager?.mercureUrl ?: ""

            // The topic is appended as the single query parameter named topic.
            val envUrl1 = "${mercureUrl}?topic=${topic}"

            val builder = RequestBuilder()
            builder.url(envUrl1)
            // The token is sent as a bearer token in the Authorization header.
            builder.header("Authorization", "Bearer $token")
            val request = builder.build()

            val handler = RequestHolder(8);

            val eventSource = StreamConnection(request, fragment.streamListener)

            eventSource.body = handler.body as RequestBody?

            eventSource.open(eventSource.request)
            eventSource.call.enqueue(StreamCloseTask(eventSource))
            // Storing the connection makes the guard above refuse later calls and lets
            // onDestroyView cancel the call.
            fragment.connection = eventSource
        }

        /**
         * The photo of a message just sent, at the address the server answered with (name is its
         * file name there): fetched into Glide's cache, where the message list loads it from.
         */
        @JvmStatic
        fun loadPhoto(fragment: ChatFragment, name: String?, url: String?) {
            // Glide.with(fragment) needs the fragment attached, so a detached fragment or a
            // missing address returns without loading.
            if (url.isNullOrEmpty() || !fragment.isAdded) return
            // preload only fills Glide's cache and displays nothing itself.
            com.bumptech.glide.Glide.with(fragment).load(url).preload()
        }
    }

    /**
     * Runs after onCreateView has bound contentView. It sets up the list, colors, listeners and
     * adapter, then loads either the room list (roomId -1) or the room's data, and finally adds
     * the options menu.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ev = mediaCapture

        // Serves as the smooth scroller that scrollToLastMessage starts; it is created from the
        // activity.
        scrollState = ScrollState(requireActivity())

        // The empty-chat text is set here but stays hidden until updateViews finds no messages.
        contentView?.content?.textView?.text =
            AppUtils.centeredHtml(getString(R.string.empty_chat_info))
        contentView?.content?.textView?.visibility = View.GONE

        val appContext = activity!!.applicationContext
        val mainHandler = Handler(Looper.getMainLooper())

        // The loaded user decides below whether the list gets an adapter.
        currentUser = UserService.loadUser()
        repository = MKApp.instance!!.database

        contentView?.recyclerView?.setHasFixedSize(true);
        chatLayoutManager = LinearLayoutManager(activity)
        (chatLayoutManager as LinearLayoutManager).setStackFromEnd(true)
        contentView?.recyclerView?.setLayoutManager(chatLayoutManager)
        contentView?.recyclerView?.setItemAnimator(DefaultItemAnimator())
        contentView?.recyclerView?.addOnScrollListener(ScrollListener(1, this))

        // Every tint in this method uses the settings' accent color, falling back to the
        // colorAccent resource when there are no settings or no color.
        contentView?.progressBar?.indeterminateDrawable?.setColorFilter(
            PorterDuffColorFilter(
                MKApp.instance?.settings?.colorAccent
                    ?: ContextCompat.getColor(MKApp.instance!!, R.color.colorAccent),
                PorterDuff.Mode.MULTIPLY
            )
        )
        contentView?.progressBar?.visibility = View.INVISIBLE

        contentView?.refreshLayout?.setColorSchemeColors(
            MKApp.instance?.settings?.colorAccent
                ?: ContextCompat.getColor(MKApp.instance!!, R.color.colorAccent)
        )

        // Whenever the refresh layout's top edge moves, the list jumps to its last message without
        // animation.
        contentView?.refreshLayout?.addOnLayoutChangeListener { _, _, top, _, _, _, oldTop, _, _ ->
            if (top != oldTop)
                scrollToLastMessage(false)
        }

        contentView?.refreshLayout?.setOnRefreshListener(PostFragmentCallbacks(this))

        contentView?.editText?.background
            ?.setColorFilter(
                PorterDuffColorFilter(
                    MKApp.instance?.settings?.colorAccent
                        ?: ContextCompat.getColor(MKApp.instance!!, R.color.colorAccent),
                    PorterDuff.Mode.SRC_ATOP
                )
            )

        contentView?.primaryButton?.let {
            ViewStyler.tintButton(
                it,
                MKApp.instance?.settings?.colorAccent
                    ?: ContextCompat.getColor(MKApp.instance!!, R.color.colorAccent)
            )
        }

        contentView?.secondaryButton?.let {
            ViewStyler.tintButton(
                it,
                MKApp.instance?.settings?.colorAccent
                    ?: ContextCompat.getColor(MKApp.instance!!, R.color.colorAccent)
            )
        }

        contentView?.primaryButton?.setOnClickListener(PostClickListener(this, 0))
        contentView?.secondaryButton?.setOnClickListener(PostClickListener(this, 1))

        // Sent each time the view is created, before the receiver below is registered, so this
        // fragment's own receiver does not get it.
        LocalBroadcast.getInstance(requireActivity()).sendBroadcast(Intent("refresh-read"))

        LocalBroadcast.getInstance(requireActivity())
            .registerReceiver(refreshReceiver, IntentFilter("refresh-messages"))
        contentView?.editText?.setKeyBoardInputCallbackListener(PostFragmentCallbacks(this))
        contentView?.editText?.setOnClickListener(NoOpClickListener())

        // Every layout change of the container posts a jump to the last message after 100 ms, so
        // the jump runs once the new layout has settled.
        contentView?.container?.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            v.postDelayed({
                scrollToLastMessage(false)
            }, 100)
        }

        // For the conversation
        currentUser?.let {
            adapter =
                AgendaAdapter(activity as AppCompatActivity, it, ActionHandler(14, this))
            contentView?.recyclerView?.setAdapter(adapter)
        }

        contentView?.extendedFab?.let {

            ViewStyler.tintFab(it, MKApp.instance?.settings?.colorAccent
                    ?: ContextCompat.getColor(MKApp.instance!!, R.color.colorAccent))

        }
        // The button starts hidden; a smooth scroll to the end also hides it.
        contentView?.extendedFab?.hide();

        contentView?.extendedFab?.setOnClickListener(PostClickListener(this, 2))

        // With no room id the fragment fetches the user's rooms for their groups instead of
        // loading a room.
        if (roomId == -1) {
            isRoomList = false;
            repository?.fetchRooms(
                UserService.getGroupsArray(), ChatCallback(this, 0)
            )

        } else {

            // The load runs as a coroutine in the scope ViewStyler gives for this fragment.
            ViewStyler.scopeOf(this).launch { loadChatData(this@ChatFragment) }

        }

        val menuHost = requireActivity() as MenuHost
        // Tied to viewLifecycleOwner, the menu provider is removed when the view is destroyed, so
        // a recreated view adds exactly one provider again.
        menuHost.addMenuProvider(
            MenuHandler(this, 3),
            viewLifecycleOwner,
            Lifecycle.State.CREATED
        )

    }

    val streamListener = FragmentHolder2(this)

    /**
     * Targets the adapter's last index: 10 items give position 9, and without an adapter the size
     * defaults to 1, giving 0. An empty list gives -1, which skips the smooth branch and goes to
     * the plain scrollToPosition call.
     */
    fun scrollToLastMessage(useSmoothScroller: Boolean) {

        var adapterPosition = adapter?.items?.size ?: 1
        adapterPosition -= 1

        // Smooth scroll to the last message unless a scroll is already running
        if (useSmoothScroller && adapterPosition >= 0 && adapterPosition < (adapter?.items?.size
                ?: 0)
        ) {

            val scroller = scrollState
            // While a smooth scroll is running the call does nothing, not even an instant jump, so
            // scrolls never overlap.
            if (scroller == null || scroller.isRunning) {
                return
            } else {
                contentView?.extendedFab?.hide();
                // The same ScrollState is reused for every smooth scroll, with only its target
                // position reset each time.
                scroller.targetPosition = adapterPosition
                contentView?.recyclerView?.layoutManager?.startSmoothScroll(scroller)
            }

        } else {
            contentView?.recyclerView?.scrollToPosition(adapterPosition)
        }
    }

    /**
     * Inflates the layout and looks up each required view in turn. Before each lookup missingId is
     * set to that view's id, so when the chain stops, missingId names the first view not found and
     * its resource name goes into the exception.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewRoot: View = inflater.inflate(R.layout.constraint_rich_edit, container, false);
        val rootLayout = viewRoot as ConstraintLayout

        // Bind the layout's views; the id of the first missing one is reported
        var missingId = 2131361964
        val extendedFab =
            ViewBindings.findChildViewById<ExtendedFloatingActionButton>(viewRoot, 2131361964)
        if (extendedFab != null) {
            missingId = 2131362142
            val editText = ViewBindings.findChildViewById<RichEditText>(viewRoot, 2131362142)
            if (editText != null) {
                missingId = 2131362200
                val emptyInfo = ViewBindings.findChildViewById<View>(viewRoot, 2131362200)
                if (emptyInfo != null) {
                    // The empty-info view is cast without a check, so a view of another type there
                    // throws ClassCastException instead of the missing-view error.
                    val infoText = emptyInfo as TextView
                    val content = TextBinding(infoText, infoText, 28)
                    missingId = 2131362337
                    val primaryButton =
                        ViewBindings.findChildViewById<MaterialButton>(viewRoot, 2131362337)
                    if (primaryButton != null) {
                        missingId = 2131362365
                        val secondaryButton =
                            ViewBindings.findChildViewById<MaterialButton>(viewRoot, 2131362365)
                        if (secondaryButton != null) {
                            missingId = 2131362386
                            val imageView =
                                ViewBindings.findChildViewById<ImageView>(viewRoot, 2131362386)
                            if (imageView != null) {
                                missingId = 2131362475
                                val linearLayout =
                                    ViewBindings.findChildViewById<LinearLayout>(viewRoot, 2131362475)
                                if (linearLayout != null) {
                                    missingId = 2131362692
                                    val progressBar =
                                        ViewBindings.findChildViewById<ProgressBar>(viewRoot, 2131362692)
                                    if (progressBar != null) {
                                        missingId = 2131362713
                                        val recyclerView =
                                            ViewBindings.findChildViewById<RecyclerView>(viewRoot, 2131362713)
                                        if (recyclerView != null) {
                                            missingId = 2131362837
                                            val refreshLayout =
                                                ViewBindings.findChildViewById<SwipeRefreshLayout>(
                                                    viewRoot,
                                                    2131362837
                                                )
                                            if (refreshLayout != null) {
                                                // The binding is built only when all ten child views
                                                // were found.
                                                contentView = ConstraintRichEditBinding(
                                                    rootLayout, extendedFab, editText, content,
                                                    primaryButton, secondaryButton, imageView,
                                                    linearLayout, progressBar, recyclerView,
                                                    refreshLayout
                                                )
                                                binding = contentView
                                                return rootLayout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = viewRoot.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Clears contentView so later callbacks find no views, stops the broadcast receiver and resets
     * the shared open-room id to -1. It then cancels the stream's call unless it is already
     * cancelled, and drops the connection so the next view can open a new one.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        contentView = null;

        LocalBroadcast.getInstance(requireActivity()).unregisterReceiver(refreshReceiver)

        // Because the value lives in the companion, this also resets it for any other chat screen.
        currentRoomId = -1
        val call = connection?.call
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        connection = null
    }

    override fun onPause() {
        super.onPause()
        ChatFragment.isResumed = false
    }

    override fun onResume() {
        super.onResume()
        ChatFragment.isResumed = true

        // Dismiss the notifications of this room
        val manager = activity?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // The room's notification ids are the room id plus a fixed offset: room 7 gives 200007,
        // always cancelled, and 900007, cancelled only when the room is not muted.
        manager?.cancel(roomId + 200000)
        if (!isMuted && manager != null) {
            manager.cancel(roomId + 900000)
        }
    }

    /**
     * Hides both buttons and shows the progress bar while sending. Without a file the trimmed text
     * must be non-empty, otherwise the views are restored and nothing is sent; with a file the
     * text goes along as the caption even when empty. Trimming removes every character up to and
     * including a space, so "  hi \n" is sent as "hi". isSendingPhoto is set for both paths.
     */
    fun sendMessage(file: File?) {

        isSendingPhoto = true

        contentView?.secondaryButton?.visibility = View.INVISIBLE
        contentView?.primaryButton?.visibility = View.INVISIBLE
        contentView?.progressBar?.visibility = View.VISIBLE

        val callback = sendCallback

        if (file == null) {
            if (TextUtils.isEmpty(
                    EditTextUtil.textOf(contentView?.editText)
                        .trim { it <= ' ' }
                )
            ) {
                // Resets the flag and views to exactly the state they had before the call, since
                // nothing will reach sendCallback.
                isSendingPhoto = false

                contentView?.secondaryButton?.visibility = View.VISIBLE;
                contentView?.primaryButton?.visibility = View.VISIBLE;
                contentView?.progressBar?.visibility = View.INVISIBLE;

                return
            }

            repository?.sendTextMessage(
                roomId,
                roomType,
                EditTextUtil.textOf(contentView?.editText).trim { it <= ' ' },
                callback
            )
        } else {

            repository?.sendMessageWithPhoto(
                file,
                EditTextUtil.textOf(contentView?.editText).trim { it <= ' ' },
                roomId,
                roomType,
                callback
            )

        }

    }

    /**
     * Returns the launched Job, so the caller can cancel or wait for the load.
     */
    override fun loadData(): Job {
        return ViewStyler.scopeOf(this).launch {
            loadChatData(this@ChatFragment)
        }
    }


    /** The open room's id; it is shared by all chat screens (see the companion). */
    var currentRoomId: Int
        get() = Companion.currentRoomId
        set(value) {
            Companion.currentRoomId = value
        }

    /** The other user of a direct room. */
    var interlocutor = 0

    /** Set until the rooms have been fetched once for a room that is not stored yet. */
    var fetchPending = true

    /** Set once messages were sent or synced here; ChatActivity returns it as its result. */
    var resultPending = false
        get() = readPending
        set(value) {
            field = value
            readPending = value
        }

    /** The temp file of the image about to be sent. */
    @JvmField
    var photoPath: String? = null

    /** The picked image waiting to be sent; the picker sets it and clears it when the pick is removed. */
    @JvmField
    var imageUri: android.net.Uri? = null

    /** The chat repository, under the name the loaders use for it. */
    val chatManager: ChatRepository?
        get() = repository

    /** The room whose notifications this screen mutes or plays. */
    val chatGroupId: Int
        get() = roomId

    /**
     * Brings the views in line with the loaded room: the empty-chat info shows only without
     * messages, and the menu is rebuilt for the room's notification state.
     */
    fun updateViews() {
        // With no adapter, or an adapter with a null or empty item list, the info is shown.
        contentView?.content?.textView?.visibility = if (adapter?.items.isNullOrEmpty()) View.VISIBLE else View.GONE
        activity?.invalidateOptionsMenu()
    }

    /** Pull-to-refresh: loads the room's messages again. */
    fun refresh() {
        refreshMessages()
    }

    /** Set once the room's newer messages were asked from the server and its live stream opened. */
    @JvmField
    var messagesRequested = false

    /** Shows the room's stored messages (see showStoredMessages). */
    override fun refreshData() {
        showStoredMessages(this)
    }

    /** Set when the room's messages were marked read here; ChatActivity returns it as its result. */
    @JvmField
    var readPending = false

    /** A reload asked for while the room was loading; consumed once the read state was sent. */
    @JvmField
    var pendingReload = false

    /** Set from pendingReload, so the next data refresh reloads the room. */
    @JvmField
    var reloadNeeded = false

    /** Whether a request for the room is running. */
    @JvmField
    var loading = false

    /** Set once a message was sent and the edit box cleared. */
    @JvmField
    var hasLoaded = false

    /** The message to scroll to when the room opens, -1 for none. */
    @JvmField
    var scrollToMessageId = -1

    /** Whether the keyboard opens with the room. */
    @JvmField
    var openKeyboard = false

    /** The notification switch of the options menu. */
    @JvmField
    var notifyItem: MenuItem? = null

    /** The list's layout manager; the same state as chatLayoutManager, under the name the listeners use. */
    @JvmField
    var layoutManager: LinearLayoutManager? = null
}
