/*
 * Lists materials in a pull-to-refresh RecyclerView and opens, downloads, shares or plays them.
 * onViewCreated builds a MaterialAdapter with three MaterialItemListener instances built on this
 * fragment. It starts loadMaterials unless items was already set, in which case refreshing is
 * switched off. downloadMaterial blocks login-only materials for guests, opens a file already in
 * FileStore, or runs a MaterialDownloadTask behind a progress dialog, with DownloadCallback
 * continuing afterwards. openMaterial sends .mp3 names to an in-app player and other files to an
 * external viewer through a content Uri.
 */
package app.screens;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import app.adapters.MaterialAdapter;
import app.databinding.FrameRecyclerRefreshRootBinding;
import app.decorations.ScheduleDividerDecoration;
import ui.UiHelper;
import app.handlers.ResponseCallback;
import app.handlers.TaskCanceller;
import app.actions.RefreshAction;
import app.model.FileStore;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import tasks.BannerRunnable;
import app.ui2.BaseFragment;
import app.ui2.ProgressDialog;
import app.ui2.ProgressDialogFactory;
import app.ui3.VideoPlayerDialog;
import common.EmptyViewBinding;
import kotlinx.coroutines.Job;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.MaterialDownloadTask;
import pl.elnobex.mkonferencja.model.Material;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ConcatAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MaterialFragment extends BaseFragment<FrameRecyclerRefreshRootBinding> {
    public static final MaterialFragmentCompanion Companion = new MaterialFragmentCompanion();
    /**
     * Null until loaded or set from outside. onViewCreated treats a non-null list as already
     * loaded and skips the fetch.
     */
    public ArrayList<Material> items;
    public MaterialAdapter adapter;
    /**
     * Set in onViewCreated when items existed beforehand; while false, onViewCreated starts
     * loading.
     */
    public boolean loaded;

    /**
     * Shares a material's stored file through the system chooser. A file not yet on disk is
     * downloaded first, with share=true passed on to DownloadCallback.
     */
    public static final void shareMaterial(final MaterialFragment materialFragment, final Material material) {
        if (material == null) {
            return;
        }
        if (materialFragment.getContext() == null) {
            return;
        }
        final Context context = materialFragment.getContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        context.getApplicationContext();
        Objects.requireNonNull(MKApp.instance);
        final Integer onlyLogged = material.onlyLogged;
        // A material needs a logged-in user only when onlyLogged equals 1; a null flag or any
        // other value leaves it open to all.
        if (onlyLogged != null && onlyLogged.intValue() == 1 && !UserService.isLoggedIn()) {
            final String string = materialFragment.getString(2131951722);
            UiHelper.showMessage(materialFragment, string, null, null, 14);
            return;
        }
        // A missing file takes the download path rather than producing an error.
        if (!FileStore.exists(materialFragment.getContext(), material.fileName)) {
            materialFragment.downloadMaterial(material, true);
        }
        else {
            final File file = FileStore.getFile(materialFragment.getContext(), material.fileName, "");
            final Intent intent = new Intent("android.intent.action.SEND");
            // The file is exposed as a content Uri, and its MIME type is guessed from the name's
            // extension; an unknown extension gives a null type.
            final Uri uriForFile = FileProvider.c(materialFragment.requireContext(), file);
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            final MimeTypeMap singleton = MimeTypeMap.getSingleton();
            intent.setDataAndType(uriForFile, singleton.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(material.fileName)));
            // createChooser lets the user pick a target app each time, under a titled picker.
            materialFragment.startActivity(Intent.createChooser(intent, materialFragment.getString(2131952460)));
        }
    }

    @Override
    public final Job loadData() {
        // Launched in the lifecycle scope, so the load is cancelled when the fragment's lifecycle
        // is destroyed.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMaterialsCoroutine(this, null));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = inflater.inflate(2131558551, viewGroup, false);
        // id of the last view looked up, reported when it is missing
        int missingId = 2131362200;
        final View emptyView = ViewBindings.findChildViewById(view, 2131362200);
        if (emptyView != null) {
            final EmptyViewBinding bind = EmptyViewBinding.bind(emptyView);
            // missingId moves forward before each lookup, so the exception names the first view
            // that is absent.
            missingId = 2131362520;
            final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362520);
            if (recyclerView != null) {
                missingId = 2131362843;
                final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131362843);
                if (swipeRefreshLayout != null) {
                    // The empty-view binding is kept because onViewCreated later sets its message.
                    final FrameRecyclerRefreshRootBinding contentView = new FrameRecyclerRefreshRootBinding((FrameLayout) view, bind, recyclerView, swipeRefreshLayout);
                    this.contentView = contentView;
                    return contentView.root;
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final FrameRecyclerRefreshRootBinding contentView = (FrameRecyclerRefreshRootBinding) this.contentView;
        SwipeRefreshLayout refreshLayout = null;
        EmptyViewBinding content;
        TextView textView;
        if (contentView != null && (content = contentView.content) != null) {
            textView = (TextView) content.textView;
        }
        else {
            textView = null;
        }
        if (textView != null) {
            // The page title, given as HTML, becomes the empty-state text; when conversion yields
            // null, a centred default message is used.
            final SpannableString htmlToSpannable = AppUtils.htmlToSpannable(null, this.titleText);
            textView.setText((htmlToSpannable == null) ? AppUtils.centeredHtml(this.getString(2131951903)) : htmlToSpannable);
        }
        // A list supplied before the view exists counts as loaded; otherwise an empty list is
        // created so the adapter never receives null.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        else {
            this.loaded = true;
        }
        final ArrayList items = this.items;
        final MaterialItemListener openListener = new MaterialItemListener(this, 0);
        final MaterialItemListener secondListener = new MaterialItemListener(this, 1);
        final MaterialItemListener thirdListener = new MaterialItemListener(this, 2);
        // The listener codes 0, 1 and 2 decide which row action each MaterialItemListener
        // performs.
        this.adapter = new MaterialAdapter(items, openListener, secondListener, thirdListener);
        final FrameRecyclerRefreshRootBinding contentView2 = (FrameRecyclerRefreshRootBinding) this.contentView;
        if (contentView2 != null) {
            final RecyclerView recyclerView = contentView2.recyclerView;
            if (recyclerView != null) {
                // A fixed size lets RecyclerView skip re-measuring itself when adapter contents
                // change.
                recyclerView.setHasFixedSize(true);
            }
        }
        final FrameRecyclerRefreshRootBinding contentView3 = (FrameRecyclerRefreshRootBinding) this.contentView;
        if (contentView3 != null) {
            final RecyclerView recyclerView2 = contentView3.recyclerView;
            if (recyclerView2 != null) {
                final Context context = this.requireContext();
                recyclerView2.addItemDecoration(new ScheduleDividerDecoration(context));
            }
        }
        final FrameRecyclerRefreshRootBinding contentView4 = (FrameRecyclerRefreshRootBinding) this.contentView;
        RecyclerView recyclerView3;
        if (contentView4 != null) {
            recyclerView3 = contentView4.recyclerView;
        }
        else {
            recyclerView3 = null;
        }
        if (recyclerView3 != null) {
            this.getContext();
            // 1 is vertical orientation, and false means not reversed.
            recyclerView3.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
        }
        final FrameRecyclerRefreshRootBinding contentView5 = (FrameRecyclerRefreshRootBinding) this.contentView;
        RecyclerView recyclerView4;
        if (contentView5 != null) {
            recyclerView4 = contentView5.recyclerView;
        }
        else {
            recyclerView4 = null;
        }
        if (recyclerView4 != null) {
            final MaterialAdapter materialAdapter = this.adapter;
            // ConcatAdapter shows adapters in array order, so the inherited requestHelper's rows
            // appear above the materials.
            final RecyclerView.Adapter[] adapters = { this.requestHelper, materialAdapter };
            recyclerView4.setAdapter(new ConcatAdapter(adapters));
        }
        final FrameRecyclerRefreshRootBinding contentView6 = (FrameRecyclerRefreshRootBinding) this.contentView;
        if (contentView6 != null) {
            final SwipeRefreshLayout refreshLayout2 = contentView6.refreshLayout;
            if (refreshLayout2 != null) {
                final int[] colors = new int[1];
                final AppConfig userManager = this.getUserManager();
                // The refresh spinner uses the configured accent colour, or opaque black
                // (0xFF000000) when getUserManager returns null.
                colors[0] = userManager != null ? userManager.colorAccent : -16777216;
                refreshLayout2.setColorSchemeColors(colors);
            }
        }
        final FrameRecyclerRefreshRootBinding contentView7 = (FrameRecyclerRefreshRootBinding) this.contentView;
        if (contentView7 != null) {
            final SwipeRefreshLayout swipeRefreshLayout = contentView7.refreshLayout;
            if (swipeRefreshLayout != null) {
                // A RefreshAction with code 22 and this fragment handles the pull gesture.
                swipeRefreshLayout.setOnRefreshListener(new RefreshAction(22, this));
            }
        }
        // On first display the inherited refreshData runs and then loadMaterials. With a preset
        // list, the pull gesture is disabled and the list stays as supplied.
        if (!this.loaded) {
            this.refreshData();
            this.loadMaterials();
        }
        else {
            final FrameRecyclerRefreshRootBinding contentView8 = (FrameRecyclerRefreshRootBinding) this.contentView;
            if (contentView8 != null) {
                refreshLayout = contentView8.refreshLayout;
            }
            if (refreshLayout != null) {
                refreshLayout.setEnabled(false);
            }
        }
    }

    /**
     * Shared path for open, download and share. A file already stored is opened with openMaterial
     * even when share is true. Otherwise it is downloaded, and share is handed to
     * DownloadCallback.
     */
    public final void downloadMaterial(final Material material, final boolean share) {
        final Context context = this.getContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        context.getApplicationContext();
        Objects.requireNonNull(MKApp.instance);
        final Integer onlyLogged = material.onlyLogged;
        if (onlyLogged != null && onlyLogged.intValue() == 1 && !UserService.isLoggedIn()) {
            final String string = this.getString(2131951722);
            UiHelper.showMessage(this, string, null, null, 14);
            return;
        }
        if (FileStore.exists(this.getContext(), material.fileName)) {
            this.openMaterial(material);
            return;
        }
        // The download task takes a list, so the single material is wrapped in one.
        final ArrayList<Material> materials = new ArrayList<Material>();
        materials.add(material);
        final FileStore fileStore = new FileStore(this.getContext());
        final String name = material.name;
        String title;
        if (name == null) {
            title = "";
        }
        else {
            title = name;
        }
        final String message = this.getString(2131951784);
        final TaskCanceller canceller = new TaskCanceller(fileStore, 1);
        final ProgressDialog dialog = ProgressDialogFactory.newInstance(title, message, canceller);
        // Non-cancelable, so back presses and outside taps can't dismiss the dialog during the
        // download.
        dialog.setCancelable(false);
        try {
            dialog.show(this.getChildFragmentManager(), "ProgressDialog");
        }
        catch (Exception ex) {
            // the download goes on even when the dialog can't be shown
        }
        final DownloadCallback downloadCallback = new DownloadCallback(dialog, share, this, material);
        // The listener and task are attached to fileStore before execute, so they are in place
        // before any background work starts.
        fileStore.listener = downloadCallback;
        final AsyncTask task = new MaterialDownloadTask(fileStore, materials);
        fileStore.task = task;
        // AsyncTask.execute uses the serial executor, so this download waits behind any other
        // AsyncTask running in the process.
        task.execute(new String[0]);
        // The material's name is shown with progress 0 at once, before the task reports anything.
        downloadCallback.update(materials.get(0).name, 0);
    }

    public final void openMaterial(final Material material) {
        // Returns silently when detached, since the file lookup and startActivity both need a
        // context.
        if (this.getContext() == null) {
            return;
        }
        final File file = FileStore.getFile(this.getContext(), material.fileName, "");
        final String fileName = material.fileName;
        // Any name containing ".mp3", anywhere and with matching case, goes to the in-app player;
        // e.g. "talk.mp3" plays here, while "TALK.MP3" opens in an external app.
        if (fileName != null && StringsKt.contains(fileName, ".mp3", false)) {
            final String path = file.getPath();
            this.playAudio(path);
            return;
        }
        final MKApp app = MKApp.instance;
        // Logs the open, with the material id, before the viewer starts.
        app.getLogger().log(15, 3, 2, material.id);
        final Intent intent = new Intent("android.intent.action.VIEW");
        final MimeTypeMap singleton = MimeTypeMap.getSingleton();
        final String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(material.fileName);
        final Uri uriForFile = FileProvider.c(this.requireActivity(), file);
        // 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content Uri.
        intent.setFlags(1);
        intent.setDataAndType(uriForFile, singleton.getMimeTypeFromExtension(fileExtensionFromUrl));
        try {
            this.startActivity(intent);
        }
        catch (ActivityNotFoundException ex) {
            final FragmentActivity activity = this.getActivity();
            if (activity != null) {
                final String string = this.getString(2131952287);
                UiHelper.showToast(activity, string);
            }
        }
    }

    /**
     * Opens a stored file (a path) in an app that views its type, or anything else (a URL) in the
     * browser.
     */
    public final void openPath(final String path) {
        final File file = new File(path);
        // A path with no file behind it is taken as a web address; e.g. an existing stored PDF
        // opens in a viewer, while a web address goes to openUrl.
        if (!file.exists()) {
            UiHelper.openUrl(this, path);
            return;
        }
        final Intent intent = new Intent("android.intent.action.VIEW");
        final Uri uriForFile = FileProvider.c(this.requireActivity(), file);
        intent.setFlags(1);
        // The MIME type is guessed from the path's extension, and null when the extension is
        // unknown.
        intent.setDataAndType(uriForFile, MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path)));
        try {
            this.startActivity(intent);
        }
        catch (ActivityNotFoundException ex) {
            final FragmentActivity activity = this.getActivity();
            if (activity != null) {
                UiHelper.showToast(activity, this.getString(2131952287));
            }
        }
    }

    /**
     * The row's share button, as shareMaterial.
     */
    public static final void showMaterial(final MaterialFragment materialFragment, final Material material) {
        shareMaterial(materialFragment, material);
    }

    /**
     * The row's download button: the material is downloaded (then shared when share is set), as
     * downloadMaterial.
     */
    public final void openMaterial(final Material material, final boolean share) {
        downloadMaterial(material, share);
    }


    /**
     * Although named for audio, this reuses VideoPlayerDialog with the file path as mediaUri and
     * shows it in the parent fragment manager.
     */
    public final void playAudio(final String mediaUri) {
        final VideoPlayerDialog videoPlayerDialog = new VideoPlayerDialog();
        videoPlayerDialog.mediaUri = mediaUri;
        videoPlayerDialog.show(this.getParentFragmentManager(), "AudioPlayerDialogFragment");
    }

    public final void loadMaterials() {
        final FrameRecyclerRefreshRootBinding contentView = (FrameRecyclerRefreshRootBinding) this.contentView;
        if (contentView != null) {
            final View refreshLayout = contentView.refreshLayout;
            if (refreshLayout != null) {
                // View.post runs the BannerRunnable on the UI thread after the current message,
                // once the refresh layout is attached.
                refreshLayout.post(new BannerRunnable(16, this));
            }
        }
        // The fetch uses the user's groups and is kept in firstDisposable; its result reaches this
        // fragment through ResponseCallback code 16.
        this.firstDisposable = new ConferenceSyncManager(this.requireActivity()).fetchMaterials(UserService.getGroupsArray(), new ResponseCallback(16, this));
    }
}
