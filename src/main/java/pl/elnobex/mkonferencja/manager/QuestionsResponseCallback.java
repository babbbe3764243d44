/*
 * An OkHttp callback for ConferenceSyncManager requests about agenda questions. Kind 0 passes the
 * parsed JSON straight to handleSuccess. Any other kind turns the "questions" array into a list of
 * AgendaQuestionRef objects and passes that list on. Network failures go to handleFailure. Error
 * responses go to ApiManager.handleErrorResponse with a ResendTask built from this callback,
 * carrying 7 for kind 0 and 8 otherwise.
 */
package pl.elnobex.mkonferencja.manager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import model.AgendaQuestionRef;
import resend.ResendTask;
import app.sorting.ComparatorHolder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class QuestionsResponseCallback implements Callback {
   public final int requestCode;
   public final int kind;
   public final ResultCallback callback;
   public final ConferenceSyncManager owner;

   public QuestionsResponseCallback(ConferenceSyncManager owner, ResultCallback callback, int requestCode, int kind) {
      super();
      this.kind = kind;
      this.owner = owner;
      this.callback = callback;
      this.requestCode = requestCode;
   }

   @Override
   public void onFailure(Call call, IOException e) {
      switch(this.kind) {
      case 0:
         this.owner.handleFailure(this.callback);
         break;
      default:
         this.owner.handleFailure(this.callback);
      }
   }

   @Override
   public void onResponse(Call call, Response response) {
      boolean success = response.isSuccessful();
      switch (this.kind) {
         case 0:
            ConferenceSyncManager conferenceSyncManager = this.owner;
            JSONObject parseResponse = ApiManager.parseResponse(response);
            if (success) {
               conferenceSyncManager.handleSuccess(this.callback, parseResponse);
            } else {
               ApiManager.handleErrorResponse(response, parseResponse, this.callback, new ResendTask(this, this.requestCode, this.callback, 7));
            }
            break;
         default:
            ConferenceSyncManager conferenceSyncManager2 = this.owner;
            JSONObject parseResponse2 = ApiManager.parseResponse(response);
            if (success) {
               // A missing "questions" array is not an error. It yields an empty list, and no
               // sorting is done.
               JSONArray optJSONArray = parseResponse2.optJSONArray("questions");
               ArrayList arrayList = new ArrayList();
               if (optJSONArray != null) {
                  for (int i = 0; i < optJSONArray.length(); i++) {
                     JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                     AgendaQuestionRef agendaQuestion = new AgendaQuestionRef();
                     // optInt gives 0 and optString gives "" when a key is missing.
                     agendaQuestion.id = optJSONObject.optInt("id");
                     agendaQuestion.question = optJSONObject.optString("question");
                     agendaQuestion.createdAt = optJSONObject.optInt("createdAt");
                     agendaQuestion.votes = optJSONObject.optInt("votes");
                     agendaQuestion.status = optJSONObject.optInt("status");
                     // Seconds are widened to long before being scaled to milliseconds. The text
                     // uses the shared "yyyy-MM-dd, HH:mm:ss" format in whatever zone was last set
                     // on it. Unlike formatTimestamp, a createdAt of 0 is formatted as the epoch
                     // instead of "".
                     agendaQuestion.createdAtText = DateFormatter.dateTimeSecondsFormat.format(new Date(((long) optJSONObject.optInt("createdAt")) * 1000));
                     arrayList.add(agendaQuestion);
                  }
                  // Reversing after the sort flips the comparator's order, so an ascending order
                  // becomes descending.
                  Collections.sort(arrayList, new ComparatorHolder(27));
                  Collections.reverse(arrayList);
               }
               conferenceSyncManager2.handleSuccess(this.callback, arrayList);
            } else {
               ApiManager.handleErrorResponse(response, parseResponse2, this.callback, new ResendTask(this, this.requestCode, this.callback, 8));
            }
            break;
      }
   }
}
