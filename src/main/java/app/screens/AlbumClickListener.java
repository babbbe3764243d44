/*
 * Handles clicks in the gallery list fragment, and the action chosen at construction decides what
 * a click does. Action 0 reads the clicked view's tags and asks the fragment to download a photo.
 * Any other action either opens AdminGalleryActivity for the fragment's lastPosition through the
 * fragment's resultLauncher2, or asks the host activity to show a login prompt when no user is
 * logged in.
 */
package app.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.network.callbacks.UserService;
import app.ui2.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity;
import androidx.activity.result.ActivityResultLauncher;

public final class AlbumClickListener implements View.OnClickListener {
    /**
     * 0 selects the photo download path, and every other value takes the default branch, which
     * opens the album screen.
     */
    public final int action;
    public final GalleryListFragment fragment;

    public AlbumClickListener(GalleryListFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BaseActivity baseActivity = null;
        // Serves as the save marker in case 0 and as the found-host marker in the default branch.
        // It starts null, so a missing or non-string tag means no save.
        Object obj = null;
        GalleryListFragment galleryListFragment = this.fragment;
        switch (i) {
            case 0:
                // The view's tags carry the photo and whether it should be saved
                FragmentFactory companion = GalleryListFragment.Companion;
                Intrinsics.checkNotNullParameter(galleryListFragment, "this$0");
                Intrinsics.checkNotNullParameter(view, "v");
                Context context = galleryListFragment.getContext();
                Object tag = view.getTag();
                // A main tag that is absent or not a String passes null as the photo reference.
                String str = tag instanceof String ? (String) tag : null;
                Object tag2 = view.getTag(1234512345);
                if (tag2 instanceof String) {
                    obj = tag2;
                }
                // Saving is requested only when the second tag is exactly the string "save". For
                // example, a tag of "Save" or a non-string tag gives false.
                galleryListFragment.downloadPhoto(context, str, Intrinsics.areEqual(obj, "save"));
                return;
            default:
                FragmentFactory companion2 = GalleryListFragment.Companion;
                Intrinsics.checkNotNullParameter(galleryListFragment, "this$0");
                Context context2 = galleryListFragment.getContext();
                new Handler(Looper.getMainLooper());
                context2.getApplicationContext();
                MKApp.Companion.getClass();
                Intrinsics.checkNotNull(MKApp.instance);
                // Without a logged-in user nothing is launched. The login prompt appears only if
                // the host is a BaseActivity; otherwise the click does nothing.
                if (!UserService.isLoggedIn()) {
                    FragmentActivity activity = galleryListFragment.getActivity();
                    if (activity instanceof BaseActivity) {
                        baseActivity = (BaseActivity) activity;
                        obj = baseActivity;
                    }
                    if (obj != null) {
                        baseActivity.showLoginRequired();
                        return;
                    }
                    return;
                }
                ActivityResultLauncher activityLauncher = galleryListFragment.resultLauncher2;
                // The launch needs resultLauncher2. When it is null, this step is skipped and
                // control goes straight to the transition.
                if (activityLauncher != null) {
                    Intent intent = new Intent(galleryListFragment.requireContext(), (Class<?>) AdminGalleryActivity.class);
                    // Both branches put the same albumId (lastPosition); only type differs, 0 for
                    // admins and 1 for other users.
                    if (UserService.isAdmin()) {
                        intent.putExtra("type", 0);
                        intent.putExtra("albumId", galleryListFragment.lastPosition);
                    } else {
                        intent.putExtra("albumId", galleryListFragment.lastPosition);
                        intent.putExtra("type", 1);
                    }
                    activityLauncher.launch(intent, null);
                }
                Activity activity2 = galleryListFragment.getActivity();
                if (activity2 != null) {
                    activity2.overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
                    return;
                }
                return;
        }
    }
}
