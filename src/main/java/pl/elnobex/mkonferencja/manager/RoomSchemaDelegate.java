package pl.elnobex.mkonferencja.manager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import pl.elnobex.mkonferencja.manager.log.LogDatabase_Impl;
import pl.elnobex.mkonferencja.manager.product.ProductDatabase_Impl;
import pl.elnobex.mkonferencja.manager.wall.WallDatabase_Impl;

/**
 * Schema delegate shared by the activity (0), log (1), product (2) and wall (any other) databases.
 */
public final class RoomSchemaDelegate extends j1.a_2 {

	/**
	 * The casts in j, m and n assume this object matches the variant: 0 needs an
	 * ActivityDatabase_Impl, 1 a LogDatabase_Impl, 2 a ProductDatabase_Impl and any other value a
	 * WallDatabase_Impl. A mismatched pair fails with ClassCastException only when one of those
	 * methods runs, not here.
	 */
	public final g2.v_2 database;
	/**
	 * Any value outside 0 to 2, such as 3 or -1, selects the wall tables in every switch below.
	 */
	public final int variant;

	public RoomSchemaDelegate(g2.v_2 database, int version, int variant) {
		super(version, 2);
		this.variant = variant;
		this.database = database;
	}

	/**
	 * Creates both tables of the selected variant, then the single-row master table. Every
	 * statement uses IF NOT EXISTS, so a repeat run leaves existing tables and their rows in
	 * place.
	 */
	@Override
	public final void i(l2.c_2 db) {
		switch (variant){
			case 0:
				db.m("CREATE TABLE IF NOT EXISTS `Activity` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `position` INTEGER NOT NULL, `photo` TEXT, `video` TEXT, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `canRegister` INTEGER NOT NULL, `amountLimit` INTEGER NOT NULL, `usedCounter` INTEGER NOT NULL, `registered` INTEGER NOT NULL, `hideDates` INTEGER NOT NULL, `users` TEXT, PRIMARY KEY(`id`))");
				db.m("CREATE TABLE IF NOT EXISTS `ActivityCategory` (`id` INTEGER NOT NULL, `name` TEXT, `position` INTEGER NOT NULL, `photo` TEXT, `showParticipants` INTEGER NOT NULL, `canCancel` INTEGER NOT NULL, `canCancelUntil` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// INSERT OR REPLACE on the fixed id 42 keeps exactly one row, overwriting the
				// stored identity value on a repeat run. Each variant writes its own value. If a
				// CREATE statement in this branch changes but the value does not, the stored
				// identity still describes the old layout.
				db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a9c45472ef7885b33f93e17afa89e06')");
				break;
			case 1:
				// Session and Event are the only AUTOINCREMENT tables. Every other table declares
				// its id as a plain NOT NULL primary key.
				db.m("CREATE TABLE IF NOT EXISTS `Session` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `conferenceGroup` TEXT, `conference` TEXT, `deviceCode` TEXT, `systemVersion` TEXT, `appVersion` TEXT, `deviceType` INTEGER NOT NULL, `ended` INTEGER NOT NULL, `sent` INTEGER NOT NULL)");
				db.m("CREATE TABLE IF NOT EXISTS `Event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `module` INTEGER NOT NULL, `eventType` INTEGER NOT NULL, `eventDetail` INTEGER NOT NULL, `eventId` INTEGER NOT NULL, `conferenceGroup` TEXT, `conference` TEXT, `deviceCode` TEXT, `systemVersion` TEXT, `appVersion` TEXT, `deviceType` INTEGER NOT NULL)");
				db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8a8a6e242e7d8c1b3e09c843b54e0885')");
				break;
			case 2:
				db.m("CREATE TABLE IF NOT EXISTS `Product` (`id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `position` INTEGER NOT NULL, `photo` TEXT, `video` TEXT, `currency` TEXT, `attributes` TEXT, `price` REAL NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `canRegister` INTEGER NOT NULL, `amountLimit` INTEGER NOT NULL, `usedCounter` INTEGER NOT NULL, `registered` INTEGER NOT NULL, `attrId` INTEGER NOT NULL, `auctionable` INTEGER NOT NULL, `auctionStartsAt` INTEGER NOT NULL, `auctionEndsAt` INTEGER NOT NULL, `auctionStartingPrice` REAL NOT NULL, `auctionStep` REAL NOT NULL, `auctionFinished` INTEGER NOT NULL, `auctionCurrentBid` REAL NOT NULL, `bid` INTEGER NOT NULL, `bidValue` REAL NOT NULL, PRIMARY KEY(`id`))");
				db.m("CREATE TABLE IF NOT EXISTS `ProductCategory` (`id` INTEGER NOT NULL, `name` TEXT, `position` INTEGER NOT NULL, `photo` TEXT, `needsAddress` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '09cf4643d29b165479fe99f14a9edec4')");
				break;
			default:
				db.m("CREATE TABLE IF NOT EXISTS `WallMessage` (`id` INTEGER NOT NULL, `text` TEXT, `photo` TEXT, `video` TEXT, `createdBy` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, `commentsCount` INTEGER NOT NULL, `liked` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `usersLiked` TEXT, `entryStatus` INTEGER NOT NULL, PRIMARY KEY(`id`))");
				// The key is the pair (id, wallId), so the same comment id may appear once under
				// each wall message. In q, the first argument for wallId is 2 to match its second
				// place in this key.
				db.m("CREATE TABLE IF NOT EXISTS `WallMessageComment` (`id` INTEGER NOT NULL, `wallId` INTEGER NOT NULL, `text` TEXT, `createdBy` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`, `wallId`))");
				db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14faed52190a6e9c24aef0c1f873fc70')");
				break;
		}
	}

	/**
	 * Drops only the two tables of the variant. The master table and its row 42 stay. IF EXISTS
	 * lets this run when either table is already gone.
	 */
	@Override
	public final void j(l2.c_2 db) {
		Object obj;
		switch (this.variant){
			case 0:
				db.m("DROP TABLE IF EXISTS `Activity`");
				db.m("DROP TABLE IF EXISTS `ActivityCategory`");
				obj = ((ActivityDatabase_Impl) this.database).f;
				if(obj != null){
					for (Object next : (List) obj) {
						C3.E_2.A(next);
						throw null;
					}
				}
				break;
			case 1:
				db.m("DROP TABLE IF EXISTS `Session`");
				db.m("DROP TABLE IF EXISTS `Event`");
				obj = ((LogDatabase_Impl) this.database).f;
				if(obj != null){
					for (Object next : (List) obj) {
						C3.E_2.A(next);
						throw null;
					}
				}
				break;
			case 2:
				db.m("DROP TABLE IF EXISTS `Product`");
				db.m("DROP TABLE IF EXISTS `ProductCategory`");
				obj = ((ProductDatabase_Impl) this.database).f;
				if(obj != null){
					for (Object next : (List) obj) {
						C3.E_2.A(next);
						throw null;
					}
				}
				break;
			default:
				db.m("DROP TABLE IF EXISTS `WallMessage`");
				db.m("DROP TABLE IF EXISTS `WallMessageComment`");
				obj = ((WallDatabase_Impl) this.database).f;
				if(obj != null){
					for (Object next : (List) obj) {
						C3.E_2.A(next);
						throw null;
					}
				}
				break;
		}
	}

	/**
	 * Issues no SQL. It only reads f from the variant's database.
	 */
	@Override
	public final void m() {
		Object obj;
		switch (this.variant){
			case 0:
				obj = ((ActivityDatabase_Impl) this.database).f;
				if(obj != null){
					for (Object next : (List) obj) {
						C3.E_2.A(next);
						throw null;
					}
				}
				break;
			case 1:
				obj = ((LogDatabase_Impl) this.database).f;
				if(obj != null){
					for (Object next : (List) obj) {
						C3.E_2.A(next);
						throw null;
					}
				}
				break;
			case 2:
				obj = ((ProductDatabase_Impl) this.database).f;
				if(obj != null){
					for (Object next : (List) obj) {
						C3.E_2.A(next);
						throw null;
					}
				}
				break;
			default:
				obj = ((WallDatabase_Impl) this.database).f;
				if(obj != null){
					for (Object next : (List) obj) {
						C3.E_2.A(next);
						throw null;
					}
				}
				break;
		}
	}

	/**
	 * The connection goes into field a before m(db) runs, so anything m reads through a already
	 * sees this connection.
	 */
	@Override
	public final void n(l2.c_2 db) {
		Object obj;
		switch (this.variant){
			case 0:
				((ActivityDatabase_Impl) this.database).a = db;
				((ActivityDatabase_Impl) this.database).m(db);
				obj = ((ActivityDatabase_Impl) this.database).f;
				if(obj != null){
					for (Object next : (List) obj) {
						C3.E_2.A(next);
						throw null;
					}
				}
				break;
			case 1:
				((LogDatabase_Impl) this.database).a = db;
				((LogDatabase_Impl) this.database).m(db);
				obj = ((LogDatabase_Impl) this.database).f;
				if(obj != null){
					for (Object next : (List) obj) {
						C3.E_2.A(next);
						throw null;
					}
				}
				break;
			case 2:
				((ProductDatabase_Impl) this.database).a = db;
				((ProductDatabase_Impl) this.database).m(db);
				obj = ((ProductDatabase_Impl) this.database).f;
				if(obj != null){
					for (Object next : (List) obj) {
						C3.E_2.A(next);
						throw null;
					}
				}
				break;
			default:
				((WallDatabase_Impl) this.database).a = db;
				((WallDatabase_Impl) this.database).m(db);
				obj = ((WallDatabase_Impl) this.database).f;
				if(obj != null){
					for (Object next : (List) obj) {
						C3.E_2.A(next);
						throw null;
					}
				}
				break;
		}
	}

	/**
	 * Every branch makes the same call, so the variant has no effect here. A branch that needs
	 * different handling must be split out on its own.
	 */
	@Override
	public final void p(l2.c_2 db) {
		switch (this.variant) {
			case 0:
				l5.b_2.n(db);
				break;
			case 1:
				l5.b_2.n(db);
				break;
			case 2:
				l5.b_2.n(db);
				break;
			default:
				l5.b_2.n(db);
				break;
		}
	}

	/**
	 * Checks that the open database matches the CREATE statements in i. The result carries either
	 * a null message with true or a mismatch message with false. The second table of a variant is
	 * only checked once the first matches, so a report names at most one table.
	 */
	@Override
	public final f.c0_2 q(l2.c_2 db) {
		f.c0_2 result;
		switch (variant){
			case 0:
				// The capacity equals the column count, 15 here, the same number of columns as the
				// Activity CREATE statement. A column added to or removed from that statement must
				// be added to or removed from this map too.
				HashMap hashMap = new HashMap(15);
				// The first argument is the column's place in the primary key: 1 for id and 0 for
				// every other column. The last argument is true exactly where the CREATE statement
				// says NOT NULL. Changing one side alone makes the expected and found descriptions
				// differ.
				hashMap.put("id", new i2.a_2(1, 1, "id", "INTEGER", null, true));
				hashMap.put("categoryId", new i2.a_2(0, 1, "categoryId", "INTEGER", null, true));
				// TEXT columns are declared without NOT NULL, so their last argument is false. A
				// null name stays valid.
				hashMap.put("name", new i2.a_2(0, 1, "name", "TEXT", null, false));
				hashMap.put("description", new i2.a_2(0, 1, "description", "TEXT", null, false));
				hashMap.put("position", new i2.a_2(0, 1, "position", "INTEGER", null, true));
				hashMap.put("photo", new i2.a_2(0, 1, "photo", "TEXT", null, false));
				hashMap.put("video", new i2.a_2(0, 1, "video", "TEXT", null, false));
				hashMap.put("start", new i2.a_2(0, 1, "start", "INTEGER", null, true));
				hashMap.put("end", new i2.a_2(0, 1, "end", "INTEGER", null, true));
				hashMap.put("canRegister", new i2.a_2(0, 1, "canRegister", "INTEGER", null, true));
				hashMap.put("amountLimit", new i2.a_2(0, 1, "amountLimit", "INTEGER", null, true));
				hashMap.put("usedCounter", new i2.a_2(0, 1, "usedCounter", "INTEGER", null, true));
				hashMap.put("registered", new i2.a_2(0, 1, "registered", "INTEGER", null, true));
				hashMap.put("hideDates", new i2.a_2(0, 1, "hideDates", "INTEGER", null, true));
				hashMap.put("users", new i2.a_2(0, 1, "users", "TEXT", null, false));
				// Both sets stay empty for every table in this method.
				HashSet hashSet = new HashSet(0);
				HashSet hashSet2 = new HashSet(0);
				i2.e_2 activityExpected = new i2.e_2("Activity", hashMap, hashSet, hashSet2);
				// The found description is read from the live connection by table name. That name
				// must match the quoted name in the CREATE statement exactly.
				i2.e_2 activityFound = i2.e_2.a(db, "Activity");
				if (activityExpected.equals(activityFound)) {
					HashMap hashMap2 = new HashMap(7);
					hashMap2.put("id", new i2.a_2(1, 1, "id", "INTEGER", null, true));
					hashMap2.put("name", new i2.a_2(0, 1, "name", "TEXT", null, false));
					hashMap2.put("position", new i2.a_2(0, 1, "position", "INTEGER", null, true));
					hashMap2.put("photo", new i2.a_2(0, 1, "photo", "TEXT", null, false));
					hashMap2.put("showParticipants", new i2.a_2(0, 1, "showParticipants", "INTEGER", null, true));
					hashMap2.put("canCancel", new i2.a_2(0, 1, "canCancel", "INTEGER", null, true));
					hashMap2.put("canCancelUntil", new i2.a_2(0, 1, "canCancelUntil", "INTEGER", null, true));
					HashSet hashSet3 = new HashSet(0);
					HashSet hashSet4 = new HashSet(0);
					i2.e_2 activityCategoryExpected = new i2.e_2("ActivityCategory", hashMap2, hashSet3, hashSet4);
					i2.e_2 activityCategoryFound = i2.e_2.a(db, "ActivityCategory");
					if (activityCategoryExpected.equals(activityCategoryFound)) {
						result = new f.c0_2((String) null, true);
					} else {
						// The message starts with the table name, then the entity class in
						// parentheses, then the expected and found descriptions on separate lines.
						result = new f.c0_2("ActivityCategory(pl.elnobex.mkonferencja.model.ActivityCategory).\n Expected:\n" + activityCategoryExpected + "\n Found:\n" + activityCategoryFound, false);
					}
				} else {
					// A mismatch on Activity returns at once, and ActivityCategory is not read.
					result = new f.c0_2("Activity(pl.elnobex.mkonferencja.model.Activity).\n Expected:\n" + activityExpected + "\n Found:\n" + activityFound, false);
				}
				break;
			case 1:
				// 11 columns, the same as the Session CREATE statement. The AUTOINCREMENT id is
				// still described only as primary key place 1, INTEGER, NOT NULL.
				HashMap hashMap3 = new HashMap(11);
				hashMap3.put("id", new i2.a_2(1, 1, "id", "INTEGER", null, true));
				hashMap3.put("start", new i2.a_2(0, 1, "start", "INTEGER", null, true));
				hashMap3.put("end", new i2.a_2(0, 1, "end", "INTEGER", null, true));
				hashMap3.put("conferenceGroup", new i2.a_2(0, 1, "conferenceGroup", "TEXT", null, false));
				hashMap3.put("conference", new i2.a_2(0, 1, "conference", "TEXT", null, false));
				hashMap3.put("deviceCode", new i2.a_2(0, 1, "deviceCode", "TEXT", null, false));
				hashMap3.put("systemVersion", new i2.a_2(0, 1, "systemVersion", "TEXT", null, false));
				hashMap3.put("appVersion", new i2.a_2(0, 1, "appVersion", "TEXT", null, false));
				hashMap3.put("deviceType", new i2.a_2(0, 1, "deviceType", "INTEGER", null, true));
				hashMap3.put("ended", new i2.a_2(0, 1, "ended", "INTEGER", null, true));
				hashMap3.put("sent", new i2.a_2(0, 1, "sent", "INTEGER", null, true));
				HashSet hashSet5 = new HashSet(0);
				HashSet hashSet6 = new HashSet(0);
				i2.e_2 sessionExpected = new i2.e_2("Session", hashMap3, hashSet5, hashSet6);
				i2.e_2 sessionFound = i2.e_2.a(db, "Session");
				if (sessionExpected.equals(sessionFound)) {
					// 13 columns, the same as the Event CREATE statement.
					HashMap hashMap4 = new HashMap(13);
					hashMap4.put("id", new i2.a_2(1, 1, "id", "INTEGER", null, true));
					hashMap4.put("sessionId", new i2.a_2(0, 1, "sessionId", "INTEGER", null, true));
					hashMap4.put("createdAt", new i2.a_2(0, 1, "createdAt", "INTEGER", null, true));
					hashMap4.put("module", new i2.a_2(0, 1, "module", "INTEGER", null, true));
					hashMap4.put("eventType", new i2.a_2(0, 1, "eventType", "INTEGER", null, true));
					hashMap4.put("eventDetail", new i2.a_2(0, 1, "eventDetail", "INTEGER", null, true));
					hashMap4.put("eventId", new i2.a_2(0, 1, "eventId", "INTEGER", null, true));
					hashMap4.put("conferenceGroup", new i2.a_2(0, 1, "conferenceGroup", "TEXT", null, false));
					hashMap4.put("conference", new i2.a_2(0, 1, "conference", "TEXT", null, false));
					hashMap4.put("deviceCode", new i2.a_2(0, 1, "deviceCode", "TEXT", null, false));
					hashMap4.put("systemVersion", new i2.a_2(0, 1, "systemVersion", "TEXT", null, false));
					hashMap4.put("appVersion", new i2.a_2(0, 1, "appVersion", "TEXT", null, false));
					hashMap4.put("deviceType", new i2.a_2(0, 1, "deviceType", "INTEGER", null, true));
					HashSet hashSet7 = new HashSet(0);
					HashSet hashSet8 = new HashSet(0);
					i2.e_2 eventExpected = new i2.e_2("Event", hashMap4, hashSet7, hashSet8);
					i2.e_2 eventFound = i2.e_2.a(db, "Event");
					if (eventExpected.equals(eventFound)) {
						result = new f.c0_2((String) null, true);
					} else {
						result = new f.c0_2("Event(pl.elnobex.mkonferencja.manager.log.Event).\n Expected:\n" + eventExpected + "\n Found:\n" + eventFound, false);
					}
				} else {
					result = new f.c0_2("Session(pl.elnobex.mkonferencja.manager.log.Session).\n Expected:\n" + sessionExpected + "\n Found:\n" + sessionFound, false);
				}
				break;
			case 2:
				// 26 columns, the same as the Product CREATE statement. The five REAL columns,
				// price, auctionStartingPrice, auctionStep, auctionCurrentBid and bidValue, must
				// keep the type REAL on both sides.
				HashMap hashMap5 = new HashMap(26);
				hashMap5.put("id", new i2.a_2(1, 1, "id", "INTEGER", null, true));
				hashMap5.put("categoryId", new i2.a_2(0, 1, "categoryId", "INTEGER", null, true));
				hashMap5.put("name", new i2.a_2(0, 1, "name", "TEXT", null, false));
				hashMap5.put("description", new i2.a_2(0, 1, "description", "TEXT", null, false));
				hashMap5.put("position", new i2.a_2(0, 1, "position", "INTEGER", null, true));
				hashMap5.put("photo", new i2.a_2(0, 1, "photo", "TEXT", null, false));
				hashMap5.put("video", new i2.a_2(0, 1, "video", "TEXT", null, false));
				hashMap5.put("currency", new i2.a_2(0, 1, "currency", "TEXT", null, false));
				hashMap5.put("attributes", new i2.a_2(0, 1, "attributes", "TEXT", null, false));
				hashMap5.put("price", new i2.a_2(0, 1, "price", "REAL", null, true));
				hashMap5.put("start", new i2.a_2(0, 1, "start", "INTEGER", null, true));
				hashMap5.put("end", new i2.a_2(0, 1, "end", "INTEGER", null, true));
				hashMap5.put("canRegister", new i2.a_2(0, 1, "canRegister", "INTEGER", null, true));
				hashMap5.put("amountLimit", new i2.a_2(0, 1, "amountLimit", "INTEGER", null, true));
				hashMap5.put("usedCounter", new i2.a_2(0, 1, "usedCounter", "INTEGER", null, true));
				hashMap5.put("registered", new i2.a_2(0, 1, "registered", "INTEGER", null, true));
				hashMap5.put("attrId", new i2.a_2(0, 1, "attrId", "INTEGER", null, true));
				hashMap5.put("auctionable", new i2.a_2(0, 1, "auctionable", "INTEGER", null, true));
				hashMap5.put("auctionStartsAt", new i2.a_2(0, 1, "auctionStartsAt", "INTEGER", null, true));
				hashMap5.put("auctionEndsAt", new i2.a_2(0, 1, "auctionEndsAt", "INTEGER", null, true));
				hashMap5.put("auctionStartingPrice", new i2.a_2(0, 1, "auctionStartingPrice", "REAL", null, true));
				hashMap5.put("auctionStep", new i2.a_2(0, 1, "auctionStep", "REAL", null, true));
				hashMap5.put("auctionFinished", new i2.a_2(0, 1, "auctionFinished", "INTEGER", null, true));
				hashMap5.put("auctionCurrentBid", new i2.a_2(0, 1, "auctionCurrentBid", "REAL", null, true));
				hashMap5.put("bid", new i2.a_2(0, 1, "bid", "INTEGER", null, true));
				hashMap5.put("bidValue", new i2.a_2(0, 1, "bidValue", "REAL", null, true));
				HashSet hashSet9 = new HashSet(0);
				HashSet hashSet10 = new HashSet(0);
				i2.e_2 productExpected = new i2.e_2("Product", hashMap5, hashSet9, hashSet10);
				i2.e_2 productFound = i2.e_2.a(db, "Product");
				if (productExpected.equals(productFound)) {
					// 5 columns, the same as the ProductCategory CREATE statement.
					HashMap hashMap6 = new HashMap(5);
					hashMap6.put("id", new i2.a_2(1, 1, "id", "INTEGER", null, true));
					hashMap6.put("name", new i2.a_2(0, 1, "name", "TEXT", null, false));
					hashMap6.put("position", new i2.a_2(0, 1, "position", "INTEGER", null, true));
					hashMap6.put("photo", new i2.a_2(0, 1, "photo", "TEXT", null, false));
					hashMap6.put("needsAddress", new i2.a_2(0, 1, "needsAddress", "INTEGER", null, true));
					HashSet hashSet11 = new HashSet(0);
					HashSet hashSet12 = new HashSet(0);
					i2.e_2 productCategoryExpected = new i2.e_2("ProductCategory", hashMap6, hashSet11, hashSet12);
					i2.e_2 productCategoryFound = i2.e_2.a(db, "ProductCategory");
					if (productCategoryExpected.equals(productCategoryFound)) {
						result = new f.c0_2((String) null, true);
					} else {
						result = new f.c0_2("ProductCategory(pl.elnobex.mkonferencja.manager.product.ProductCategory).\n Expected:\n" + productCategoryExpected + "\n Found:\n" + productCategoryFound, false);
					}
				} else {
					result = new f.c0_2("Product(pl.elnobex.mkonferencja.manager.product.Product).\n Expected:\n" + productExpected + "\n Found:\n" + productFound, false);
				}
				break;
			default:
				// 12 columns, the same as the WallMessage CREATE statement.
				HashMap hashMap7 = new HashMap(12);
				hashMap7.put("id", new i2.a_2(1, 1, "id", "INTEGER", null, true));
				hashMap7.put("text", new i2.a_2(0, 1, "text", "TEXT", null, false));
				hashMap7.put("photo", new i2.a_2(0, 1, "photo", "TEXT", null, false));
				hashMap7.put("video", new i2.a_2(0, 1, "video", "TEXT", null, false));
				hashMap7.put("createdBy", new i2.a_2(0, 1, "createdBy", "INTEGER", null, true));
				hashMap7.put("createdAt", new i2.a_2(0, 1, "createdAt", "INTEGER", null, true));
				hashMap7.put("likesCount", new i2.a_2(0, 1, "likesCount", "INTEGER", null, true));
				hashMap7.put("commentsCount", new i2.a_2(0, 1, "commentsCount", "INTEGER", null, true));
				hashMap7.put("liked", new i2.a_2(0, 1, "liked", "INTEGER", null, true));
				hashMap7.put("updatedAt", new i2.a_2(0, 1, "updatedAt", "INTEGER", null, true));
				hashMap7.put("usersLiked", new i2.a_2(0, 1, "usersLiked", "TEXT", null, false));
				hashMap7.put("entryStatus", new i2.a_2(0, 1, "entryStatus", "INTEGER", null, true));
				HashSet hashSet13 = new HashSet(0);
				HashSet hashSet14 = new HashSet(0);
				i2.e_2 wallMessageExpected = new i2.e_2("WallMessage", hashMap7, hashSet13, hashSet14);
				i2.e_2 wallMessageFound = i2.e_2.a(db, "WallMessage");
				if (wallMessageExpected.equals(wallMessageFound)) {
					// 5 columns. This is the only table here with two nonzero primary-key places,
					// 1 for id and 2 for wallId, matching PRIMARY KEY(`id`, `wallId`).
					HashMap hashMap8 = new HashMap(5);
					hashMap8.put("id", new i2.a_2(1, 1, "id", "INTEGER", null, true));
					hashMap8.put("wallId", new i2.a_2(2, 1, "wallId", "INTEGER", null, true));
					hashMap8.put("text", new i2.a_2(0, 1, "text", "TEXT", null, false));
					hashMap8.put("createdBy", new i2.a_2(0, 1, "createdBy", "INTEGER", null, true));
					hashMap8.put("updatedAt", new i2.a_2(0, 1, "updatedAt", "INTEGER", null, true));
					HashSet hashSet15 = new HashSet(0);
					HashSet hashSet16 = new HashSet(0);
					i2.e_2 commentExpected = new i2.e_2("WallMessageComment", hashMap8, hashSet15, hashSet16);
					i2.e_2 commentFound = i2.e_2.a(db, "WallMessageComment");
					if (commentExpected.equals(commentFound)) {
						result = new f.c0_2((String) null, true);
					} else {
						result = new f.c0_2("WallMessageComment(pl.elnobex.mkonferencja.model.WallMessageComment).\n Expected:\n" + commentExpected + "\n Found:\n" + commentFound, false);
					}
				} else {
					result = new f.c0_2("WallMessage(pl.elnobex.mkonferencja.model.WallMessage).\n Expected:\n" + wallMessageExpected + "\n Found:\n" + wallMessageFound, false);
				}
				break;
		}
		// Every branch assigns result before break, so exactly one outcome is returned for any
		// variant.
		return result;
	}
}
