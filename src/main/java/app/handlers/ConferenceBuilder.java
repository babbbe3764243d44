/*
 * Maps the current cursor row to a ConferenceInfo. The id column is required, and every other
 * column is read only if it is present.
 */
package app.handlers;

import android.database.Cursor;

import model.ConferenceInfo;

/**
 * Builds the conference of the session database from a row of its Conference table, reading the
 * columns by name.
 */
public final class ConferenceBuilder {

    public ConferenceInfo buildEntity(Cursor cursor) {
        ConferenceInfo info = new ConferenceInfo();
        // getColumnIndexOrThrow makes a cursor without an id column fail with
        // IllegalArgumentException, whereas the text columns may be missing.
        info.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        info.name = readString(cursor, "name");
        info.description = readString(cursor, "description");
        info.link = readString(cursor, "link");
        info.startDate = readString(cursor, "startDate");
        info.endDate = readString(cursor, "endDate");
        info.photo = readString(cursor, "photo");
        info.socialFacebook = readString(cursor, "socialFacebook");
        info.socialGoogle = readString(cursor, "socialGoogle");
        info.socialTwitter = readString(cursor, "socialTwitter");
        info.socialLinkedIn = readString(cursor, "socialLinkedIn");
        info.socialEmail = readString(cursor, "socialEmail");
        info.socialYouTube = readString(cursor, "socialYouTube");
        info.socialInstagram = readString(cursor, "socialInstagram");
        info.phone = readString(cursor, "phone");
        return info;
    }

    /**
     * Returns null when the cursor has no such column. A query that selects only some columns then
     * leaves the other fields null instead of failing.
     */
    private static String readString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
