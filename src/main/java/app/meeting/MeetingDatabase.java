/*
 * SQLite store for meeting places, meetings and business cards. onCreate builds all three tables
 * in their current layout, and onUpgrade brings older files up step by step. saveMeeting writes
 * one meeting row by id, and readMeeting turns a cursor row back into a Meeting, loading its place
 * through loadMeetingPlace. Business card and place rows are written directly by
 * SyncResponseCallback through getWritableDatabase.
 */
package app.meeting;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.Meeting;
import entity.MeetingPlace;

public final class MeetingDatabase extends SQLiteOpenHelper {
   public static final AboutCompanion Companion = new AboutCompanion();

   public MeetingDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
      super(context, name, factory, version);
   }

   @Override
   public final void onCreate(SQLiteDatabase sqLiteDatabase) {
      // Each table is keyed on id, which is what lets the replace calls here and in the sync code
      // overwrite a row instead of adding a duplicate.
      sqLiteDatabase.execSQL("CREATE TABLE 'MeetingPlace' ('id' integer PRIMARY KEY, 'name' text,'position' integer,'photo' text);");
      sqLiteDatabase.execSQL("CREATE TABLE 'Meeting' ('id' integer, 'start' integer, 'end' integer, 'description' text, 'createdBy' integer, 'placeId' integer, 'meetingStatus' integer, 'invited' integer, 'awaitsFrom' integer, 'meetingToken' text, PRIMARY KEY (id));");
      sqLiteDatabase.execSQL("CREATE TABLE 'BusinessCard' ('id' integer, 'socialEmail' text, 'contactPhone' text, 'firstName' text, 'lastName' text, 'title' text, 'bio' text, 'photo' text, 'socialFacebook' text, 'socialTwitter' text, 'socialGoogle' text, 'socialLinkedin' text, 'socialYouTube' text, 'socialInstagram' text, 'participantId' integer, 'company' text, PRIMARY KEY (id));");
   }

   @Override
   public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
      // The steps are cumulative and run in order, each guarded by the lowest version that lacks
      // it. An upgrade from version 2 creates BusinessCard with company, adds the place photo
      // column, skips the company step and adds meetingToken. An upgrade from version 4 only adds
      // company and meetingToken.
      if (oldVersion < 2) {
         sqLiteDatabase.execSQL("ALTER TABLE 'Meeting' ADD 'awaitsFrom' integer;");
      }

      if (oldVersion < 3) {
         sqLiteDatabase.execSQL("CREATE TABLE 'BusinessCard' ('id' integer, 'socialEmail' text, 'contactPhone' text, 'firstName' text, 'lastName' text, 'title' text, 'bio' text, 'photo' text, 'socialFacebook' text, 'socialTwitter' text, 'socialGoogle' text, 'socialLinkedin' text, 'socialYouTube' text, 'socialInstagram' text, 'participantId' integer, 'company' text, PRIMARY KEY (id));");
      }

      if (oldVersion < 4) {
         sqLiteDatabase.execSQL("ALTER TABLE 'MeetingPlace' ADD 'photo' text;");
      }

      // A BusinessCard table created by the step above already has the company column
      if (oldVersion >= 3 && oldVersion < 5) {
         sqLiteDatabase.execSQL("ALTER TABLE 'BusinessCard' ADD 'company' text;");
      }

      if (oldVersion < 6) {
         sqLiteDatabase.execSQL("ALTER TABLE 'Meeting' ADD 'meetingToken' text;");
      }

   }

   /**
    * Inserts or overwrites the Meeting row with this meeting's id; replace removes any row with
    * the same primary key before inserting.
    */
   public final void saveMeeting(Meeting meeting) {
      SQLiteDatabase db = this.getWritableDatabase();
      ContentValues values = new ContentValues();
      meeting.fillListFields();
      values.put("id", Integer.valueOf(meeting.id));
      values.put("start", Integer.valueOf(meeting.start));
      values.put("end", Integer.valueOf(meeting.end));
      values.put("description", meeting.description);
      values.put("createdBy", Integer.valueOf(meeting.createdBy));
      values.put("placeId", Integer.valueOf(meeting.placeId));
      // A meeting in STATUS_MODIFY is stored as STATUS_NEW, and the passed object's status is
      // changed as well, not only the stored value.
      if (meeting.status == MeetingStatus.STATUS_MODIFY) {
         meeting.status = MeetingStatus.STATUS_NEW;
      }

      // The status is kept as its enum ordinal, which readMeeting maps back, so reordering the
      // MeetingStatus constants changes the meaning of rows already stored.
      values.put("meetingStatus", Integer.valueOf(meeting.status.ordinal()));
      values.put("invited", Integer.valueOf(meeting.invited));
      values.put("awaitsFrom", Integer.valueOf(meeting.awaitsFrom));
      values.put("meetingToken", meeting.meetingToken);
      db.replace("Meeting", (String)null, values);
   }

   /**
    * Expects a cursor positioned on a Meeting row and reads columns by position, 0 to 9, in the
    * order onCreate declares them.
    */
   public final Meeting readMeeting(Cursor cursor) {
      Meeting meeting = new Meeting();
      meeting.id = cursor.getInt(0);
      meeting.start = cursor.getInt(1);
      meeting.end = cursor.getInt(2);
      meeting.description = cursor.getString(3);
      meeting.createdBy = cursor.getInt(4);
      meeting.placeId = cursor.getInt(5);
      int i = 0;

      MeetingStatus meetingStatus;
      // Scans for the MeetingStatus whose ordinal equals the stored integer. A value that matches
      // no constant, such as -1, leaves meetingStatus null, so it falls back to STATUS_NEW.
      while(true) {
         if (i < MeetingStatus.values().length) {
            meetingStatus = MeetingStatus.values()[i];
            if (meetingStatus.ordinal() != cursor.getInt(6)) {
               ++i;
               continue;
            }
         } else {
            meetingStatus = null;
         }

         if (meetingStatus == null) {
            meetingStatus = MeetingStatus.STATUS_NEW;
         }

         meeting.status = meetingStatus;
         meeting.invited = cursor.getInt(7);
         meeting.awaitsFrom = cursor.getInt(8);
         meeting.meetingToken = cursor.getString(9);
         meeting.startTime = meeting.start;
         meeting.endTime = meeting.end;
         meeting.fillListFields();
         // Every meeting read runs a separate place query, and the place is null when no
         // MeetingPlace row has that id.
         meeting.place = this.loadMeetingPlace(meeting.placeId);
         return meeting;
      }
   }

   /**
    * Returns the place with the given id, or null when there is none. Because id is the primary
    * key, at most one row matches; the loop would keep the last row if there were more.
    */
   public final MeetingPlace loadMeetingPlace(int placeId) {
      SQLiteDatabase db = this.getReadableDatabase();
      Cursor cursor = db.rawQuery("SELECT * FROM MeetingPlace WHERE id = ?", new String[]{String.valueOf(placeId)});
      MeetingPlace result = null;
      cursor.moveToFirst();

      while(!cursor.isAfterLast()) {
         // 8 is the default-argument mask for the omitted status
         result = new MeetingPlace(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getString(3), 8);
         cursor.moveToNext();
      }

      cursor.close();
      return result;
   }
}
