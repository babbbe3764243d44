/*
 * Shows a screen of switches, one per notification tag, taken from AppComponents. Each switch
 * change goes to a CompoundButtonChangeHandler built with the same components object. The static
 * subscribeTopics builds one push topic name per language in the app config and passes each one to
 * PushMessagingHelper.unsubscribeFromTopic.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import app.ui2.BaseActivity;

import app.handlers.CompoundButtonChangeHandler;

import app.adapters.SwitchListAdapter;

import android.os.Bundle;
import android.widget.ListView;

import entity.NotificationTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.PushMessagingService;
import pl.elnobex.mkonferencja.manager.PushMessagingHelper;
import pl.elnobex.mkonferencja.manager.AppComponents;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.ActionBar;

public final class PushConfigActivity extends BaseActivity {
    public static final int UNSET = 0;

    /**
     * Returns without doing anything when app config, its localesByLanguage map or the map's
     * values are missing.
     */
    public static void subscribeTopics(NotificationTag tag) {
        MKApp.Companion.getClass();
        MKApp mkApp = MKApp.instance;
        Intrinsics.checkNotNull(mkApp);
        AppConfig mkConfig = mkApp.getConfig();
        if (mkConfig == null) {
            return;
        }
        HashMap localesByLanguage = mkConfig.localesByLanguage;
        if (localesByLanguage == null) {
            return;
        }
        Collection<Locale> locales = localesByLanguage.values();
        if (locales == null) {
            return;
        }

        // One topic per configured language: <conference>_<tag>_<language>
        for (Locale locale : locales) {
            String language = locale.getLanguage();
            Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");

            PushMessagingHelper helper = PushMessagingService.Companion;
            MKApp.Companion.getClass();
            MKApp mkApp2 = MKApp.instance;
            Intrinsics.checkNotNull(mkApp2);
            String conferenceKey = (String) mkApp2.getServerConfig().conferenceKey;
            // For example, conference key "abc", tag "news" and language "pl" give "abc_news_pl".
            // The conference key is read again for every locale.
            String topic = conferenceKey + "_" + tag.tag + "_" + language;
            helper.getClass();
            // Each language topic is passed to unsubscribeFromTopic in turn. An empty locale map
            // means no call at all.
            PushMessagingHelper.unsubscribeFromTopic(topic);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558456);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setTitle(getString(2131952293));

        MKApp.Companion.getClass();
        MKApp instance = MKApp.instance;
        Intrinsics.checkNotNull(instance);
        AppComponents component = instance.getAppComponents();
        // The notification tag list comes from the same component object that the change handler
        // gets below.
        ArrayList items = component.getNotificationTags();
        ListView listView = (ListView) findViewById(2131362522);
        // Handler variant 0 receives this activity and the components object to act on switch
        // changes.
        CompoundButtonChangeHandler handler = new CompoundButtonChangeHandler(component, 0, this);
        SwitchListAdapter adapter = new SwitchListAdapter(this, items, handler);
        listView.setAdapter(adapter);
    }
}
