/*
 * Handles the HTTP reply to one of three sync requests, selected by a type code shared with
 * ListenerTask: 0 business cards, 1 participants, anything else meetings. On success it writes the
 * received records into the repository's MeetingDatabase, deletes those the server marks with
 * status "d" and replaces the rest by id. It records the highest version seen for each record kind
 * through ApiManager.saveConfigValue and then notifies the listener. Network failures are reported
 * the same way for every type. An unsuccessful reply goes to ApiManager.handleResponse with a
 * ListenerTask that, when run, starts the same sync.
 */
package app.meeting;

import app.network.callbacks.ResultCallback;

import model.Meeting;

import model.BusinessCard;
import entity.MeetingPlace;

import config.ConfigValue;

import app.serial.AppUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.ApiManager;

public final class SyncResponseCallback implements Callback {
   public final ResultCallback callback;
   public final MeetingRepository repository;
   public final int type;

   public SyncResponseCallback(int type, ResultCallback connectionListener, MeetingRepository repository) {
      this.type = type;
      this.repository = repository;
      this.callback = connectionListener;
   }

   @Override
   public final void onFailure(Call call, IOException e) {
      // All branches are identical; the type only matters for replies that arrive.
      switch (this.type) {
         case 0:
            this.repository.notifyFailure(this.callback);
            break;
         case 1:
            this.repository.notifyFailure(this.callback);
            break;
         default:
            this.repository.notifyFailure(this.callback);
      }

   }

