/*
 * Shows the wall's message list in a fragment, with a compose area, pull-to-refresh, a menu for
 * wall notifications, search and media attachments, and a helper that saves a message image to the
 * gallery. onCreateView builds the view binding from required child views. onViewCreated then
 * wires the list as a header adapter followed by the message adapter, tints widgets with the
 * accent colour, installs listeners, and finally calls refreshData and refreshWall. refreshWall
 * either asks a logged-out user to log in or passes a callback to the wall manager, which fetches
 * the messages. Every view is reached through the nullable binding field, which onDestroyView
 * clears, while the static resumed flag and a local broadcast receiver follow attach, resume,
 * pause and detach.
 */
package app.screens;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.adapters.SingleTextAdapter;
import app.adapters.WallMessageAdapter;
import common.EmptyViewBinding;
import callbacks.MediaResultHandler;
import app.databinding.RelativeRichEditBinding;
import app.admin.ui.DialogCancelListener;
import app.views.ListStyler;
import app.imagepicker.MediaCaptureHelper;
import app.imagepicker.PickerFactory;
import model.CurrentUser;
import model.RequestState;
import app.network.callbacks.UserService;
import app.receivers.BroadcastHandler;
import ui.UiHelper;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;
import app.ui2.DialogButtonListener;
import app.ui2.ProgressDialog;
import app.serial.AppUtils;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import pl.elnobex.mkonferencja.manager.PushMessagingHelper;
import pl.elnobex.mkonferencja.manager.PushMessagingService;
import pl.elnobex.mkonferencja.manager.wall.WallManager;
import pl.elnobex.mkonferencja.view.RichEditText;
import androidx.activity.result.contract.ActivityResultContracts;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Fragment showing the wall's message stream.
 */
public final class WallFragment extends BaseFragment<RelativeRichEditBinding> {
    public static final WallCompanion Companion = new WallCompanion();
    // True while the wall is attached and in the foreground
    public static boolean resumed = false;
    /**
     * Adapter for the message rows. It is created in onViewCreated and given the items list; it is
     * null before that, so each use checks it.
     */
    public WallMessageAdapter wallAdapter = null;
    /** The wall's adapter under the name the like callback reads it by; set together with wallAdapter. */
    public WallMessageAdapter messageAdapter = null;
    /**
     * Heart item from the wall menu, kept so that onOptionsItemSelected can swap its icon after a
     * toggle. It is null until the menu has been created.
     */
    public MenuItem favoriteMenuItem = null;
    /**
     * Set back to 0 each time the view is created.
     */
    public int pageIndex = 0;
    public boolean loading = false;
    public boolean pendingRefresh = false;
    public UserService userService;
    public CurrentUser userInfo;
    public WallManager wallManager;
    /**
     * Backing list passed to the adapter with submitList; whether it is empty decides if the
     * header adapter shows text. It belongs to the fragment instance, so it outlives a recreated
     * view.
     */
    public ArrayList items = new ArrayList<>();
    /**
     * Registered in onViewCreated with a WallCallback as the receiver of activity results.
     */
    public ActivityResultLauncher activityLauncher;
    /**
     * Picker built in onViewCreated with the temp file names wall_temp.jpeg and wall_temp.mp4.
     */
    public MediaCaptureHelper mediaCapture;
    public String wallUrl;
    public String cacheKey;
    public RequestState pendingRequest;
    /**
     * The entry whose image is being saved.
     */
    public RequestState selectedMessage;
    /**
     * The picture or video attached to the post being written, and its file.
     */
    public android.net.Uri attachmentUri;
    public java.io.File attachmentFile;
    public ProgressDialog progressDialog;
    /**
     * Registered for the "refresh-wall" local broadcast in onAttach and unregistered in onDetach.
     * Both calls must get the same instance, so the field is final and created once per fragment.
     */
    public final BroadcastHandler refreshReceiver = new BroadcastHandler(20, this);
    public String searchQuery = "";
    /**
     * One callback instance built with the second argument 0. refreshWall does not use it and
     * builds its own callback with 1.
     */
    public final RequestCallback refreshCallback = new RequestCallback(this, 0);

