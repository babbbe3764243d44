/*
 * Keeps conference groups and their conferences in the SQLite file groups.sqlite and maps rows
 * back to ConferenceGroup and Conference objects. Writers replace whole rows by primary key.
 * Readers join the active_groups, active_conferences and init_conferences tables and return either
 * the last matching row or a list sorted by start date. The cursor mappers read columns by
 * position, so they depend on the column order that onCreate sets and that onUpgrade reproduces as
 * it appends columns step by step up to version 8. The owning ConferenceGroupManager supplies the
 * date format used to filter out past conferences.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;

import database.CursorUtils;
import app.model.Conference;
import app.model.ConferenceGroup;

public final class GroupDatabaseHelper extends SQLiteOpenHelper {
    public static final int defaultValue = 0;
    // The schema version passed to SQLiteOpenHelper.
    public static final int VERSION = 8;
    /**
     * Supplies dateFormat for the date filter in getConferences.
     */
    public final ConferenceGroupManager owner;

    public GroupDatabaseHelper(ConferenceGroupManager manager, Context context) {
        // The literal version here equals VERSION; a schema change needs both raised and a
        // matching step in onUpgrade.
        super(context, "groups.sqlite", (SQLiteDatabase.CursorFactory) null, 8);
        this.owner = manager;
    }

    /**
     * replace overwrites any row with the same guid, so every column is rewritten from the model;
     * booleans are stored as 1 or 0.
     */
    public static void saveGroup(GroupDatabaseHelper groupDatabaseHelper, ConferenceGroup groupModel) {
        SQLiteDatabase writableDatabase = groupDatabaseHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("guid", groupModel.guid);
        contentValues.put("slug", groupModel.slug);
        contentValues.put("name", groupModel.name);
        contentValues.put("canRegister", groupModel.canRegister ? 1 : 0);
        contentValues.put("securityMode", Integer.valueOf(groupModel.securityMode));
        contentValues.put("registerType", Integer.valueOf(groupModel.registerType));
        contentValues.put("privacyPolicy", groupModel.privacyPolicy);
        contentValues.put("resetPasswordBySms", groupModel.resetPasswordBySms ? 1 : 0);
        contentValues.put("androidVersionRequired", groupModel.androidVersionRequired);
        contentValues.put("androidVersionRecommended", groupModel.androidVersionRecommended);
        contentValues.put("colorPrimary", groupModel.colorPrimary);
        contentValues.put("colorPrimaryDark", groupModel.colorPrimaryDark);
        contentValues.put("colorPrimaryText", groupModel.colorPrimaryText);
        contentValues.put("colorSecondaryText", groupModel.colorSecondaryText);
        contentValues.put("colorAccent", groupModel.colorAccent);
        contentValues.put("lastTimestampGroup", Long.valueOf(groupModel.lastTimestampGroup));
        contentValues.put("splash480", groupModel.splash480);
        contentValues.put("splash640", groupModel.splash640);
        contentValues.put("splash750", groupModel.splash750);
        contentValues.put("splash1242", groupModel.splash1242);
        contentValues.put("splash1242Tall", groupModel.splash1242Tall);
        contentValues.put("rodoPolicy", groupModel.rodoPolicy);
        contentValues.put("mmRodoPolicy", groupModel.mmRodoPolicy);
        contentValues.put("terms", groupModel.terms);
        contentValues.put("termsLabel", groupModel.termsLabel);
        contentValues.put("mmRodoPolicy", groupModel.mmRodoPolicy);
        contentValues.put("loginIdentifier", Integer.valueOf(groupModel.loginIdentifier));
        writableDatabase.replace("groups", null, contentValues);
    }

    /**
     * active_conferences has no key, so several rows can be active; the loop keeps the last one
     * and returns null when none is active. The join also requires the same groupGuid.
     */
    public static Conference getActiveConference(GroupDatabaseHelper groupDatabaseHelper) {
        Conference conferenceFromCursor = null;
        Cursor rawQuery = groupDatabaseHelper.getReadableDatabase().rawQuery("SELECT * FROM conferences INNER JOIN active_conferences ON conferences.slug = active_conferences.slug AND conferences.groupGuid = active_conferences.groupGuid WHERE active = 1", null);
        rawQuery.moveToFirst();
        while (!rawQuery.isAfterLast()) {
            conferenceFromCursor = conferenceFromCursor(rawQuery);
            rawQuery.moveToNext();
        }
        rawQuery.close();
        return conferenceFromCursor;
    }

    public static ConferenceGroup getActiveGroup(GroupDatabaseHelper groupDatabaseHelper) {
        groupDatabaseHelper.getClass();
        System.currentTimeMillis();
        // SELECT * puts the groups columns first, at 0 to 25, for groupFromCursor; rowID is found
        // by name because it follows the joined active_groups columns.
        Cursor rawQuery = groupDatabaseHelper.getReadableDatabase().rawQuery("SELECT *, groups.rowid as rowID FROM groups INNER JOIN active_groups ON groups.guid = active_groups.guid WHERE active = 1", null);
        ConferenceGroup groupFromCursor = null;
        for (rawQuery.moveToFirst(); !rawQuery.isAfterLast(); rawQuery.moveToNext()) {
            groupFromCursor = groupFromCursor(rawQuery);
        }
        rawQuery.close();
        System.currentTimeMillis();
        return groupFromCursor;
    }

    /**
     * sortOrder 0 lists the latest start first; any other value lists the earliest first.
     */
    public static ArrayList getConferences(GroupDatabaseHelper groupDatabaseHelper, String groupGuid, int sortOrder, boolean includePast) {
        String whereClause;
        groupDatabaseHelper.getClass();
        String orderBy = sortOrder != 0 ? "startDate ASC" : "startDate DESC";
        // Unless past conferences are included, only those starting today or later are listed
        String dateFilter = "";
        if (!includePast) {
            // startDate is compared as text, so filtering and ordering are chronological only when
            // the stored dates and dateFormat use a sortable layout such as year-month-day.
            dateFilter = " AND startDate >= '" + groupDatabaseHelper.owner.dateFormat.format(new Date()) + "' ";
        }
        SQLiteDatabase readableDatabase = groupDatabaseHelper.getReadableDatabase();
        Cursor rawQuery = null;
        if (groupGuid == null) {
            StringBuilder query = new StringBuilder("SELECT * FROM conferences LEFT JOIN init_conferences ON conferences.slug = init_conferences.islug AND conferences.groupGuid = init_conferences.igroupGuid ");
            if (dateFilter.length() > 0) {
                // Example: " AND startDate >= 'D' " becomes " WHERE  startDate >= 'D' ", with
                // every AND removed so the condition can lead the WHERE.
                whereClause = " WHERE " + dateFilter.replace("AND", "");
            } else {
                whereClause = "";
            }
            query.append(whereClause);
            query.append(" ORDER BY ");
            query.append(orderBy);
            rawQuery = readableDatabase.rawQuery(query.toString(), null);
        } else {
            // groupGuid is bound as an argument; only the conferences table has that name, so the
            // left-joined init_conferences columns (islug, igroupGuid, init) do not clash and
            // follow at 23 to 25.
            rawQuery = readableDatabase.rawQuery("SELECT * FROM conferences LEFT JOIN init_conferences ON conferences.slug = init_conferences.islug AND conferences.groupGuid = init_conferences.igroupGuid WHERE groupGuid = ? " + dateFilter + " ORDER BY " + orderBy, new String[]{groupGuid});
        }
        ArrayList listFromCursor = CursorUtils.prepareList(rawQuery);
        // Rows are read from the cursor's current position until it passes the last row.
        while (!rawQuery.isAfterLast()) {
            listFromCursor.add(conferenceFromCursor(rawQuery));
            rawQuery.moveToNext();
        }
        rawQuery.close();
        return listFromCursor;
    }

    /**
     * Example: guid abc removes rows whose groupGuid is abc or -abc.
     */
    public static void deleteConferences(GroupDatabaseHelper groupDatabaseHelper, String groupGuid) {
        SQLiteDatabase writableDatabase = groupDatabaseHelper.getWritableDatabase();
        writableDatabase.delete("conferences", "groupGuid = ?", new String[]{groupGuid});
        writableDatabase.delete("conferences", "groupGuid = ?", new String[]{"-" + groupGuid});
    }

    /**
     * Indices 0 to 22 follow the conferences column order of onCreate; joined columns come after
     * them and are not read.
     */
    public static Conference conferenceFromCursor(Cursor cursor) {
        Conference conferenceModel = new Conference();
        conferenceModel.slug = cursor.getString(0);
        conferenceModel.groupGuid = cursor.getString(1);
        conferenceModel.name = cursor.getString(2);
        conferenceModel.startDate = cursor.getString(3);
        conferenceModel.endDate = cursor.getString(4);
        conferenceModel.photo = cursor.getString(5);
        conferenceModel.city = cursor.getString(6);
        conferenceModel.securityMode = cursor.getInt(7);
        conferenceModel.canRegister = cursor.getInt(8) == 1;
        conferenceModel.registerType = cursor.getInt(9);
        conferenceModel.terms = cursor.getString(10);
        conferenceModel.termsLabel = cursor.getString(11);
        conferenceModel.splash480 = cursor.getString(12);
        conferenceModel.splash640 = cursor.getString(13);
        conferenceModel.splash750 = cursor.getString(14);
        conferenceModel.splash1242 = cursor.getString(15);
        conferenceModel.securedByCode = cursor.getInt(16) == 1;
        cursor.getInt(21);
        conferenceModel.splash1242Tall = cursor.getString(17);
        conferenceModel.loginIdentifier = cursor.getInt(18);
        conferenceModel.agreementText = cursor.getString(19);
        conferenceModel.agreementAcceptButton = cursor.getString(20);
        conferenceModel.agreementCancelButton = cursor.getString(21);
        conferenceModel.agreementInformationOnly = cursor.getString(22);
        return conferenceModel;
    }

    /**
     * Positions follow the groups table order, where securityMode is column 3 and canRegister
     * column 4.
     */
    public static ConferenceGroup groupFromCursor(Cursor cursor) {
        ConferenceGroup groupModel = new ConferenceGroup();
        groupModel.rowId = cursor.getLong(cursor.getColumnIndexOrThrow("rowID"));
        groupModel.guid = cursor.getString(0);
        groupModel.slug = cursor.getString(1);
        groupModel.name = cursor.getString(2);
        groupModel.canRegister = cursor.getInt(4) == 1;
        groupModel.securityMode = cursor.getInt(3);
        groupModel.registerType = cursor.getInt(5);
        groupModel.privacyPolicy = cursor.getString(6);
        groupModel.resetPasswordBySms = cursor.getInt(7) == 1;
        groupModel.androidVersionRequired = cursor.getString(8);
        groupModel.androidVersionRecommended = cursor.getString(9);
        groupModel.colorPrimary = cursor.getString(10);
        groupModel.colorPrimaryDark = cursor.getString(11);
        groupModel.colorPrimaryText = cursor.getString(12);
        groupModel.colorSecondaryText = cursor.getString(13);
        groupModel.colorAccent = cursor.getString(14);
        groupModel.lastTimestampGroup = cursor.getLong(15);
        groupModel.splash480 = cursor.getString(16);
        groupModel.splash640 = cursor.getString(17);
        groupModel.splash750 = cursor.getString(18);
        groupModel.splash1242 = cursor.getString(19);
        groupModel.rodoPolicy = cursor.getString(20);
        groupModel.mmRodoPolicy = cursor.getString(21);
        groupModel.terms = cursor.getString(22);
        groupModel.termsLabel = cursor.getString(23);
        groupModel.splash1242Tall = cursor.getString(24);
        groupModel.loginIdentifier = cursor.getInt(25);
        // The same values under the names ConferenceGroupManager reads.
        groupModel.id = groupModel.guid;
        groupModel.loadedAt = groupModel.lastTimestampGroup;
        return groupModel;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Both content tables list their columns in the order the cursor mappers read them; new
        // columns belong at the end, because ALTER TABLE ADD appends.
        db.execSQL("CREATE TABLE 'groups' ('guid' text PRIMARY KEY, 'slug' text, 'name' text, 'securityMode' integer, 'canRegister' integer, 'registerType' integer, 'privacyPolicy' text, 'resetPasswordBySms' integer, 'androidVersionRequired' text, 'androidVersionRecommended' text, 'colorPrimary' text, 'colorPrimaryDark' text, 'colorPrimaryText' text, 'colorSecondaryText' text, 'colorAccent' text, 'lastTimestampGroup' integer, 'splash480' text, 'splash640' text, 'splash750' text, 'splash1242' text, 'rodoPolicy' text, 'mmRodoPolicy' text, 'terms' text, 'termsLabel' text, 'splash1242Tall' text, 'loginIdentifier' integer );");
        db.execSQL("CREATE TABLE 'conferences' ('slug' text, 'groupGuid' text, 'name' text, 'startDate' text, 'endDate' text, 'photo' text, 'city' text, 'securityMode' integer, 'canRegister' integer, 'registerType' integer, 'terms' text, 'termsLabel' text, 'splash480' text, 'splash640' text, 'splash750' text, 'splash1242' text, 'securedByCode' int, 'splash1242Tall' text, 'loginIdentifier' integer, 'agreementText' text, 'agreementAcceptButton' text, 'agreementCancelButton' text, 'agreementInformationOnly' text,  PRIMARY KEY ('slug', 'groupGuid'));");
        // The marker tables have no key, so duplicate rows are possible, and the active readers
        // take the last match.
        db.execSQL("CREATE TABLE 'active_groups' ('guid' text, 'active' integer );");
        db.execSQL("CREATE TABLE 'active_conferences' ('slug' text, 'groupGuid' text, 'active' integer );");
        db.execSQL("CREATE TABLE 'init_conferences' ('islug' text, 'igroupGuid' text, 'init' integer,  PRIMARY KEY ('islug', 'igroupGuid'));");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps are cumulative: a version 1 database runs every block in turn, and the columns are
        // appended in the same order that onCreate declares them.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE 'conferences' ADD 'terms' text;");
            db.execSQL("ALTER TABLE 'conferences' ADD 'termsLabel' text;");
        }
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE 'conferences' ADD 'splash480' text;");
            db.execSQL("ALTER TABLE 'conferences' ADD 'splash640' text;");
            db.execSQL("ALTER TABLE 'conferences' ADD 'splash750' text;");
            db.execSQL("ALTER TABLE 'conferences' ADD 'splash1242' text;");
            db.execSQL("ALTER TABLE 'groups' ADD 'splash480' text;");
            db.execSQL("ALTER TABLE 'groups' ADD 'splash640' text;");
            db.execSQL("ALTER TABLE 'groups' ADD 'splash750' text;");
            db.execSQL("ALTER TABLE 'groups' ADD 'splash1242' text;");
            db.execSQL("ALTER TABLE 'groups' ADD 'rodoPolicy' text;");
            db.execSQL("ALTER TABLE 'groups' ADD 'mmRodoPolicy' text;");
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE 'conferences' ADD 'securedByCode' text;");
        }
        if (oldVersion < 5) {
            db.execSQL("ALTER TABLE 'groups' ADD 'terms' text;");
            db.execSQL("ALTER TABLE 'groups' ADD 'termsLabel' text;");
        }
        if (oldVersion < 6) {
            db.execSQL("ALTER TABLE 'conferences' ADD 'splash1242Tall' text;");
            db.execSQL("ALTER TABLE 'groups' ADD 'splash1242Tall' text;");
        }
        if (oldVersion < 7) {
            // Failures here are swallowed, so a column that already exists does not abort the
            // upgrade.
            try {
                db.execSQL("ALTER TABLE 'conferences' ADD 'loginIdentifier' integer;");
            } catch (Exception ignored) {
            }
            try {
                db.execSQL("ALTER TABLE 'groups' ADD 'loginIdentifier' integer;");
            } catch (Exception ignored) {
            }
        }
        if (oldVersion < 8) {
            // One try covers all four statements, so an exception skips the statements after it.
            try {
                db.execSQL("ALTER TABLE 'conferences' ADD 'agreementText' text;");
                db.execSQL("ALTER TABLE 'conferences' ADD 'agreementAcceptButton' text;");
                db.execSQL("ALTER TABLE 'conferences' ADD 'agreementCancelButton' text;");
                db.execSQL("ALTER TABLE 'conferences' ADD 'agreementInformationOnly' text;");
            } catch (Exception ignored) {
            }
        }
    }

    public static ConferenceGroup queryActiveGroup(GroupDatabaseHelper groupDatabaseHelper) {
        return getActiveGroup(groupDatabaseHelper);
    }

    public static Conference queryActiveConference(GroupDatabaseHelper groupDatabaseHelper) {
        return getActiveConference(groupDatabaseHelper);
    }

    public static ArrayList queryConferences(GroupDatabaseHelper groupDatabaseHelper, String groupGuid, int sortOrder, boolean includePast) {
        return getConferences(groupDatabaseHelper, groupGuid, sortOrder, includePast);
    }

    /**
     * The conferences of a group (all groups for a null guid), as getConferences.
     */
    public static ArrayList getGroups(GroupDatabaseHelper groupDatabaseHelper, String groupGuid, int sortOrder, boolean includePast) {
        return getConferences(groupDatabaseHelper, groupGuid, sortOrder, includePast);
    }
}
