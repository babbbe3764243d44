/*
 * Sets up the registration screen by resolving three colors, painting the window and action bar
 * with them, and placing a registration fragment in a container. Each color is filled in layers in
 * onCreate. Conference-group hex strings come first. Any value still null then comes from the
 * AppConfig returned by getSettings2, or from a color resource when that is null. When a
 * conference is loaded, ThemeColors values replace those that differ from fixed resource colors.
 * returnResult hands an email and a remindPassword flag back to the caller and closes the screen.
 * Both returnResult and the up button go through finish, which adds the close animation.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import theme.ThemeColors;

import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import core.AppCompanion;

import app.screens.AvatarPickerCompanion;
import app.screens.AvatarPickerFragment;
import app.screens.ChatListener;
import app.screens.RegistrationFormFragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;

import app.model.Conference;
import app.model.ConferenceGroup;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

public final class RegisterActivity extends BaseActivity implements ChatListener {

    /**
     * Nullable so that null can mean "not resolved yet"; onCreate fills all three before painting
     * the bars, and the avatar picker and toolbar read them afterwards.
     */
    public Integer statusBarColor;
    public Integer accentColor;
    public Integer toolbarColor;

    @Override
    public final void finish() {
        super.finish();
        // Called right after super.finish() so that the close animation pair replaces the default
        // exit transition of this activity.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        BaseFragment registrationFormFragment;
        super.onCreate(bundle);
        setContentView(2131558458);
        MaterialToolbar materialToolbar = (MaterialToolbar) findViewById(2131363099);
        setSupportActionBar(materialToolbar);
        AppCompanion appCompanion = MKApp.Companion;
        appCompanion.getClass();
        MKApp app = MKApp.instance;
        // MKApp.instance must already be set when this screen is created; if it is null,
        // Intrinsics throws a NullPointerException here and the screen never opens.
        Intrinsics.checkNotNull(app);
        // Colors of the selected conference group take precedence
        ConferenceGroup conferenceGroup = app.getApiManager().getConferenceGroup();
        if (conferenceGroup != null) {
            String str = conferenceGroup.colorPrimary;
            Intrinsics.checkNotNull(str);
            // The "#" is added only when missing, so "1A2B3C" becomes "#1A2B3C" and "#1A2B3C"
            // stays as is; Color.parseColor throws IllegalArgumentException for strings it cannot
            // read, and a null group color fails the checkNotNull just above.
            this.toolbarColor = Color.parseColor((StringsKt.startsWith(str, "#", false) ? "" : "#").concat(str));
            String str2 = conferenceGroup.colorPrimaryDark;
            Intrinsics.checkNotNull(str2);
            this.statusBarColor = Color.parseColor((StringsKt.startsWith(str2, "#", false) ? "" : "#").concat(str2));
            String str3 = conferenceGroup.colorAccent;
            Intrinsics.checkNotNull(str3);
            this.accentColor = Color.parseColor((StringsKt.startsWith(str3, "#", false) ? "" : "#").concat(str3));
        }
        // These three blocks run only for colors the group branch left null, which is when no
        // group is selected; each prefers the value from getSettings2 and falls back to a color
        // resource.
        if (this.statusBarColor == null) {
            AppConfig settings2 = getSettings2();
            int color;
            if (settings2 != null) {
                color = settings2.colorPrimaryDark;
            } else {
                color = ContextCompat.getColor(this, 2131100481);
            }
            this.statusBarColor = Integer.valueOf(color);
        }
        if (this.toolbarColor == null) {
            AppConfig settings2 = getSettings2();
            int color;
            if (settings2 != null) {
                color = settings2.colorPrimary;
            } else {
                color = ContextCompat.getColor(this, 2131100482);
            }
            this.toolbarColor = Integer.valueOf(color);
        }
        if (this.accentColor == null) {
            AppConfig settings2 = getSettings2();
            int color;
            if (settings2 != null) {
                color = settings2.colorAccent;
            } else {
                color = ContextCompat.getColor(this, 2131099684);
            }
            this.accentColor = Integer.valueOf(color);
        }
        MKApp app2 = MKApp.instance;
        Intrinsics.checkNotNull(app2);
        // Theme colors override the above when they differ from the defaults
        if (app2.getApiManager().getConference() != null) {
            int themeStatusBarColor = ThemeColors.getStatusBarColor();
            MKApp app3 = MKApp.instance;
            Intrinsics.checkNotNull(app3);
            if (themeStatusBarColor != ContextCompat.getColor(app3, 2131100484)) {
                this.statusBarColor = Integer.valueOf(ThemeColors.getStatusBarColor());
            }
            int themeToolbarColor = ThemeColors.getToolbarColor();
            MKApp app4 = MKApp.instance;
            Intrinsics.checkNotNull(app4);
            if (themeToolbarColor != ContextCompat.getColor(app4, 2131100481)) {
                this.toolbarColor = Integer.valueOf(ThemeColors.getToolbarColor());
            }
            int themeAccentColor = ThemeColors.getAccentColor();
            MKApp app5 = MKApp.instance;
            Intrinsics.checkNotNull(app5);
            if (themeAccentColor != ContextCompat.getColor(app5, 2131099684)) {
                this.accentColor = Integer.valueOf(ThemeColors.getAccentColor());
            }
        }
        Window window = getWindow();
        Integer num = this.statusBarColor;
        window.setStatusBarColor(num != null ? num.intValue() : -16777216);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            Integer num2 = this.toolbarColor;
            supportActionBar.setBackgroundDrawable(new ColorDrawable(num2 != null ? num2.intValue() : -16777216));
        }
        MKApp app6 = MKApp.instance;
        Intrinsics.checkNotNull(app6);
        Conference conference = app6.getApiManager().getConference();
        // With no conference, or any registerType other than 2, the avatar picker is used; a
        // conference with registerType 2 gets the plain registration form instead.
        if (conference == null || conference.registerType != 2) {
            AvatarPickerCompanion avatarPickerCompanion = AvatarPickerFragment.Companion;
            // Missing string extras arrive as null, and a missing registerType becomes 0; all four
            // are copied into the picker unchanged.
            String stringExtra = getIntent().getStringExtra("email");
            String stringExtra2 = getIntent().getStringExtra("password");
            int intExtra = getIntent().getIntExtra("registerType", 0);
            String stringExtra3 = getIntent().getStringExtra("privacy");
            Integer currentToolbarColor = this.toolbarColor;
            int toolbarColorValue;
            // Takes the resolved field when set; otherwise it reads getSettings (not getSettings2
            // as above) and then the color resource. The accent color below follows the same
            // pattern.
            if (currentToolbarColor != null) {
                toolbarColorValue = currentToolbarColor.intValue();
            } else {
                appCompanion.getClass();
                MKApp app7 = MKApp.instance;
                Intrinsics.checkNotNull(app7);
                AppConfig settings = app7.getSettings();
                if (settings != null) {
                    toolbarColorValue = settings.colorPrimary;
                } else {
                    MKApp app8 = MKApp.instance;
                    Intrinsics.checkNotNull(app8);
                    toolbarColorValue = ContextCompat.getColor(app8, 2131100481);
                }
            }
            Integer currentAccentColor = this.accentColor;
            int accentColorValue;
            if (currentAccentColor != null) {
                accentColorValue = currentAccentColor.intValue();
            } else {
                appCompanion.getClass();
                MKApp app9 = MKApp.instance;
                Intrinsics.checkNotNull(app9);
                AppConfig settings = app9.getSettings();
                if (settings != null) {
                    accentColorValue = settings.colorAccent;
                } else {
                    MKApp app10 = MKApp.instance;
                    Intrinsics.checkNotNull(app10);
                    accentColorValue = ContextCompat.getColor(app10, 2131099684);
                }
            }
            avatarPickerCompanion.getClass();
            AvatarPickerFragment avatarPickerFragment = new AvatarPickerFragment();
            avatarPickerFragment.email = stringExtra;
            avatarPickerFragment.password = stringExtra2;
            avatarPickerFragment.registerType = intExtra;
            avatarPickerFragment.privacy = stringExtra3;
            avatarPickerFragment.toolbarColor = toolbarColorValue;
            avatarPickerFragment.accentColor = accentColorValue;
            registrationFormFragment = avatarPickerFragment;
        } else {
            registrationFormFragment = new RegistrationFormFragment();
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        FragmentTransaction backStackRecord = supportFragmentManager.beginTransaction();
        // Runs on every onCreate, including recreation with a saved bundle, so any fragment
        // restored into the container is replaced by a fresh one; commit applies the change
        // asynchronously.
        backStackRecord.replace(2131362084, registrationFormFragment, null);
        backStackRecord.commit();
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) {
            supportActionBar3.setHomeButtonEnabled(true);
        }
        Integer num5 = this.toolbarColor;
        if (num5 != null) {
            // The toolbar view gets the color directly as well as through the action bar drawable
            // set earlier.
            materialToolbar.setBackgroundColor(num5.intValue());
        }
    }

    /**
     * Needs a non-null email, or checkNotNullParameter throws; the result is set before finish so
     * the caller receives the email and the flag when this activity closes with the close
     * animation.
     */
    public final void returnResult(String email, boolean remindPassword) {
        Intrinsics.checkNotNullParameter(email, "email");
        Intent intent = new Intent();
        intent.putExtra("email", email);
        intent.putExtra("remindPassword", remindPassword);
        setResult(-1, intent);
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The home item is the up arrow enabled in onCreate; it closes the screen the same way as
        // returnResult but sets no result, and every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