    /**
     * Starts a wall fetch and shows the swipe spinner while doing so. A logged-out user gets the
     * host's login prompt instead, and the spinner is switched off again at once.
     */
    public final void refreshWall() {
        // The binding is null once the view is destroyed, so the refresh layout is looked up with
        // null checks. A call after onDestroyView then changes no view.
        RelativeRichEditBinding binding = (RelativeRichEditBinding) this.binding;
        SwipeRefreshLayout refreshLayout;
        if (binding != null) {
            refreshLayout = binding.refreshLayout;
        } else {
            refreshLayout = null;
        }

        if (refreshLayout != null) {
            // The spinner is turned on before the branch. Only the logged-out branch switches it
            // off in this method.
            refreshLayout.setRefreshing(true);
        }
        // Logged-out users are asked to log in instead of loading the wall
        if (this.userService != null && !UserService.isLoggedIn()) {
            BaseActivity activity;
            FragmentActivity hostActivity = this.getActivity();
            // When the host is not a BaseActivity, no login prompt is shown, but the spinner is
            // still stopped below.
            if (hostActivity instanceof BaseActivity) {
                activity = (BaseActivity) hostActivity;
            } else {
                activity = null;
            }
            if (activity != null) {
                activity.showLoginRequired();
            }

            // Stops the spinner started above, because this branch starts no fetch that could end
            // it.
            binding = (RelativeRichEditBinding) this.binding;
            if (binding != null) {
                refreshLayout = binding.refreshLayout;
            } else {
                refreshLayout = null;
            }
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        } else {
            // The code also lands here when userService is null. If wallManager is null,
            // firstDisposable becomes null and nothing is fetched.
            WallManager manager = this.wallManager;
            // The handle returned by fetchWall is kept in firstDisposable. The new callback, built
            // with argument 1, receives the result.
            this.firstDisposable = manager != null ? manager.fetchWall(new RequestCallback(this, 1)) : null;
        }
    }

    /**
     * Launches LoadWallTask as a coroutine in the fragment's lifecycle scope.
     * EmptyCoroutineContext adds nothing to the scope's context, and CoroutineStart.DEFAULT
     * schedules the task at once. The lifecycle scope cancels the job when the lifecycle is
     * destroyed, and the returned Job lets a caller cancel it earlier.
     */
    @Override
    public final Job loadData() {
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(
                this
        );
        return BuildersKt.launch(
                lifecycleScope,
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new LoadWallTask(
                        this,
                        null
                )
        );
    }

