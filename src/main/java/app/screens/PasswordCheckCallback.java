/*
 * Sends the access code typed into the prompt dialog to the server for the chosen conference.
 * onCancel does nothing; onSubmit shows a progress dialog, posts the code and hands the response
 * to a ResponseHandler that holds the fragment and conference.
 */
package app.screens;

import app.settings.ApiSettings;
import org.json.JSONException;
import org.json.JSONObject;

import app.handlers.ResponseHandler;
import app.model.Conference;
import app.ui3.SelectionListener;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.ResponseCallback2;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordCheckCallback implements SelectionListener {
   public final GroupListFragment owner;
   public final Conference conference;

   public PasswordCheckCallback(GroupListFragment owner, Conference conference) {
      this.owner = owner;
      this.conference = conference;
   }

   public void onCancel() {
   }

   public void onSubmit(String code) {
      Intrinsics.checkNotNullParameter(code, "code");
      GroupListFragment fragment = this.owner;
      String message = fragment.getString(2131951794);
      Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
      // The progress dialog is shown before the request starts, so it is visible while the call is
      // in flight.
      fragment.showDialog(message);
      ConferenceSyncManager syncManager = fragment.getSettingsManager();
      Conference conference = this.conference;
      // The handler keeps the fragment and conference so the answer can be applied to this
      // conference.
      ResponseHandler handler = new ResponseHandler(fragment, 5, conference);
      MKApp app = MKApp.instance;
      Intrinsics.checkNotNull(app);
      app.getCredentials();
      String conferenceId = conference.groupGuid;
      // The path is built from the slug, e.g. slug "abc" gives
      // "/api/1/abc/check-general-password.json" on the configured host, followed by the auth
      // query.
      String url = ApiSettings.host("https://api.conference.example") + "/api/1/" + conference.slug + "/check-general-password.json"
            + ApiManager.getAuthQuery();
      JSONObject body = new JSONObject();

      try {
         // A JSONException here is ignored, so the request is still sent.
         body.put("password", code);
      } catch (JSONException e) {
      }

      // The call is enqueued, so onSubmit returns before the server answers.
      syncManager.post(url, body).enqueue(new ResponseCallback2(syncManager, handler, 5));
   }
}
