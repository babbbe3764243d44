package app.handlers;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.elnobex.mkonferencja.MKApp;
import app.model.ConferenceGroup;
import pl.elnobex.mkonferencja.manager.product.ProductRecord;

/**
 * Shared instances that add extras to an Intent in place. They must run before the Intent is
 * started to have any effect.
 */
public final class IntentLauncher extends Lambda implements Function1 {
    public static final IntentLauncher animationlessLauncher = new IntentLauncher(2);
    public static final IntentLauncher businessCardLauncher = new IntentLauncher(9);
    public static final IntentLauncher clearTaskLauncher = new IntentLauncher(0);
    public static final IntentLauncher clearTaskLauncherFourth = new IntentLauncher(5);
    public static final IntentLauncher clearTaskLauncherSecond = new IntentLauncher(1);
    public static final IntentLauncher clearTaskLauncherThird = new IntentLauncher(3);
    public static final IntentLauncher noAnimationLauncher = new IntentLauncher(8);
    public static final IntentLauncher plainLauncher = new IntentLauncher(10);
    public static final IntentLauncher plainLauncherSecond = new IntentLauncher(11);
    public static final IntentLauncher productLauncher = new IntentLauncher(4);
    public static final IntentLauncher regulationsLauncher = new IntentLauncher(6);
    public static final IntentLauncher textExtraLauncher = new IntentLauncher(7);
    // The same launchers under the names the main screen uses: the privacy menu entries open
    // PrivacyPolicyActivity with the terms (6) or the group's privacy policy (7); the profile and
    // splash screens get no extras.
    public static final IntentLauncher privacySettings = regulationsLauncher;
    public static final IntentLauncher privacyPolicy = textExtraLauncher;
    public static final IntentLauncher userProfile = plainLauncher;
    public static final IntentLauncher splash = clearTaskLauncher;
    /**
     * Selects the extras to add; 0, 1, 3, 5, 9, 10 and 11 add none.
     */
    public final int parentId;

    @Override
    public final Object invoke(Object obj) {
        switch (this.parentId) {
            // Ids 2 and 8 set the same flag.
            case 2:
                ((Intent) obj).putExtra("showAnimation", false);
                break;
            case 4:
                ((Intent) obj).putExtra("product", (ProductRecord) null);
                break;
            case 6:
                ((Intent) obj).putExtra("type", 1);
                ((Intent) obj).putExtra("regulations", true);
                break;
            case 7:
                ((Intent) obj).putExtra("type", 1);
                MKApp app = MKApp.instance;
                ConferenceGroup activeGroup = app.getApiManager().getActiveGroup();
                // Without an active group the "text" extra is left out, while "type" is still set.
                if (activeGroup != null) {
                    ((Intent) obj).putExtra("text", activeGroup.privacyPolicy);
                }
                break;
            case 8:
                ((Intent) obj).putExtra("showAnimation", false);
                break;
            default:
                // The remaining launchers add no extras
                break;
        }
        // Always returns Unit; the only effect is the changed Intent.
        return Unit.INSTANCE;
    }

    public IntentLauncher(int i) {
        super(1);
        this.parentId = i;
    }

    /**
     * The launcher that adds no extras.
     */
    public static final IntentLauncher PLAIN = plainLauncher;

    /**
     * Adds this launcher's extras to the intent.
     */
    public final void applyExtras(Intent intent) {
        invoke(intent);
    }

    /**
     * Adds this launcher's extras to the intent, as invoke.
     */
    public final void fillIntent(Intent intent) {
        invoke(intent);
    }

    /**
     * Adds this launcher's extras to the intent before it is started, as invoke.
     */
    public final void launch(Intent intent) {
        invoke(intent);
    }

    /**
     * Prepares the intent that opens the event switcher in a new, cleared task: the extras of the
     * clear-task launcher.
     */
    public static void prepareIntent(Intent intent) {
        clearTaskLauncher.invoke(intent);
    }
}
