/*
 * Shows one wall message with its comments and keeps them fresh. onCreate builds the views by hand
 * and reads the message, or only its id, from the intent. It then puts the message in a list above
 * a second adapter and starts the first fetch through WallManager. fetchMessages, the
 * pull-to-refresh listener and the "refresh-wall" local broadcast all start that fetch again. The
 * static wallMessageId and resumed fields let other code see which message is open and whether the
 * screen is in front. onDestroy cancels the pending request, clears the handler, unregisters the
 * receiver and resets the id.
 */
package pl.elnobex.mkonferencja.activities;

import app.adapters.EventListAdapter;
import app.adapters.WallMessageAdapter;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.ui2.BaseActivity;

import kotlin.collections.CollectionsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import compat.IntentExtras;

import core.AppCompanion;

import model.Contact2;
import model.CurrentUser;
import entity.PhotoEntity;
import model.RequestState;

import app.databinding.ScrollViewFormBinding;

import decorations.SpacingItemDecoration;

import app.ui3.InputDialogFragment;
import app.ui3.TextDialogFactory;

import callbacks.MediaResultHandler;

import app.handlers.LaunchIntentExtras;
import app.handlers.NullItemHolder;
import helpers.RankingCompanion;
import app.handlers.WallCallback;
import app.handlers.WallImageSaver;
import app.handlers.WallMessageClickListener;
import app.handlers.WallMessageCompanion;
import app.handlers.WallMessageHolder;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import app.listeners.ConfirmClickListener;

import okhttp3.Call;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.wall.WallManager;
import pl.elnobex.mkonferencja.model.Item;

import app.receivers.BroadcastHandler;

import app.network.callbacks.UserService;

import androidx.core.app.ActivityOptionsCompat;

import app.serial.AppUtils;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlin.collections.ArraysKt;
import androidx.core.view.ViewCompat;

public final class WallMessageActivity extends BaseActivity {
    /**
     * Static, so it is shared by every instance: true from onResume until onPause.
     */
    public static boolean resumed;
    public static final WallMessageCompanion Companion = new WallMessageCompanion();
    /**
     * When true, finish reports RESULT_OK (-1) to the caller.
     */
    public boolean resultSet;
    /**
     * Static and shared. onCreate sets it from the message or the "wallMessageId" extra,
     * fetchMessages reads it, and onDestroy puts it back to -1.
     */
    public static int wallMessageId = -1;
    /**
     * The message passed in the "wallMessage" extra. It is null when the intent carried only an
     * id.
     */
    public RequestState wallMessage;
    public CurrentUser settings;
    /**
     * The logged-in user, as settings.
     */
    public CurrentUser currentUser;
    /**
     * The binding's field names don't match their views, as the casts show: radioGroup is the
     * RecyclerView, subtitleText the SwipeRefreshLayout, fab the TextInputEditText and rootScroll
     * the ExtendedFloatingActionButton.
     */
    public ScrollViewFormBinding binding;
    public WallMessageAdapter messageAdapter;
    public EventListAdapter progressAdapter;
    public boolean enabled = true;
    public boolean loaded;
    public boolean hasMore;
    public ActivityResultLauncher pickerLauncher;
    public ArrayList messages;
    public boolean pending;
    /**
     * The Call returned by the last fetchWallEntry, kept so onDestroy can cancel it. It is null
     * when there is no WallManager.
     */
    public Call request;
    /**
     * Created in onCreate and handed to startSmoothScroll in refreshDecorations, so it acts as the
     * list's smooth scroller.
     */
    public NullItemHolder itemDecoration;
    public Bitmap thumbnail;

    /**
     * Posts on the main thread. onDestroy removes everything still queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WallManager wallManager;
    /**
     * Registered for the "refresh-wall" action at the end of onCreate and unregistered in
     * onDestroy, so it only listens while the activity exists.
     */
    public final BroadcastHandler refreshReceiver = new BroadcastHandler(13, this);
    /**
     * Receives the result of every fetchWallEntry started by fetchMessages.
     */
    public final WallCallback messagesCallback = new WallCallback(this, 4);
    public final WallCallback listener = new WallCallback(this, 0);