    /**
     * requireActivity is only valid once the fragment is attached, which is why registration comes
     * after super.onAttach. The resumed flag is also raised here, not only in onResume.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(
                this.requireActivity()
        ).registerReceiver(
                this.refreshReceiver,
                new IntentFilter("refresh-wall")
        );
        WallFragment.resumed = true;
    }

    /**
     * Replaces any menu items already present with the wall's own menu, picks the heart icon from
     * the notification setting, and hooks up the search field.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Each item already in the menu when this runs is hidden before the wall menu is inflated,
        // so only the wall's own actions stay visible.
        int customer = menu.size();

        for (int invalid = 0; invalid < customer; ++invalid) {
            menu.getItem(invalid).setVisible(false);
        }

        inflater.inflate(R.menu.action_wall, menu);
        this.favoriteMenuItem = menu.findItem(R.id.action_favorite);
        // The filled heart is chosen only when a user manager exists and AppConfig.isWallEnabled
        // is true for the current slug, and the break then skips the outline assignment. Every
        // other case, including a missing user manager, falls through to the outline icon.
        chooseIcon:
        {
            if (this.getUserManager() != null) {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                if (AppConfig.isWallEnabled((String) app.getCredentials().slug)) {
                    MenuItem item = this.favoriteMenuItem;
                    if (item != null) {
                        item.setIcon(R.drawable.ic_heart_bg);
                    }
                    break chooseIcon;
                }
            }

            MenuItem item = this.favoriteMenuItem;
            if (item != null) {
                item.setIcon(R.drawable.ic_heart_out_bg);
            }
        }
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView;
        // The search item may be missing, or its action view may not be a SearchView. In both
        // cases searchView stays null and no listener is set.
        if (searchItem != null) {
            View actionView = searchItem.getActionView();
            if (actionView != null) {
                searchView = (SearchView) (actionView instanceof SearchView ? actionView : null);
            } else {
                searchView = null;
            }
        } else {
            searchView = null;
        }

        if (searchView != null) {
            // The query listener is built with this fragment and mode 4.
            searchView.setOnQueryTextListener((SearchView.OnQueryTextListener) (new SearchQueryListener(
                    this,
                    4
            )));
        }
    }

    /**
     * Builds the binding by looking up each required child view in a fixed order. missingId is set
     * just before each lookup, so when one lookup returns null the nested ifs fall through and the
     * exception names that view. For example, if the edit text is found but the empty view is not,
     * missingId holds the empty view's id when the throw happens.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558574, container, false);
        int missingId = 2131362194;
        RichEditText editText = (RichEditText) ViewBindings.findChildViewById(view, 2131362194);
        if (editText != null) {
            missingId = 2131362200;
            View emptyRoot = ViewBindings.findChildViewById(view, 2131362200);
            if (emptyRoot != null) {
                TextView emptyText = (TextView) emptyRoot;
                // The empty view is a single TextView, so the same object is passed both as the
                // root and as the text.
                EmptyViewBinding emptyView = new EmptyViewBinding(emptyText, emptyText, 28);
                missingId = 2131362301;
                // The FrameLayout is only checked for presence; it is not stored in the binding.
                if ((FrameLayout) ViewBindings.findChildViewById(view, 2131362301) != null) {
                    missingId = 2131362369;
                    MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362369);
                    if (primaryButton != null) {
                        missingId = 2131362370;
                        MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362370);
                        if (secondaryButton != null) {
                            missingId = 2131362425;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362425);
                            if (imageView != null) {
                                missingId = 2131362511;
                                LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362511);
                                if (containerLayout != null) {
                                    missingId = 2131362692;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362692);
                                    if (progressBar != null) {
                                        missingId = 2131362722;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362722);
                                        if (recyclerView != null) {
                                            missingId = 2131362851;
                                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131362851);
                                            if (refreshLayout != null) {
                                                this.binding = new RelativeRichEditBinding((RelativeLayout) view, editText,
                                                        emptyView, primaryButton, secondaryButton, imageView, containerLayout,
                                                        progressBar, recyclerView, refreshLayout);
                                                // Needed so that onCreateOptionsMenu is called for
                                                // this fragment.
                                                this.setHasOptionsMenu(true);
                                                RelativeRichEditBinding contentView = (RelativeRichEditBinding) this.binding;
                                                return contentView != null ? contentView.rootLayout : null;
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
        // Reached only when some lookup failed. The resource name makes the message readable
        // instead of showing a bare id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clearing the binding drops references to views that are being destroyed. Each method here
     * that touches views reaches them through a null check on binding, so late callbacks do
     * nothing to the UI.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Mirrors onAttach. The receiver is unregistered with the same instance, and the resumed flag
     * is lowered.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(this.requireActivity()).unregisterReceiver(this.refreshReceiver);
        WallFragment.resumed = false;
    }

    /**
     * Handles the notification toggle and opens the media-attachment chooser. It returns false for
     * every item, including the two it handles, so the selection is never reported as consumed.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_favorite) {
            // The current state comes from the same test onCreateOptionsMenu uses, and it is then
            // inverted, so each tap flips the setting.
            boolean value = false;
            if (this.getUserManager() != null) {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                if (AppConfig.isWallEnabled((String) app.getCredentials().slug)) {
                    value = true;
                }
            }

            value = !value;
            if (this.getUserManager() != null) {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                String slug = (String) app.getCredentials().slug;
                if (slug != null) {
                    // With slug "abc" the flag goes to the preference file "config_abc" under the
                    // key "abc_wall". Nothing is written when the slug is null.
                    new EncryptedPrefs("config_".concat(slug), false).putBoolean(slug.concat("_wall"), value);
                }
            }

            if (value) {
                MenuItem favoriteItem = this.favoriteMenuItem;
                if (favoriteItem != null) {
                    favoriteItem.setIcon(R.drawable.ic_heart_bg);
                }

                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                String slug = (String) app.getCredentials().slug;
                MKApp app1 = MKApp.instance;
                // With slug "abc" and userId "7" the topic is "abc_wall_7". The off branch below
                // builds the same string and unsubscribes from it.
                String topic = slug + "_wall_" + (String) app1.getCredentials().userId;
                PushMessagingService.Companion.getClass();
                PushMessagingHelper.subscribeToTopic(topic);
                String message = this.getString(R.string.wall_enabled);
                RelativeRichEditBinding binding = (RelativeRichEditBinding) this.binding;
                // The snackbar is anchored to the compose container. The anchor is null when the
                // view has already been destroyed.
                UiHelper.showSnackbar(
                        this,
                        message,
                        null,
                        binding != null ? binding.container : null,
                        6
                );
            } else {
                MenuItem favoriteItem = this.favoriteMenuItem;
                if (favoriteItem != null) {
                    favoriteItem.setIcon(R.drawable.ic_heart_out_bg);
                }

                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                String slug = (String) app.getCredentials().slug;
                MKApp app1 = MKApp.instance;
                String topic = slug + "_wall_" + (String) app1.getCredentials().userId;
                PushMessagingService.Companion.getClass();
                PushMessagingHelper.unsubscribeFromTopic(topic);
                String message = this.getString(R.string.wall_disabled);
                RelativeRichEditBinding binding = (RelativeRichEditBinding) this.binding;
                UiHelper.showSnackbar(
                        this,
                        message,
                        null,
                        binding != null ? binding.container : null,
                        6
                );
            }
        } else if (itemId == R.id.action_pick_media) {
            // The order of the options matters. The item listener receives the index of the tapped
            // entry: 0 to pick an image, 1 to capture one, 2 to pick a video, 3 to capture one.
            String pickImage = this.getString(R.string.action_pick_image);
            String captureImage = this.getString(R.string.action_capture_image);
            String pickVideo = this.getString(R.string.action_pick_video);
            String captureVideo = this.getString(R.string.action_capture_video);
            CharSequence[] options = new CharSequence[]{
                    pickImage,
                    captureImage,
                    pickVideo,
                    captureVideo
            };
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.requireActivity());
            dialogBuilder.setTitle(this.getString(R.string.action_pick_image_video));
            // The OK button only closes the dialog through DialogCancelListener. The real choice
            // is made by tapping a list item.
            dialogBuilder.setPositiveButton(
                    this.getString(R.string.button_ok),
                    new DialogCancelListener(5)
            );
            dialogBuilder.setItems(
                    options,
                    new DialogButtonListener(this, 8)
            );
            dialogBuilder.create().show();
        }

        return false;
    }

    /**
     * Lowers the resumed flag while the fragment is in the background; onResume raises it again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        WallFragment.resumed = false;
    }

    /**
     * Runs on every resume, so a change to the blocked state takes effect when the user comes
     * back. The compose container is hidden (GONE) when the wall is blocked and the user is not an
     * admin, and it is shown (VISIBLE) otherwise, including when no config is loaded.
     */
    @Override
    public final void onResume() {
        super.onResume();
        WallFragment.resumed = true;
        AppConfig config = this.getUserManager();
        View container = null;
        if (config != null && config.wallBlocked && !UserService.isAdmin()) {
            RelativeRichEditBinding binding = (RelativeRichEditBinding) this.binding;
            if (binding != null) {
                container = binding.container;
            }

            if (container != null) {
                container.setVisibility(8);
            }
        } else {
            RelativeRichEditBinding binding = (RelativeRichEditBinding) this.binding;
            if (binding != null) {
                container = binding.container;
            }

            if (container != null) {
                container.setVisibility(0);
            }
        }
    }

