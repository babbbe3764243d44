/*
 * Creates, drops, opens and validates the SQLite schema for four Room databases, picking one of
 * four fixed two-table schemas by the integer variant. Only the two final fields are shared state,
 * set once in the constructor and read by every hook. createAllTables and onValidateSchema
 * describe the same tables twice, once as SQL and once as expected TableInfo objects, so the two
 * must change together. dropAllTables, onCreate and onOpen reach into the matching RoomDatabase
 * subclass to notify its registered callbacks, and onOpen first stores the connection there and
 * starts its invalidation tracker.
 */
package pl.elnobex.mkonferencja.manager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import pl.elnobex.mkonferencja.manager.log.LogDatabase_Impl;
import pl.elnobex.mkonferencja.manager.product.ProductDatabase_Impl;
import pl.elnobex.mkonferencja.manager.wall.WallDatabase_Impl;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema delegate shared by the activity (0), log (1), product (2) and wall (any other) databases.
 */
public final class RoomSchemaDelegate extends RoomOpenHelper.Delegate {

	/**
	 * The casts in dropAllTables, onCreate and onOpen assume this object matches the variant: 0 needs an
	 * ActivityDatabase_Impl, 1 a LogDatabase_Impl, 2 a ProductDatabase_Impl and any other value a
	 * WallDatabase_Impl. A mismatched pair fails with ClassCastException only when one of those
	 * methods runs, not here.
	 */
	public final RoomDatabase database;
	/**
	 * Chooses the branch in every switch below. Only 0, 1 and 2 have their own cases, so any other
	 * value, such as 3, -1 or 7, takes the wall branch each time.
	 */
	public final int variant;

	/**
	 * The version goes unchanged to the base Delegate. Nothing here checks the variant's range or
	 * opens the database; the connection arrives later as the db argument of each hook.
	 */
	public RoomSchemaDelegate(RoomDatabase database, int version, int variant) {
		super(version);
		this.variant = variant;
		this.database = database;
	}