    /**
     * Opens the message photo full screen, with the tapped image as the shared element. It does
     * nothing when there is no message or when AppUtils.isNullOrEmpty reports its photoUrl as null
     * or empty.
     */
    public static final void openPhoto(WallMessageActivity activity, ImageView view) {
        RequestState message = activity.wallMessage;
        if (!AppUtils.isNullOrEmpty(message != null ? message.photoUrl : null)) {
            Intent intent = new Intent(activity, GalleryDetailActivity.class);
            Item item = new PhotoEntity();
            RequestState currentMessage = activity.wallMessage;
            String photoUrl;
            // wallMessage is read again here, so a null message or URL falls back to an empty
            // string instead of failing.
            if (currentMessage == null || (photoUrl = currentMessage.photoUrl) == null) {
                photoUrl = "";
            }
            item.photo = photoUrl;
            intent.putExtra("photo", item);
            // The view's transition name pairs it with the image in GalleryDetailActivity for the
            // scene transition.
            activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, ViewCompat.getTransitionName(view)).toBundle());
        }
    }

    /**
     * Opens the contact's profile with a shared-element transition from the avatar view. A null
     * contact is ignored.
     */
    public static final void openProfile(WallMessageActivity activity, Contact2 contact, ImageView view) {
        if (contact != null) {
            Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, ViewCompat.getTransitionName(view)).toBundle();
            LaunchIntentExtras extras = new LaunchIntentExtras(contact, 0);
            Intent intent = new Intent(activity, ProfileActivity.class);
            extras.applyTo(intent);
            activity.startActivity(intent, bundle);
            // Runs after startActivity so the custom enter and exit animations apply to this
            // launch.
            activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        }
    }

    /**
     * Builds a text dialog from three string resources. The ConfirmClickListener holds the message
     * and its list position for the positive answer. The "Dialog" tag names the fragment in the
     * manager.
     */
    public static final void showConfirmDialog(WallMessageActivity activity, RequestState message, int position) {
        TextDialogFactory.newInstance(InputDialogFragment.Companion, activity.getString(2131951737),
                activity.getString(2131951784), activity.getString(2131952423),
                new ConfirmClickListener(activity, message, position, 3))
                .show(activity.getSupportFragmentManager(), "Dialog");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558467, null, false);
        // Looks up the layout's views and stops at the first one that is missing.
        ScrollViewFormBinding inflate = null;
        // i always holds the id being looked up, so the exception below names the first view that
        // is missing.
        int i = 2131361964;
        ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, 2131361964);
        if (fab != null) {
            i = 2131362194;
            TextInputEditText editText = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362194);
            if (editText != null) {
                i = 2131362369;
                MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362369);
                if (actionButton != null) {
                    i = 2131362511;
                    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362511);
                    if (container != null) {
                        i = 2131362692;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362692);
                        if (progressBar != null) {
                            i = 2131362715;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362715);
                            if (recyclerView != null) {
                                // The inflated root is itself the ConstraintLayout and goes into
                                // the binding twice, as root and as a view.
                                ConstraintLayout rootLayout = (ConstraintLayout) view;
                                i = 2131362852;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131362852);
                                if (swipeRefreshLayout != null) {
                                    i = 2131362878;
                                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2131362878);
                                    if (textInputLayout != null) {
                                        inflate = new ScrollViewFormBinding(rootLayout, fab, editText, actionButton,
                                                container, progressBar, recyclerView, rootLayout, swipeRefreshLayout,
                                                textInputLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its resource name for the message.
        if (inflate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        this.binding = inflate;
        setContentView(view);
        setTitle(getString(R.string.label_wall));
        // Registered inside onCreate because the ActivityResult API needs launchers registered
        // before the activity is started. Later registration throws IllegalStateException.
        this.pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WallImageSaver(this));
        this.itemDecoration = new NullItemHolder(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setHomeButtonEnabled(true);
        }
        new Handler(Looper.getMainLooper());
        getApplicationContext();
        MKApp.Companion.getClass();
        // Intrinsics.checkNotNull throws if the application instance has not been set yet.
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        this.settings = UserService.loadUser();
        // Both fields point to the same loaded user object.
        this.currentUser = this.settings;
        Intent intent = getIntent();
        Serializable serializable;
        // On API 33 and up the typed lookup goes through IntentExtras. Older versions use the
        // deprecated untyped getSerializableExtra.
        if (Build.VERSION.SDK_INT >= 33) {
            serializable = IntentExtras.getSerializable(intent);
        } else {
            Serializable serializableExtra = intent.getSerializableExtra("wallMessage");
            // Any extra that is not a RequestState becomes null, so the cast below cannot fail.
            serializable = !(serializableExtra instanceof RequestState) ? null : serializableExtra;
        }
        RequestState requestState = (RequestState) serializable;
        this.wallMessage = requestState;
        // With only an id there is nothing to show yet, so the list is hidden (GONE) and the id
        // comes from the extra, with -1 if it is absent.
        if (requestState == null) {
            ScrollViewFormBinding scrollViewFormBinding = this.binding;
            ((RecyclerView) scrollViewFormBinding.radioGroup).setVisibility(8);
            wallMessageId = getIntent().getIntExtra("wallMessageId", -1);
        } else {
            // Opening the message marks the passed object as seen.
            requestState.seen = true;
            wallMessageId = requestState.id;
        }
        // The instanceof guard turns an unexpected service into null, and the cancel is then
        // skipped.
        Object systemService = getSystemService("notification");
        if (!(systemService instanceof NotificationManager)) {
            systemService = null;
        }
        NotificationManager notificationManager = (NotificationManager) systemService;
        // For example, message 42 clears notification 100042.
        if (notificationManager != null) {
            // Notifications of wall messages use the message id offset by 100000.
            notificationManager.cancel(wallMessageId + 100000);
        }
        // Two adapters: messageAdapter holds the message itself, and progressAdapter sits after it
        // in the ConcatAdapter below.
        this.messageAdapter = new WallMessageAdapter(new MediaResultHandler(0, this));
        this.progressAdapter = new EventListAdapter(new WallMessageHolder(this));
        RequestState requestState2 = this.wallMessage;
        if (requestState2 != null) {
            WallMessageAdapter wallMessageAdapter = this.messageAdapter;
            if (wallMessageAdapter != null) {
                // A passed message is shown at once as a one-item list, before any fetch returns.
                wallMessageAdapter.submitList(ArraysKt.toList(new RequestState[]{requestState2}));
            }
        }
        ScrollViewFormBinding scrollViewFormBinding2 = this.binding;
        // The spinner is tinted with the conference accent colour. The app default accent is used
        // when AppConfig is null, and the same fallback repeats for the input background and the
        // button icon.
        Drawable indeterminateDrawable = ((ProgressBar) scrollViewFormBinding2.progressBar).getIndeterminateDrawable();
        if (indeterminateDrawable != null) {
            MKApp.Companion.getClass();
            MKApp mKApp2 = MKApp.instance;
            Intrinsics.checkNotNull(mKApp2);
            AppConfig settings = mKApp2.getSettings();
            int color;
            if (settings != null) {
                color = settings.colorAccent;
            } else {
                MKApp fallbackApp = MKApp.instance;
                Intrinsics.checkNotNull(fallbackApp);
                color = ContextCompat.getColor(fallbackApp, R.color.accent);
            }
            // MULTIPLY mixes the accent into the drawable's own shading.
            indeterminateDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        }
        // INVISIBLE rather than GONE keeps the progress bar's space in the layout.
        ScrollViewFormBinding scrollViewFormBinding3 = this.binding;
        ((ProgressBar) scrollViewFormBinding3.progressBar).setVisibility(4);
        ScrollViewFormBinding scrollViewFormBinding4 = this.binding;
        Drawable background = ((TextInputEditText) scrollViewFormBinding4.fab).getBackground();
        if (background != null) {
            MKApp.Companion.getClass();
            MKApp mKApp3 = MKApp.instance;
            Intrinsics.checkNotNull(mKApp3);
            AppConfig settings2 = mKApp3.getSettings();
            int color;
            if (settings2 != null) {
                color = settings2.colorAccent;
            } else {
                MKApp fallbackApp = MKApp.instance;
                Intrinsics.checkNotNull(fallbackApp);
                color = ContextCompat.getColor(fallbackApp, R.color.accent);
            }
            // SRC_ATOP paints the accent only where the background is drawn, so the field's shape
            // stays the same.
            background.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
        ScrollViewFormBinding scrollViewFormBinding5 = this.binding;
        AppCompanion appCompanion = MKApp.Companion;
        appCompanion.getClass();
        MKApp mKApp4 = MKApp.instance;
        Intrinsics.checkNotNull(mKApp4);
        AppConfig settings3 = mKApp4.getSettings();
        int iconTint;
        if (settings3 != null) {
            iconTint = settings3.colorAccent;
        } else {
            MKApp fallbackApp = MKApp.instance;
            Intrinsics.checkNotNull(fallbackApp);
            iconTint = ContextCompat.getColor(fallbackApp, R.color.accent);
        }
        scrollViewFormBinding5.actionButton.setIconTint(ColorStateList.valueOf(iconTint));
        ScrollViewFormBinding scrollViewFormBinding6 = this.binding;
        // The send-style action button and the extended FAB share one listener class, told apart
        // by the mode argument.
        scrollViewFormBinding6.actionButton.setOnClickListener(new WallMessageClickListener(this, 0));
        ScrollViewFormBinding scrollViewFormBinding7 = this.binding;
        ((SwipeRefreshLayout) scrollViewFormBinding7.subtitleText).setColorSchemeColors(ContextCompat.getColor(this, R.color.primary));
        // The pull-to-refresh spinner uses the app primary colour, not the accent.
        ScrollViewFormBinding scrollViewFormBinding8 = this.binding;
        ((SwipeRefreshLayout) scrollViewFormBinding8.subtitleText).setOnRefreshListener(new WallImageSaver(this));
        appCompanion.getClass();
        MKApp mKApp5 = MKApp.instance;
        Intrinsics.checkNotNull(mKApp5);
        this.wallManager = mKApp5.getWallManager();
        ScrollViewFormBinding scrollViewFormBinding9 = this.binding;
        RecyclerView listView = (RecyclerView) scrollViewFormBinding9.radioGroup;
        // Orientation 1 is RecyclerView.VERTICAL, not reversed.
        listView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ScrollViewFormBinding scrollViewFormBinding10 = this.binding;
        RecyclerView decoratedList = (RecyclerView) scrollViewFormBinding10.radioGroup;
        // ConcatAdapter lists every item of messageAdapter before those of progressAdapter.
        decoratedList.setAdapter(new ConcatAdapter(this.messageAdapter, this.progressAdapter));
        // getDimension returns a float, and the cast and the halving both truncate. For example,
        // 113.5 px gives 113 and 56.
        int dimension = (int) getResources().getDimension(R.dimen.fab_height);
        ScrollViewFormBinding scrollViewFormBinding11 = this.binding;
        RecyclerView decoratedList2 = (RecyclerView) scrollViewFormBinding11.radioGroup;
        int halfSpacing = dimension / 2;
        decoratedList2.addItemDecoration(new SpacingItemDecoration(dimension, halfSpacing, dimension, halfSpacing));
        ScrollViewFormBinding scrollViewFormBinding12 = this.binding;
        ExtendedFloatingActionButton fabView = (ExtendedFloatingActionButton) scrollViewFormBinding12.rootScroll;
        // The FAB starts collapsed to its icon.
        fabView.shrink();
        ScrollViewFormBinding scrollViewFormBinding13 = this.binding;
        ExtendedFloatingActionButton fabView2 = (ExtendedFloatingActionButton) scrollViewFormBinding13.rootScroll;
        fabView2.setOnClickListener(new WallMessageClickListener(this, 1));
        // reloadData comes from BaseActivity. fetchMessages then shows the refresh spinner and
        // asks the server for this message.
        reloadData();
        fetchMessages();
        LocalBroadcastManager localBroadcast = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter("refresh-wall");
        BroadcastHandler broadcastHandler = this.refreshReceiver;
        // Registration comes last, so a broadcast cannot arrive before the adapters and
        // WallManager are set up.
        localBroadcast.registerReceiver(broadcastHandler, intentFilter);
    }

    /**
     * Shows the refresh spinner and starts fetchWallEntry for the static wallMessageId. The Call
     * is kept so onDestroy can cancel it. messagesCallback receives the result.
     */
    public final void fetchMessages() {
        ScrollViewFormBinding scrollViewFormBinding = this.binding;
        ((SwipeRefreshLayout) scrollViewFormBinding.subtitleText).setRefreshing(true);
        WallManager wallManager = this.wallManager;
        // Without a WallManager no request is made, request becomes null, and the spinner stays
        // on.
        this.request = wallManager != null ? wallManager.fetchWallEntry(wallMessageId, this.messagesCallback) : null;
    }

    /**
     * Points the smooth scroller at the position equal to the number of loaded messages, then
     * starts it on the list's layout manager.
     */
    public final void refreshDecorations() {
        NullItemHolder nullItemHolder = this.itemDecoration;
        if (nullItemHolder != null) {
            // sizeOrZero gives 0 for a null list, so with 3 messages the target is position 3 and
            // with none it is 0.
            nullItemHolder.setTargetPosition(AppUtils.sizeOrZero(this.messages));
        }
        ScrollViewFormBinding scrollViewFormBinding = this.binding;
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) scrollViewFormBinding.radioGroup).getLayoutManager();
        if (layoutManager != null) {
            // Skipped when the RecyclerView has no layout manager. onCreate always sets one.
            layoutManager.startSmoothScroll(this.itemDecoration);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Call call = this.request;
        // Cancels the fetch still in progress, if any.
        if (call != null) {
            call.cancel();
        }
        // Reset so nothing takes this closed screen's message as still open.
        wallMessageId = -1;
        // A null token removes every pending callback and message posted to the handler.
        this.handler.removeCallbacksAndMessages(null);
        // Pairs with the registration at the end of onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.refreshReceiver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home arrow closes this screen through finish, not through parent
        // navigation.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void finish() {
        if (this.resultSet) {
            // -1 is Activity.RESULT_OK.
            setResult(-1);
        }
        super.finish();
        // Called after super.finish so the slide-out animation replaces the default exit.
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
    }


    /**
     * Runs the RankingCompanion block in the lifecycle scope, so it is cancelled when the activity
     * is destroyed. The Job is returned to the caller.
     */
    @Override
    public final Job startDataLoad() {
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RankingCompanion(this, null));
    }

    /**
     * Pull to refresh: the message and its comments are fetched again.
     */
    public final void reloadMessages() {
        fetchMessages();
    }

    /**
     * Delegates to refreshDecorations, which scrolls to the position equal to the message count.
     */
    public final void scrollToTop() {
        refreshDecorations();
    }

    /**
     * A reader who did not write the message reports it: the report dialog for it opens.
     */
    public static final void reportMessage(WallMessageActivity activity, RequestState message, int position) {
        showConfirmDialog(activity, message, position);
    }

    /**
     * The settings of the current conference (curfew and the other wall rules).
     */
    public final AppConfig getUserManager() {
        return getSettings2();
    }

    /**
     * Deletes a comment through the admin path, as the admin's yes answer asks; the messages are
     * fetched again once it is gone.
     */
    public final void deleteMessage(int messageId) {
        WallManager manager = this.wallManager;
        // Nothing happens, and no loading message shows, before onCreate has set the WallManager.
        if (manager == null) {
            return;
        }
        // The loading message is shown before the request. WallCallback mode 1 handles the reply.
        showMessage(R.string.loading);
        manager.deleteComment(messageId, new WallCallback(this, 1));
    }
}
