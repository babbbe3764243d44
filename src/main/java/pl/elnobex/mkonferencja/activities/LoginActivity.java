/*
 * Hosts the phone verification screen in a colour scheme taken from the conference group passed in
 * the intent. onCreate reads optional group and conference extras, resolves toolbar, status bar
 * and accent colours with fallbacks, picks the title, and then puts a PhoneVerificationFragment
 * set up with these values into the layout's container. Leaving through back or the up button
 * first sets the shared credentials' apiVersion from the current login state, then finishes with a
 * close animation.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import compat.IntentExtras;

import app.serial.AppUtils;

import app.ui2.BaseActivity;

import app.handlers.PlaceholderX;

import app.settings.ApiSettings;

import app.screens.ReservedHolder;
import app.screens.LoginFragmentCompanion;
import app.screens.PhoneVerificationFragment;

import app.network.callbacks.UserService;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;

import app.model.Conference;
import app.model.ConferenceGroup;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;


public final class LoginActivity extends BaseActivity {
    public static final PlaceholderX Companion = new PlaceholderX();
    /**
     * Accent colour as an ARGB int. It starts null, is filled in onCreate, and is passed to the
     * fragment as its textColor.
     */
    public Integer accentColor;
    /**
     * When true, the title extra is used as given. It is copied from the conference if one is
     * passed, otherwise from the group, and stays false on a fresh instance when neither is
     * present.
     */
    public boolean titleFromConference;
    /**
     * Used only to colour the window's status bar.
     */
    public Integer statusBarColor;
    /**
     * Background of the action bar and the fragment's buttonTint.
     */
    public Integer toolbarColor;

    /**
     * Every finish, including those from back and up, plays the close animation pair instead of
     * the default transition.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    /**
     * Does not call super. Instead it switches the credentials between the secured and the plain
     * API path by login state, then finishes. These are the same steps as the up button in
     * onOptionsItemSelected, so a change here belongs there too.
     */
    @Override
    public final void onBackPressed() {
        MKApp.Companion.getClass();
        // checkNotNull throws NullPointerException if the application instance is not set.
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        ApiSettings credentials = app.getCredentials();
        new Handler(Looper.getMainLooper());
        getApplicationContext();
        Intrinsics.checkNotNull(MKApp.instance);
        // Login state is read at the moment of leaving, so a login completed in the fragment
        // switches the path before the activity closes.
        if (UserService.isLoggedIn()) {
            credentials.apiVersion = "1/secured";
        } else {
            credentials.apiVersion = "1";
        }
        finish();
    }

    /**
     * Intent extras are read before super.onCreate. After that the steps run in a fixed order:
     * colours, then window and action bar, then content view and title, then the fragment, which
     * receives the resolved colours.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        String str;
        Serializable serializable;
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        int i = Build.VERSION.SDK_INT;
        Serializable serializableExtra = null;
        // From API 33 the typed getter in IntentExtras is used. Below it, the untyped extra is
        // kept only if it is a ConferenceGroup, so a wrong type becomes null instead of failing at
        // the cast below.
        if (i >= 33) {
            serializable = IntentExtras.getGroupExtra(intent);
        } else {
            Serializable serializableExtra2 = intent.getSerializableExtra("group");
            serializable = serializableExtra2;
            if (!(serializableExtra2 instanceof ConferenceGroup)) {
                serializable = null;
            }
        }
        ConferenceGroup conferenceGroup = (ConferenceGroup) serializable;
        Intent intent2 = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent2, "getIntent(...)");
        // Same API split for the conference extra. A missing or mistyped extra leaves conference
        // null.
        if (i >= 33) {
            serializableExtra = IntentExtras.getConferenceExtra(intent2);
        } else {
            Serializable serializableExtra3 = intent2.getSerializableExtra("conference");
            if (serializableExtra3 instanceof Conference) {
                serializableExtra = serializableExtra3;
            }
        }
        Conference conference = (Conference) serializableExtra;
        super.onCreate(bundle);
        // With a group, all three colours come from its strings. A null string fails checkNotNull,
        // and a string Color.parseColor cannot read throws IllegalArgumentException; either one
        // aborts onCreate. Example: "1A73E8" becomes "#1A73E8", while "#1A73E8" is kept as it is.
        if (conferenceGroup != null) {
            String toolbarColor = conferenceGroup.colorPrimary;
            Intrinsics.checkNotNull(toolbarColor);
            StringBuilder sb = new StringBuilder();
            // A "#" is prepended only when the contains check on "#" is false, so group colours work
            // whether or not they are stored with it.
            sb.append(StringsKt.contains(toolbarColor, "#", false) ? "" : "#");
            sb.append(toolbarColor);
            this.toolbarColor = Integer.valueOf(Color.parseColor(sb.toString()));
            String statusBarColor = conferenceGroup.colorPrimaryDark;
            Intrinsics.checkNotNull(statusBarColor);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringsKt.contains(statusBarColor, "#", false) ? "" : "#");
            sb2.append(statusBarColor);
            this.statusBarColor = Integer.valueOf(Color.parseColor(sb2.toString()));
            String accentColor = conferenceGroup.colorAccent;
            Intrinsics.checkNotNull(accentColor);
            StringBuilder sb3 = new StringBuilder();
            sb3.append(StringsKt.contains(accentColor, "#", false) ? "" : "#");
            sb3.append(accentColor);
            this.accentColor = Integer.valueOf(Color.parseColor(sb3.toString()));
        }
        // Colours the group does not set fall back to the app config, then to black.
        Integer num = this.statusBarColor;
        if (num == null) {
            AppConfig settings2 = getSettings2();
            this.statusBarColor = settings2 != null ? Integer.valueOf(settings2.colorPrimaryDark) : -16777216;
        }
        if (this.toolbarColor == null) {
            AppConfig settings22 = getSettings2();
            this.toolbarColor = settings22 != null ? Integer.valueOf(settings22.colorPrimary) : -16777216;
        }
        if (this.accentColor == null) {
            AppConfig settings23 = getSettings2();
            this.accentColor = settings23 != null ? Integer.valueOf(settings23.colorAccent) : -16777216;
        }
        Window window = getWindow();
        Integer num2 = this.statusBarColor;
        window.setStatusBarColor(num2 != null ? num2.intValue() : -16777216);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            Integer num3 = this.toolbarColor;
            supportActionBar.setBackgroundDrawable(new ColorDrawable(num3 != null ? num3.intValue() : -16777216));
        }
        // The layout is inflated without a parent, and its root must be a FragmentContainerView,
        // which becomes the whole content view.
        View inflate = getLayoutInflater().inflate(2131558443, null, false);
        if (inflate != null) {
            setContentView((FragmentContainerView) inflate);
            String string = getString(2131951875);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String stringExtra = getIntent().getStringExtra("title");
            // The conference flag wins over the group flag.
            if (conference != null) {
                this.titleFromConference = conference.titleFromConference;
            } else if (conferenceGroup != null) {
                this.titleFromConference = conferenceGroup.titleFromConference;
            }
            // Example with default "Sign in/Register": with the flag true, extra "Expo" gives
            // "Expo" and a blank extra gives the full default. With the flag false the title is
            // "Sign in" whatever the extra, because a "/" in the default replaces it. Without a
            // "/", the false branch keeps the extra unless it is null or empty.
            if (this.titleFromConference) {
                str = !AppUtils.isBlankOrNullText(stringExtra) ? stringExtra : string;
            } else {
                if (!AppUtils.isNotNullOrEmpty(stringExtra)) {
                    stringExtra = string;
                }
                // Only the part before the first "/" of the default title is shown.
                if (StringsKt.contains(string, "/", false)) {
                    String substring = string.substring(0, StringsKt.indexOf(string, "/", 0, false));
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    stringExtra = substring;
                }
                str = stringExtra;
            }
            setTitle(str);
            // Up navigation is shown when the caller asks for it through showBack, and always when
            // no group was passed.
            if (getIntent().getBooleanExtra("showBack", false) || conferenceGroup == null) {
                ActionBar supportActionBar2 = getSupportActionBar();
                if (supportActionBar2 != null) {
                    supportActionBar2.setDisplayHomeAsUpEnabled(true);
                }
                ActionBar supportActionBar3 = getSupportActionBar();
                if (supportActionBar3 != null) {
                    supportActionBar3.setHomeButtonEnabled(true);
                }
            }
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
            // The fragment gets the group as fallbackConfig and the conference as config, with the
            // toolbar colour as buttonTint and the accent colour as textColor.
            FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
            LoginFragmentCompanion companion = PhoneVerificationFragment.Companion;
            Integer num4 = this.toolbarColor;
            int intValue;
            // Fallback chain for the tint: the field, then AppConfig.colorPrimary, then a colour
            // resource.
            if (num4 != null) {
                intValue = num4;
            } else {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                Intrinsics.checkNotNull(app);
                AppConfig settings = app.getSettings();
                if (settings != null) {
                    intValue = settings.colorPrimary;
                } else {
                    MKApp app1 = MKApp.instance;
                    Intrinsics.checkNotNull(app1);
                    intValue = ContextCompat.getColor(app1, 2131100481);
                }
            }
            if (this.statusBarColor == null) {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                Intrinsics.checkNotNull(app);
                if (app.getSettings() == null) {
                    MKApp app1 = MKApp.instance;
                    Intrinsics.checkNotNull(app1);
                    ContextCompat.getColor(app1, 2131100482);
                }
            }
            Integer num6 = this.accentColor;
            int intValue1;
            if (num6 != null) {
                intValue1 = num6;
            } else {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                Intrinsics.checkNotNull(app);
                AppConfig settings = app.getSettings();
                if (settings != null) {
                    intValue1 = settings.colorAccent;
                } else {
                    MKApp app1 = MKApp.instance;
                    Intrinsics.checkNotNull(app1);
                    intValue1 = ContextCompat.getColor(app1, 2131099684);
                }
            }
            companion.getClass();
            PhoneVerificationFragment fragment = new PhoneVerificationFragment();
            fragment.fallbackConfig = conferenceGroup;
            fragment.config = conference;
            fragment.buttonTint = intValue;
            fragment.textColor = intValue1;
            // replace drops any fragment already in the container and commit schedules the change.
            // No back stack entry is added, so back reaches onBackPressed directly.
            backStackRecord.replace(2131362084, fragment, null);
            backStackRecord.commit();
            return;
        }
        // Reached only when inflation returned null.
        throw new NullPointerException("rootView");
    }

    /**
     * The menu item with this id runs the same apiVersion update and finish as onBackPressed and
     * reports the event as consumed. Other items go to the superclass.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == 16908332) {
            MKApp.Companion.getClass();
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            ApiSettings credentials = app.getCredentials();
            new Handler(Looper.getMainLooper());
            getApplicationContext();
            Intrinsics.checkNotNull(MKApp.instance);
            if (UserService.isLoggedIn()) {
                credentials.apiVersion = "1/secured";
            } else {
                credentials.apiVersion = "1";
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
