/*
 * Reacts to a language chosen in a spinner. It discards cached configuration and push
 * registrations for the current conference, stores the new language and relaunches the app from
 * its splash screen. The listener shares the fragment's ignoreSelection flag: when that flag is
 * set, one callback skips all work and only clears it. The locales list is indexed by the spinner
 * position, so its order must match the adapter's items.
 */
package app.screens;

import pl.elnobex.mkonferencja.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.routing.ActivityRouter;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import pl.elnobex.mkonferencja.manager.GroupDatabaseHelper;
import pl.elnobex.mkonferencja.manager.PushMessagingHelper;
import kotlin.text.StringsKt;

public final class LanguageSelectListener implements AdapterView.OnItemSelectedListener {
   public final NotificationHelperCompanion fragment;
   public final AppConfig conferences;
   /**
    * Raw list of Locale values, indexed directly by the selected position; a position outside its
    * range throws.
    */
   public final ArrayList locales;

   public LanguageSelectListener(NotificationHelperCompanion fragment, AppConfig conferences, ArrayList locales) {
      this.fragment = fragment;
      this.conferences = conferences;
      this.locales = locales;
   }

   @Override
   public final void onItemSelected(AdapterView parent, View view, final int position, long id) {
      NotificationHelperCompanion fragment = this.fragment;
      if (!fragment.ignoreSelection) {
         // Cached configuration is dropped only while a session exists; the rest of the reset runs
         // either way.
         if (fragment.getSession() != null) {
            MKApp app = MKApp.instance;
            EncryptedPrefs prefs = new EncryptedPrefs("config_" + (String) app.getCredentials().slug, false);
            Map all = prefs.getPreferences().getAll();
            Iterator keys = all.keySet().iterator();

            // drop cached "_version" entries so the configuration is fetched again
            while (keys.hasNext()) {
               String key = (String) keys.next();
               if (StringsKt.contains(key, "_version", true)) {
                  prefs.remove(key);
               }
            }

            ((HashMap) prefs.cache.getValue()).clear();
         }

         String guid = ConferenceGroupManager.getGroupGuid(true);
         // A missing group guid throws NullPointerException here, before push tokens or the
         // database are touched.
         Objects.requireNonNull(guid);
         MKApp app = MKApp.instance;
         String slug = (String) app.getCredentials().slug;
         Set languages = this.conferences.localesByLanguage.keySet();
         // Tokens are cleared for every language key of this listener's conferences config, not
         // only the one being left.
         PushMessagingHelper.clearTopicTokens(guid, slug, languages);
         app = MKApp.instance;
         ConferenceGroupManager manager = app.getApiManager();
         int defaultValue = GroupDatabaseHelper.defaultValue;
         // A null where-clause makes SQLite delete every row of init_conferences.
         manager.dbHelper.getWritableDatabase().delete("init_conferences", null, null);
         Locale locale = (Locale) this.locales.get(position);
         Context ctx = fragment.requireContext();
         app = MKApp.instance;
         String currentSlug = (String) app.getCredentials().slug;
         app = MKApp.instance;
         AppConfig conference = app.getSettingsForSlug(currentSlug);
         // Nothing is stored when the current slug has no settings or the list holds null at this
         // position, but the splash relaunch below still happens.
         if (conference != null && currentSlug != null && locale != null) {
            app = MKApp.instance;
            app.getCredentials().language = conference.getLanguageFor(locale);
            ActivityRouter.restart(ctx);
            app = MKApp.instance;
            // saveString stores the language assigned to the credentials just above, so that
            // assignment must stay before it.
            conference.saveString("lang", (String) app.getCredentials().language);
            conference.load();
         }

         IntentConfigurer configurer = IntentConfigurer.launchWithClear;
         if (fragment.getActivity() != null) {
            FragmentActivity activity = fragment.getActivity();
            Intent intent = new Intent(activity, SplashActivity.class);
            configurer.configureIntent(intent);
            intent.addFlags(268468224);
            fragment.startActivity(intent, null);
            Activity current = fragment.getActivity();
            if (current != null) {
               // The transition is overridden right after startActivity, where the platform
               // applies it to the pending transition.
               current.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
            }
         }
      }

      // This line runs on every call, so a set flag suppresses exactly one selection.
      fragment.ignoreSelection = false;
   }

   @Override
   public final void onNothingSelected(AdapterView parent) {
   }
}
