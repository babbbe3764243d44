/*
 * Dispatches clicks on an event details screen to the partner's links, using the action code fixed
 * at construction. Codes 0 to 3 and 5 to 7 each open one social URL field of the fragment's
 * partner. The link is tinted with the app's primary color, or with a fixed color resource when
 * settings are absent. Code 4 dials the partner's phone number, and any other code opens the
 * partner's website. Every branch reads the partner at click time, so a partner assigned after the
 * listener was built is still used. A null partner passes null or a default string on to UiHelper.
 */
package app.screens;

import android.view.View;

import entity.Partner;
import ui.UiHelper;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ApplicationManager;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class per screen, parameterised by an int, instead of a separate class per button.
 */
public final class GameInfoClickListener implements View.OnClickListener {
    /**
     * Each code maps to one partner field; codes outside 0 to 7 reach the website branch.
     */
    public final int action;
    public final EventDetailsFragment fragment;

    public GameInfoClickListener(EventDetailsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        // Stays null unless a branch assigns it, so it is the value passed on when the fragment
        // has no partner.
        String str = null;
        // Fields of this fragment are read at click time rather than copied in the constructor.
        EventDetailsFragment this_with = this.fragment;
        switch (action) {
            case 0:
                {
                    GameInfoCompanion gameInfoCompanion = EventDetailsFragment.Companion;
                    // Throws if the fragment reference is null, before any app state is touched.
                    Intrinsics.checkNotNullParameter(this_with, "this$0");
                    MKApp.Companion.getClass();
                    MKApp app = MKApp.instance;
                    // MKApp.instance must be set before a click; checkNotNull throws otherwise.
                    Intrinsics.checkNotNull(app);
                    AppConfig settings = app.getSettings();
                    int color;
                    // Settings may be absent, in which case the color comes from a fixed color
                    // resource resolved through ContextCompat against the application object.
                    if (settings != null) {
                        color = settings.colorPrimary;
                    } else {
                        // The fallback reads MKApp.instance again and checks it separately before
                        // resolving the resource.
                        MKApp fallbackApp = MKApp.instance;
                        Intrinsics.checkNotNull(fallbackApp);
                        color = ContextCompat.getColor(fallbackApp, 2131100481);
                    }
                    Partner conference = this_with.partner;
                    // With no partner the URL argument is null; it is passed through unchanged.
                    UiHelper.openUrl(color, this_with, conference != null ? conference.youtube : str);
                    return;
                }
            case 1:
                {
                    GameInfoCompanion gameInfoCompanion = EventDetailsFragment.Companion;
                    Intrinsics.checkNotNullParameter(this_with, "this$0");
                    MKApp.Companion.getClass();
                    MKApp app = MKApp.instance;
                    Intrinsics.checkNotNull(app);
                    AppConfig settings = app.getSettings();
                    int color;
                    if (settings != null) {
                        color = settings.colorPrimary;
                    } else {
                        MKApp fallbackApp = MKApp.instance;
                        Intrinsics.checkNotNull(fallbackApp);
                        color = ContextCompat.getColor(fallbackApp, 2131100481);
                    }
                    Partner conference = this_with.partner;
                    // Same color lookup as the first case; only the partner field differs, here
                    // github.
                    UiHelper.openUrl(color, this_with, conference != null ? conference.github : str);
                    return;
                }
            case 2:
                {
                    GameInfoCompanion gameInfoCompanion = EventDetailsFragment.Companion;
                    Intrinsics.checkNotNullParameter(this_with, "this$0");
                    MKApp.Companion.getClass();
                    MKApp app = MKApp.instance;
                    Intrinsics.checkNotNull(app);
                    AppConfig settings = app.getSettings();
                    int color;
                    if (settings != null) {
                        color = settings.colorPrimary;
                    } else {
                        MKApp fallbackApp = MKApp.instance;
                        Intrinsics.checkNotNull(fallbackApp);
                        color = ContextCompat.getColor(fallbackApp, 2131100481);
                    }
                    Partner conference = this_with.partner;
                    // Opens the partner's twitter field with the same color rules.
                    UiHelper.openUrl(color, this_with, conference != null ? conference.twitter : str);
                    return;
                }
            case 3:
                {
                    GameInfoCompanion gameInfoCompanion = EventDetailsFragment.Companion;
                    Intrinsics.checkNotNullParameter(this_with, "this$0");
                    MKApp.Companion.getClass();
                    MKApp app = MKApp.instance;
                    Intrinsics.checkNotNull(app);
                    AppConfig settings = app.getSettings();
                    int color;
                    if (settings != null) {
                        color = settings.colorPrimary;
                    } else {
                        MKApp fallbackApp = MKApp.instance;
                        Intrinsics.checkNotNull(fallbackApp);
                        color = ContextCompat.getColor(fallbackApp, 2131100481);
                    }
                    Partner conference = this_with.partner;
                    // Also reads the twitter field, with the same color lookup as the cases above.
                    UiHelper.openUrl(color, this_with, conference != null ? conference.twitter : str);
                    return;
                }
            case 4:
                {
                    GameInfoCompanion gameInfoCompanion = EventDetailsFragment.Companion;
                    Intrinsics.checkNotNullParameter(this_with, "this$0");
                    // The dial branch needs no color, so it skips the settings lookup entirely.
                    Partner conference = this_with.partner;
                    if (conference != null) {
                        str = conference.number;
                    }
                    // A missing partner or number becomes an empty string, so dialNumber receives
                    // a non-null number.
                    String number = str == null ? "" : str;
                    // The name of the default application is passed along with the number;
                    // checkNotNullExpressionValue throws if that name is null.
                    String name = ApplicationManager.getDefaultApplication().name;
                    Intrinsics.checkNotNullExpressionValue(name, "name");
                    UiHelper.dialNumber(this_with, number, name);
                    return;
                }
            case 5:
                {
                    GameInfoCompanion gameInfoCompanion = EventDetailsFragment.Companion;
                    Intrinsics.checkNotNullParameter(this_with, "this$0");
                    MKApp.Companion.getClass();
                    MKApp app = MKApp.instance;
                    Intrinsics.checkNotNull(app);
                    AppConfig settings = app.getSettings();
                    int color;
                    if (settings != null) {
                        color = settings.colorPrimary;
                    } else {
                        MKApp fallbackApp = MKApp.instance;
                        Intrinsics.checkNotNull(fallbackApp);
                        color = ContextCompat.getColor(fallbackApp, 2131100481);
                    }
                    Partner conference = this_with.partner;
                    // Opens the partner's snapchat field with the same color rules.
                    UiHelper.openUrl(color, this_with, conference != null ? conference.snapchat : str);
                    return;
                }
            case 6:
                {
                    GameInfoCompanion gameInfoCompanion = EventDetailsFragment.Companion;
                    Intrinsics.checkNotNullParameter(this_with, "this$0");
                    MKApp.Companion.getClass();
                    MKApp app = MKApp.instance;
                    Intrinsics.checkNotNull(app);
                    AppConfig settings = app.getSettings();
                    int color;
                    if (settings != null) {
                        color = settings.colorPrimary;
                    } else {
                        MKApp fallbackApp = MKApp.instance;
                        Intrinsics.checkNotNull(fallbackApp);
                        color = ContextCompat.getColor(fallbackApp, 2131100481);
                    }
                    Partner conference = this_with.partner;
                    // Opens the partner's instagram field with the same color rules.
                    UiHelper.openUrl(color, this_with, conference != null ? conference.instagram : str);
                    return;
                }
            case 7:
                {
                    GameInfoCompanion gameInfoCompanion = EventDetailsFragment.Companion;
                    Intrinsics.checkNotNullParameter(this_with, "this$0");
                    MKApp.Companion.getClass();
                    MKApp app = MKApp.instance;
                    Intrinsics.checkNotNull(app);
                    AppConfig settings = app.getSettings();
                    int color;
                    if (settings != null) {
                        color = settings.colorPrimary;
                    } else {
                        MKApp fallbackApp = MKApp.instance;
                        Intrinsics.checkNotNull(fallbackApp);
                        color = ContextCompat.getColor(fallbackApp, 2131100481);
                    }
                    Partner conference = this_with.partner;
                    // Opens the partner's facebook field with the same color rules.
                    UiHelper.openUrl(color, this_with, conference != null ? conference.facebook : str);
                    return;
                }
            default:
                {
                    GameInfoCompanion gameInfoCompanion = EventDetailsFragment.Companion;
                    Intrinsics.checkNotNullParameter(this_with, "this$0");
                    // Website branch: openWebsite takes no color argument, unlike the other link
                    // branches.
                    Partner conference = this_with.partner;
                    if (conference != null) {
                        str = conference.website;
                    }
                    // When the partner or its website is null, the string "0" is passed instead of
                    // null.
                    UiHelper.openWebsite(this_with, str == null ? "0" : str);
                    return;
                }
        }
    }
}
