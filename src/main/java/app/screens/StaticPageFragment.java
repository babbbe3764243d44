/*
 * Displays one static content page, or hands off to a list of pages, using page data cached in
 * SharedPreferences. onCreateView inflates the layout and requires eleven child views, building a
 * StaticPageBinding kept in contentView or throwing a NullPointerException naming the first
 * missing ID. onViewCreated configures those views, tints them from AppConfig and launches a
 * RefreshPagesJob coroutine for pageId in the lifecycle scope. loadPage reads the cached JSON;
 * with more than one page and no selection it replaces the container with a JsonListFragment,
 * otherwise it picks one page object and renders it as a full photo (viewType 1), HTML in a
 * WebView (viewType 2) or text with header, photo and optional video. openGallery and openMedia
 * start GalleryDetailActivity, VideoActivity or an external URL.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.CollectionsUtil;
import app.databinding.StaticPageBinding;
import app.handlers.ActionHandler;
import app.json.JsonUtils;
import app.serial.AppUtils;
import ui.UiHelper;
import app.ui2.BaseFragment;
import app.intents.VideoIntentConfigurer;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.activities.VideoActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StaticPageFragment extends BaseFragment<StaticPageBinding> {

    public static final ItemFactory Companion = new ItemFactory();

    /**
     * Set only by loadPage, to the cached page array when it has more than one entry and no page
     * is selected.
     */
    public JSONArray staticPages;

    /**
     * Part of the SharedPreferences key for the cached page, the ID handed to RefreshPagesJob, and
     * passed on as a page list's pageNumber.
     */
    public int pageId;
    /**
     * -1 means no page chosen: with several cached pages loadPage then shows a page list; any
     * other value picks the entry whose id equals it.
     */
    public int selectedPageId;
    /**
     * Overwritten from the page's photo field each time a text or photo page is rendered.
     */
    public String photoUrl;

    /**
     * When true the preferences key starts with group, so group pages and plain pages with the
     * same ID are cached under different keys.
     */
    public boolean isGroup;
    /**
     * Compared with the page's own title to decide whether the title view appears, and handed to a
     * page list as its title.
     */
    public String title;
    /**
     * View ID of the container that a page list replaces; the list also receives it as totalCount.
     */
    public int containerId;
    /**
     * A value of 1 hides the title view; the value is handed to a page list as columnCount.
     */
    public int layoutMode;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with attachToRoot false; the fragment framework adds the returned view to the
        // container.
        View inflated = inflater.inflate(2131558569, container, false);
        // loadingRoot tracks the ID of the lookup in progress, so the exception below names the
        // first missing view; if only webViewPage were absent the message would end with its
        // resource name.
        int loadingRoot = R.id.headerLayout;
        ImageButton leftButton = (ImageButton) ViewBindings.findChildViewById(inflated, R.id.headerLayout);
        if (leftButton != null) {
            loadingRoot = R.id.playButton;
            ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(inflated, R.id.playButton);
            if (playButton != null) {
                loadingRoot = R.id.photoView;
                ImageView photoView = (ImageView) ViewBindings.findChildViewById(inflated, R.id.photoView);
                if (photoView != null) {
                    loadingRoot = R.id.thumbnailView;
                    ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(inflated, R.id.thumbnailView);
                    if (thumbnailView != null) {
                        loadingRoot = R.id.infoLayout;
                        LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(inflated, R.id.infoLayout);
                        if (infoLayout != null) {
                            loadingRoot = R.id.titleView;
                            ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflated, R.id.titleView);
                            if (headerLayout != null) {
                                loadingRoot = R.id.scrollView;
                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(inflated, R.id.scrollView);
                                if (scrollView != null) {
                                    loadingRoot = R.id.swipeRefreshLayoutPage;
                                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflated, R.id.swipeRefreshLayoutPage);
                                    if (swipeRefresh != null) {
                                        loadingRoot = R.id.contentText;
                                        TextView contentText = (TextView) ViewBindings.findChildViewById(inflated, R.id.contentText);
                                        if (contentText != null) {
                                            loadingRoot = R.id.title;
                                            TextView titleView = (TextView) ViewBindings.findChildViewById(inflated, R.id.title);
                                            if (titleView != null) {
                                                loadingRoot = R.id.webViewPage;
                                                WebView webView = (WebView) ViewBindings.findChildViewById(inflated, R.id.webViewPage);
                                                if (webView != null) {
                                                    // All eleven lookups succeeded; the root must be a
                                                    // RelativeLayout or the cast throws
                                                    // ClassCastException.
                                                    StaticPageBinding binding = new StaticPageBinding((RelativeLayout) inflated, leftButton, playButton, photoView, thumbnailView, infoLayout, headerLayout, scrollView, swipeRefresh, contentText, titleView, webView);
                                                    // Stored for the other methods, which read
                                                    // contentView afresh and null-check it before each
                                                    // use.
                                                    contentView = binding;
                                                    return binding.root;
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
        }

        // Reached only when a lookup returned null; getResourceName converts loadingRoot to a
        // readable resource name.
        StringBuilder msg = new StringBuilder("Missing required view with ID: ");
        String resourceName = inflated.getResources().getResourceName(loadingRoot);
        msg.append(resourceName);
        throw new NullPointerException(msg.toString());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        StaticPageBinding binding = contentView;
        // Calls hideLoading on the scroll view at setup; loadPage later calls showLoading on the
        // same view before rendering.
        CollectionsUtil.hideLoading(binding != null ? binding.scrollView : null, null, 14);

        // In mode 1 the title is hidden from the start, and loadPage keeps it hidden for that
        // mode.
        if (layoutMode == 1) {
            binding = contentView;
            View titleView = binding != null ? binding.titleView : null;
            if (titleView != null) {
                titleView.setVisibility(8);
            }
        }

        binding = contentView;
        TextView contentText = binding != null ? binding.contentText : null;
        if (contentText != null) {
            // LinkMovementMethod lets taps on links inside the HTML-derived content text be
            // followed; the view is also made clickable below.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        binding = contentView;
        View clickableText = binding != null ? binding.contentText : null;
        if (clickableText != null) {
            clickableText.setClickable(true);
        }

        binding = contentView;
        SwipeRefreshLayout swipeRefresh = binding != null ? binding.swipeRefreshLayoutPage : null;
        if (swipeRefresh != null) {
            // The pull gesture is turned off; the layout still gets its spinner color further
            // down.
            swipeRefresh.setEnabled(false);
        }

        binding = contentView;
        if (binding != null) {
            View thumbnail = binding.thumbnailView;
            if (thumbnail != null) {
                // The same listener class serves the thumbnail here, the left button below and the
                // full photo in loadPage, each built with its own number.
                thumbnail.setOnClickListener(new GalleryClickListener(this, 0));
            }
        }
        binding = contentView;
        if (binding != null) {
            View backButton = binding.leftButton;
            if (backButton != null) {
                backButton.setOnClickListener(new GalleryClickListener(this, 1));
            }
        }
        binding = contentView;
        if (binding != null) {
            ImageView backIcon = binding.leftButton;
            if (backIcon != null) {
                // -1 is 0xFFFFFFFF, opaque white, so the icon is tinted white.
                backIcon.setColorFilter(-1);
            }
        }

        binding = contentView;
        if (binding != null) {
            WebView webView = binding.webViewPage;
            if (webView != null) {
                WebSettings webSettings = webView.getSettings();
                if (webSettings != null) {
                    // JavaScript is enabled for the HTML that viewType 2 pages load into this
                    // WebView.
                    webSettings.setJavaScriptEnabled(true);
                }
            }
        }

        // The ID is copied now, so the job works with the pageId current at launch even if the
        // field changes later.
        int currentPageId = pageId;
        // The job runs in the fragment's lifecycle scope, so it is cancelled when that lifecycle
        // is destroyed; DEFAULT start schedules it right away.
        BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new RefreshPagesJob(this, currentPageId, null)
        );

        // When no AppConfig is available every color step below is skipped and the layout's own
        // colors remain.
        AppConfig config = getUserManager();
        if (config != null) {
            binding = contentView;
            if (binding != null) {
                SwipeRefreshLayout refresh = binding.swipeRefreshLayoutPage;
                if (refresh != null) {
                    refresh.setColorSchemeColors(config.colorAccent);
                }
            }
            binding = contentView;
            if (binding != null) {
                View headerLayout = binding.headerLayout;
                if (headerLayout != null) {
                    headerLayout.setBackgroundColor(config.colorPrimary);
                }
            }
            binding = contentView;
            if (binding != null) {
                View infoLayout = binding.infoLayout;
                if (infoLayout != null) {
                    infoLayout.setBackgroundColor(config.colorPrimary);
                }
            }
            binding = contentView;
            View tintedButton = binding != null ? binding.leftButton : null;
            if (tintedButton != null) {
                // A single-entry state list carrying colorPrimary at alpha 153 of 255, about 60
                // percent opacity: for example 0xFF2196F3 becomes 0x992196F3.
                int[][] states = {new int[]{0}};
                int[] colors = {ColorUtils.setAlphaComponent(config.colorPrimary, 153)};
                tintedButton.setBackgroundTintList(new ColorStateList(states, colors));
            }
        }
    }

    /**
     * Reads the cached JSON for pageId and either replaces the container with a page list or
     * renders one page. Nothing happens without an attached activity, and missing or unparsable
     * cache data is treated as no data.
     */
    public static final void loadPage(StaticPageFragment staticPageFragment) {
        try {
            FragmentActivity activity = staticPageFragment.getActivity();
            if (activity != null) {
                Context context = staticPageFragment.requireActivity();
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                Intrinsics.checkNotNull(app);
                // One preferences file per conference slug: a slug of abc gives pages_abc.
                String prefsName = "pages_" + (String) app.getCredentials().slug;
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences sharedPref = context.getSharedPreferences(prefsName, 0);
                Intrinsics.checkNotNullExpressionValue(sharedPref, "getSharedPreferences(...)");
                JSONObject pageData = null;
                // Any exception while reading or parsing the cached string is swallowed below and
                // leaves pageData null.
                try {
                    String keyPrefix = staticPageFragment.isGroup ? "group" : "";
                    int currentPageId = staticPageFragment.pageId;
                    MKApp keyApp = MKApp.instance;
                    Intrinsics.checkNotNull(keyApp);
                    // The key joins the group prefix, staticpage_, the page ID and the language:
                    // isGroup true, pageId 12 and language en give groupstaticpage_12en.
                    String name = keyPrefix + "staticpage_" + currentPageId + (String) keyApp.getCredentials().language;
                    String jsonString = sharedPref.getString(name, "");
                    Intrinsics.checkNotNull(jsonString);
                    pageData = new JSONObject(jsonString);
                } catch (Exception e) {
                }
                // optJSONArray gives null when static_pages is absent or not an array, which sends
                // the flow to the static_page branch further down.
                JSONArray arr = pageData != null ? pageData.optJSONArray("static_pages") : null;
                // Several pages and no selection: show them as a list instead of a single page.
                if (arr != null && arr.length() > 1 && staticPageFragment.selectedPageId == -1) {
                    staticPageFragment.staticPages = arr;
                    FragmentManager fragmentManager = null;
                    FragmentActivity activity2 = staticPageFragment.getActivity();
                    if (activity2 != null) {
                        fragmentManager = activity2.getSupportFragmentManager();
                    }
                    FragmentTransaction backStackRecord = fragmentManager != null ? fragmentManager.beginTransaction() : null;
                    if (backStackRecord != null) {
                        // Enter, exit, pop-enter and pop-exit animations for the replacement.
                        backStackRecord.setCustomAnimations(R.anim.open_enter, R.anim.push_exit, R.anim.pop_enter, R.anim.pop_exit);
                    }
                    if (backStackRecord != null) {
                        int groupId = staticPageFragment.containerId;
                        String pageTitle = staticPageFragment.title;
                        int currentPageId = staticPageFragment.pageId;
                        int mode = staticPageFragment.layoutMode;
                        // The list is configured through its public fields: columnCount gets
                        // layoutMode, pageNumber gets pageId and totalCount gets containerId, the
                        // mapping the second newInstance overload reads back.
                        ScreenCompanion command = JsonListFragment.Companion;
                        command.getClass();
                        JsonListFragment jsonListFragment = new JsonListFragment();
                        jsonListFragment.items = arr;
                        jsonListFragment.title = pageTitle;
                        jsonListFragment.columnCount = mode;
                        jsonListFragment.pageNumber = currentPageId;
                        jsonListFragment.totalCount = groupId;
                        // The list takes this fragment's place in the container identified by
                        // containerId, with no tag.
                        backStackRecord.replace(groupId, jsonListFragment, (String) null);
                    }
                    if (backStackRecord != null) {
                        // commit schedules the transaction on the main thread rather than running
                        // it at once, and throws IllegalStateException if the activity has already
                        // saved its state.
                        backStackRecord.commit();
                    }
                } else {
                    // Linear search for the entry whose id matches; if none matches, pageData
                    // remains the whole cached object and the fields below are read from it.
                    if (arr != null && arr.length() > 1 && staticPageFragment.selectedPageId != -1) {
                        int length = arr.length();
                        int index = 0;
                        while (true) {
                            if (index >= length) {
                                break;
                            }
                            JSONObject sp = arr.getJSONObject(index);
                            Intrinsics.checkNotNullExpressionValue(sp, "getJSONObject(...)");
                            // optInt returns 0 when id is absent, so such entries match only a
                            // selectedPageId of 0.
                            if (sp.optInt("id") == staticPageFragment.selectedPageId) {
                                pageData = sp;
                                break;
                            }
                            index++;
                        }
                    } else if (arr != null && arr.length() == 1) {
                        Object first = arr.get(0);
                        pageData = first instanceof JSONObject ? (JSONObject) first : null;
                    } else if (pageData != null) {
                        pageData = pageData.optJSONObject("static_page");
                    }

                    StaticPageBinding binding = staticPageFragment.contentView;
                    // The counterpart to the hideLoading call in onViewCreated, made before the
                    // views are filled.
                    CollectionsUtil.showLoading(binding != null ? binding.scrollView : null, 500, null, 14);

                    // With null pageData or no viewType field this is 0, which takes the text
                    // layout branch.
                    int viewType = pageData != null ? pageData.optInt("viewType") : 0;

                    binding = staticPageFragment.contentView;
                    View webViewPage = binding != null ? binding.webViewPage : null;
                    if (webViewPage != null) {
                        // 8 is View.GONE; the WebView starts hidden and only viewType 2 shows it.
                        webViewPage.setVisibility(8);
                    }

                    // viewType 1 shows only the full photo, 2 shows HTML in the WebView, and every
                    // other value uses the text layout.
                    if (viewType != 1) {
                        if (viewType != 2) {
                            binding = staticPageFragment.contentView;
                            View headerLayout = binding != null ? binding.headerLayout : null;
                            if (headerLayout != null) {
                                // 0 is View.VISIBLE; the text layout shows the header, info block
                                // and content text and hides the full photo.
                                headerLayout.setVisibility(0);
                            }
                            binding = staticPageFragment.contentView;
                            View infoLayout = binding != null ? binding.infoLayout : null;
                            if (infoLayout != null) {
                                infoLayout.setVisibility(0);
                            }
                            binding = staticPageFragment.contentView;
                            View contentText = binding != null ? binding.contentText : null;
                            if (contentText != null) {
                                contentText.setVisibility(0);
                            }
                            binding = staticPageFragment.contentView;
                            View photoView = binding != null ? binding.photoView : null;
                            if (photoView != null) {
                                photoView.setVisibility(8);
                            }

                            String title = JsonUtils.getJsonString("title", pageData);
                            binding = staticPageFragment.contentView;
                            View titleLabel = binding != null ? binding.titleView : null;
                            // The title shows only when it differs from the fragment's title and
                            // the mode is not 1: a fragment titled About on a page titled About
                            // keeps it hidden, while a page titled Team shows it. TextUtils.equals
                            // counts two nulls as equal.
                            if (!TextUtils.equals(title, staticPageFragment.title) && staticPageFragment.layoutMode != 1) {
                                if (titleLabel != null) {
                                    titleLabel.setVisibility(0);
                                }
                            } else {
                                if (titleLabel != null) {
                                    titleLabel.setVisibility(8);
                                }
                            }
                            binding = staticPageFragment.contentView;
                            TextView titleView = binding != null ? binding.titleView : null;
                            if (titleView != null) {
                                // The text is set even when the view is hidden.
                                titleView.setText(title);
                            }

                            staticPageFragment.photoUrl = JsonUtils.getJsonString("photo", pageData);
                            binding = staticPageFragment.contentView;
                            View photoHeader = binding != null ? binding.headerLayout : null;
                            // The header is shown only when the page has a non-blank photo URL.
                            if (!AppUtils.isBlankOrNullText(staticPageFragment.photoUrl)) {
                                if (photoHeader != null) {
                                    photoHeader.setVisibility(0);
                                }
                            } else {
                                if (photoHeader != null) {
                                    photoHeader.setVisibility(8);
                                }
                            }

                            binding = staticPageFragment.contentView;
                            if (binding != null) {
                                ImageView thumbnail = binding.thumbnailView;
                                if (thumbnail != null) {
                                    ImageLoader.loadWithOptions(thumbnail, staticPageFragment.photoUrl, 0, false, 0, 62);
                                }
                            }

                            binding = staticPageFragment.contentView;
                            TextView contentView = binding != null ? binding.contentText : null;
                            if (contentView != null) {
                                // The page's content HTML becomes spannable text; links in it
                                // respond because of the movement method set in onViewCreated.
                                contentView.setText(
                                        AppUtils.htmlToSpannable(null, JsonUtils.getJsonString("content", pageData))
                                );
                            }

                            String videoUrl = JsonUtils.getJsonString("video", pageData);
                            // TextUtils.isEmpty is true for null or an empty string, so pages
                            // without video keep the thumbnail's gallery listener from
                            // onViewCreated; with a video both the play button and the thumbnail
                            // open it, replacing that listener.
                            if (!TextUtils.isEmpty(videoUrl)) {
                                binding = staticPageFragment.contentView;
                                View playButton = binding != null ? binding.playButton : null;
                                if (playButton != null) {
                                    playButton.setVisibility(0);
                                }
                                binding = staticPageFragment.contentView;
                                if (binding != null) {
                                    View playTarget = binding.playButton;
                                    if (playTarget != null) {
                                        playTarget.setOnClickListener(new VideoClickListener(staticPageFragment, videoUrl, 0));
                                    }
                                }
                                binding = staticPageFragment.contentView;
                                if (binding != null) {
                                    View thumbnailTarget = binding.thumbnailView;
                                    if (thumbnailTarget != null) {
                                        thumbnailTarget.setOnClickListener(new VideoClickListener(staticPageFragment, videoUrl, 1));
                                    }
                                }
                            }
                        } else {
                            binding = staticPageFragment.contentView;
                            if (binding != null) {
                                SwipeRefreshLayout swipeRefresh = binding.swipeRefreshLayoutPage;
                                // These checks throw NullPointerException if the binding lacks
                                // either view.
                                Intrinsics.checkNotNullExpressionValue(swipeRefresh, "swipeRefreshLayoutPage");
                                // The swipe layout is hidden and the WebView shown in its place.
                                swipeRefresh.setVisibility(8);
                                WebView shownWebView = binding.webViewPage;
                                Intrinsics.checkNotNullExpressionValue(shownWebView, "webViewPage");
                                shownWebView.setVisibility(0);
                            }

                            String html = JsonUtils.getJsonString("content", pageData);
                            binding = staticPageFragment.contentView;
                            if (binding != null) {
                                WebView webView = binding.webViewPage;
                                if (webView != null) {
                                    // The HTML is wrapped into a full document first; with a null
                                    // base URL, relative links and images in the content have no
                                    // base to resolve against.
                                    String wrapped = AppUtils.wrapHtmlDocument(html);
                                    webView.loadDataWithBaseURL(null, wrapped, "text/html", "utf-8", null);
                                }
                            }
                        }
                    } else {
                        // Photo-only page: header, info block and content text are hidden and the
                        // full photo is shown.
                        binding = staticPageFragment.contentView;
                        View headerLayout = binding != null ? binding.headerLayout : null;
                        if (headerLayout != null) {
                            headerLayout.setVisibility(8);
                        }
                        binding = staticPageFragment.contentView;
                        View infoLayout = binding != null ? binding.infoLayout : null;
                        if (infoLayout != null) {
                            infoLayout.setVisibility(8);
                        }
                        binding = staticPageFragment.contentView;
                        View contentText = binding != null ? binding.contentText : null;
                        if (contentText != null) {
                            contentText.setVisibility(8);
                        }
                        binding = staticPageFragment.contentView;
                        View photoView = binding != null ? binding.photoView : null;
                        if (photoView != null) {
                            photoView.setVisibility(0);
                        }

                        staticPageFragment.photoUrl = JsonUtils.getJsonString("photo", pageData);
                        String url = staticPageFragment.photoUrl;
                        binding = staticPageFragment.contentView;
                        if (binding != null) {
                            ImageView photo = binding.photoView;
                            if (photo != null) {
                                // The same loader and options as the thumbnail in the text layout,
                                // applied to the full-size view.
                                ImageLoader.loadWithOptions(photo, url, 0, false, 0, 62);
                            }
                        }

                        binding = staticPageFragment.contentView;
                        if (binding != null) {
                            View photo = binding.photoView;
                            if (photo != null) {
                                // Tapping the full photo uses the gallery listener built with
                                // number 2.
                                photo.setOnClickListener(new GalleryClickListener(staticPageFragment, 2));
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Any Throwable, including the checked JSONException that getJSONObject and get can
            // throw, leaves loadPage unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Starts GalleryDetailActivity with an intent that ActionHandler fills in before it is sent;
     * does nothing if the fragment has no activity.
     */
    public final void openGallery() {
        Function1 handler = new ActionHandler(26, this);
        if (getActivity() != null) {
            FragmentActivity fragmentActivity = getActivity();
            Intrinsics.checkNotNull(fragmentActivity);
            Intent intent = new Intent(fragmentActivity, GalleryDetailActivity.class);
            // The handler must fill the intent before startActivity, since the intent is sent as
            // it stands at that call.
            handler.invoke(intent);
            startActivity(intent, null);
            Activity currentActivity = getActivity();
            if (currentActivity != null) {
                // Plays open_enter for the gallery and anim_hold for the screen underneath instead
                // of the default transition.
                currentActivity.overridePendingTransition(R.anim.open_enter, R.anim.anim_hold);
            }
        }
    }

    /**
     * The page's photo buttons open its gallery, as openGallery.
     */
    public final void onActionClick() {
        openGallery();
    }

    /**
     * Opens the page's video, as openMedia.
     */
    public final void playVideo(String video) {
        openMedia(video);
    }

    /**
     * Picks a player by file extension anywhere in the URL, case-sensitive because ignoreCase is
     * false: clip.mp4?x=1 opens VideoActivity, while clip.MP4 or a plain page URL goes to
     * UiHelper.openUrl.
     */
    public final void openMedia(String str) {
        if (StringsKt.contains(str, ".avi", false) ||
                StringsKt.contains(str, ".mp4", false) ||
                StringsKt.contains(str, ".m4a", false) ||
                StringsKt.contains(str, ".mkv", false) ||
                StringsKt.contains(str, ".mpg", false) ||
                StringsKt.contains(str, ".mpeg", false) ||
                StringsKt.contains(str, ".3gp", false)) {
            // The configurer is built from the URL and applied to the intent through c before the
            // activity starts.
            VideoIntentConfigurer intentFiller = new VideoIntentConfigurer(str, 7);
            // Without an attached activity a video URL is ignored entirely; it does not fall back
            // to openUrl.
            if (getActivity() != null) {
                FragmentActivity fragmentActivity = getActivity();
                Intrinsics.checkNotNull(fragmentActivity);
                Intent intent = new Intent(fragmentActivity, VideoActivity.class);
                intentFiller.c(intent);
                startActivity(intent, null);
                Activity currentActivity = getActivity();
                if (currentActivity != null) {
                    currentActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                }
            }
        } else {
            UiHelper.openUrl(this, str);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so the cast never fails and the original Throwable propagates;
        // the RuntimeException return type only lets callers write throw rethrow(t), and nothing
        // is ever returned.
        throw (T) thrown;
    }

    /**
     * The module's parameter for a static page module (type 27), set by the main screen.
     */
    public String pageSource;

    /**
     * A page screen loading into containerId, as ItemFactory.create.
     */
    public static StaticPageFragment newInstance(int containerId, String title, int pageId, int layoutMode, int selectedPageId, boolean isGroup) {
        return ItemFactory.create(containerId, title, pageId, layoutMode, selectedPageId, isGroup);
    }

    /**
     * A page screen opened from a page list: the list hands back its totalCount, pageNumber and
     * columnCount as containerId, pageId and layoutMode (columnCount is the list's column count,
     * which the page does not use). The title is left unset and comes from the page data.
     */
    public static StaticPageFragment newInstance(int containerId, int pageId, int layoutMode, int columnCount, int selectedPageId, boolean isGroup) {
        return ItemFactory.create(containerId, null, pageId, layoutMode, selectedPageId, isGroup);
    }
}
