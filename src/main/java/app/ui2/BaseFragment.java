package app.ui2;

import app.serial.AppUtils;

import app.adapters.SingleTextAdapter;

import app.actions.RefreshAction;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwnerKt;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.AppConfig;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import okhttp3.Call;

/**
 * Owns one dialog, one load job and two disposables, and releases them all in onDestroy.
 */
public class BaseFragment<T> extends Fragment {
    public static final int NONE = 0;
    public T contentView;
    public T binding;
    public Call firstDisposable;
    public InfoDialog dialog;
    public Job loadJob;

    public Call secondDisposable;
    public Bitmap photo;

    public String titleText;
    public String messageText;
    /** The category of the list screens when a category screen opens them alone (the "categoryId" extra). */
    public int categoryId;
    /** False when the screen is hosted alone by its own activity instead of the main screen. */
    public boolean embedded = true;
    public ActivityResultLauncher resultLauncher;

    public final SingleTextAdapter requestHelper = new SingleTextAdapter();
    /** The list header adapter of the list screens, under the names they read it by (the same adapter as requestHelper). */
    public final SingleTextAdapter headerAdapter = requestHelper;
    public final SingleTextAdapter textAdapter = requestHelper;
    /** The view binding last copied from one of the two names to the other. */
    private Object mirroredBinding;

    public BaseFragment() {
        // The screens keep their view binding under contentView or under binding, and other
        // classes read it under either name: once the view is made, both hold it.
        getViewLifecycleOwnerLiveData().observeForever(owner -> {
            if (owner != null) mirrorBinding();
        });
    }

    /** Copies the binding that onCreateView stored under one name to the other, unless both were set apart. */
    private void mirrorBinding() {
        if (binding != null && (contentView == null || contentView == mirroredBinding)) {
            contentView = binding;
            mirroredBinding = binding;
        } else if (contentView != null && (binding == null || binding == mirroredBinding)) {
            binding = contentView;
            mirroredBinding = contentView;
        }
    }

    public final void popChildFragments() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.getClass();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // The size is read once, before the loop, so entries added during the loop are not
        // visited.
        int size = getChildFragmentManager().getFragments().size();

        for (int i = 0; i < size; ++i) transaction.remove((Fragment) getChildFragmentManager().getFragments().get(i));
        transaction.commitAllowingStateLoss();
    }

    /**
     * The default loads nothing. Subclasses override it to return their own job.
     */
    public Job loadData() {
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NoOpCoroutine(2, null));
    }

    public final ConferenceSyncManager getSettingsManager() {
        MKApp.Companion.getClass();
        MKApp instance = MKApp.instance;
        Intrinsics.checkNotNull(instance);
        return instance.getDataManager();
    }

    public final AppConfig getUserManager() {
        MKApp.Companion.getClass();
        MKApp instance2 = MKApp.instance;
        Intrinsics.checkNotNull(instance2);
        return instance2.getSettings();
    }

    /**
     * Falls back to "UTC" when there are no settings or no timezone is stored.
     */
    public final String getTimeZone2() {
        AppConfig i1 = getUserManager();
        if (i1 != null) {
            String memberEmail = i1.timezone;
            if (memberEmail != null) return memberEmail;
        }
        return "UTC";
    }

    public final void dismissDialog() {
        try {
            DialogFragment infoDialog = dialog;
            if (infoDialog != null) infoDialog.dismiss();
            dialog = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * The previous job is passed to c(null) before a new one starts, so two loads never run side
     * by side from here.
     */
    public void refreshData() {
        long nanoTime = System.nanoTime();
        Job job = loadJob;
        if (job != null) job.cancel(null);
        loadJob = loadData();
        long l1 = System.nanoTime() - nanoTime;
        // Logged only when starting the load takes more than 2 ms. For example, 3,500,000 ns logs
        // "3ms 3500000ns", because the division drops the remainder.
        if (l1 > 2000000L) {
            AppUtils.log(
                    "GET DATA " + getClass().getSimpleName() + " " + (l1 / 1000000) + "ms " + l1 + "ns");
        }
    }

    public final void downloadPhoto(Context context, String str, boolean z) {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShareImageTask(this, z, str, context,
                null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        Job job = loadJob;
        if (job != null) job.cancel(null);

        // Each disposable is set to null after h() so that later code does not use it again.
        Call first = firstDisposable;
        if (first != null) {
            if (first != null) first.cancel();
            firstDisposable = null;
        }
        Call second = secondDisposable;
        if (second != null) {
            if (second != null) second.cancel();
            secondDisposable = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the view can be destroyed while the fragment itself survives.
        contentView = null;
        binding = null;
        mirroredBinding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Registered again every time the view is created, and it replaces the previous launcher.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RefreshAction(9, this));
    }

    public final void showMessage(int i) {
        String string = getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        showDialog(string);
    }

    public final void showDialog(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        dismissDialog();
        try {
            InfoDialog.Companion.getClass();
            InfoDialog infoDialog = new InfoDialog();
            infoDialog.message = str;
            dialog = infoDialog;
            infoDialog.setCancelable(false);
            DialogFragment infoDialog1 = dialog;
            // This uses the parent fragment manager, not the child one.
            if (infoDialog1 != null) infoDialog1.show(getParentFragmentManager(), "Dialog");
        } catch (Exception ex) {
        }
    }

    public final String getTimeZone() {
        return getTimeZone2();
    }

    /**
     * The settings of the current conference, as getUserManager.
     */
    public final AppConfig getSettings() {
        return getUserManager();
    }

    /**
     * The label of the module the screen shows, kept as titleText.
     */
    public String getLabel() {
        return titleText;
    }

    public void setLabel(String label) {
        this.titleText = label;
    }

    /**
     * The description of the module the screen shows, kept as messageText.
     */
    public String getDescription() {
        return messageText;
    }

    public void setDescription(String description) {
        this.messageText = description;
    }

    /**
     * The message shown above a list with rows, as the list screens read it.
     */
    public final String getHeaderText() {
        return messageText;
    }

    /**
     * The settings of the current conference, as getUserManager.
     */
    public final AppConfig getConfig() {
        return getUserManager();
    }

    public final AppConfig getAppConfig() {
        return getUserManager();
    }

    /**
     * The conference's data manager that sends the screen's requests, as getSettingsManager.
     */
    public final ConferenceSyncManager getApi() {
        return getSettingsManager();
    }

    public final ConferenceSyncManager getApiClient() {
        return getSettingsManager();
    }





    /**
     * Loads the screen's items again, as refreshData.
     */
    public final void clearItems() {
        refreshData();
    }

    /**
     * The waiting message shown while a request runs, as showDialog.
     */
    public void showProgress(String message) {
        showDialog(message);
    }

    /**
     * Downloads the photo at url and saves or shares it, as downloadPhoto.
     */
    public final void openPhoto(Context context, String url, boolean save) {
        downloadPhoto(context, url, save);
    }
}