    /**
     * Sets up everything that depends on the new view, then starts loading. The steps below reach
     * the binding with null checks, as the rest of the file does.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // registerForActivityResult must be called before the fragment reaches STARTED, and
        // onViewCreated meets that rule.
        this.activityLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new WallCallback(this));
        this.mediaCapture = PickerFactory.createFragmentPickerWithDefaults(
                MediaCaptureHelper.Companion, this,
                "wall_temp.jpeg",
                "wall_temp.mp4",
                0,
                0,
                new MediaResultHandler(7, this), 24);
        RelativeRichEditBinding contentBinding = (RelativeRichEditBinding) this.binding;
        TextView emptyText = null;
        EmptyViewBinding emptyView = null;
        if (contentBinding != null) {
            emptyView = contentBinding.content;
        }

        if (emptyView != null) {
            emptyText = (TextView) emptyView.text;
        }

        if (emptyText != null) {
            // The converted title text is used when it exists. When the conversion returns null,
            // the centred empty_wall string is shown instead.
            SpannableString text = AppUtils.htmlToSpannable(
                    null,
                    titleText
            );
            emptyText.setText(text == null ? AppUtils.centeredHtml(this.getString(R.string.empty_wall)) : text);
        }

        // Paging starts from 0 again, and the user service and the current user are refreshed for
        // the host activity.
        this.pageIndex = 0;
        FragmentActivity localActivity = this.getActivity();
        this.userService = new UserService(localActivity);
        this.userInfo = UserService.loadUser();
        RelativeRichEditBinding reviewBinding = (RelativeRichEditBinding) this.binding;
        if (reviewBinding != null) {
            RecyclerView errorRecycler = reviewBinding.recyclerView;
            if (errorRecycler != null) {
                // A variable size lets the list measure itself again when its content changes.
                errorRecycler.setHasFixedSize(false);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        RelativeRichEditBinding inputBinding = (RelativeRichEditBinding) this.binding;
        RecyclerView inputRecycler = null;
        if (inputBinding != null) {
            inputRecycler = inputBinding.recyclerView;
        }
        if (inputRecycler != null) {
            inputRecycler.setLayoutManager(layoutManager);
        }
        RelativeRichEditBinding layoutDebugBinding = (RelativeRichEditBinding) this.binding;
        if (layoutDebugBinding != null) {
            RecyclerView layoutDebugRecycler = layoutDebugBinding.recyclerView;
            if (layoutDebugRecycler != null) {
                ListStyler.apply(layoutDebugRecycler);
            }
        }

        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        this.wallManager = app.getWallManager();
        // The single adapter is stored in both fields, so both names point to the same object.
        WallMessageAdapter adapter = new WallMessageAdapter(new MediaResultHandler(1, this));
        this.wallAdapter = adapter;
        this.messageAdapter = adapter;
        RelativeRichEditBinding itemBinding = (RelativeRichEditBinding) this.binding;
        RecyclerView itemRecycler = null;
        if (itemBinding != null) {
            itemRecycler = itemBinding.recyclerView;
        }
        // The header adapter comes first in the ConcatAdapter, so its row appears above the first
        // message.
        SingleTextAdapter headerAdapter = this.requestHelper;
        if (itemRecycler != null) {
            RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[]{
                    headerAdapter,
                    adapter
            };
            itemRecycler.setAdapter(new ConcatAdapter(adapters));
        }

        adapter = this.wallAdapter;
        if (adapter != null) {
            adapter.submitList(this.items);
        }

        // The header shows messageText only when there are items. On a first view it usually gets
        // null, because items starts empty.
        headerAdapter.setText(
                this.items.isEmpty() ? null : messageText
        );
        RelativeRichEditBinding progressBinding = (RelativeRichEditBinding) this.binding;
        View editView = null;
        if (progressBinding != null) {
            editView = progressBinding.editText;
        }

        Drawable background = null;
        if (editView != null) {
            background = editView.getBackground();
        }

        // The edit text's background takes the accent colour with SRC_ATOP, which keeps the
        // drawable's shape and alpha but replaces its colour. The fixed value -16777216 is used
        // when no user manager is available.
        if (background != null) {
            AppConfig bar = this.getUserManager();
            int progress = -16777216;
            if (bar != null) {
                progress = bar.colorAccent;
            }

            background.setColorFilter(new PorterDuffColorFilter(progress, PorterDuff.Mode.SRC_ATOP));
        }

        RelativeRichEditBinding colorBinding = (RelativeRichEditBinding) this.binding;
        if (colorBinding != null) {
            // The swipe spinner gets a single colour, the accent, with the same fallback.
            SwipeRefreshLayout colorSwipe = colorBinding.refreshLayout;
            if (colorSwipe != null) {
                int[] colorRes = new int[1];
                AppConfig sendButton = this.getUserManager();
                int accept = -16777216;
                if (sendButton != null) {
                    accept = sendButton.colorAccent;
                }

                colorRes[0] = accept;
                colorSwipe.setColorSchemeColors(colorRes);
            }

        }

        RelativeRichEditBinding swipeBinding = (RelativeRichEditBinding) this.binding;
        if (swipeBinding != null) {
            SwipeRefreshLayout swipeLayout = swipeBinding.refreshLayout;
            if (swipeLayout != null) {
                swipeLayout.setOnRefreshListener(new WallCallback(this));
            }

        }

        RelativeRichEditBinding loadingBinding = (RelativeRichEditBinding) this.binding;
        Drawable loadingDrawable = null;
        if (loadingBinding != null) {
            ProgressBar loadingBar = loadingBinding.progressBar;
            if (loadingBar != null) {
                loadingDrawable = loadingBar.getIndeterminateDrawable();
            }
        }

        // MULTIPLY blends the accent with the drawable's own colours instead of replacing them.
        if (loadingDrawable != null) {
            AppConfig googleBtn = this.getUserManager();
            int signBtn = -16777216;
            if (googleBtn != null) {
                signBtn = googleBtn.colorAccent;
            }
            loadingDrawable.setColorFilter(new PorterDuffColorFilter(signBtn, PorterDuff.Mode.MULTIPLY));
        }

        RelativeRichEditBinding visibilityBinding = (RelativeRichEditBinding) this.binding;
        View progressView = null;
        if (visibilityBinding != null) {
            progressView = visibilityBinding.progressBar;
        }
        if (progressView != null) {
            // INVISIBLE hides the progress bar but keeps its space in the layout.
            progressView.setVisibility(4);
        }

        RelativeRichEditBinding pendingButtonBinding = (RelativeRichEditBinding) this.binding;
        MaterialButton signInClickListener = null;
        if (pendingButtonBinding != null) {
            // The button icon tint comes from getSettings rather than from getUserManager, which
            // the tints above use. When there are no settings, the tint falls back to the
            // colorAccent resource.
            MaterialButton pendingButton = pendingButtonBinding.primaryButton;
            if (pendingButton != null) {
                MKApp.Companion.getClass();
                MKApp settingsApp = MKApp.instance;
                AppConfig colorResource = settingsApp.getSettings();
                ColorStateList attachListener = ColorStateList.valueOf(
                        colorResource != null ?
                                colorResource.colorAccent
                                : ContextCompat.getColor(
                                MKApp.instance,
                                R.color.colorAccent
                        )
                );
                pendingButton.setIconTint(attachListener);
            }
        }

        RelativeRichEditBinding firebaseExtras = (RelativeRichEditBinding) this.binding;
        if (firebaseExtras != null) {
            View primaryView = firebaseExtras.primaryButton;
            if (primaryView != null) {
                // The primary button gets listener mode 0, and the secondary button below gets
                // mode 1.
                primaryView.setOnClickListener((View.OnClickListener)(new ActionClickListener(
                        this, 0)));
            }

        }

        RelativeRichEditBinding secondaryBinding = (RelativeRichEditBinding) this.binding;
        if (secondaryBinding != null) {
            signInClickListener = secondaryBinding.secondaryButton;
        }

        if (signInClickListener != null) {
            MKApp.Companion.getClass();
            MKApp settingsApp = MKApp.instance;
            AppConfig firebaseApp = settingsApp.getSettings();
            ColorStateList cachedUrl = ColorStateList.valueOf(
                    firebaseApp != null ?
                            firebaseApp.colorAccent
                            : ContextCompat.getColor(
                            MKApp.instance,
                            R.color.colorAccent
                    ));
            signInClickListener.setIconTint(cachedUrl);
        }

        RelativeRichEditBinding layoutDebug = (RelativeRichEditBinding) this.binding;
        if (layoutDebug != null) {
            View refreshRecycler = layoutDebug.secondaryButton;
            if (refreshRecycler != null) {
                refreshRecycler.setOnClickListener((View.OnClickListener)(
                        new ActionClickListener(this, 1)));
            }

        }
        // DelayedTask is posted only for a logged-in user. With a null userService, loggedIn stays
        // false.
        boolean loggedIn = false;
        if (this.userService != null) {
            loggedIn = UserService.isLoggedIn();
        }

        if (loggedIn) {
            RelativeRichEditBinding binding = (RelativeRichEditBinding) this.binding;
            View refreshView = null;
            if (binding != null) {
                refreshView = binding.refreshLayout;
            }
            if (refreshView != null) {
                // post queues the task on the main thread, so it runs after the current layout
                // work has finished.
                refreshView.post((Runnable)(new DelayedTask(0, this)));
            }
        }

        RelativeRichEditBinding editBinding = (RelativeRichEditBinding) this.binding;
        if (editBinding != null && editBinding.editText != null) {
            editBinding.editText.setKeyBoardInputCallbackListener(
                    new WallCallback(this)
            );
        }

        // Both calls run on every view creation. refreshWall runs even for a logged-out user, and
        // it is what shows that user the login prompt.
        this.refreshData();
        this.refreshWall();
    }



    /**
     * Loads the image at the address and stores it in the device's picture gallery; with
     * showResult a toast says whether it was saved.
     */
    public final void saveImage(final Context context, String imageUrl, final boolean showResult) {
        // A missing context or address returns quietly, with no toast even when showResult is set.
        if (context == null || imageUrl == null) {
            return;
        }
        // Glide decodes the bitmap off the main thread and calls the target's methods on the main
        // thread, so the gallery insert runs there.
        Glide.with(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // The image title is "wall_" plus the current time in milliseconds. insertImage
                // returns null when the insert fails, and that picks the failure message.
                String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "wall_" + System.currentTimeMillis(), null);
                if (showResult) {
                    Toast.makeText(context, uri != null ? R.string.image_saved : R.string.image_not_saved, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed download shows the same failure message as a failed insert.
                if (showResult) {
                    Toast.makeText(context, R.string.image_not_saved, Toast.LENGTH_SHORT).show();
                }
            }

            // The bitmap is not kept after onResourceReady, so there is nothing to release when
            // the load is cleared.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** The temp file of the image picked for the next post. */
    public String photoPath;
}
