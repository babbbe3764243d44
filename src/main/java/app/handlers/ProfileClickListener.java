/*
 * Dispatches clicks on the profile screen to one of four actions, chosen by the index from the
 * constructor. Index 0 opens the gallery with a shared-element transition from the binding's root
 * view. The other indexes first require either no session manager or a logged-in user, and
 * otherwise show the login-required prompt. Index 1 shows a sending message and saves the user's
 * groups. Index 2 shows the same message and fetches the profile, with each reply going to
 * ProfileCallback with index 0 or 1 to match. Any other index asks the user to confirm account
 * deletion.
 */
package app.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.databinding.ActivityProfileBinding;
import kotlin.jvm.internal.Intrinsics;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.activities.ProfileActivity;
import androidx.core.app.ActivityOptionsCompat;
import ui.UiHelper;
import androidx.core.view.ViewCompat;

public final class ProfileClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity profileActivity, int i) {
        this.caseIndex = i;
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                int i = ProfileActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                ActivityProfileBinding binding = this.activity.binding;
                // binding is a lateinit property, so a click before it is set throws.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Shared-element transition into the gallery
                Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(this.activity, binding.root, ViewCompat.getTransitionName(binding.root)).toBundle();
                ProfileIntentExtras profileIntentExtras = new ProfileIntentExtras(this.activity, 0);
                Intent intent = new Intent(this.activity, GalleryDetailActivity.class);
                profileIntentExtras.apply(intent);
                this.activity.startActivity(intent, bundle);
                this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_still);
                return;
            case 1:
                int i2 = ProfileActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // A null sessionManager skips the login check entirely. For example, with a
                // session manager present and no login, the prompt is shown and nothing is sent.
                if (this.activity.sessionManager == null || UserService.isLoggedIn()) {
                    String message = this.activity.getString(R.string.profile_sending_info);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    this.activity.showMessageDialog(message);
                    MKApp.Companion.getClass();
                    MKApp mKApp = MKApp.instance;
                    Intrinsics.checkNotNull(mKApp);
                    // The groups are passed straight to saveGroups; ProfileCallback index 0
                    // receives the outcome.
                    mKApp.getDatabase().saveGroups(UserService.getGroupsArray(), new ProfileCallback(this.activity, 0));
                    return;
                }
                this.activity.showLoginRequired();
                return;
            case 2:
                int i3 = ProfileActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (this.activity.sessionManager == null || UserService.isLoggedIn()) {
                    String message2 = this.activity.getString(R.string.profile_sending_info);
                    Intrinsics.checkNotNullExpressionValue(message2, "getString(...)");
                    this.activity.showMessageDialog(message2);
                    MKApp.Companion.getClass();
                    MKApp mKApp2 = MKApp.instance;
                    Intrinsics.checkNotNull(mKApp2);
                    // ProfileCallback index 1 receives the fetched profile.
                    mKApp2.getLocalStore().fetchProfile(new ProfileCallback(this.activity, 1));
                    return;
                }
                this.activity.showLoginRequired();
                return;
            default:
                int i4 = ProfileActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                if (this.activity.sessionManager == null || UserService.isLoggedIn()) {
                    // An incomplete profile gets the not-connected text with cancel and delete
                    // labels and runs ProfileActionRunnable index 0. A complete profile gets a
                    // yes/no confirmation that runs index 1.
                    if (!UserService.isProfileComplete()) {
                        UiHelper.showConfirmDialog(this.activity, null, this.activity.getString(R.string.google_not_connected), this.activity.getString(R.string.dialogs_cancel_caps), this.activity.getString(R.string.dialogs_delete_account), new ProfileActionRunnable(this.activity, 0), null, null, 977);
                    } else {
                        UiHelper.showConfirmDialog(this.activity, null, this.activity.getString(R.string.dialogs_delete_account_confirm), this.activity.getString(R.string.dialogs_no), this.activity.getString(R.string.dialogs_yes), new ProfileActionRunnable(this.activity, 1), null, null, 977);
                    }
                    return;
                }
                this.activity.showLoginRequired();
                return;
        }
    }
}
