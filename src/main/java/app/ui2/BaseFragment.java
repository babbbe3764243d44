package app.ui2;

import app.serial.AppUtils;

import app.adapters.SingleTextAdapter;

import app.callbacks.RefreshAction;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.E_2;
import androidx.fragment.app.Z_2;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.AppConfig;

import y7.V_2;
import y7.l0_2;

/**
 * Owns one dialog, one load job and two disposables, and releases them all in onDestroy.
 */
public class BaseFragment<T> extends E_2 {
    public static final int NONE = 0;
    public Object contentView;
    public P7.d_2 firstDisposable;
    public InfoDialog dialog;
    public V_2 loadJob;

    public P7.d_2 secondDisposable;
    public Bitmap photo;

    public String titleText;
    public String messageText;
    public c.c_2 resultLauncher;

    public final SingleTextAdapter requestHelper = new SingleTextAdapter();

    public final void popChildFragments() {
        Z_2 childFragmentManager = getChildFragmentManager();
        childFragmentManager.getClass();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(childFragmentManager);
        // The size is read once, before the loop, so entries added during the loop are not
        // visited.
        int size = getChildFragmentManager().c.f().size();

        for (int i = 0; i < size; ++i) transaction.g((E_2) getChildFragmentManager().c.f().get(i));
        transaction.d(true);
    }

    /**
     * The default loads nothing. Subclasses override it to return their own job.
     */
    public l0_2 loadData() {
        return v8.d_2.W(n4.a_2.E(this), null, 0, new NoOpCoroutine(2, null), 3);
    }

    public final ConferenceSyncManager getSettingsManager() {
        MKApp.Companion.getClass();
        MKApp instance = MKApp.instance;
        l5.b_2.h(instance);
        return instance.getDataManager();
    }

    public final AppConfig getUserManager() {
        MKApp.Companion.getClass();
        MKApp instance2 = MKApp.instance;
        l5.b_2.h(instance2);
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
            androidx.fragment.app.s_2 infoDialog = dialog;
            if (infoDialog != null) infoDialog.h(false, false);
            dialog = null;
        } catch (Exception ignored) {
        }
    }

    /**
     * The previous job is passed to c(null) before a new one starts, so two loads never run side
     * by side from here.
     */
    public final void refreshData() {
        long nanoTime = System.nanoTime();
        V_2 job = loadJob;
        if (job != null) job.c(null);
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
        v8.d_2.W(n4.a_2.E(this), null, 0, new ShareImageTask(this, z, str, context,
                null), 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        V_2 job = loadJob;
        if (job != null) job.c(null);

        // Each disposable is set to null after h() so that later code does not use it again.
        P7.d_2 first = firstDisposable;
        if (first != null) {
            if (first != null) ((T7.n_2) first).h();
            firstDisposable = null;
        }
        P7.d_2 second = secondDisposable;
        if (second != null) {
            if (second != null) ((T7.n_2) second).h();
            secondDisposable = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the view can be destroyed while the fragment itself survives.
        contentView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        l5.b_2.k(view, "view");
        super.onViewCreated(view, bundle);
        // Registered again every time the view is created, and it replaces the previous launcher.
        resultLauncher = registerForActivityResult(new d.d_2(), new RefreshAction(9, this));
    }

    public final void showMessage(int i) {
        String string = getString(i);
        l5.b_2.j(string, "getString(...)");
        showDialog(string);
    }

    public final void showDialog(String str) {
        l5.b_2.k(str, "message");
        dismissDialog();
        try {
            InfoDialog.Companion.getClass();
            InfoDialog infoDialog = new InfoDialog();
            infoDialog.message = str;
            dialog = infoDialog;
            infoDialog.j(false);
            androidx.fragment.app.s_2 infoDialog1 = dialog;
            // This uses the parent fragment manager, not the child one.
            if (infoDialog1 != null) infoDialog1.l(getParentFragmentManager(), "Dialog");
        } catch (Exception ex) {
        }
    }
}
