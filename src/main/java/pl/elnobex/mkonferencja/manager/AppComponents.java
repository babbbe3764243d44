/*
 * Keeps the local copy of one conference in one language in SQLite. Sync code writes each item
 * with a save or insert method that replaces the row by its key, and screens read model objects
 * back through query methods that map cursor columns either by position or by name. Writers that
 * would lose user state on a plain replace read the old value first and carry it into the new row:
 * the agenda filter flag, the downloaded file name and the survey's started flag. The static
 * members reach the current store through MKApp and cache tags, participants and the conference in
 * static fields until initialize or notifyContentChanged resets them. Readers of joined rows
 * depend on the exact column order of AGENDA_COLUMNS, PARTICIPANT_COLUMNS and the speaker and
 * partner SELECT lists.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.model.AgendaFilter;
import app.model.AgendaItem;
import app.model.Article;
import app.model.ArticleCategory;
import app.model.Contact;
import app.models.GalleryRow;
import app.models.Hotel;
import app.network.callbacks.UserService;
import entity.AgendaCategory;
import entity.Answer;
import entity.Notification;
import entity.NotificationTag;
import entity.Partner;
import entity.PartnerType;
import entity.PhotoEntity;
import entity.Question;
import entity.Room;
import entity.Speaker;
import entity.SpeakerCategory;
import entity.SpeakerRole;
import entity.Survey;
import entity.Tag;
import entity.Weather;
import model.Address;
import model.ConferenceInfo;
import model.Contact2;
import model.CurrentUser;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.model.Material;
import pl.elnobex.mkonferencja.model.Stream;

/**
 * The store of one conference in one language: the SQLite database "<slug>_<language>" that the
 * sync fills (agenda, categories, rooms, speakers, materials, streams, participants, tags,
 * surveys, news, contacts, notifications, hotels, partners, weather, photos, floor plans, the
 * conference itself and its addresses) and that every screen reads. MKApp.getSessionStore()
 * keeps one open for the current conference. The static members read the store of the current
 * conference and keep the lists that several screens share (tags, participants, the conference).
 */
public final class AppComponents extends SQLiteOpenHelper {
    /**
     * The schema version handed to SQLiteOpenHelper. Raising it makes Android call onUpgrade on an
     * existing file. Here that reruns onCreate, so only tables that did not exist yet are added;
     * tables already present keep their old columns.
     */
    public static final int VERSION = 1;
    /**
     * The agenda's categories, read once for the agenda menu's filter list.
     */
    public static ArrayList cachedItems;
    /**
     * Tags of the conference as Tag objects. getStaticTags fills this on first use and initialize
     * replaces it; nothing else in this class assigns it.
     */
    public static ArrayList tags;
    /**
     * Participants (Contact2) of the current conference, ordered by last and then first name. Only
     * initialize assigns this list in this class.
     */
    public static ArrayList participants;
    /**
     * The conference cached by getConferenceInfo. While it is null, the next call reads it from
     * the store again; initialize sets it back to null before reading it anew.
     */
    public static ConferenceInfo conference;

    /**
     * Handed to SQLiteOpenHelper to open the database file, and used by clearMaterialRelations to
     * find the app's files directory.
     */
    public final Context context;
    /**
     * slug names the database file, the "config_<slug>" preferences that hold sync versions and
     * survey state, and the materials folder that clearMaterialRelations empties.
     */
    public final String slug;
    /**
     * language completes the database file name and is appended to every version key that
     * clearVersion removes.
     */
    public final String language;

    /**
     * Only records the arguments. SQLiteOpenHelper opens or creates the file lazily on the first
     * getReadableDatabase or getWritableDatabase call, and that is when onCreate runs for a new
     * file.
     */
    public AppComponents(Context context, String slug, String language) {
        super(context, databaseName(slug, language), null, VERSION);
        this.context = context;
        this.slug = slug;
        this.language = language;
    }