	/**
	 * Each branch runs its two CREATE TABLE statements and then records an identity hash for that
	 * variant. IF NOT EXISTS makes a repeat call leave existing tables and their rows alone
	 * instead of failing.
	 */
	@Override
	public final void createAllTables(SupportSQLiteDatabase db) {
		switch (variant){
			case 0:
				// id is a plain INTEGER primary key without AUTOINCREMENT, so rows keep whatever
				// id the caller supplies. Inserting a second row with the same id hits the key,
				// not a new id.
				db.execSQL("CREATE TABLE IF NOT EXISTS `Activity` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `position` INTEGER NOT NULL, `photo` TEXT, `video` TEXT, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `canRegister` INTEGER NOT NULL, `amountLimit` INTEGER NOT NULL, `usedCounter` INTEGER NOT NULL, `registered` INTEGER NOT NULL, `hideDates` INTEGER NOT NULL, `users` TEXT, PRIMARY KEY(`id`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityCategory` (`id` INTEGER NOT NULL, `name` TEXT, `position` INTEGER NOT NULL, `photo` TEXT, `showParticipants` INTEGER NOT NULL, `canCancel` INTEGER NOT NULL, `canCancelUntil` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				// The bookkeeping table is created after the data tables and holds one row per
				// database file.
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// INSERT OR REPLACE on key 42 overwrites the single row rather than adding one, so
				// calling this twice still leaves exactly one hash row.
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a9c45472ef7885b33f93e17afa89e06')");
				break;
			case 1:
				// Unlike the Activity, Product and WallMessage tables, id here is AUTOINCREMENT,
				// so SQLite assigns it on insert. The validation below still describes it as an
				// INTEGER NOT NULL column at key place 1.
				db.execSQL("CREATE TABLE IF NOT EXISTS `Session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `conferenceGroup` TEXT, `conference` TEXT, `deviceCode` TEXT, `systemVersion` TEXT, `appVersion` TEXT, `deviceType` INTEGER NOT NULL, `ended` INTEGER NOT NULL, `sent` INTEGER NOT NULL)");
				// sessionId is an ordinary NOT NULL integer with no FOREIGN KEY clause, which
				// matches the empty foreign-key set given to TableInfo for Event in
				// onValidateSchema.
				db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `module` INTEGER NOT NULL, `eventType` INTEGER NOT NULL, `eventDetail` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `conferenceGroup` TEXT, `conference` TEXT, `deviceCode` TEXT, `systemVersion` TEXT, `appVersion` TEXT, `deviceType` INTEGER NOT NULL)");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a8a6e242e7d8c1b3e09c843b54e0885')");
				break;
			case 2:
				// price and the four auction amounts other than the times are declared REAL NOT
				// NULL. onValidateSchema must list them with type REAL and true, or validation
				// fails for Product.
				db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `position` INTEGER NOT NULL, `photo` TEXT, `video` TEXT, `currency` TEXT, `attributes` TEXT, `price` REAL NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `canRegister` INTEGER NOT NULL, `amountLimit` INTEGER NOT NULL, `usedCounter` INTEGER NOT NULL, `registered` INTEGER NOT NULL, `attrId` INTEGER NOT NULL, `auctionable` INTEGER NOT NULL, `auctionStartsAt` INTEGER NOT NULL, `auctionEndsAt` INTEGER NOT NULL, `auctionStartingPrice` REAL NOT NULL, `auctionStep` REAL NOT NULL, `auctionFinished` INTEGER NOT NULL, `auctionCurrentBid` REAL NOT NULL, `bid` INTEGER NOT NULL, `bidValue` REAL NOT NULL, PRIMARY KEY(`id`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS `ProductCategory` (`id` INTEGER NOT NULL, `name` TEXT, `position` INTEGER NOT NULL, `photo` TEXT, `needsAddress` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09cf4643d29b165479fe99f14a9edec4')");
				break;
			// Reached for every variant other than 0, 1 and 2, so an out-of-range value builds the
			// wall schema rather than failing.
			default:
				db.execSQL("CREATE TABLE IF NOT EXISTS `WallMessage` (`id` INTEGER NOT NULL, `text` TEXT, `photo` TEXT, `video` TEXT, `createdBy` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `liked` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `usersLiked` TEXT, `entryStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				// The key is the pair (id, wallId), so the same comment id may appear once under
				// each wall message. In onValidateSchema, the key place for wallId is 2 to match its second
				// place in this key.
				db.execSQL("CREATE TABLE IF NOT EXISTS `WallMessageComment` (`id` INTEGER NOT NULL, `wallId` INTEGER NOT NULL, `text` TEXT, `createdBy` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `wallId`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14faed52190a6e9c24aef0c1f873fc70')");
				break;
		}
	}

	/**
	 * Drops only the two data tables of the variant and leaves room_master_table in place.
	 * Callbacks hear onDestructiveMigration after the drops, so they see a database without those
	 * tables.
	 */
	@Override
	public final void dropAllTables(SupportSQLiteDatabase db) {
		Object obj;
		switch (this.variant){
			case 0:
				db.execSQL("DROP TABLE IF EXISTS `Activity`");
				db.execSQL("DROP TABLE IF EXISTS `ActivityCategory`");
				// The two DROP statements have already run when this cast executes, so a database
				// of the wrong class throws here after the tables are gone and before any callback
				// is told.
				obj = ((ActivityDatabase_Impl) this.database).mCallbacks;
				// A null callback list means no callbacks were registered, and the drop then
				// finishes with no notification.
				if(obj != null){
					// Each element is cast to RoomDatabase.Callback and called in list order with
					// the same connection. An element of any other type throws ClassCastException
					// and the callbacks after it are not called.
					for (Object next : (List) obj) {
						((RoomDatabase.Callback) next).onDestructiveMigration(db);
					}
				}
				break;
			case 1:
				db.execSQL("DROP TABLE IF EXISTS `Session`");
				db.execSQL("DROP TABLE IF EXISTS `Event`");
				// Same steps as the Activity branch, but read from the log database class.
				obj = ((LogDatabase_Impl) this.database).mCallbacks;
				if(obj != null){
					for (Object next : (List) obj) {
						((RoomDatabase.Callback) next).onDestructiveMigration(db);
					}
				}
				break;
			case 2:
				db.execSQL("DROP TABLE IF EXISTS `Product`");
				db.execSQL("DROP TABLE IF EXISTS `ProductCategory`");
				// Same steps as the Activity branch, but read from the product database class.
				obj = ((ProductDatabase_Impl) this.database).mCallbacks;
				if(obj != null){
					for (Object next : (List) obj) {
						((RoomDatabase.Callback) next).onDestructiveMigration(db);
					}
				}
				break;
			default:
				db.execSQL("DROP TABLE IF EXISTS `WallMessage`");
				db.execSQL("DROP TABLE IF EXISTS `WallMessageComment`");
				// Same steps as the Activity branch, but read from the wall database class, for
				// every variant outside 0 to 2.
				obj = ((WallDatabase_Impl) this.database).mCallbacks;
				if(obj != null){
					for (Object next : (List) obj) {
						((RoomDatabase.Callback) next).onDestructiveMigration(db);
					}
				}
				break;
		}
	}

	/**
	 * Issues no SQL. It only reads mCallbacks from the variant's database.
	 */
	@Override
	public final void onCreate(SupportSQLiteDatabase db) {
		// Holds the raw callback list read from the variant's database. It is null when no
		// callbacks are registered.
		Object obj;
		switch (this.variant){
			case 0:
				// Callbacks receive onCreate in list order with the connection passed in; with a
				// null list the method returns without effect.
				obj = ((ActivityDatabase_Impl) this.database).mCallbacks;
				if(obj != null){
					for (Object next : (List) obj) {
						((RoomDatabase.Callback) next).onCreate(db);
					}
				}
				break;
			case 1:
				obj = ((LogDatabase_Impl) this.database).mCallbacks;
				if(obj != null){
					for (Object next : (List) obj) {
						((RoomDatabase.Callback) next).onCreate(db);
					}
				}
				break;
			case 2:
				obj = ((ProductDatabase_Impl) this.database).mCallbacks;
				if(obj != null){
					for (Object next : (List) obj) {
						((RoomDatabase.Callback) next).onCreate(db);
					}
				}
				break;
			default:
				obj = ((WallDatabase_Impl) this.database).mCallbacks;
				if(obj != null){
					for (Object next : (List) obj) {
						((RoomDatabase.Callback) next).onCreate(db);
					}
				}
				break;
		}
	}

	/**
	 * The connection goes into mDatabase before internalInitInvalidationTracker(db) runs, so
	 * anything it reads through mDatabase already sees this connection.
	 */
	@Override
	public final void onOpen(SupportSQLiteDatabase db) {
		// Each branch does three steps in a fixed order: store the connection, start invalidation
		// tracking on it, then call onOpen on each callback. Callbacks therefore run only after
		// the tracker has been set up.
		Object obj;
		switch (this.variant){
			case 0:
				((ActivityDatabase_Impl) this.database).mDatabase = db;
				((ActivityDatabase_Impl) this.database).internalInitInvalidationTracker(db);
				// Read after the tracker is initialized, so a callback that throws here does so
				// after the connection is already stored and tracked.
				obj = ((ActivityDatabase_Impl) this.database).mCallbacks;
				if(obj != null){
					for (Object next : (List) obj) {
						((RoomDatabase.Callback) next).onOpen(db);
					}
				}
				break;
			case 1:
				((LogDatabase_Impl) this.database).mDatabase = db;
				((LogDatabase_Impl) this.database).internalInitInvalidationTracker(db);
				obj = ((LogDatabase_Impl) this.database).mCallbacks;
				if(obj != null){
					for (Object next : (List) obj) {
						((RoomDatabase.Callback) next).onOpen(db);
					}
				}
				break;
			case 2:
				((ProductDatabase_Impl) this.database).mDatabase = db;
				((ProductDatabase_Impl) this.database).internalInitInvalidationTracker(db);
				obj = ((ProductDatabase_Impl) this.database).mCallbacks;
				if(obj != null){
					for (Object next : (List) obj) {
						((RoomDatabase.Callback) next).onOpen(db);
					}
				}
				break;
			default:
				((WallDatabase_Impl) this.database).mDatabase = db;
				((WallDatabase_Impl) this.database).internalInitInvalidationTracker(db);
				obj = ((WallDatabase_Impl) this.database).mCallbacks;
				if(obj != null){
					for (Object next : (List) obj) {
						((RoomDatabase.Callback) next).onOpen(db);
					}
				}
				break;
		}
	}

	/**
	 * All four branches make the same DBUtil.dropFtsSyncTriggers call, so the variant has no
	 * effect on what this method does.
	 */
	@Override
	public final void onPreMigrate(SupportSQLiteDatabase db) {
		switch (this.variant) {
			case 0:
				DBUtil.dropFtsSyncTriggers(db);
				break;
			case 1:
				DBUtil.dropFtsSyncTriggers(db);
				break;
			case 2:
				DBUtil.dropFtsSyncTriggers(db);
				break;
			default:
				DBUtil.dropFtsSyncTriggers(db);
				break;
		}
	}

	/**
	 * Checks that the open database matches the CREATE statements in createAllTables. The result carries either
	 * a null message with true or a mismatch message with false. The second table of a variant is
	 * only checked once the first matches, so a report names at most one table.
	 */
	@Override
	public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
		// Every branch assigns this exactly once, so the return at the end always has a value.
		RoomOpenHelper.ValidationResult result;
		switch (variant){
			case 0:
				// The initial capacity equals the 15 columns of the Activity CREATE statement.
				// Keys are column names, so a second put under the same name would replace the
				// first description instead of adding a column.
				HashMap hashMap = new HashMap(15);
				// The fourth argument is the column's place in the primary key: 1 for id and 0 for
				// every other column. The third argument is true exactly where the CREATE statement
				// says NOT NULL. Changing one side alone makes the expected and found descriptions
				// differ.
				hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
				hashMap.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
				// TEXT columns are declared without NOT NULL, so their third argument is false. A
				// null name stays valid.
				hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
				hashMap.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
				hashMap.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
				hashMap.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
				hashMap.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, 1));
				hashMap.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
				hashMap.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
				hashMap.put("canRegister", new TableInfo.Column("canRegister", "INTEGER", true, 0, null, 1));
				hashMap.put("amountLimit", new TableInfo.Column("amountLimit", "INTEGER", true, 0, null, 1));
				hashMap.put("usedCounter", new TableInfo.Column("usedCounter", "INTEGER", true, 0, null, 1));
				hashMap.put("registered", new TableInfo.Column("registered", "INTEGER", true, 0, null, 1));
				hashMap.put("hideDates", new TableInfo.Column("hideDates", "INTEGER", true, 0, null, 1));
				hashMap.put("users", new TableInfo.Column("users", "TEXT", false, 0, null, 1));
				// The two empty sets are the expected foreign keys and indices. They match the
				// CREATE statements, which declare neither.
				HashSet hashSet = new HashSet(0);
				HashSet hashSet2 = new HashSet(0);
				TableInfo activityExpected = new TableInfo("Activity", hashMap, hashSet, hashSet2);
				// Reads the live table description from the open connection so it can be compared
				// with the hand-built one above.
				TableInfo activityFound = TableInfo.read(db, "Activity");
				// Only when Activity matches does the method go on to build and read
				// ActivityCategory. A mismatch here skips the second table entirely.
				if (activityExpected.equals(activityFound)) {
					// Capacity 7 matches the seven columns of the ActivityCategory CREATE
					// statement.
					HashMap hashMap2 = new HashMap(7);
					hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
					hashMap2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
					hashMap2.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
					hashMap2.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
					hashMap2.put("showParticipants", new TableInfo.Column("showParticipants", "INTEGER", true, 0, null, 1));
					hashMap2.put("canCancel", new TableInfo.Column("canCancel", "INTEGER", true, 0, null, 1));
					hashMap2.put("canCancelUntil", new TableInfo.Column("canCancelUntil", "INTEGER", true, 0, null, 1));
					HashSet hashSet3 = new HashSet(0);
					HashSet hashSet4 = new HashSet(0);
					TableInfo activityCategoryExpected = new TableInfo("ActivityCategory", hashMap2, hashSet3, hashSet4);
					TableInfo activityCategoryFound = TableInfo.read(db, "ActivityCategory");
					if (activityCategoryExpected.equals(activityCategoryFound)) {
						// Success carries true and no message. This is reached only when both
						// tables of the variant matched.
						result = new RoomOpenHelper.ValidationResult(true, (String) null);
					} else {
						// The message is the table name, a class name in parentheses, then the
						// expected and found descriptions. A maintainer can diff the two to find
						// the column that differs.
						result = new RoomOpenHelper.ValidationResult(false, "ActivityCategory(pl.elnobex.mkonferencja.model.ActivityCategory).\n Expected:\n" + activityCategoryExpected + "\n Found:\n" + activityCategoryFound);
					}
				} else {
					result = new RoomOpenHelper.ValidationResult(false, "Activity(pl.elnobex.mkonferencja.model.Activity).\n Expected:\n" + activityExpected + "\n Found:\n" + activityFound);
				}
				break;
			case 1:
				// Capacity 11 matches the eleven Session columns.
				HashMap hashMap3 = new HashMap(11);
				// The description has no flag for AUTOINCREMENT, so id here is written like the
				// non-autoincrement ids of the other tables.
				hashMap3.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
				hashMap3.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
				hashMap3.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
				hashMap3.put("conferenceGroup", new TableInfo.Column("conferenceGroup", "TEXT", false, 0, null, 1));
				hashMap3.put("conference", new TableInfo.Column("conference", "TEXT", false, 0, null, 1));
				hashMap3.put("deviceCode", new TableInfo.Column("deviceCode", "TEXT", false, 0, null, 1));
				hashMap3.put("systemVersion", new TableInfo.Column("systemVersion", "TEXT", false, 0, null, 1));
				hashMap3.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, 1));
				hashMap3.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, 1));
				hashMap3.put("ended", new TableInfo.Column("ended", "INTEGER", true, 0, null, 1));
				hashMap3.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, 1));
				HashSet hashSet5 = new HashSet(0);
				HashSet hashSet6 = new HashSet(0);
				TableInfo sessionExpected = new TableInfo("Session", hashMap3, hashSet5, hashSet6);
				TableInfo sessionFound = TableInfo.read(db, "Session");
				if (sessionExpected.equals(sessionFound)) {
					// Capacity 13 matches the thirteen Event columns. Five of them are TEXT and
					// nullable, the rest INTEGER NOT NULL.
					HashMap hashMap4 = new HashMap(13);
					hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
					hashMap4.put("sessionId", new TableInfo.Column("sessionId", "INTEGER", true, 0, null, 1));
					hashMap4.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
					hashMap4.put("module", new TableInfo.Column("module", "INTEGER", true, 0, null, 1));
					hashMap4.put("eventType", new TableInfo.Column("eventType", "INTEGER", true, 0, null, 1));
					hashMap4.put("eventDetail", new TableInfo.Column("eventDetail", "INTEGER", true, 0, null, 1));
					hashMap4.put("eventId", new TableInfo.Column("eventId", "INTEGER", true, 0, null, 1));
					hashMap4.put("conferenceGroup", new TableInfo.Column("conferenceGroup", "TEXT", false, 0, null, 1));
					hashMap4.put("conference", new TableInfo.Column("conference", "TEXT", false, 0, null, 1));
					hashMap4.put("deviceCode", new TableInfo.Column("deviceCode", "TEXT", false, 0, null, 1));
					hashMap4.put("systemVersion", new TableInfo.Column("systemVersion", "TEXT", false, 0, null, 1));
					hashMap4.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, 1));
					hashMap4.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, 1));
					HashSet hashSet7 = new HashSet(0);
					HashSet hashSet8 = new HashSet(0);
					TableInfo eventExpected = new TableInfo("Event", hashMap4, hashSet7, hashSet8);
					TableInfo eventFound = TableInfo.read(db, "Event");
					if (eventExpected.equals(eventFound)) {
						result = new RoomOpenHelper.ValidationResult(true, (String) null);
					} else {
						// Reached only after Session matched, so this message names Event alone.
						result = new RoomOpenHelper.ValidationResult(false, "Event(pl.elnobex.mkonferencja.manager.log.Event).\n Expected:\n" + eventExpected + "\n Found:\n" + eventFound);
					}
				} else {
					result = new RoomOpenHelper.ValidationResult(false, "Session(pl.elnobex.mkonferencja.manager.log.Session).\n Expected:\n" + sessionExpected + "\n Found:\n" + sessionFound);
				}
				break;
			case 2:
				// Capacity 26 matches the 26 Product columns, the widest table in these schemas.
				HashMap hashMap5 = new HashMap(26);
				hashMap5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
				hashMap5.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
				hashMap5.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
				hashMap5.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
				hashMap5.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
				hashMap5.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
				hashMap5.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, 1));
				hashMap5.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
				hashMap5.put("attributes", new TableInfo.Column("attributes", "TEXT", false, 0, null, 1));
				// price is the first REAL column. Expected type text must read REAL, not INTEGER,
				// to equal what TableInfo.read finds.
				hashMap5.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
				hashMap5.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
				hashMap5.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
				hashMap5.put("canRegister", new TableInfo.Column("canRegister", "INTEGER", true, 0, null, 1));
				hashMap5.put("amountLimit", new TableInfo.Column("amountLimit", "INTEGER", true, 0, null, 1));
				hashMap5.put("usedCounter", new TableInfo.Column("usedCounter", "INTEGER", true, 0, null, 1));
				hashMap5.put("registered", new TableInfo.Column("registered", "INTEGER", true, 0, null, 1));
				hashMap5.put("attrId", new TableInfo.Column("attrId", "INTEGER", true, 0, null, 1));
				hashMap5.put("auctionable", new TableInfo.Column("auctionable", "INTEGER", true, 0, null, 1));
				hashMap5.put("auctionStartsAt", new TableInfo.Column("auctionStartsAt", "INTEGER", true, 0, null, 1));
				hashMap5.put("auctionEndsAt", new TableInfo.Column("auctionEndsAt", "INTEGER", true, 0, null, 1));
				// The starting price, step and current bid are REAL, while the auction start, end
				// and finished flag between them stay INTEGER.
				hashMap5.put("auctionStartingPrice", new TableInfo.Column("auctionStartingPrice", "REAL", true, 0, null, 1));
				hashMap5.put("auctionStep", new TableInfo.Column("auctionStep", "REAL", true, 0, null, 1));
				hashMap5.put("auctionFinished", new TableInfo.Column("auctionFinished", "INTEGER", true, 0, null, 1));
				hashMap5.put("auctionCurrentBid", new TableInfo.Column("auctionCurrentBid", "REAL", true, 0, null, 1));
				hashMap5.put("bid", new TableInfo.Column("bid", "INTEGER", true, 0, null, 1));
				hashMap5.put("bidValue", new TableInfo.Column("bidValue", "REAL", true, 0, null, 1));
				HashSet hashSet9 = new HashSet(0);
				HashSet hashSet10 = new HashSet(0);
				TableInfo productExpected = new TableInfo("Product", hashMap5, hashSet9, hashSet10);
				TableInfo productFound = TableInfo.read(db, "Product");
				if (productExpected.equals(productFound)) {
					// Capacity 5 matches the five ProductCategory columns.
					HashMap hashMap6 = new HashMap(5);
					hashMap6.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
					hashMap6.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
					hashMap6.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
					hashMap6.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
					hashMap6.put("needsAddress", new TableInfo.Column("needsAddress", "INTEGER", true, 0, null, 1));
					HashSet hashSet11 = new HashSet(0);
					HashSet hashSet12 = new HashSet(0);
					TableInfo productCategoryExpected = new TableInfo("ProductCategory", hashMap6, hashSet11, hashSet12);
					TableInfo productCategoryFound = TableInfo.read(db, "ProductCategory");
					if (productCategoryExpected.equals(productCategoryFound)) {
						result = new RoomOpenHelper.ValidationResult(true, (String) null);
					} else {
						result = new RoomOpenHelper.ValidationResult(false, "ProductCategory(pl.elnobex.mkonferencja.manager.product.ProductCategory).\n Expected:\n" + productCategoryExpected + "\n Found:\n" + productCategoryFound);
					}
				} else {
					result = new RoomOpenHelper.ValidationResult(false, "Product(pl.elnobex.mkonferencja.manager.product.Product).\n Expected:\n" + productExpected + "\n Found:\n" + productFound);
				}
				break;
			default:
				// Capacity 12 matches the twelve WallMessage columns. id is the only key column in
				// this table.
				HashMap hashMap7 = new HashMap(12);
				hashMap7.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
				hashMap7.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
				hashMap7.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
				hashMap7.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, 1));
				hashMap7.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0, null, 1));
				hashMap7.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
				hashMap7.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0, null, 1));
				hashMap7.put("commentsCount", new TableInfo.Column("commentsCount", "INTEGER", true, 0, null, 1));
				hashMap7.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, 1));
				hashMap7.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
				hashMap7.put("usersLiked", new TableInfo.Column("usersLiked", "TEXT", false, 0, null, 1));
				hashMap7.put("entryStatus", new TableInfo.Column("entryStatus", "INTEGER", true, 0, null, 1));
				HashSet hashSet13 = new HashSet(0);
				HashSet hashSet14 = new HashSet(0);
				TableInfo wallMessageExpected = new TableInfo("WallMessage", hashMap7, hashSet13, hashSet14);
				TableInfo wallMessageFound = TableInfo.read(db, "WallMessage");
				if (wallMessageExpected.equals(wallMessageFound)) {
					// Five columns for WallMessageComment. Unlike every other table in this
					// method, two of them carry nonzero key places.
					HashMap hashMap8 = new HashMap(5);
					// id takes key place 1, the first column of PRIMARY KEY(`id`, `wallId`).
					hashMap8.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
					hashMap8.put("wallId", new TableInfo.Column("wallId", "INTEGER", true, 2, null, 1));
					hashMap8.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
					hashMap8.put("createdBy", new TableInfo.Column("createdBy", "INTEGER", true, 0, null, 1));
					hashMap8.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
					HashSet hashSet15 = new HashSet(0);
					HashSet hashSet16 = new HashSet(0);
					TableInfo commentExpected = new TableInfo("WallMessageComment", hashMap8, hashSet15, hashSet16);
					// Read only after WallMessage matched. A wrong key place on either id or
					// wallId shows up here as a mismatch in the found description.
					TableInfo commentFound = TableInfo.read(db, "WallMessageComment");
					if (commentExpected.equals(commentFound)) {
						result = new RoomOpenHelper.ValidationResult(true, (String) null);
					} else {
						// Reached only after WallMessage matched, so the report names
						// WallMessageComment alone.
						result = new RoomOpenHelper.ValidationResult(false, "WallMessageComment(pl.elnobex.mkonferencja.model.WallMessageComment).\n Expected:\n" + commentExpected + "\n Found:\n" + commentFound);
					}
				} else {
					result = new RoomOpenHelper.ValidationResult(false, "WallMessage(pl.elnobex.mkonferencja.model.WallMessage).\n Expected:\n" + wallMessageExpected + "\n Found:\n" + wallMessageFound);
				}
				break;
		}
		// A single result leaves this method: true with no message, or false naming the first
		// table that did not match.
		return result;
	}
}
