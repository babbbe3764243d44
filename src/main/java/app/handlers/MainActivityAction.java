/*
 * Runs one of four main-screen actions, chosen by mode, when invoked as a Kotlin function. Mode 0
 * takes a title from menu item 11 and hands it to MenuTitleCoroutine in the activity's lifecycle
 * scope. Mode 1 shows progress and sends the stored push token through UserService. Mode 2 sets a
 * stored flag, and any other mode opens menu item 8.
 */
package app.handlers;

import androidx.lifecycle.LifecycleOwnerKt;

import model.ModuleItem;
import app.network.callbacks.UserService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.PushMessagingHelper;
import pl.elnobex.mkonferencja.manager.PushMessagingService;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class MainActivityAction extends Lambda implements Function0 {

    public final int mode;

    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, int mode) {
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    public final void runAction() {
        switch (mode) {
            case 0: {
                ModuleItem item = activity.findMenuItem(11);
                String title;
                if (item != null) {
                    // When the menu item exists, its title is used as is; a null title then fails
                    // the check below.
                    title = item.title;
                } else {
                    title = activity.getString(2131951875);
                }
                Intrinsics.checkNotNull(title);
                // The lifecycle scope cancels this coroutine if the activity is destroyed before
                // it finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MenuTitleCoroutine(title, null, activity));
                return;
            }
            case 1: {
                String string = activity.getString(2131952133);
                activity.showProgress(string);
                UserService userService = new UserService(activity);
                PushMessagingService.Companion.getClass();
                // The same UserService is passed to the callback together with the activity.
                userService.sendSurvey(PushMessagingHelper.getStoredToken(), new PasswordChangeCallback(activity, userService, 1));
                return;
            }
            case 2: {
                AppConfig config = activity.getAppConfig();
                // Without a config the flag is not written and nothing is reported.
                if (config != null) {
                    config.putBoolean("askForPublicProfile", true);
                }
                return;
            }
            default:
                activity.openMenuItem(activity.findMenuItem(8), false, true);
        }
    }

    @Override
    public final Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }
}