   @Override
   public final void onResponse(Call call, Response response) {
      boolean successful = response.isSuccessful();
      JSONObject json;
      switch (this.type) {
         case 0:
            json = ApiManager.parseResponse(response);
            if (successful) {
               // A reply without a businessCards array stores nothing and saves no version, but
               // still reports success.
               JSONArray cards = json.optJSONArray("businessCards");
               if (cards != null) {
                  // One ConfigValue collects the highest card version across the whole array, so
                  // the saved value is the maximum and not the last one seen.
                  ConfigValue configValue = new ConfigValue();
                  int n = cards.length();

                  for(int i = 0; i < n; ++i) {
                     JSONObject business = cards.optJSONObject(i);
                     BusinessCard card;
                     // Entries without an id produce no card and are skipped, and they leave the
                     // version and key untouched.
                     if (!business.has("id")) {
                        card = null;
                     } else {
                        card = new BusinessCard();
                        card.id = business.optInt("id");
                        card.firstName = AppUtils.getJsonStringOrEmpty("firstName", business);
                        card.lastName = AppUtils.getJsonStringOrEmpty("lastName", business);
                        String title = AppUtils.getJsonStringOrEmpty("title", business);
                        // comma-separated title parts go on separate lines
                        card.title = title.replace(" , ", "\n").replace(", ", "\n").replace(",", "\n");
                        card.company = AppUtils.getJsonStringOrEmpty("company", business);
                        card.bio = AppUtils.getJsonStringOrEmpty("bio", business);
                        card.status = AppUtils.getJsonStringOrEmpty("status", business);
                        card.photo = AppUtils.getJsonStringOrEmpty("photo", business);
                        card.socialFacebook = AppUtils.getJsonStringOrEmpty("socialFacebook", business);
                        card.socialTwitter = AppUtils.getJsonStringOrEmpty("socialTwitter", business);
                        card.socialGoogle = AppUtils.getJsonStringOrEmpty("socialGoogle", business);
                        card.socialLinkedin = AppUtils.getJsonStringOrEmpty("socialLinkedin", business);
                        card.contactEmail = AppUtils.getJsonStringOrEmpty("contactEmail", business);
                        card.socialYouTube = AppUtils.getJsonStringOrEmpty("socialYouTube", business);
                        card.socialInstagram = AppUtils.getJsonStringOrEmpty("socialInstagram", business);
                        card.participantId = business.optInt("participantId");
                        card.contactPhone = AppUtils.getJsonStringOrEmpty("contactPhone", business);
                        // A missing version reads as 0 through optInt.
                        int version = business.optInt("version");
                        if (configValue.version < version) {
                           configValue.version = version;
                        }

                        // The key is only set once a card with an id has been parsed.
                        configValue.key = "MEETING_BUSINESS_CARD_VERSION";
                     }

                     if (card != null) {
                        MeetingDatabase database = this.repository.database;
                        // Status "d" removes the card row by id. Any other status, including an
                        // empty one, writes the card.
                        if ("d".equals(card.status)) {
                           database.getWritableDatabase().delete("BusinessCard", "id = ?", new String[]{"" + card.id});
                        } else {
                           SQLiteDatabase db = database.getWritableDatabase();
                           ContentValues values = new ContentValues();
                           values.put("id", card.id);
                           values.put("participantId", card.participantId);
                           values.put("firstName", card.firstName);
                           values.put("lastName", card.lastName);
                           values.put("title", card.title);
                           values.put("bio", card.bio);
                           values.put("photo", card.photo);
                           values.put("contactPhone", card.contactPhone);
                           values.put("socialFacebook", card.socialFacebook);
                           values.put("socialGoogle", card.socialGoogle);
                           values.put("socialTwitter", card.socialTwitter);
                           values.put("socialLinkedIn", card.socialLinkedin);
                           // The card's contactEmail is stored in the socialEmail column.
                           values.put("socialEmail", card.contactEmail);
                           values.put("socialYoutube", card.socialYouTube);
                           values.put("socialInstagram", card.socialInstagram);
                           values.put("company", card.company);
                           // replace overwrites an existing row with the same id, since id is the
                           // BusinessCard primary key.
                           db.replace("BusinessCard", (String)null, values);
                        }
                     }
                  }

                  ApiManager.saveConfigValue(configValue);
               }

               // Success is reported only after all card writes and the version save have
               // finished.
               this.repository.notifySuccess(this.callback);
            } else {
               ApiManager.handleResponse(response, json, this.callback, new ListenerTask(0, this.callback, this.repository));
            }
            break;
         case 1:
            json = ApiManager.parseResponse(response);
            if (successful) {
               // Participants are handed to ConferenceSyncManager, and the whole parsed body is
               // passed to the listener.
               ConferenceSyncManager.syncParticipants(this.repository, json.optJSONArray("participants"));
               this.repository.notifySuccessWithData(this.callback, json);
            } else {
               ApiManager.handleResponse(response, json, this.callback, new ListenerTask(1, this.callback, this.repository));
            }
            break;
         default:
            json = ApiManager.parseResponse(response);
            if (successful) {
               // This branch handles meetings, places, tags and users in that order, and reports
               // success only after all four.
               JSONArray meetings = json.optJSONArray("meetings");
               ConfigValue meetingVersion = new ConfigValue();
               MeetingDatabase database = this.repository.database;
               // A null or empty meetings array skips both the loop and the meeting version save.
               if (!AppUtils.isNullOrEmptyArray(meetings)) {
                  int n = meetings != null ? meetings.length() : 0;

                  for(int i = 0; i < n; ++i) {
                     // A null result from parseMeeting is skipped. meetingVersion is passed in on
                     // every call and saved once after the loop.
                     Meeting meeting = MeetingRepository.parseMeeting(meetings != null ? meetings.optJSONObject(i) : null, meetingVersion);
                     if (meeting != null) {
                        // A server status of "d" deletes the local row. Other meetings go through
                        // saveMeeting, which also turns STATUS_MODIFY into STATUS_NEW.
                        if ("d".equals(meeting.serverStatus)) {
                           SQLiteDatabase db = database.getWritableDatabase();
                           String[] whereArgs = new String[]{"" + meeting.id};
                           db.delete("Meeting", "id = ?", whereArgs);
                        } else {
                           database.saveMeeting(meeting);
                        }
                     }
                  }

                  ApiManager.saveConfigValue(meetingVersion);
               }

               // Places get their own ConfigValue under MEETING_PLACE_VERSION, kept apart from the
               // meeting version.
               ConfigValue placeVersion = new ConfigValue();
               JSONArray places = json.optJSONArray("places");
               if (!AppUtils.isNullOrEmptyArray(places)) {
                  int n = places != null ? places.length() : 0;

                  for(int i = 0; i < n; ++i) {
                     if (places != null) {
                        JSONObject placeJson = places.optJSONObject(i);
                        // Null entries in the places array are skipped, as are objects without an
                        // id.
                        if (placeJson != null) {
                           MeetingPlace place;
                           if (!placeJson.has("id")) {
                              place = null;
                           } else {
                              int id = placeJson.optInt("id");
                              String name = AppUtils.getJsonStringOrEmpty("name", placeJson);
                              int position = placeJson.optInt("position");
                              String photo = AppUtils.getJsonStringOrEmpty("photo", placeJson);
                              String status = AppUtils.getJsonStringOrEmpty("status", placeJson);
                              // The status read from the reply only decides between delete and
                              // write. The MeetingPlace table has no status column, so the status
                              // is not stored.
                              place = new MeetingPlace(id, name, position, status, photo);
                              int version = placeJson.optInt("version");
                              if (placeVersion.version < version) {
                                 placeVersion.version = version;
                              }

                              placeVersion.key = "MEETING_PLACE_VERSION";
                           }

                           if (place != null) {
                              if ("d".equals(place.status)) {
                                 database.getWritableDatabase().delete("MeetingPlace", "id = ?", new String[]{"" + place.id});
                              } else {
                                 SQLiteDatabase db = database.getWritableDatabase();
                                 ContentValues values = new ContentValues();
                                 values.put("id", place.id);
                                 values.put("name", place.name);
                                 values.put("position", place.position);
                                 values.put("photo", place.photo);
                                 // Overwrites the place row by id with its name, position and
                                 // photo.
                                 db.replace("MeetingPlace", (String)null, values);
                              }
                           }
                        }
                     }
                  }

                  ApiManager.saveConfigValue(placeVersion);
               }

               // Tags come from the tags array and participants from users, whereas the
               // participants branch reads an array named participants.
               ConferenceSyncManager.syncTags(this.repository, json.optJSONArray("tags"));
               ConferenceSyncManager.syncParticipants(this.repository, json.optJSONArray("users"));
               this.repository.notifySuccess(this.callback);
            } else {
               // ListenerTask code 2 runs syncMeetings, which matches this branch for every code
               // other than 0 and 1.
               ApiManager.handleResponse(response, json, this.callback, new ListenerTask(2, this.callback, this.repository));
            }
      }

   }
}
