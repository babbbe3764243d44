/*
 * Handles three click actions on a SpeakerActivity, chosen by type. Each applies the same login
 * gate first: when the activity's helper is set and UserService reports no login, it shows the
 * login prompt and stops. Types 0 and 1 then show a message dialog and issue a request, through
 * the app database or the local store, whose answer goes to a SpeakerResponseCallback of the
 * matching type. Any other type asks for confirmation instead, and the dialog's task depends on
 * whether the profile is complete.
 */
package app.handlers;

import android.view.View;

import app.network.callbacks.UserService;
import ui.UiHelper;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SpeakerActivity;

public final class SpeakerActionClickListener implements View.OnClickListener {

    /**
     * 0 requests through the database, 1 loads from the local store, and any other value opens a
     * confirmation dialog.
     */
    public final int type;
    public final SpeakerActivity activity;

    public SpeakerActionClickListener(SpeakerActivity speakerActivity, int i) {
        this.type = i;
        this.activity = speakerActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        SpeakerActivity speakerActivity = this.activity;
        switch (i) {
            case 0:
                SpeakerActivityCompanion speakerActivityCompanion = SpeakerActivity.Companion;
                Intrinsics.checkNotNullParameter(speakerActivity, "this$0");
                // A null helper skips the login check entirely, so the request goes ahead even
                // without a login.
                if (speakerActivity.helper != null) {
                    if (!UserService.isLoggedIn()) {
                        speakerActivity.showLoginRequired();
                        return;
                    }
                }
                String string = speakerActivity.getString(2131952133);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // The dialog is shown before the request is issued.
                speakerActivity.showMessageDialog(string);
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                // MKApp.instance must already be set, or this throws NullPointerException.
                Intrinsics.checkNotNull(app);
                app.getDatabase().requestData(UserService.getGroupsArray(), new SpeakerResponseCallback(speakerActivity, 0));
                return;
            case 1:
                SpeakerActivityCompanion speakerActivityCompanion2 = SpeakerActivity.Companion;
                Intrinsics.checkNotNullParameter(speakerActivity, "this$0");
                if (speakerActivity.helper != null) {
                    if (!UserService.isLoggedIn()) {
                        speakerActivity.showLoginRequired();
                        return;
                    }
                }
                String string2 = speakerActivity.getString(2131952133);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                speakerActivity.showMessageDialog(string2);
                MKApp.Companion.getClass();
                MKApp app2 = MKApp.instance;
                Intrinsics.checkNotNull(app2);
                app2.getLocalStore().load(new SpeakerResponseCallback(speakerActivity, 1));
                return;
            default:
                SpeakerActivityCompanion speakerActivityCompanion3 = SpeakerActivity.Companion;
                Intrinsics.checkNotNullParameter(speakerActivity, "this$0");
                // The same gate written as its negation: continue when there is no helper or the
                // user is logged in.
                if (speakerActivity.helper == null || UserService.isLoggedIn()) {
                    // An incomplete profile gets a dialog carrying SpeakerActionTask type 0, and a
                    // complete one gets type 1 with different texts.
                    if (!UserService.isProfileComplete()) {
                        UiHelper.showConfirmDialog$default(speakerActivity, null, speakerActivity.getString(2131951714), speakerActivity.getString(2131951784), speakerActivity.getString(2131952307), new SpeakerActionTask(speakerActivity, 0), null, null, 977);
                        return;
                    } else {
                        UiHelper.showConfirmDialog$default(speakerActivity, null, speakerActivity.getString(2131951739), speakerActivity.getString(2131952283), speakerActivity.getString(2131952545), new SpeakerActionTask(speakerActivity, 1), null, null, 977);
                        return;
                    }
                } else {
                    speakerActivity.showLoginRequired();
                    return;
                }
        }
    }
}