    /**
     * Example: slug "expo" and language "en" give "expo_en.sqlite". A null slug gives
     * "default_en.sqlite", and null for both gives "default_default.sqlite". Two stores built with
     * the same slug and language open the same file.
     */
    static String databaseName(String slug, String language) {
        return (slug == null ? "default" : slug) + "_" + (language == null ? "default" : language) + ".sqlite";
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // start and endD hold epoch seconds, which toAgendaItem multiplies by 1000. Flags are 0/1
        // integers. agendaItemSpeakers holds the JSON array that findRole parses, and groupIds
        // holds the "[1][2]" form that getAgendaFilters splits.
        db.execSQL("CREATE TABLE IF NOT EXISTS AgendaItems (id INTEGER PRIMARY KEY, categoryId INTEGER, roomId INTEGER, additionalSpeakers TEXT, title TEXT, descriptionText TEXT, start INTEGER, endD INTEGER, ratable INTEGER, showRate INTEGER, askable INTEGER, speakerType INTEGER DEFAULT 0, hideDate INTEGER, latitude REAL, longitude REAL, highlighted INTEGER, amountLimit INTEGER, usedCounter INTEGER, canRegister INTEGER, participants TEXT, amountLimitPerRegister INTEGER, highlightedColor INTEGER, photo TEXT, showHighlightedLogoList INTEGER, groupIds TEXT, agendaItemSpeakers TEXT, streamType INTEGER, streamCode TEXT, streamPassword TEXT, chatRoomId INTEGER, version INTEGER, position INTEGER, showHighlightedLogoDetails INTEGER, guid TEXT, rateStart INTEGER, rateEnd INTEGER)");
        // filter defaults to 1, so a category the user has never touched is shown in the agenda.
        // saveAgendaCategory carries a stored 0 across syncs.
        db.execSQL("CREATE TABLE IF NOT EXISTS AgendaCategories (id INTEGER PRIMARY KEY, name TEXT, position INTEGER, color TEXT, textColor TEXT, filter INTEGER DEFAULT 1)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Room (id INTEGER PRIMARY KEY, name TEXT, color TEXT, textColor TEXT, position INTEGER)");
        // idAgendaItem is UNIQUE, so each agenda item has at most one row here. AGENDA_COLUMNS
        // left-joins this table, and a matching row is what makes an item starred.
        db.execSQL("CREATE TABLE IF NOT EXISTS AgendaFavorites (id INTEGER PRIMARY KEY AUTOINCREMENT, idAgendaItem INTEGER UNIQUE)");
        // Many-to-many link between agenda items and speakers. The composite key makes
        // addAgendaItemSpeaker replace a repeated pair instead of adding a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS AgendaItemsSpeakers (id_agendaItem INTEGER, id_speaker INTEGER, PRIMARY KEY (id_agendaItem, id_speaker))");
        db.execSQL("CREATE TABLE IF NOT EXISTS Speaker (id INTEGER PRIMARY KEY, name TEXT, prefix TEXT, firstName TEXT, lastName TEXT, title TEXT, description TEXT, photo TEXT, position INTEGER, inList INTEGER, socialFacebook TEXT, socialGoogle TEXT, socialTwitter TEXT, socialLinkedIn TEXT, socialEmail TEXT, socialPhone TEXT, socialYouTube TEXT, socialInstagram TEXT, link TEXT, user INTEGER, company TEXT)");
        // The screens read the columns of SpeakerCategory by position: id, position, name, color, text colour.
        db.execSQL("CREATE TABLE IF NOT EXISTS SpeakerCategory (id INTEGER PRIMARY KEY, position INTEGER, name TEXT, color TEXT, textColor TEXT)");
        // Link table between speakers and their categories, keyed by both ids. getSpeakers filters
        // speakers by category through it.
        db.execSQL("CREATE TABLE IF NOT EXISTS SpeakerToCategory (idSpeaker INTEGER, idCategory INTEGER, PRIMARY KEY (idSpeaker, idCategory))");
        db.execSQL("CREATE TABLE IF NOT EXISTS SpeakerRole (id INTEGER PRIMARY KEY, name TEXT)");
        // fileName is the name of a downloaded copy. saveMaterial keeps an existing row's value
        // when the material is synced again.
        db.execSQL("CREATE TABLE IF NOT EXISTS Material (id INTEGER PRIMARY KEY, name TEXT, url TEXT, onlyLogged INTEGER, showInGeneral INTEGER, size TEXT, agendaItemId INTEGER, position INTEGER, fileName TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Stream (id INTEGER PRIMARY KEY, streamName TEXT, streamDescription TEXT, streamStart INTEGER, streamEnd INTEGER, photo TEXT, version INTEGER, streamType INTEGER, streamCode TEXT, streamPassword TEXT, chatRoomId INTEGER, groups TEXT, streamStartPlayingAt INTEGER, inList INTEGER)");
        // tags holds the participant's tags as text, which queryParticipants searches with LIKE.
        // points drives the ranking order used for order 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS Participant (id INTEGER PRIMARY KEY, nick TEXT, firstName TEXT, lastName TEXT, title TEXT, bio TEXT, photo TEXT, socialFacebook TEXT, socialGoogle TEXT, socialTwitter TEXT, socialLinkedIn TEXT, socialEmail TEXT, socialYoutube TEXT, socialInstagram TEXT, points INTEGER, phoneNumber TEXT, tags TEXT, socialLink TEXT, company TEXT, checkedIn INTEGER, socialXing TEXT, socialEndomondo TEXT, vatId TEXT, groups TEXT, hotelMatchGroups TEXT, isPublic INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Tag (id INTEGER PRIMARY KEY, name TEXT, assignable INTEGER)");
        // started defaults to 0. insertSurvey preserves it across syncs, and deletePendingAnswer
        // sets it back to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS Survey (id INTEGER PRIMARY KEY, name TEXT, description TEXT, startDate INTEGER, endDate INTEGER, position INTEGER, inList INTEGER, isQuiz INTEGER, published INTEGER, shuffleQuestions INTEGER, shuffleAnswers INTEGER, tag TEXT, agendaItemId INTEGER, photo TEXT, surveyCategoryId INTEGER, subtitle TEXT, note TEXT, started INTEGER DEFAULT 0)");
        // Kept apart from Survey, so replacing a Survey row during a sync leaves the filled mark
        // in place. addFilledSurvey writes filled 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS SurveyFilled (surveyId INTEGER PRIMARY KEY, filled INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Question (id INTEGER PRIMARY KEY, surveyId INTEGER, question TEXT, questionType INTEGER, position INTEGER, scaleFrom INTEGER, scaleTo INTEGER, scaleStep INTEGER, isRequired INTEGER, minAnswers INTEGER, maxAnswers INTEGER, photo TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Answer (id INTEGER PRIMARY KEY, questionId INTEGER, answer TEXT, position INTEGER, canBeAnnotated INTEGER)");
        // publishedAt is in epoch seconds. findArticles leaves out rows whose publishedAt is still
        // later than the current time.
        db.execSQL("CREATE TABLE IF NOT EXISTS Article (id INTEGER PRIMARY KEY, title TEXT, short_description TEXT, description TEXT, category_id INTEGER, photo TEXT, publishedAt INTEGER, video TEXT, videoAlt TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS ArticleCategory (id INTEGER PRIMARY KEY, name TEXT, position INTEGER, showPublishedDate INTEGER, voteStartsAt INTEGER, voteEndsAt INTEGER, voteable INTEGER, voteMax INTEGER, groupIds TEXT, descriptionCategory TEXT)");
        // userId ties a contact person to a participant; saveContactPerson fills it from
        // Contact.user.
        db.execSQL("CREATE TABLE IF NOT EXISTS Contact (id INTEGER PRIMARY KEY, position INTEGER, descriptionText TEXT, email TEXT, name TEXT, phone TEXT, photo TEXT, type INTEGER, additionalDescription TEXT, groupIds TEXT, userId INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS Notification (id INTEGER PRIMARY KEY, title TEXT, message TEXT, publishAt INTEGER, groupIds TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS NotificationTag (id INTEGER PRIMARY KEY, name TEXT, description TEXT, slug TEXT)");
        // The hotel's address is flattened into the hotel row, and readHotels rebuilds a
        // model.Address from these columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS Hotel (id INTEGER PRIMARY KEY, name TEXT, description TEXT, position INTEGER, photo TEXT, specialOffer TEXT, groupIds TEXT, hideInLocation INTEGER, addressName TEXT, street TEXT, buildingNumber TEXT, localNumber TEXT, postalCode TEXT, city TEXT, country TEXT, oneLineAddress TEXT, latitude REAL, longitude REAL, email TEXT, phone TEXT, link TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS PartnerType (id INTEGER PRIMARY KEY, name TEXT, position INTEGER, grid INTEGER, priority INTEGER)");
        // parentPartnerId 0 marks a top-level partner, and readPartnerType lists only those.
        // relatedUsers, materials and photos are kept as text and copied to the Partner unchanged.
        db.execSQL("CREATE TABLE IF NOT EXISTS Partner (id INTEGER PRIMARY KEY, name TEXT, description TEXT, partnerTypeId INTEGER, photo TEXT, position INTEGER, link TEXT, socialFacebook TEXT, socialTwitter TEXT, socialGoogle TEXT, socialEmail TEXT, socialLinkedIn TEXT, socialYouTube TEXT, socialInstagram TEXT, voivodeship TEXT, booth TEXT, parentPartnerId INTEGER, exhibitorId INTEGER, user INTEGER, relatedUsers TEXT, shortDescription TEXT, socialPhone TEXT, materials TEXT, photos TEXT)");
        // date, lastUpdate, sunRise and sunSet are integers, while temperatures, pressure and wind
        // values are text. readWeather reads every column by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS Weather (id INTEGER PRIMARY KEY, date INTEGER, type INTEGER, lastUpdate INTEGER, weather INTEGER, temperatureMorning TEXT, temperatureDay TEXT, temperatureEvening TEXT, temperatureNight TEXT, pressure TEXT, humidity INTEGER, clouds INTEGER, precipitation TEXT, precipitationMode INTEGER, windSpeed TEXT, windDirection TEXT, windDirectionDegrees TEXT, sunRise INTEGER, sunSet INTEGER, description TEXT)");
        // Photos and albums share the table: albums are kept with photoAlbum -2.
        db.execSQL("CREATE TABLE IF NOT EXISTS Photo (id INTEGER, photoAlbum INTEGER, title TEXT, photo TEXT, photoOriginal TEXT, video TEXT, position INTEGER, limitPerUser INTEGER, dateFrom INTEGER, dateTo INTEGER, PRIMARY KEY (id, photoAlbum))");
        // Floor plans reuse PhotoEntity on the way in but keep only id, title, both photo paths
        // and position.
        db.execSQL("CREATE TABLE IF NOT EXISTS FloorPlan (id INTEGER PRIMARY KEY, title TEXT, photo TEXT, photoOriginal TEXT, position INTEGER)");
        // current defaults to 1, and saveConference always writes 1. loadConference reads the
        // first row with current = 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS Conference (id INTEGER PRIMARY KEY, name TEXT, description TEXT, link TEXT, startDate TEXT, endDate TEXT, photo TEXT, socialFacebook TEXT, socialGoogle TEXT, socialTwitter TEXT, socialLinkedIn TEXT, socialEmail TEXT, socialYouTube TEXT, socialInstagram TEXT, phone TEXT, current INTEGER DEFAULT 1)");
        db.execSQL("CREATE TABLE IF NOT EXISTS CloudAccount (id INTEGER PRIMARY KEY, conferenceId INTEGER, loggedIn INTEGER)");
        // isMain orders loadAddresses, so the main address comes first.
        db.execSQL("CREATE TABLE IF NOT EXISTS Address (id INTEGER PRIMARY KEY, name TEXT, street TEXT, buildingNumber TEXT, localNumber TEXT, postalCode TEXT, city TEXT, country TEXT, oneLineAddress TEXT, latitude REAL, longitude REAL, email TEXT, phone TEXT, link TEXT, icon TEXT, pinColor TEXT, isMain INTEGER, description TEXT, notes TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Rerunning onCreate adds the tables that are missing. Tables that already exist keep
        // their old columns and rows, because every statement uses IF NOT EXISTS.
        onCreate(db);
    }

    // ---- Sync writers: one row per item, replaced by id ----

    final void replace(String table, ContentValues values) {
        // CONFLICT_REPLACE deletes any row that clashes on the primary or a unique key and then
        // inserts the new one. Columns absent from values therefore fall back to their defaults or
        // NULL rather than keeping the old data. This is why writers that must keep a user-set
        // column read it before calling this method.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    final void deleteById(String table, int id) {
        // Deletes by a column named id, so it only fits tables that have one. The link tables are
        // cleared through their own delete calls in deleteAgendaItem, deleteSpeaker and
        // deleteSpeakerCategory.
        getWritableDatabase().delete(table, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Removes a version cursor of this conference and language, so the next sync asks for the
     * whole list again.
     */
    final void clearVersion(String key) {
        // Example: slug "expo", language "en" and key "STREAM_VERSION" remove "STREAM_VERSIONen"
        // from the preferences "config_expo". The language suffix means each language store keeps
        // its own version cursor.
        new EncryptedPrefs("config_" + this.slug, false).remove(key + this.language);
    }

    /**
     * Booleans become 0/1 integers, and several model fields land in differently named columns:
     * description in descriptionText, startTs in start, endTs in endD, stream in streamType,
     * rateFrom and rateTo in rateStart and rateEnd. toAgendaItem maps them back. speakerType is
     * not put into values, so a replaced row takes the column default 0.
     */
    public final void saveAgendaItem(AgendaItem item) {
        ContentValues values = new ContentValues();
        values.put("id", item.id);
        values.put("categoryId", item.categoryId);
        values.put("roomId", item.roomId);
        values.put("additionalSpeakers", item.additionalSpeakers);
        values.put("title", item.title);
        values.put("descriptionText", item.description);
        values.put("start", item.startTs);
        values.put("endD", item.endTs);
        values.put("ratable", item.ratable ? 1 : 0);
        values.put("showRate", item.showRate ? 1 : 0);
        values.put("askable", item.askable ? 1 : 0);
        values.put("hideDate", item.hideDates ? 1 : 0);
        values.put("latitude", item.latitude);
        values.put("longitude", item.longitude);
        values.put("highlighted", item.highlighted ? 1 : 0);
        values.put("amountLimit", item.amountLimit);
        values.put("usedCounter", item.usedCounter);
        values.put("canRegister", item.canRegister ? 1 : 0);
        values.put("participants", item.participants);
        values.put("amountLimitPerRegister", item.amountLimitPerRegister);
        values.put("highlightedColor", item.highlightedColor);
        values.put("photo", item.photo);
        values.put("showHighlightedLogoList", item.showHighlightedLogoList ? 1 : 0);
        values.put("groupIds", item.groupIds);
        values.put("agendaItemSpeakers", item.agendaItemSpeakers);
        values.put("streamType", item.stream);
        values.put("streamCode", item.streamCode);
        values.put("streamPassword", item.streamPassword);
        values.put("chatRoomId", item.chatRoomId);
        values.put("version", item.version);
        values.put("position", item.position);
        values.put("showHighlightedLogoDetails", item.showHighlightedLogoDetails ? 1 : 0);
        values.put("guid", item.guid);
        values.put("rateStart", item.rateFrom);
        values.put("rateEnd", item.rateTo);
        replace("AgendaItems", values);
    }

    public final void deleteAgendaItem(int id) {
        deleteById("AgendaItems", id);
        // The star of a removed item goes with it, so AgendaFavorites keeps no row for an item the
        // agenda no longer has.
        getWritableDatabase().delete("AgendaFavorites", "idAgendaItem = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Calling this twice with the same pair still leaves one row, because replace works on the
     * composite key.
     */
    public final void addAgendaItemSpeaker(int agendaItemId, int speakerId) {
        ContentValues values = new ContentValues();
        values.put("id_agendaItem", agendaItemId);
        values.put("id_speaker", speakerId);
        replace("AgendaItemsSpeakers", values);
    }

    public final void saveAgendaCategory(AgendaCategory category) {
        ContentValues values = new ContentValues();
        values.put("id", category.id);
        values.put("name", category.name);
        values.put("position", category.position);
        values.put("color", category.color);
        values.put("textColor", category.textColor);
        // A category the user switched off in the agenda filter stays switched off.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT filter FROM AgendaCategories WHERE id = ?", new String[]{String.valueOf(category.id)});
        // Example: the user switched category 7 off, so its filter is 0, and the next sync of
        // category 7 reads that 0 and writes it back. A category seen for the first time has no
        // row, so moveToFirst fails and 1 is used.
        int filter = cursor.moveToFirst() ? cursor.getInt(0) : 1;
        cursor.close();
        values.put("filter", filter);
        replace("AgendaCategories", values);
    }

    public final void deleteAgendaCategory(int id) {
        // Agenda items keep their categoryId. Because AGENDA_COLUMNS left-joins categories, those
        // items then read a null colour and name from the join.
        deleteById("AgendaCategories", id);
    }

    public final void saveRoom(Room room) {
        ContentValues values = new ContentValues();
        values.put("id", room.id);
        values.put("name", room.name);
        values.put("color", room.color);
        values.put("textColor", room.textColor);
        values.put("position", room.position);
        replace("Room", values);
    }

    public final void deleteRoom(int id) {
        // Items whose room is removed find no joined room row, so toAgendaItem gives them roomId 0
        // and no Room object.
        deleteById("Room", id);
    }

    public final void saveSpeaker(Speaker speaker) {
        ContentValues values = new ContentValues();
        values.put("id", speaker.id);
        values.put("name", speaker.name);
        values.put("prefix", speaker.prefix);
        values.put("firstName", speaker.firstName);
        values.put("lastName", speaker.lastName);
        values.put("title", speaker.title);
        values.put("description", speaker.description);
        values.put("photo", speaker.photo);
        values.put("position", speaker.position);
        // inList is stored as given, and getSpeakers shows only speakers whose stored inList is 1.
        values.put("inList", speaker.inList);
        values.put("socialFacebook", speaker.socialFacebook);
        values.put("socialGoogle", speaker.socialGoogle);
        values.put("socialTwitter", speaker.socialTwitter);
        values.put("socialLinkedIn", speaker.socialLinkedIn);
        values.put("socialEmail", speaker.socialEmail);
        values.put("socialPhone", speaker.socialPhone);
        values.put("socialYouTube", speaker.socialYouTube);
        values.put("socialInstagram", speaker.socialInstagram);
        values.put("link", speaker.link);
        values.put("user", speaker.user);
        values.put("company", speaker.company);
        replace("Speaker", values);
    }

    public final void deleteSpeaker(int id) {
        deleteById("Speaker", id);
        // Links to agenda items are removed too, so getItemSpeakers no longer returns this speaker
        // for any item.
        getWritableDatabase().delete("AgendaItemsSpeakers", "id_speaker = ?", new String[]{String.valueOf(id)});
    }

    public final void addSpeakerToCategory(int speakerId, int categoryId) {
        ContentValues values = new ContentValues();
        values.put("idSpeaker", speakerId);
        values.put("idCategory", categoryId);
        // Replace on the composite key, so saving the same speaker and category twice leaves one
        // row.
        replace("SpeakerToCategory", values);
    }

    public final void saveSpeakerCategory(SpeakerCategory category) {
        ContentValues values = new ContentValues();
        values.put("id", category.id);
        values.put("position", category.position);
        values.put("name", category.name);
        // colorHex and textColorHex are written into the fourth and fifth columns, color and
        // textColor.
        values.put("color", category.colorHex);
        values.put("textColor", category.textColorHex);
        replace("SpeakerCategory", values);
    }

    public final void deleteSpeakerCategory(int id) {
        deleteById("SpeakerCategory", id);
        // Drops the category's links as well, so getSpeakers no longer matches speakers through
        // the removed category id.
        getWritableDatabase().delete("SpeakerToCategory", "idCategory = ?", new String[]{String.valueOf(id)});
    }

    public final void saveSpeakerRole(SpeakerRole role) {
        ContentValues values = new ContentValues();
        values.put("id", role.id);
        values.put("name", role.name);
        replace("SpeakerRole", values);
    }

    public final void deleteSpeakerRole(int id) {
        deleteById("SpeakerRole", id);
    }

    public final void saveMaterial(Material material) {
        ContentValues values = new ContentValues();
        values.put("id", material.id);
        values.put("name", material.name);
        values.put("url", material.url);
        values.put("onlyLogged", material.onlyLogged);
        values.put("showInGeneral", material.showInGeneral);
        values.put("size", material.size);
        values.put("agendaItemId", material.agendaItemId);
        values.put("position", material.position);
        // The name of a downloaded file is kept when the material is synced again.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT fileName FROM Material WHERE id = ?", new String[]{String.valueOf(material.id)});
        // Once a row exists, its stored fileName wins, even when that value is NULL.
        // material.fileName is used only for a material saved for the first time.
        String fileName = cursor.moveToFirst() ? cursor.getString(0) : material.fileName;
        cursor.close();
        values.put("fileName", fileName);
        replace("Material", values);
    }

    public final void saveStream(Stream stream) {
        ContentValues values = new ContentValues();
        values.put("id", stream.id);
        values.put("streamName", stream.streamName);
        values.put("streamDescription", stream.streamDescription);
        values.put("streamStart", stream.streamStart);
        values.put("streamEnd", stream.streamEnd);
        values.put("photo", stream.photo);
        values.put("version", stream.version);
        values.put("streamType", stream.streamType);
        values.put("streamCode", stream.streamCode);
        values.put("streamPassword", stream.streamPassword);
        values.put("chatRoomId", stream.chatRoomId);
        values.put("groups", stream.groups);
        values.put("streamStartPlayingAt", stream.streamStartPlayingAt);
        // The boolean is stored as 0/1, and fromCursor turns it back by comparing with 1.
        values.put("inList", stream.inList ? 1 : 0);
        replace("Stream", values);
    }

    public final void saveTag(Tag tag) {
        ContentValues values = new ContentValues();
        values.put("id", tag.id);
        values.put("name", tag.name);
        values.put("assignable", tag.assignable);
        replace("Tag", values);
    }

    public final void insertTag(Tag tag) {
        // Same write as saveTag: the row is replaced by id.
        saveTag(tag);
    }

    /**
     * Several fields land in differently named columns: socialLinkedin, contactEmail in
     * socialEmail, gamificationPoints in points, contactPhone in phoneNumber, link in socialLink,
     * usersGroup in groups. readParticipant maps them back and also fills the alias fields.
     */
    public final void saveParticipant(Contact2 participant) {
        ContentValues values = new ContentValues();
        values.put("id", participant.id);
        values.put("nick", participant.nick);
        values.put("firstName", participant.firstName);
        values.put("lastName", participant.lastName);
        values.put("title", participant.title);
        values.put("bio", participant.bio);
        values.put("photo", participant.photo);
        values.put("socialFacebook", participant.socialFacebook);
        values.put("socialGoogle", participant.socialGoogle);
        values.put("socialTwitter", participant.socialTwitter);
        values.put("socialLinkedIn", participant.socialLinkedin);
        values.put("socialEmail", participant.contactEmail);
        values.put("socialYoutube", participant.socialYouTube);
        values.put("socialInstagram", participant.socialInstagram);
        values.put("points", participant.gamificationPoints);
        values.put("phoneNumber", participant.contactPhone);
        values.put("tags", participant.tags);
        values.put("socialLink", participant.link);
        values.put("company", participant.company);
        values.put("checkedIn", participant.checkedIn);
        values.put("socialXing", participant.socialXing);
        values.put("socialEndomondo", participant.socialEndomondo);
        values.put("vatId", participant.vatId);
        values.put("groups", participant.usersGroup);
        values.put("hotelMatchGroups", participant.hotelMatchGroups);
        values.put("isPublic", participant.isPublic);
        replace("Participant", values);
    }

    public final void insertParticipant(Contact2 participant) {
        // Same write as saveParticipant.
        saveParticipant(participant);
    }

    public final void insertSurvey(Survey survey) {
        ContentValues values = new ContentValues();
        values.put("id", survey.id);
        values.put("name", survey.name);
        values.put("description", survey.description);
        // startTs and endTs land in startDate and endDate, and readSurvey reads them back by those
        // column names.
        values.put("startDate", survey.startTs);
        values.put("endDate", survey.endTs);
        values.put("position", survey.position);
        values.put("inList", survey.inList);
        values.put("isQuiz", survey.isQuiz);
        values.put("published", survey.published);
        values.put("shuffleQuestions", survey.shuffleQuestions);
        values.put("shuffleAnswers", survey.shuffleAnswers);
        values.put("tag", survey.tag);
        values.put("agendaItemId", survey.agendaItemId);
        values.put("photo", survey.photo);
        values.put("surveyCategoryId", survey.surveyCategoryId);
        values.put("subtitle", survey.subtitle);
        values.put("note", survey.note);
        // Whether the user has started the survey is kept across syncs.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT started FROM Survey WHERE id = ?", new String[]{String.valueOf(survey.id)});
        // Example: the user opened survey 12, so started is 1, and a sync then brings survey 12
        // again; 1 is read and kept. A survey saved for the first time starts at 0.
        int started = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        values.put("started", started);
        replace("Survey", values);
    }

    public final void deleteSurvey(int id) {
        deleteById("Survey", id);
    }

    public final void insertQuestion(Question question) {
        ContentValues values = new ContentValues();
        values.put("id", question.id);
        values.put("surveyId", question.surveyId);
        values.put("question", question.question);
        values.put("questionType", question.questionType);
        values.put("position", question.position);
        values.put("scaleFrom", question.scaleFrom);
        values.put("scaleTo", question.scaleTo);
        values.put("scaleStep", question.scaleStep);
        // isRequired is stored as 0/1. getSurveyQuestions reads a question back as required only
        // when the value is 1.
        values.put("isRequired", question.isRequired ? 1 : 0);
        values.put("minAnswers", question.minAnswers);
        values.put("maxAnswers", question.maxAnswers);
        values.put("photo", question.photo);
        replace("Question", values);
    }

    public final void deleteQuestion(int id) {
        deleteById("Question", id);
    }

    public final void insertAnswer(Answer answer) {
        ContentValues values = new ContentValues();
        values.put("id", answer.id);
        values.put("questionId", answer.questionId);
        values.put("answer", answer.answer);
        values.put("position", answer.position);
        // Answers hang on questionId, and getAnswers lists them by position and then id.
        values.put("canBeAnnotated", answer.canBeAnnotated ? 1 : 0);
        replace("Answer", values);
    }

    public final void deleteAnswer(int id) {
        deleteById("Answer", id);
    }

    /**
     * Marks a survey as already answered by the user.
     */
    public final void addFilledSurvey(int surveyId) {
        // replace on the surveyId key means repeated calls leave one row with filled 1.
        ContentValues values = new ContentValues();
        values.put("surveyId", surveyId);
        values.put("filled", 1);
        replace("SurveyFilled", values);
    }

    /**
     * The answers of a survey were sent (or refused for good): the survey is no longer in
     * progress, and the time it was started at is forgotten.
     */
    public final void deletePendingAnswer(int surveyId) {
        ContentValues values = new ContentValues();
        values.put("started", 0);
        // Only started is changed, so every other survey column stays as the sync wrote it.
        getWritableDatabase().update("Survey", values, "id = ?", new String[]{String.valueOf(surveyId)});
        // Example: survey 12 removes "survey_12" from "config_<slug>". Unlike clearVersion, the
        // key carries no language, so this entry is shared by every language store of the same
        // conference.
        new EncryptedPrefs("config_" + this.slug, false).remove("survey_" + surveyId);
    }

    public final void removeSurveySession(int surveyId) {
        // Same as deletePendingAnswer.
        deletePendingAnswer(surveyId);
    }

    public final void saveArticle(Article article) {
        ContentValues values = new ContentValues();
        values.put("id", article.id);
        values.put("title", article.title);
        // shortDescription lands in short_description and categoryId in category_id. findArticles
        // reads them back by position.
        values.put("short_description", article.shortDescription);
        values.put("description", article.description);
        values.put("category_id", article.categoryId);
        values.put("photo", article.photo);
        values.put("publishedAt", article.publishedAt);
        values.put("video", article.video);
        values.put("videoAlt", article.videoAlt);
        replace("Article", values);
    }

    public final void deleteArticle(int id) {
        deleteById("Article", id);
    }

    public final void saveArticleCategory(ArticleCategory category) {
        ContentValues values = new ContentValues();
        values.put("id", category.id);
        values.put("name", category.name);
        values.put("position", category.position);
        values.put("showPublishedDate", category.showPublishedDate);
        values.put("voteStartsAt", category.voteStartsAt);
        values.put("voteEndsAt", category.voteEndsAt);
        values.put("voteable", category.voteable);
        values.put("voteMax", category.voteMax);
        values.put("groupIds", category.groupIds);
        // The category's description is stored in the descriptionCategory column.
        values.put("descriptionCategory", category.description);
        replace("ArticleCategory", values);
    }

    public final void deleteArticleCategory(int id) {
        deleteById("ArticleCategory", id);
    }

    public final void saveContactPerson(Contact person) {
        ContentValues values = new ContentValues();
        values.put("id", person.id);
        values.put("position", person.position);
        // description lands in descriptionText, and the contact's user lands in userId.
        values.put("descriptionText", person.description);
        values.put("email", person.email);
        values.put("name", person.name);
        values.put("phone", person.phone);
        values.put("photo", person.photo);
        values.put("type", person.type);
        values.put("additionalDescription", person.additionalDescription);
        values.put("groupIds", person.groupIds);
        values.put("userId", person.user);
        replace("Contact", values);
    }

    public final void deleteContactPerson(int id) {
        deleteById("Contact", id);
    }

    public final void saveNotification(Notification notification) {
        ContentValues values = new ContentValues();
        values.put("id", notification.id);
        values.put("title", notification.title);
        values.put("message", notification.message);
        // publishAt and groupIds are stored as the model holds them.
        values.put("publishAt", notification.publishAt);
        values.put("groupIds", notification.groupIds);
        replace("Notification", values);
    }

    public final void deleteNotification(int id) {
        deleteById("Notification", id);
    }

    public final void saveNotificationTag(NotificationTag tag) {
        ContentValues values = new ContentValues();
        values.put("id", tag.id);
        values.put("name", tag.name);
        values.put("description", tag.description);
        values.put("slug", tag.slug);
        replace("NotificationTag", values);
    }

    public final void deleteNotificationTag(int id) {
        deleteById("NotificationTag", id);
    }

    public final void saveHotel(Hotel hotel) {
        ContentValues values = new ContentValues();
        values.put("id", hotel.id);
        values.put("name", hotel.name);
        values.put("description", hotel.description);
        values.put("position", hotel.position);
        values.put("photo", hotel.photo);
        values.put("specialOffer", hotel.specialOffer);
        values.put("groupIds", hotel.groupIds);
        values.put("hideInLocation", hotel.hideInLocation ? 1 : 0);
        Address address = hotel.address;
        // When the hotel has no address, the address columns are left out of values, so the
        // replaced row holds NULL there. readHotels then builds an Address with null texts and 0
        // coordinates, because getDouble reads NULL as 0.
        if (address != null) {
            values.put("addressName", address.name);
            values.put("street", address.street);
            values.put("buildingNumber", address.buildingNumber);
            values.put("localNumber", address.localNumber);
            values.put("postalCode", address.postalCode);
            values.put("city", address.city);
            values.put("country", address.country);
            values.put("oneLineAddress", address.oneLineAddress);
            values.put("latitude", address.latitude);
            values.put("longitude", address.longitude);
            values.put("email", address.email);
            values.put("phone", address.phone);
            values.put("link", address.link);
        }
        replace("Hotel", values);
    }

    public final void deleteHotel(int id) {
        deleteById("Hotel", id);
    }

    public final void savePartnerType(PartnerType type) {
        ContentValues values = new ContentValues();
        values.put("id", type.id);
        values.put("name", type.name);
        values.put("position", type.position);
        // grid becomes the number of logos per gallery row, and priority becomes the row's height
        // mode in readPartnerType.
        values.put("grid", type.grid);
        values.put("priority", type.priority);
        replace("PartnerType", values);
    }

    public final void deletePartnerType(int id) {
        deleteById("PartnerType", id);
    }

    public final void savePartner(Partner partner) {
        ContentValues values = new ContentValues();
        values.put("id", partner.id);
        values.put("name", partner.name);
        values.put("description", partner.description);
        values.put("partnerTypeId", partner.partnerTypeId);
        values.put("photo", partner.photo);
        values.put("position", partner.position);
        values.put("link", partner.link);
        values.put("socialFacebook", partner.socialFacebook);
        values.put("socialTwitter", partner.socialTwitter);
        values.put("socialGoogle", partner.socialGoogle);
        values.put("socialEmail", partner.socialEmail);
        values.put("socialLinkedIn", partner.socialLinkedIn);
        values.put("socialYouTube", partner.socialYouTube);
        values.put("socialInstagram", partner.socialInstagram);
        values.put("voivodeship", partner.voivodeship);
        values.put("booth", partner.booth);
        // parentPartnerId is stored as given. Only partners with 0 here are listed by
        // readPartnerType.
        values.put("parentPartnerId", partner.parentPartnerId);
        values.put("exhibitorId", partner.exhibitorId);
        values.put("user", partner.user);
        values.put("relatedUsers", partner.relatedUsers);
        values.put("shortDescription", partner.shortDescription);
        values.put("socialPhone", partner.socialPhone);
        values.put("materials", partner.materials);
        values.put("photos", partner.photos);
        replace("Partner", values);
    }

    public final void deletePartner(int id) {
        deleteById("Partner", id);
    }

    public final void saveWeatherItem(Weather weather) {
        ContentValues values = new ContentValues();
        values.put("id", weather.id);
        values.put("date", weather.date);
        values.put("type", weather.type);
        values.put("lastUpdate", weather.lastUpdate);
        values.put("weather", weather.weather);
        values.put("temperatureMorning", weather.temperatureMorning);
        values.put("temperatureDay", weather.temperatureDay);
        values.put("temperatureEvening", weather.temperatureEvening);
        values.put("temperatureNight", weather.temperatureNight);
        values.put("pressure", weather.pressure);
        values.put("humidity", weather.humidity);
        values.put("clouds", weather.clouds);
        values.put("precipitation", weather.precipitation);
        values.put("precipitationMode", weather.precipitationMode);
        values.put("windSpeed", weather.windSpeed);
        values.put("windDirection", weather.windDirection);
        values.put("windDirectionDegrees", weather.windDirectionDegrees);
        values.put("sunRise", weather.sunRise);
        values.put("sunSet", weather.sunSet);
        values.put("description", weather.description);
        replace("Weather", values);
    }

    public final void deleteWeatherItem(int id) {
        deleteById("Weather", id);
    }

    public final void savePhoto(PhotoEntity photo) {
        ContentValues values = new ContentValues();
        values.put("id", photo.id);
        // The key is (id, photoAlbum), so the same id can be stored once per album value.
        values.put("photoAlbum", photo.albumId);
        values.put("title", photo.title);
        values.put("photo", photo.photo);
        values.put("photoOriginal", photo.photoOriginal);
        values.put("video", photo.video);
        values.put("position", photo.position);
        values.put("limitPerUser", photo.limitPerUser);
        values.put("dateFrom", photo.dateFrom);
        values.put("dateTo", photo.dateTo);
        replace("Photo", values);
    }

    public final void saveFloorPlan(PhotoEntity plan) {
        ContentValues values = new ContentValues();
        values.put("id", plan.id);
        values.put("title", plan.title);
        values.put("photo", plan.photo);
        values.put("photoOriginal", plan.photoOriginal);
        values.put("position", plan.position);
        replace("FloorPlan", values);
    }

    public final void deleteFloorPlan(int id) {
        deleteById("FloorPlan", id);
    }

    public final void saveAddress(Address address) {
        ContentValues values = new ContentValues();
        values.put("id", address.id);
        values.put("name", address.name);
        values.put("street", address.street);
        values.put("buildingNumber", address.buildingNumber);
        values.put("localNumber", address.localNumber);
        values.put("postalCode", address.postalCode);
        values.put("city", address.city);
        values.put("country", address.country);
        values.put("oneLineAddress", address.oneLineAddress);
        values.put("latitude", address.latitude);
        values.put("longitude", address.longitude);
        values.put("email", address.email);
        values.put("phone", address.phone);
        values.put("link", address.link);
        values.put("icon", address.icon);
        values.put("pinColor", address.pinColor);
        values.put("isMain", address.isMain);
        values.put("description", address.description);
        values.put("notes", address.notes);
        replace("Address", values);
    }

    public final void deleteAddress(Address address) {
        // Only the address's id is used.
        deleteById("Address", address.id);
    }

    public final void saveConference(ConferenceInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.id);
        values.put("name", info.name);
        values.put("description", info.description);
        values.put("link", info.link);
        values.put("startDate", info.startDate);
        values.put("endDate", info.endDate);
        values.put("photo", info.photo);
        values.put("socialFacebook", info.socialFacebook);
        values.put("socialGoogle", info.socialGoogle);
        values.put("socialTwitter", info.socialTwitter);
        values.put("socialLinkedIn", info.socialLinkedIn);
        values.put("socialEmail", info.socialEmail);
        values.put("socialYouTube", info.socialYouTube);
        values.put("socialInstagram", info.socialInstagram);
        values.put("phone", info.phone);
        values.put("current", 1);
        // The store holds one conference: a new id replaces the old row.
        getWritableDatabase().delete("Conference", "id != ?", new String[]{String.valueOf(info.id)});
        replace("Conference", values);
    }

    /**
     * Notification tags depend on the user's groups: they are dropped with the group data and
     * fetched again.
     */
    public final void clearNotificationRelations(SQLiteDatabase db) {
        // Deletes through the database handed in rather than getWritableDatabase. Clearing the
        // version key makes the next sync ask for every tag again.
        db.delete("NotificationTag", null, null);
        clearVersion("NOTIFICATIONS_TAGS_VERSION");
    }

    /**
     * Files of materials that were downloaded for the former groups are removed with the
     * materials.
     */
    public final void clearMaterialRelations(SQLiteDatabase db) {
        // listFiles returns null when the folder does not exist, and the check skips that case.
        // File.delete removes files and empty folders only, so the contents of subfolders stay.
        File directory = new File(this.context.getFilesDir(), "materials/" + this.slug);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Streams are offered per group: they are dropped and fetched again for the new groups.
     */
    public final void clearGroupRelations(SQLiteDatabase db) {
        // The database handed in is used for the delete, and clearing STREAM_VERSION makes the
        // next sync fetch the whole stream list.
        db.delete("Stream", null, null);
        clearVersion("STREAM_VERSION");
    }

    // ---- Readers ----

    /**
     * The SELECT list every agenda query of the app uses; toAgendaItem reads its columns by
     * position.
     */
    static final String AGENDA_COLUMNS = "SELECT AI.id, AI.categoryId, AI.additionalSpeakers, AI.title, AI.descriptionText, AI.endD, AI.start, R.id AS roomId, R.name AS roomName, AF.id, AI.ratable, AI.showRate, AC.color, AI.askable, AC.name, AI.speakerType, R.color, R.textColor, AC.textColor, AI.hideDate, AI.latitude, AI.longitude, AI.highlighted, AI.amountLimit, AI.usedCounter, AI.canRegister, AI.participants, AI.amountLimitPerRegister, AI.highlightedColor, AI.photo, AI.showHighlightedLogoList, AI.groupIds, AI.agendaItemSpeakers, AI.streamType, AI.streamCode, AI.streamPassword, AI.chatRoomId, AI.version, AI.position, AI.showHighlightedLogoDetails, AI.guid, AI.rateStart, AI.rateEnd FROM AgendaItems AS AI LEFT JOIN AgendaCategories as AC ON AI.categoryId = AC.id LEFT JOIN Room AS R ON AI.roomId = R.id LEFT JOIN AgendaFavorites AS AF ON AF.idAgendaItem = AI.id ";

    /**
     * One agenda item from a row of an agenda query (AGENDA_COLUMNS), with its room and its
     * speakers.
     */
    public final AgendaItem toAgendaItem(Cursor cursor) {
        // Relies on the column order of AGENDA_COLUMNS. Index 5 is endD and 6 is start, the
        // reverse of the table's order. Indexes 7–8 and 16–17 come from the room join, 9 from the
        // favourites join and 12 from the category join. Any change to that SELECT list means
        // renumbering here.
        AgendaItem item = new AgendaItem();
        item.id = cursor.getInt(0);
        item.categoryId = cursor.getInt(1);
        item.additionalSpeakers = cursor.getString(2);
        item.title = cursor.getString(3);
        item.description = cursor.getString(4);
        item.endTs = cursor.getLong(5);
        item.startTs = cursor.getLong(6);
        // Stored times are epoch seconds. Multiplying by 1000L in long arithmetic gives the
        // milliseconds Date expects, for example 3600 becomes 3,600,000.
        item.startDate = new Date(item.startTs * 1000L);
        item.endDate = new Date(item.endTs * 1000L);
        // Column 7 is R.id from the LEFT JOIN, not AI.roomId. An item whose room row is missing
        // gets roomId 0 and no Room object, even when its stored roomId is set.
        item.roomId = cursor.isNull(7) ? 0 : cursor.getInt(7);
        item.location = cursor.getString(8);
        if (!cursor.isNull(7)) {
            Room room = new Room();
            room.id = cursor.getInt(7);
            room.name = cursor.getString(8);
            room.color = cursor.getString(16);
            room.textColor = cursor.getString(17);
            item.room = room;
        }
        // AF.id is non-null only when a favourites row exists for the item, which makes starred
        // true.
        item.starred = !cursor.isNull(9) && cursor.getInt(9) != 0;
        item.ratable = cursor.getInt(10) == 1;
        item.showRate = cursor.getInt(11) == 1;
        item.color = cursor.getString(12);
        item.askable = cursor.getInt(13) == 1;
        item.hideDates = cursor.getInt(19) == 1;
        item.latitude = cursor.getDouble(20);
        item.longitude = cursor.getDouble(21);
        item.highlighted = cursor.getInt(22) == 1;
        item.amountLimit = cursor.getInt(23);
        item.usedCounter = cursor.getInt(24);
        item.canRegister = cursor.getInt(25) == 1;
        item.participants = cursor.getString(26);
        item.amountLimitPerRegister = cursor.getInt(27);
        item.highlightedColor = cursor.getInt(28);
        item.photo = cursor.getString(29);
        item.showHighlightedLogoList = cursor.getInt(30) == 1;
        item.groupIds = cursor.getString(31);
        item.agendaItemSpeakers = cursor.getString(32);
        item.stream = cursor.getInt(33);
        item.streamCode = cursor.getString(34);
        item.streamPassword = cursor.getString(35);
        item.chatRoomId = cursor.getInt(36);
        item.version = cursor.getInt(37);
        item.position = cursor.getInt(38);
        item.showHighlightedLogoDetails = cursor.getInt(39) == 1;
        item.guid = cursor.getString(40);
        item.rateFrom = cursor.getInt(41);
        item.rateTo = cursor.getInt(42);
        // The label uses timeFormat's time zone. For example, a start of 3600 seconds reads
        // "01:00" when that zone is UTC.
        item.timeLabel = timeFormat().format(item.startDate);
        // Runs one speaker query per item, so reading n items costs n extra queries.
        item.speakers = getItemSpeakers(item.id);
        return item;
    }

    public final AgendaItem readAgendaItem(Cursor cursor) {
        return toAgendaItem(cursor);
    }

    final SimpleDateFormat timeFormat() {
        // A new SimpleDateFormat is built on every call, so no instance is shared between callers.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        MKApp app = MKApp.instance;
        AppConfig settings = app != null ? app.getSettings() : null;
        // With no MKApp instance, no settings or no timezone string, the device's default zone
        // stays. TimeZone.getTimeZone falls back to GMT for an id it does not know.
        if (settings != null && settings.timezone != null) {
            format.setTimeZone(TimeZone.getTimeZone(settings.timezone));
        }
        return format;
    }

    final ArrayList<AgendaItem> readAgenda(String sql, String[] args) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        ArrayList<AgendaItem> items = new ArrayList<>();
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop does
        // not run and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            items.add(toAgendaItem(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return items;
    }

    /**
     * Every agenda item, in time order.
     */
    public final ArrayList getAgendaItems() {
        // Items that start at the same second are ordered by position, then title, then id, so
        // repeated reads give the same order.
        return readAgenda(AGENDA_COLUMNS + "ORDER BY AI.start, AI.position, AI.title, AI.id", null);
    }

    /**
     * The agenda's categories in their order, each checked when the agenda lists its items: the
     * agenda menu's filter list (FilterAdapter).
     */
    public final ArrayList getFavoriteItems() {
        ArrayList categories = new ArrayList();
        // Sorted by position and then name. The stored 0/1 filter becomes a boolean, and only 1
        // counts as checked.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, position, color, textColor, filter FROM AgendaCategories ORDER BY position, name", null);
        while (cursor.moveToNext()) {
            AgendaCategory category = new AgendaCategory();
            category.id = cursor.getInt(0);
            category.name = cursor.getString(1);
            category.position = cursor.getInt(2);
            category.color = cursor.getString(3);
            category.textColor = cursor.getString(4);
            category.filter = cursor.getInt(5) == 1;
            categories.add(category);
        }
        cursor.close();
        return categories;
    }

    public final AgendaItem findAgendaItem(int id) {
        ArrayList<AgendaItem> items = readAgenda(AGENDA_COLUMNS + "WHERE AI.id = ?", new String[]{String.valueOf(id)});
        // id is the primary key, so at most one row matches. No match gives null.
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * The agenda item a link names by its guid (the last part of the link).
     */
    public final AgendaItem findBySlug(String slug) {
        ArrayList<AgendaItem> items = readAgenda(AGENDA_COLUMNS + "WHERE AI.guid = ?", new String[]{slug});
        // Null when no item carries that guid. If several do, the first row SQLite returns is
        // used.
        return items.isEmpty() ? null : items.get(0);
    }

    /**
     * Speakers (entity.Speaker) of an agenda item, in their order.
     */
    final ArrayList getItemSpeakers(int agendaItemId) {
        // The column order matches readSpeaker, which reads by position. The inner join drops
        // links to speakers that are not stored.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT S.id, S.name, S.prefix, S.firstName, S.lastName, S.title, S.description, S.photo, S.position, S.inList, S.socialFacebook, S.socialGoogle, S.socialTwitter, S.socialLinkedIn, S.socialEmail, S.socialPhone, S.socialYouTube, S.socialInstagram, S.link, S.user, S.company FROM Speaker AS S INNER JOIN AgendaItemsSpeakers AS AIS ON S.id = AIS.id_speaker WHERE AIS.id_agendaItem = ? ORDER BY S.position", new String[]{String.valueOf(agendaItemId)});
        ArrayList speakers = new ArrayList();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            speakers.add(readSpeaker(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return speakers;
    }

    /**
     * The speaker with the given id, or null when the conference does not list it.
     */
    public final Speaker findSpeaker(int id) {
        // The same 21-column list as getItemSpeakers, so readSpeaker can map the row.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT S.id, S.name, S.prefix, S.firstName, S.lastName, S.title, S.description, S.photo, S.position, S.inList, S.socialFacebook, S.socialGoogle, S.socialTwitter, S.socialLinkedIn, S.socialEmail, S.socialPhone, S.socialYouTube, S.socialInstagram, S.link, S.user, S.company FROM Speaker AS S WHERE S.id = ?", new String[]{String.valueOf(id)});
        Speaker speaker = null;
        if (cursor.moveToFirst()) {
            speaker = readSpeaker(cursor);
        }
        cursor.close();
        return speaker;
    }

    static Speaker readSpeaker(Cursor cursor) {
        // The cursor must hold the 21 speaker columns in the order of this class's speaker SELECT
        // lists. status is set to "" on every speaker read.
        Speaker speaker = new Speaker();
        speaker.id = cursor.getInt(0);
        speaker.name = cursor.getString(1);
        speaker.prefix = cursor.getString(2);
        speaker.firstName = cursor.getString(3);
        speaker.lastName = cursor.getString(4);
        speaker.title = cursor.getString(5);
        speaker.description = cursor.getString(6);
        speaker.photo = cursor.getString(7);
        speaker.position = cursor.getInt(8);
        speaker.inList = cursor.getInt(9);
        speaker.socialFacebook = cursor.getString(10);
        speaker.socialGoogle = cursor.getString(11);
        speaker.socialTwitter = cursor.getString(12);
        speaker.socialLinkedIn = cursor.getString(13);
        speaker.socialEmail = cursor.getString(14);
        speaker.socialPhone = cursor.getString(15);
        speaker.socialYouTube = cursor.getString(16);
        speaker.socialInstagram = cursor.getString(17);
        speaker.link = cursor.getString(18);
        speaker.user = cursor.getInt(19);
        speaker.company = cursor.getString(20);
        speaker.status = "";
        return speaker;
    }

    /**
     * Speakers of an agenda item as list rows (model.Speaker): speakerId is the speaker's user id,
     * which the Q&A compares with the signed-in user's speaker id.
     */
    public final ArrayList getAgendaSpeakers(int agendaItemId) {
        ArrayList rows = new ArrayList();
        for (Object entry : getItemSpeakers(agendaItemId)) {
            // Each entry from getItemSpeakers is an entity.Speaker; it is turned into a list row
            // with toSpeakerRow, keeping the position order.
            rows.add(toSpeakerRow((Speaker) entry));
        }
        return rows;
    }

    static model.Speaker toSpeakerRow(Speaker speaker) {
        model.Speaker row = new model.Speaker();
        row.id = speaker.id;
        // Both id and speakerId take speaker.id. subtitle falls back to company when title is
        // empty.
        row.speakerId = speaker.id;
        row.name = speakerName(speaker);
        row.subtitle = !TextUtils.isEmpty(speaker.title) ? speaker.title : speaker.company;
        row.imageUrl = speaker.photo;
        return row;
    }

    static String speakerName(Speaker speaker) {
        if (!TextUtils.isEmpty(speaker.name)) {
            return speaker.name;
        }
        // Example: name is empty, prefix "Dr", firstName "Anna" and lastName empty. That builds
        // "Dr Anna ", which trim turns into "Dr Anna". With every part empty the result is "".
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(speaker.prefix)) {
            name.append(speaker.prefix).append(' ');
        }
        if (!TextUtils.isEmpty(speaker.firstName)) {
            name.append(speaker.firstName).append(' ');
        }
        if (!TextUtils.isEmpty(speaker.lastName)) {
            name.append(speaker.lastName);
        }
        return name.toString().trim();
    }

    /**
     * Speakers shown in the speakers list (in_list set), as list rows. order 1 sorts by last
     * name, otherwise by position. searchQuery filters by name or title; categoryIds with operator
     * "==" keeps only the speakers of those categories, any other operator leaves them out.
     */
    public final ArrayList getSpeakers(int order, String searchQuery, String operator, List categoryIds) {
        // Starts with the 21 speaker columns so readSpeaker can map each row. inList = 1 is always
        // part of the condition.
        StringBuilder sql = new StringBuilder("SELECT S.id, S.name, S.prefix, S.firstName, S.lastName, S.title, S.description, S.photo, S.position, S.inList, S.socialFacebook, S.socialGoogle, S.socialTwitter, S.socialLinkedIn, S.socialEmail, S.socialPhone, S.socialYouTube, S.socialInstagram, S.link, S.user, S.company FROM Speaker AS S WHERE S.inList = 1");
        ArrayList<String> args = new ArrayList<>();
        if (!TextUtils.isEmpty(searchQuery)) {
            String pattern = "%" + searchQuery.toLowerCase(Locale.getDefault()) + "%";
            sql.append(" AND (LOWER(S.name) LIKE ? OR LOWER(S.firstName) LIKE ? OR LOWER(S.lastName) LIKE ? OR LOWER(S.title) LIKE ? OR LOWER(S.company) LIKE ?)");
            // The five LIKE placeholders come first in the SQL, so their arguments must be added
            // before the category ids, which take the later placeholders.
            for (int i = 0; i < 5; i++) {
                args.add(pattern);
            }
        }
        if (categoryIds != null && !categoryIds.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (Object id : categoryIds) {
                // A null id stands for the speakers of no category (the list under the common heading).
                if (id == null) {
                    continue;
                }
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append('?');
                args.add(String.valueOf(((Number) id).intValue()));
            }
            // Example: categoryIds [3, 8] with "==" append " AND (S.id IN (SELECT idSpeaker FROM
            // SpeakerToCategory WHERE idCategory IN (?,?)))" with arguments "3" and "8". Any other
            // operator wraps the same condition in NOT.
            String condition = "S.id IN (SELECT idSpeaker FROM SpeakerToCategory WHERE idCategory IN (" + ids + "))";
            if (categoryIds.contains(null)) {
                // Example: [null, 3] with "==" keep speakers that have no category at all plus
                // those in category 3. With any other operator, both groups are left out.
                condition = "S.id NOT IN (SELECT idSpeaker FROM SpeakerToCategory) OR " + condition;
            }
            sql.append(TextUtils.equals(operator, "==") ? " AND (" : " AND NOT (").append(condition).append(")");
        }
        // order 1 sorts by last and then first name, ignoring case. Any other value sorts by
        // position and then id.
        sql.append(order == 1 ? " ORDER BY S.lastName COLLATE NOCASE, S.firstName COLLATE NOCASE" : " ORDER BY S.position, S.id");
        Cursor cursor = getReadableDatabase().rawQuery(sql.toString(), args.toArray(new String[0]));
        ArrayList rows = new ArrayList();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            rows.add(toSpeakerRow(readSpeaker(cursor)));
            cursor.moveToNext();
        }
        cursor.close();
        return rows;
    }

    /**
     * Names of the roles of the speakers of an agenda item, joined with ", ".
     */
    public final String findRole(int agendaItemId) {
        String json = null;
        Cursor cursor = getReadableDatabase().rawQuery("SELECT agendaItemSpeakers FROM AgendaItems WHERE id = ?", new String[]{String.valueOf(agendaItemId)});
        if (cursor.moveToFirst()) {
            json = cursor.getString(0);
        }
        cursor.close();
        // An unknown item, a NULL column or empty text all give null before any parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        StringBuilder roles = new StringBuilder();
        ArrayList<String> seen = new ArrayList<>();
        try {
            JSONArray entries = new JSONArray(json);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.optJSONObject(i);
                if (entry == null) {
                    continue;
                }
                // A roleName in the entry wins. Only without it is speakerRoleId looked up in
                // SpeakerRole; optInt gives 0 when that key is missing too.
                String role = entry.optString("roleName", "");
                if (TextUtils.isEmpty(role)) {
                    Cursor roleCursor = getReadableDatabase().rawQuery("SELECT name FROM SpeakerRole WHERE id = ?", new String[]{String.valueOf(entry.optInt("speakerRoleId"))});
                    if (roleCursor.moveToFirst()) {
                        role = roleCursor.getString(0);
                    }
                    roleCursor.close();
                }
                // Example: entries [{"roleName":"Host"},{"speakerRoleId":4},{"roleName":"Host"}],
                // with role 4 named "Panel", give "Host, Panel". The second "Host" is skipped
                // because seen already holds it.
                if (!TextUtils.isEmpty(role) && !seen.contains(role)) {
                    seen.add(role);
                    if (roles.length() > 0) {
                        roles.append(", ");
                    }
                    roles.append(role);
                }
            }
        } catch (Exception e) {
            // Text that is not a JSON array makes the JSONArray constructor throw. The method then
            // returns null instead of a partial list.
            return null;
        }
        return roles.length() > 0 ? roles.toString() : null;
    }

    // ---- Participants ----

    static final String PARTICIPANT_COLUMNS = "SELECT id, nick, firstName, lastName, title, bio, photo, socialFacebook, socialGoogle, socialTwitter, socialLinkedIn, socialEmail, socialYoutube, socialInstagram, points, phoneNumber, tags, socialLink, company, checkedIn, socialXing, socialEndomondo, vatId, groups, hotelMatchGroups FROM Participant ";

    /**
     * One participant from a row of PARTICIPANT_COLUMNS.
     */
    public static Contact2 readParticipant(Cursor cursor) {
        Contact2 contact = new Contact2();
        contact.id = cursor.getInt(0);
        // id, userId and user all hold the participant id. Below, email mirrors contactEmail,
        // gamificationPoints mirrors points and phone mirrors contactPhone, so code reading either
        // name sees the same value.
        contact.userId = contact.id;
        contact.user = contact.id;
        contact.nick = cursor.getString(1);
        contact.firstName = cursor.getString(2);
        contact.lastName = cursor.getString(3);
        contact.title = cursor.getString(4);
        contact.bio = cursor.getString(5);
        contact.photo = cursor.getString(6);
        contact.socialFacebook = cursor.getString(7);
        contact.socialGoogle = cursor.getString(8);
        contact.socialTwitter = cursor.getString(9);
        contact.socialLinkedin = cursor.getString(10);
        contact.contactEmail = cursor.getString(11);
        contact.email = contact.contactEmail;
        contact.socialYouTube = cursor.getString(12);
        contact.socialInstagram = cursor.getString(13);
        contact.points = cursor.getInt(14);
        contact.gamificationPoints = contact.points;
        contact.contactPhone = cursor.getString(15);
        contact.phone = contact.contactPhone;
        contact.tags = cursor.getString(16);
        contact.link = cursor.getString(17);
        contact.company = cursor.getString(18);
        contact.checkedIn = cursor.getInt(19);
        contact.socialXing = cursor.getString(20);
        contact.socialEndomondo = cursor.getString(21);
        contact.vatId = cursor.getString(22);
        contact.usersGroup = cursor.getString(23);
        contact.hotelMatchGroups = cursor.getString(24);
        // isPublic is set to 1 for every participant read here.
        contact.isPublic = 1;
        contact.status = "";
        // fillListFields runs last, after every stored field has been set.
        contact.fillListFields();
        return contact;
    }

    final ArrayList<Contact2> readParticipants(String sql, String[] args) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        ArrayList<Contact2> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(readParticipant(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    public final ArrayList getParticipants() {
        // Sorted by last and then first name, ignoring case. initialize keeps this list in the
        // static participants field.
        return readParticipants(PARTICIPANT_COLUMNS + "ORDER BY lastName COLLATE NOCASE, firstName COLLATE NOCASE", null);
    }

    public final Contact2 getParticipant(int id) {
        ArrayList<Contact2> list = readParticipants(PARTICIPANT_COLUMNS + "WHERE id = ?", new String[]{String.valueOf(id)});
        // id is the primary key, so the list holds at most one participant. null when the store
        // does not list the id.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Participants whose name, nick, company or tags ("#Mobile, #Backend", what the tag filter
     * searches for) contain text; order 1 ranks them by points (the gamification ranking), any
     * other order is by name.
     */
    public final ArrayList queryParticipants(String text, int order) {
        // Example: text "Ann" becomes "%ann%". Null or "" becomes "%%", which matches any row
        // where at least one of the five columns is not NULL.
        String pattern = "%" + (text == null ? "" : text.toLowerCase(Locale.getDefault())) + "%";
        String sql = PARTICIPANT_COLUMNS + "WHERE (LOWER(firstName) LIKE ? OR LOWER(lastName) LIKE ? OR LOWER(nick) LIKE ? OR LOWER(company) LIKE ? OR LOWER(tags) LIKE ?)"
                + (order == 1 ? " ORDER BY points DESC, lastName COLLATE NOCASE" : " ORDER BY lastName COLLATE NOCASE, firstName COLLATE NOCASE");
        return readParticipants(sql, new String[]{pattern, pattern, pattern, pattern, pattern});
    }

    /**
     * The ranking list of the gamification screens (the same as queryParticipants).
     */
    public final ArrayList queryStreams(String text, int order) {
        // Returns exactly what queryParticipants returns for the same text and order.
        return queryParticipants(text, order);
    }

    /**
     * Participants whose ids are listed, from position from of the array on. Entries are ids or
     * objects with an "id".
     */
    public final ArrayList<Contact2> toParticipants(int from, JSONArray ids) {
        ArrayList<Contact2> list = new ArrayList<>();
        for (int i = from; i < ids.length(); i++) {
            JSONObject entry = ids.optJSONObject(i);
            // optJSONObject gives null for a plain number, which is then read with optInt. An
            // entry that is neither gives id 0. Example: [5, {"id":9}, 42] starting at 1 looks up
            // 9 and 42.
            int id = entry != null ? entry.optInt("id") : ids.optInt(i);
            Contact2 participant = getParticipant(id);
            // Ids the store does not list are skipped, so the result can be shorter than the
            // array.
            if (participant != null) {
                list.add(participant);
            }
        }
        return list;
    }

    /**
     * The people listed on a partner's page (its related users).
     */
    public final ArrayList parseItems(int from, JSONArray ids) {
        // Same lookup as toParticipants.
        return toParticipants(from, ids);
    }

    public final ArrayList getContacts(int from, JSONArray ids) {
        // Same lookup as toParticipants.
        return toParticipants(from, ids);
    }

    public final ArrayList findByIds(int from, JSONArray ids) {
        // Same lookup as toParticipants.
        return toParticipants(from, ids);
    }

    public final ArrayList findByIdsWithText(String text, JSONArray ids) {
        ArrayList result = new ArrayList();
        // Reads from position 0 and keeps only the participants that matchesText accepts. Empty
        // text keeps them all.
        for (Contact2 participant : toParticipants(0, ids)) {
            if (matchesText(participant, text)) {
                result.add(participant);
            }
        }
        return result;
    }

    /**
     * The participants a room-mate can be chosen from: all but those listed as unavailable (ids or
     * objects with an "id"), by name.
     */
    public final ArrayList findMatching(JSONArray unavailable) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (int i = 0; i < unavailable.length(); i++) {
            JSONObject entry = unavailable.optJSONObject(i);
            // Entries take the same forms as in toParticipants: a bare id or an object with "id".
            ids.add(entry != null ? entry.optInt("id") : unavailable.optInt(i));
        }
        ArrayList result = new ArrayList();
        // Null text selects every participant with a name, nick, company or tag, ordered by name
        // (see queryParticipants).
        for (Object participant : queryParticipants(null, 0)) {
            // List.contains boxes the int id and compares with equals, so matching Integer values
            // are found. Example: unavailable [3, {"id":7}] removes participants 3 and 7.
            if (!ids.contains(((Contact2) participant).id)) {
                result.add(participant);
            }
        }
        return result;
    }

    public final ArrayList findMatchingWithText(String text, JSONArray unavailable) {
        ArrayList result = new ArrayList();
        // Narrows findMatching's list with matchesText. The store is queried once per call, and
        // every remaining participant is then checked in memory.
        for (Object participant : findMatching(unavailable)) {
            if (matchesText((Contact2) participant, text)) {
                result.add(participant);
            }
        }
        return result;
    }

    /**
     * Participants matching the text, without the one with excludedId (the user picking).
     */
    public final ArrayList findByText(String text, int excludedId) {
        ArrayList result = new ArrayList();
        for (Object participant : queryParticipants(text, 0)) {
            // Only the one participant with excludedId is dropped. An id no participant has drops
            // nothing.
            if (((Contact2) participant).id != excludedId) {
                result.add(participant);
            }
        }
        return result;
    }

    static boolean matchesText(Contact2 participant, String text) {
        if (TextUtils.isEmpty(text)) {
            // Null or empty text matches every participant.
            return true;
        }
        String needle = text.toLowerCase(Locale.getDefault());
        String[] fields = {participant.firstName, participant.lastName, participant.nick, participant.company};
        for (String field : fields) {
            if (field != null && field.toLowerCase(Locale.getDefault()).contains(needle)) {
                return true;
            }
        }
        // Also checks the joined "first last" form, so "ann lee" matches firstName "Ann" and
        // lastName "Lee", though neither field alone contains it.
        String full = ((participant.firstName == null ? "" : participant.firstName) + " " + (participant.lastName == null ? "" : participant.lastName)).toLowerCase(Locale.getDefault());
        return full.contains(needle);
    }

    // ---- Tags ----

    public final ArrayList getTags() {
        // Sorted by name, ignoring case. Every tag gets status "" and then fillListFields.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, assignable FROM Tag ORDER BY name COLLATE NOCASE", null);
        ArrayList list = new ArrayList();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Tag tag = new Tag();
            tag.id = cursor.getInt(0);
            tag.name = cursor.getString(1);
            tag.assignable = cursor.getInt(2);
            tag.status = "";
            tag.fillListFields();
            list.add(tag);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    // ---- Surveys ----

    /**
     * One survey from a row of "SELECT * FROM Survey" (optionally joined with SurveyFilled).
     */
    public static Survey readSurvey(Cursor cursor) {
        Survey survey = new Survey();
        // Reads by column name, so "SELECT *" and extra joined columns work as long as these names
        // exist. getColumnIndexOrThrow throws IllegalArgumentException when one is missing.
        survey.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        survey.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        survey.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        survey.startTs = cursor.getInt(cursor.getColumnIndexOrThrow("startDate"));
        survey.endTs = cursor.getInt(cursor.getColumnIndexOrThrow("endDate"));
        survey.position = cursor.getInt(cursor.getColumnIndexOrThrow("position"));
        survey.inList = cursor.getInt(cursor.getColumnIndexOrThrow("inList"));
        survey.isQuiz = cursor.getInt(cursor.getColumnIndexOrThrow("isQuiz"));
        survey.published = cursor.getInt(cursor.getColumnIndexOrThrow("published"));
        survey.shuffleQuestions = cursor.getInt(cursor.getColumnIndexOrThrow("shuffleQuestions"));
        survey.shuffleAnswers = cursor.getInt(cursor.getColumnIndexOrThrow("shuffleAnswers"));
        survey.tag = cursor.getString(cursor.getColumnIndexOrThrow("tag"));
        survey.agendaItemId = cursor.getInt(cursor.getColumnIndexOrThrow("agendaItemId"));
        survey.photo = cursor.getString(cursor.getColumnIndexOrThrow("photo"));
        survey.surveyCategoryId = cursor.getInt(cursor.getColumnIndexOrThrow("surveyCategoryId"));
        survey.subtitle = cursor.getString(cursor.getColumnIndexOrThrow("subtitle"));
        survey.note = cursor.getString(cursor.getColumnIndexOrThrow("note"));
        survey.status = "";
        survey.fillListFields();
        return survey;
    }

    final ArrayList<Survey> readSurveys(String sql, String[] args) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        ArrayList<Survey> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(readSurvey(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * A survey with its questions and their answers, or null.
     */
    public final Survey getSurvey(int id) {
        ArrayList<Survey> list = readSurveys("SELECT * FROM Survey WHERE id = ?", new String[]{String.valueOf(id)});
        if (list.isEmpty()) {
            return null;
        }
        Survey survey = list.get(0);
        // Only getSurvey fills questions in this class. findSurvey and findByGroups return surveys
        // without them.
        survey.questions = getSurveyQuestions(survey.id);
        return survey;
    }

    /**
     * The survey a scanned code names by its tag.
     */
    public final Survey findSurvey(String tag) {
        ArrayList<Survey> list = readSurveys("SELECT * FROM Survey WHERE tag = ?", new String[]{tag});
        // Null when no survey has the tag. If several share it, the first row SQLite returns is
        // used.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Published surveys of the survey list, by position. With ids, operator "==" keeps only the
     * listed surveys and any other operator leaves them out.
     */
    public final ArrayList findByGroups(String operator, List ids) {
        StringBuilder sql = new StringBuilder("SELECT * FROM Survey WHERE published = 1 AND inList = 1");
        if (ids != null && !ids.isEmpty()) {
            StringBuilder list = new StringBuilder();
            for (Object id : ids) {
                if (list.length() > 0) {
                    list.append(',');
                }
                // Ids are written into the SQL as integers from Number.intValue, so no
                // placeholders are used and readSurveys gets null arguments. Example: [4, 9] with
                // "==" gives " AND id IN (4,9)".
                list.append(((Number) id).intValue());
            }
            sql.append(TextUtils.equals(operator, "==") ? " AND id IN (" : " AND id NOT IN (").append(list).append(')');
        }
        // Surveys are sorted by position, with id breaking ties.
        sql.append(" ORDER BY position, id");
        return readSurveys(sql.toString(), null);
    }

    public final ArrayList<Question> getSurveyQuestions(int surveyId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, surveyId, question, questionType, position, scaleFrom, scaleTo, scaleStep, isRequired, minAnswers, maxAnswers, photo FROM Question WHERE surveyId = ? ORDER BY position, id", new String[]{String.valueOf(surveyId)});
        ArrayList<Question> questions = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Question question = new Question();
            question.id = cursor.getInt(0);
            question.surveyId = cursor.getInt(1);
            question.question = cursor.getString(2);
            question.questionType = cursor.getInt(3);
            question.position = cursor.getInt(4);
            question.scaleFrom = cursor.getInt(5);
            question.scaleTo = cursor.getInt(6);
            question.scaleStep = cursor.getInt(7);
            question.isRequired = cursor.getInt(8) == 1;
            question.minAnswers = cursor.getInt(9);
            question.maxAnswers = cursor.getInt(10);
            question.photo = cursor.getString(11);
            question.status = "";
            questions.add(question);
            cursor.moveToNext();
        }
        cursor.close();
        // Answers are read after the question cursor is closed, with one query per question, so
        // only one cursor is open at a time.
        for (Question question : questions) {
            question.answers = getAnswers(question.id);
        }
        return questions;
    }

    final ArrayList<Answer> getAnswers(int questionId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, questionId, answer, position, canBeAnnotated FROM Answer WHERE questionId = ? ORDER BY position, id", new String[]{String.valueOf(questionId)});
        ArrayList<Answer> answers = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Answer answer = new Answer();
            answer.id = cursor.getInt(0);
            answer.questionId = cursor.getInt(1);
            answer.answer = cursor.getString(2);
            answer.position = cursor.getInt(3);
            answer.canBeAnnotated = cursor.getInt(4) == 1;
            answer.status = "";
            answers.add(answer);
            cursor.moveToNext();
        }
        cursor.close();
        return answers;
    }

    // ---- News ----

    /**
     * Published articles whose title, lead or text contain searchText, ordered by publication
     * date (sortOrder "ASC" oldest first, otherwise newest first).
     */
    public final ArrayList findArticles(String sortOrder, String searchText) {
        // Any sortOrder other than "ASC", null included, sorts newest first. Only "ASC" or "DESC"
        // is ever put into the SQL text.
        String order = TextUtils.equals(sortOrder, "ASC") ? "ASC" : "DESC";
        // The whole pattern is lowercased so it compares with LOWER of the columns. Null search
        // text gives "%%".
        String pattern = ("%" + (searchText == null ? "" : searchText) + "%").toLowerCase(Locale.getDefault());
        // now is in epoch seconds, the same unit as publishedAt. An article dated later than now
        // stays hidden until that time.
        String now = String.valueOf(new Date().getTime() / 1000L);
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, title, short_description, description, category_id, photo, publishedAt, video, videoAlt FROM Article WHERE publishedAt <= ? AND (LOWER(title) LIKE ? OR LOWER(short_description) LIKE ? OR LOWER(description) LIKE ?) ORDER BY publishedAt " + order, new String[]{now, pattern, pattern, pattern});
        ArrayList list = new ArrayList();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Article article = new Article();
            article.id = cursor.getInt(0);
            article.title = cursor.getString(1);
            article.shortDescription = cursor.getString(2);
            article.description = cursor.getString(3);
            article.categoryId = cursor.getInt(4);
            article.photo = cursor.getString(5);
            article.publishedAt = cursor.getInt(6);
            article.video = cursor.getString(7);
            article.videoAlt = cursor.getString(8);
            article.fillListFields();
            list.add(article);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    // ---- Hotels ----

    final ArrayList<Hotel> readHotels(String where, String[] args) {
        // where goes into the SQL as given: "" lists every hotel, and "WHERE id = ?" with
        // arguments picks one. Hotels are sorted by position and then name.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, description, position, photo, specialOffer, groupIds, hideInLocation, addressName, street, buildingNumber, localNumber, postalCode, city, country, oneLineAddress, latitude, longitude, email, phone, link FROM Hotel " + where + " ORDER BY position, name", args);
        ArrayList<Hotel> hotels = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Hotel hotel = new Hotel();
            hotel.id = cursor.getInt(0);
            hotel.name = cursor.getString(1);
            hotel.description = cursor.getString(2);
            hotel.position = cursor.getInt(3);
            hotel.photo = cursor.getString(4);
            hotel.specialOffer = cursor.getString(5);
            hotel.groupIds = cursor.getString(6);
            // Stored as 0/1, and only 1 reads as true.
            hotel.hideInLocation = cursor.getInt(7) == 1;
            hotel.status = "";
            Address address = new Address();
            address.name = cursor.getString(8);
            address.street = cursor.getString(9);
            address.buildingNumber = cursor.getString(10);
            address.localNumber = cursor.getString(11);
            address.postalCode = cursor.getString(12);
            address.city = cursor.getString(13);
            address.country = cursor.getString(14);
            address.oneLineAddress = cursor.getString(15);
            address.latitude = cursor.getDouble(16);
            address.longitude = cursor.getDouble(17);
            address.email = cursor.getString(18);
            address.phone = cursor.getString(19);
            address.link = cursor.getString(20);
            hotel.address = address;
            hotel.fillListFields();
            hotels.add(hotel);
            cursor.moveToNext();
        }
        cursor.close();
        return hotels;
    }

    public final ArrayList getHotels() {
        return readHotels("", null);
    }

    /**
     * The hotel with this id (the id the user's hotel booking names), or null.
     */
    public final Hotel findUserById(String id) {
        // The id is bound as text. The INTEGER affinity of the id column makes SQLite compare a
        // numeric string such as "5" with the stored number 5.
        ArrayList<Hotel> hotels = readHotels("WHERE id = ?", new String[]{id});
        return hotels.isEmpty() ? null : hotels.get(0);
    }

    // ---- Notification tags ----

    public final ArrayList getNotificationTags() {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, description, slug FROM NotificationTag ORDER BY name COLLATE NOCASE", null);
        ArrayList list = new ArrayList();
        // One preferences object serves every row. Its file is the same "config_<slug>" that
        // clearVersion and deletePendingAnswer use.
        EncryptedPrefs prefs = new EncryptedPrefs("config_" + this.slug, false);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String tagSlug = cursor.getString(3);
            // A subscribed tag is kept in the conference's config as NotificationTag_<slug>.
            NotificationTag tag = new NotificationTag(cursor.getInt(0), cursor.getString(1), cursor.getString(2), tagSlug, "", prefs.getString("NotificationTag_" + tagSlug, null) != null);
            // Example: a tag with slug "talks" is shown as subscribed when "NotificationTag_talks"
            // holds any non-null value.
            list.add(tag);
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    // ---- Streams ----

    /**
     * One stream from a row of "SELECT * FROM Stream".
     */
    public static Stream fromCursor(Cursor cursor) {
        // Nullable integer columns go through intOrNull, so a NULL streamStart or chatRoomId
        // reaches Stream as null rather than 0. id and version use getInt, where NULL reads as 0,
        // and inList is compared with 1.
        Stream stream = new Stream(
                cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                intOrNull(cursor, "streamType"),
                intOrNull(cursor, "streamStart"),
                intOrNull(cursor, "streamEnd"),
                cursor.getString(cursor.getColumnIndexOrThrow("streamName")),
                cursor.getString(cursor.getColumnIndexOrThrow("streamDescription")),
                cursor.getString(cursor.getColumnIndexOrThrow("photo")),
                cursor.getString(cursor.getColumnIndexOrThrow("streamPassword")),
                cursor.getString(cursor.getColumnIndexOrThrow("streamCode")),
                cursor.getInt(cursor.getColumnIndexOrThrow("version")),
                intOrNull(cursor, "chatRoomId"),
                cursor.getString(cursor.getColumnIndexOrThrow("groups")),
                intOrNull(cursor, "streamStartPlayingAt"),
                cursor.getInt(cursor.getColumnIndexOrThrow("inList")) == 1);
        return stream;
    }

    public static Stream streamFromCursor(Cursor cursor) {
        // Same as fromCursor.
        return fromCursor(cursor);
    }

    static Integer intOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // getInt would read NULL as 0. Checking isNull first keeps "no value" apart from a real 0.
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    // ---- Weather ----

    /**
     * One forecast row from "SELECT * FROM Weather".
     */
    public static Weather readWeather(Cursor cursor) {
        Weather weather = new Weather();
        // Every column is read by name, so any column order of "SELECT * FROM Weather" works. The
        // model is finished with status "" and fillListFields.
        weather.id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
        weather.date = cursor.getInt(cursor.getColumnIndexOrThrow("date"));
        weather.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
        weather.lastUpdate = cursor.getInt(cursor.getColumnIndexOrThrow("lastUpdate"));
        weather.weather = cursor.getInt(cursor.getColumnIndexOrThrow("weather"));
        weather.temperatureMorning = cursor.getString(cursor.getColumnIndexOrThrow("temperatureMorning"));
        weather.temperatureDay = cursor.getString(cursor.getColumnIndexOrThrow("temperatureDay"));
        weather.temperatureEvening = cursor.getString(cursor.getColumnIndexOrThrow("temperatureEvening"));
        weather.temperatureNight = cursor.getString(cursor.getColumnIndexOrThrow("temperatureNight"));
        weather.pressure = cursor.getString(cursor.getColumnIndexOrThrow("pressure"));
        weather.humidity = cursor.getInt(cursor.getColumnIndexOrThrow("humidity"));
        weather.clouds = cursor.getInt(cursor.getColumnIndexOrThrow("clouds"));
        weather.precipitation = cursor.getString(cursor.getColumnIndexOrThrow("precipitation"));
        weather.precipitationMode = cursor.getInt(cursor.getColumnIndexOrThrow("precipitationMode"));
        weather.windSpeed = cursor.getString(cursor.getColumnIndexOrThrow("windSpeed"));
        weather.windDirection = cursor.getString(cursor.getColumnIndexOrThrow("windDirection"));
        weather.windDirectionDegrees = cursor.getString(cursor.getColumnIndexOrThrow("windDirectionDegrees"));
        weather.sunRise = cursor.getInt(cursor.getColumnIndexOrThrow("sunRise"));
        weather.sunSet = cursor.getInt(cursor.getColumnIndexOrThrow("sunSet"));
        weather.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        weather.status = "";
        weather.fillListFields();
        return weather;
    }

    // ---- Partners ----

    /**
     * Reads the partner type at the cursor's row (id, name, position, grid, priority), adds its
     * partners that match searchText to list and moves the cursor on. For the logo gallery
     * (defaultMode) the type gives a header row and rows of "grid" logos; otherwise the partners
     * are added one by one, each carrying its type's name. Each partner carries every stored value
     * that its details screen shows (links, materials, photos).
     */
    public static void readPartnerType(Cursor cursor, ArrayList list, SQLiteDatabase db, boolean defaultMode, String searchText) {
        // The cursor must be on a row of a type query that holds id, name, position, grid and
        // priority in that order.
        PartnerType type = new PartnerType();
        type.id = cursor.getInt(0);
        type.name = cursor.getString(1);
        type.position = cursor.getInt(2);
        type.grid = cursor.getInt(3);
        type.priority = cursor.getInt(4);
        type.status = "";
        // The cursor moves on here, before the partner query, so a caller can loop while the
        // cursor is not after the last row and call this once per type.
        cursor.moveToNext();
        // Null search text gives "%%", which matches every partner whose name or description is
        // not NULL.
        String pattern = "%" + (searchText == null ? "" : searchText.toLowerCase(Locale.getDefault())) + "%";
        Cursor partners = db.rawQuery("SELECT id, name, description, partnerTypeId, photo, position, link, shortDescription, booth, parentPartnerId, exhibitorId, user, socialFacebook, socialTwitter, socialGoogle, socialEmail, socialLinkedIn, socialYouTube, socialInstagram, socialPhone, voivodeship, relatedUsers, materials, photos FROM Partner WHERE partnerTypeId = ? AND parentPartnerId = 0 AND (LOWER(name) LIKE ? OR LOWER(description) LIKE ?) ORDER BY position", new String[]{String.valueOf(type.id), pattern, pattern});
        ArrayList<Partner> found = new ArrayList<>();
        partners.moveToFirst();
        while (!partners.isAfterLast()) {
            Partner partner = new Partner();
            partner.id = partners.getInt(0);
            partner.name = partners.getString(1);
            partner.description = partners.getString(2);
            partner.partnerTypeId = partners.getInt(3);
            partner.photo = partners.getString(4);
            partner.position = partners.getInt(5);
            partner.link = partners.getString(6);
            partner.shortDescription = partners.getString(7);
            partner.booth = partners.getString(8);
            partner.parentPartnerId = partners.getInt(9);
            partner.exhibitorId = partners.getInt(10);
            // The stored user column goes into partner.userId.
            partner.userId = partners.getInt(11);
            partner.socialFacebook = partners.getString(12);
            partner.socialTwitter = partners.getString(13);
            partner.socialGoogle = partners.getString(14);
            partner.socialEmail = partners.getString(15);
            partner.socialLinkedIn = partners.getString(16);
            partner.socialYouTube = partners.getString(17);
            partner.socialInstagram = partners.getString(18);
            partner.socialPhone = partners.getString(19);
            partner.voivodeship = partners.getString(20);
            partner.relatedUsers = partners.getString(21);
            partner.materials = partners.getString(22);
            partner.photos = partners.getString(23);
            // Every partner carries its type's name, which the list mode shows instead of a
            // header.
            partner.partnerTypeName = type.name;
            partner.status = "";
            partner.fillListFields();
            found.add(partner);
            partners.moveToNext();
        }
        partners.close();
        type.partners = found;
        // A type with no matching partners adds nothing to the list, not even a header, though
        // type.partners is still set to the empty list.
        if (found.isEmpty()) {
            return;
        }
        if (!defaultMode) {
            list.addAll(found);
            return;
        }
        GalleryRow header = new GalleryRow();
        header.isHeader = true;
        header.headerText = type.name;
        list.add(header);
        // Example: grid 3 with 7 partners gives a header and three rows: partners 0–2, 3–5, and
        // partner 6 followed by two null slots. A grid of 0 or less is treated as 1.
        int columns = Math.max(1, type.grid);
        for (int start = 0; start < found.size(); start += columns) {
            GalleryRow row = new GalleryRow();
            row.columns = columns;
            row.heightMode = type.priority;
            // The array always has columns slots, and the last row's unused slots stay null.
            row.partners = new Partner[columns];
            for (int i = 0; i < columns && start + i < found.size(); i++) {
                row.partners[i] = found.get(start + i);
            }
            list.add(row);
        }
    }

    // ---- The conference ----

    public final ConferenceInfo loadConference() {
        // Null when no row has current = 1, for instance before the first sync. LIMIT 1 takes only
        // the first row.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, description, link, startDate, endDate, photo, socialFacebook, socialGoogle, socialTwitter, socialLinkedIn, socialEmail, socialYouTube, socialInstagram, phone FROM Conference WHERE current = 1 LIMIT 1", null);
        ConferenceInfo info = null;
        if (cursor.moveToFirst()) {
            info = new ConferenceInfo();
            info.id = cursor.getInt(0);
            info.name = cursor.getString(1);
            info.description = cursor.getString(2);
            info.link = cursor.getString(3);
            info.startDate = cursor.getString(4);
            info.endDate = cursor.getString(5);
            info.photo = cursor.getString(6);
            info.socialFacebook = cursor.getString(7);
            info.socialGoogle = cursor.getString(8);
            info.socialTwitter = cursor.getString(9);
            info.socialLinkedIn = cursor.getString(10);
            info.socialEmail = cursor.getString(11);
            info.socialYouTube = cursor.getString(12);
            info.socialInstagram = cursor.getString(13);
            info.phone = cursor.getString(14);
        }
        cursor.close();
        return info;
    }

    public final ArrayList<Address> loadAddresses() {
        // The main address comes first, then the rest by id.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name, street, buildingNumber, localNumber, postalCode, city, country, oneLineAddress, latitude, longitude, email, phone, link, icon, pinColor, isMain, description, notes FROM Address ORDER BY isMain DESC, id", null);
        ArrayList<Address> addresses = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Address address = new Address();
            address.id = cursor.getInt(0);
            address.name = cursor.getString(1);
            address.street = cursor.getString(2);
            address.buildingNumber = cursor.getString(3);
            address.localNumber = cursor.getString(4);
            address.postalCode = cursor.getString(5);
            address.city = cursor.getString(6);
            address.country = cursor.getString(7);
            address.oneLineAddress = cursor.getString(8);
            address.latitude = cursor.getDouble(9);
            address.longitude = cursor.getDouble(10);
            address.email = cursor.getString(11);
            address.phone = cursor.getString(12);
            address.link = cursor.getString(13);
            address.icon = cursor.getString(14);
            address.pinColor = cursor.getString(15);
            address.isMain = cursor.getInt(16);
            address.description = cursor.getString(17);
            address.notes = cursor.getString(18);
            address.status = "";
            addresses.add(address);
            cursor.moveToNext();
        }
        cursor.close();
        return addresses;
    }

    // ---- The current conference's store, seen from anywhere ----

    static AppComponents current() {
        // Requires MKApp.instance to be set. Every static reader below reaches the store of the
        // current conference through this call.
        return MKApp.instance.getSessionStore();
    }

    /**
     * The participant record of a user of the conference, or null when the conference does not
     * list the user.
     */
    public static Contact2 findContact(Context context, int userId) {
        // Queries the store on every call; nothing is cached.
        return current().getParticipant(userId);
    }

    public static Contact2 getContact(Context context, int userId) {
        // Same as findContact.
        return findContact(context, userId);
    }

    /**
     * The participant with this id; a participant the store does not list yet is given with just
     * its id, so it can still be shown and contacted.
     */
    public static Contact2 createParticipant(Context context, int participantId) {
        Contact2 participant = findContact(context, participantId);
        if (participant == null) {
            participant = new Contact2();
            participant.id = participantId;
            participant.userId = participantId;
            participant.user = participantId;
        }
        return participant;
    }

    /**
     * The name a user is shown under, or "" for a user the conference does not list.
     */
    public static String getUserName(Context context, int userId) {
        Contact2 participant = findContact(context, userId);
        if (participant == null) {
            return "";
        }
        String name = participant.getDisplayName();
        // A null display name also gives "", so callers never receive null.
        return name != null ? name : "";
    }

    public static String resolveDisplayName(Context context, int userId) {
        // Same as getUserName.
        return getUserName(context, userId);
    }

    /**
     * The address an image is loaded from: full links and local files as they are, a path of the
     * server prefixed with the server's address.
     */
    public static String resolveImagePath(Context context, String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file:") || url.startsWith("content:")) {
            return url;
        }
        // An absolute path to a file that exists is used as it is. An absolute path that does not
        // exist falls through and is treated as a server path.
        if (new File(url).isAbsolute() && new File(url).exists()) {
            return url;
        }
        String base = MKApp.instance.getCredentials().getBaseUrl();
        // Example: with base B, both "img/a.png" and "/img/a.png" give B + "/img/a.png", because a
        // slash is added only when the path lacks one.
        return base + (url.startsWith("/") ? "" : "/") + url;
    }

    /**
     * A time in epoch seconds, in the given format.
     */
    public static String formatTime(DateFormat format, long seconds) {
        // Example: 90 seconds becomes a Date of 90,000 ms, rendered by the format's own pattern
        // and time zone.
        return format.format(new Date(seconds * 1000L));
    }

    /**
     * Agenda items in time order; items starting together keep their order.
     */
    public static void sortAgendaItems(List items) {
        // The cast is unchecked, so the list must hold only AgendaItem objects; any other element
        // makes the comparator throw ClassCastException.
        Collections.sort((List<AgendaItem>) items, (first, second) -> Long.compare(first.startTs, second.startTs));
    }

    public static void sortItems(List items) {
        // Same as sortAgendaItems.
        sortAgendaItems(items);
    }

    /**
     * The agenda groups of the conference: the user's groups that agenda items are given to.
     */
    public static ArrayList<AgendaFilter> getAgendaFilters() {
        java.util.HashSet<Integer> used = new java.util.HashSet<>();
        // Only items with a non-empty group list are scanned, and the set collects every group id
        // they name.
        Cursor cursor = current().getReadableDatabase().rawQuery("SELECT groupIds FROM AgendaItems WHERE groupIds IS NOT NULL AND groupIds != ''", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String groupIds = cursor.getString(0);
            // Ids are kept as "[1][2]".
            for (String part : groupIds.replace("[", "").split("]")) {
                try {
                    used.add(Integer.parseInt(part.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            cursor.moveToNext();
        }
        cursor.close();
        ArrayList<AgendaFilter> filters = new ArrayList<>();
        // Keeps the groups from UserService.getGroups in that order, but only those that at least
        // one agenda item names.
        for (Object entry : UserService.getGroups()) {
            AgendaFilter group = (AgendaFilter) entry;
            if (used.contains(group.id)) {
                filters.add(group);
            }
        }
        return filters;
    }

    /**
     * The conference with its addresses, read from the store once and then kept.
     */
    public static ConferenceInfo getConferenceInfo() {
        if (conference == null) {
            AppComponents store = current();
            ConferenceInfo info = store.loadConference();
            // A missing conference is not cached, so the next call tries the store again.
            if (info != null) {
                // The addresses come with the conference, main address first, and are cached with
                // it.
                info.addresses = store.loadAddresses();
            }
            conference = info;
        }
        return conference;
    }

    public static ConferenceInfo getConference() {
        // Same as getConferenceInfo.
        return getConferenceInfo();
    }

    public static ConferenceInfo getCurrentEvent() {
        // Same as getConferenceInfo.
        return getConferenceInfo();
    }

    public static ConferenceInfo getEvent() {
        // Same as getConferenceInfo.
        return getConferenceInfo();
    }

    /**
     * What a shared text links to: the conference's web page.
     */
    public static SharedInfo getSharedInfo() {
        ConferenceInfo info = getConferenceInfo();
        // When no conference is stored, shareUrl is null.
        return new SharedInfo(info != null ? info.link : null);
    }

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public static CurrentUser getCurrentUser() {
        // Delegates to UserService; nothing is cached here.
        return UserService.loadUser();
    }

    /**
     * All tags of the conference, read once.
     */
    public static ArrayList getStaticTags() {
        // Read once and then kept until initialize replaces the list, so tags synced in between
        // are not seen through this call.
        if (tags == null) {
            tags = current().getTags();
        }
        return tags;
    }

    /**
     * The tags a user may give to their own profile.
     */
    public static ArrayList getTagList() {
        ArrayList assignable = new ArrayList();
        for (Object tag : getStaticTags()) {
            // assignable is stored as an integer, and only the value 1 counts.
            if (((Tag) tag).assignable == 1) {
                assignable.add(tag);
            }
        }
        return assignable;
    }

    /**
     * Reads the shared lists (tags, participants, conference) of the current conference.
     */
    public static void initialize() {
        AppComponents store = current();
        tags = store.getTags();
        participants = store.getParticipants();
        // conference is cleared so getConferenceInfo reads it from the current store instead of
        // returning the one cached before.
        conference = null;
        getConferenceInfo();
    }

    /**
     * The agenda changed: lists read from it earlier are read again when next needed.
     */
    public static void notifyContentChanged() {
        // Only cachedItems is cleared. tags, participants and conference keep their values until
        // initialize runs.
        cachedItems = null;
    }

    /**
     * The link a shared text points to.
     */
    public static final class SharedInfo {
        /**
         * The conference's link, or null when no conference is stored.
         */
        public final String shareUrl;

        public SharedInfo(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
