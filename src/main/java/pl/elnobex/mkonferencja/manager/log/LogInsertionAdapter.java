/*
 * A Room insertion adapter shared by the log tables and several content tables. Event and Session
 * inserts use INSERT OR ABORT with nullif(?, 0) on id, while the content tables use INSERT OR
 * REPLACE, so a row with an existing id is overwritten rather than rejected. The database creates
 * it with kind 0 in LogEntityAdapters for events, which SessionInsertCoroutine uses, and with kind
 * 1 in the log DAO for sessions.
 */
package pl.elnobex.mkonferencja.manager.log;

import model.RequestState;
import model.WallMessageComment;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Builds the insert SQL and binds one entity per row. kind picks the table, and createQuery() and bind() must
 * agree on kind and column order.
 */
final public class LogInsertionAdapter extends EntityInsertionAdapter
{

    // selects the entity table this adapter inserts into
    public final int kind;
    public final Object owner;

    public LogInsertionAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);

            this.kind = kind;
            this.owner = owner;

    }



    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // nullif(?, 0) turns a bound id of 0 into NULL, so SQLite picks the id. A nonzero
                // id is inserted as given, and ABORT fails the statement if that id already
                // exists. There are 13 columns and 13 placeholders.
                return "INSERT OR ABORT INTO `Event` (`id`,`sessionId`,`createdAt`,`module`,`eventType`,`eventDetail`,`eventId`,`conferenceGroup`,`conference`,`deviceCode`,`systemVersion`,`appVersion`,`deviceType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // This is the same id rule as events, across 11 columns. ended and sent arrive as
                // 1 or 0 from bind.
                return "INSERT OR ABORT INTO `Session` (`id`,`start`,`end`,`conferenceGroup`,`conference`,`deviceCode`,`systemVersion`,`appVersion`,`deviceType`,`ended`,`sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // With REPLACE, an incoming row whose id matches a stored one removes the old row
                // and inserts the new one.
                return "INSERT OR REPLACE INTO `ProductCategory` (`id`,`name`,`position`,`photo`,`needsAddress`) VALUES (?,?,?,?,?)";
            case 3:
                // This statement has 26 columns and 26 placeholders, and bind's case 3 fills them
                // in this exact order.
                return "INSERT OR REPLACE INTO `Product` (`id`,`categoryId`,`name`,`description`,`position`,`photo`,`video`,`currency`,`attributes`,`price`,`start`,`end`,`canRegister`,`amountLimit`,`usedCounter`,`registered`,`attrId`,`auctionable`,`auctionStartsAt`,`auctionEndsAt`,`auctionStartingPrice`,`auctionStep`,`auctionFinished`,`auctionCurrentBid`,`bid`,`bidValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `ActivityCategory` (`id`,`name`,`position`,`photo`,`showParticipants`,`canCancel`,`canCancelUntil`) VALUES (?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `Activity` (`id`,`categoryId`,`name`,`description`,`position`,`photo`,`video`,`start`,`end`,`canRegister`,`amountLimit`,`usedCounter`,`registered`,`hideDates`,`users`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `WallMessageComment` (`id`,`wallId`,`text`,`createdBy`,`updatedAt`) VALUES (?,?,?,?,?)";
            default:
                // The default covers every kind above 6 and any negative kind.
                return "INSERT OR REPLACE INTO `WallMessage` (`id`,`text`,`photo`,`video`,`createdBy`,`createdAt`,`likesCount`,`commentsCount`,`liked`,`updatedAt`,`usersLiked`,`entryStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {

        switch (this.kind) {
            case 0:
                // The cast fails with ClassCastException if the adapter was built with kind 0 but
                // is given another entity type.
                EventEntity event = (EventEntity)o;
                // Placeholders are 1-based and follow the column list in createQuery(). Adding or reordering
                // a column means shifting every later index.
                statement.bindLong(1, (long)event.id);
                statement.bindLong(2, (long)event.sessionId);
                statement.bindLong(3, (long)event.createdAt);
                statement.bindLong(4, (long)event.module);
                statement.bindLong(5, (long)event.eventType);
                statement.bindLong(6, (long)event.eventDetail);
                statement.bindLong(7, (long)event.eventId);
                // The text columns start at placeholder 8 and run through 12; deviceType, the only
                // numeric column after them, ends the list at 13.
                statement.bindString(8, event.conferenceGroup);
                statement.bindString(9, event.conference);
                statement.bindString(10, event.deviceCode);
                statement.bindString(11, event.systemVersion);
                statement.bindString(12, event.appVersion);
                statement.bindLong(13, (long)event.deviceType);

                return;
            case 1:
                SessionEntity session = (SessionEntity)o;
                // If the id is left at 0, the nullif in the Session SQL makes it NULL, so a new
                // session gets a generated id.
                statement.bindLong(1, (long)session.id);
                statement.bindLong(2, (long)session.start);
                statement.bindLong(3, (long)session.end);
                statement.bindString(4, session.conferenceGroup);
                statement.bindString(5, session.conference);
                statement.bindString(6, session.deviceCode);
                statement.bindString(7, session.systemVersion);
                statement.bindString(8, session.appVersion);
                statement.bindLong(9, (long)session.deviceType);
                // Booleans are stored as integers: true becomes 1 and false becomes 0.
                statement.bindLong(10, session.ended ? 1L : 0L);
                statement.bindLong(11, session.sent ? 1L : 0L);

                return;
            case 2:
                // A ProductOption fills the ProductCategory table. needsAddress is bound as a
                // number, not as a 1/0 boolean.
                pl.elnobex.mkonferencja.manager.product.ProductOption productCategory = (pl.elnobex.mkonferencja.manager.product.ProductOption)o;
                statement.bindLong(1, (long)productCategory.id);
                statement.bindString(2, productCategory.name);
                statement.bindLong(3, (long)productCategory.position);
                statement.bindString(4, productCategory.photo);
                statement.bindLong(5, (long)productCategory.needsAddress);

                return;
            case 3:
                // A ProductRecord fills the Product table. Prices, the auction amounts and
                // bidValue go through bindDouble, so they are stored as REAL; the other numbers
                // are stored as integers.
                pl.elnobex.mkonferencja.manager.product.ProductRecord product = (pl.elnobex.mkonferencja.manager.product.ProductRecord)o;
                statement.bindLong(1, (long)product.id);
                statement.bindLong(2, (long)product.categoryId);
                statement.bindString(3, product.name);
                statement.bindString(4, product.description);
                statement.bindLong(5, (long)product.position);
                statement.bindString(6, product.photo);
                statement.bindString(7, product.video);
                statement.bindString(8, product.currency);
                statement.bindString(9, product.attributes);
                statement.bindDouble(10, product.price);
                statement.bindLong(11, (long)product.start);
                statement.bindLong(12, (long)product.end);
                statement.bindLong(13, product.canRegister ? 1L : 0L);
                statement.bindLong(14, (long)product.amountLimit);
                statement.bindLong(15, (long)product.usedCounter);
                statement.bindLong(16, (long)product.registered);
                statement.bindLong(17, (long)product.attrId);
                statement.bindLong(18, product.auctionable ? 1L : 0L);
                statement.bindLong(19, (long)product.auctionStartsAt);
                statement.bindLong(20, (long)product.auctionEndsAt);
                statement.bindDouble(21, product.auctionStartingPrice);
                statement.bindDouble(22, product.auctionStep);
                statement.bindLong(23, product.auctionFinished ? 1L : 0L);
                statement.bindDouble(24, product.auctionCurrentBid);
                statement.bindLong(25, (long)product.bid);
                statement.bindDouble(26, product.bidValue);

                return;
            case 4:
                // A data.Registration fills the ActivityCategory table; its two flags become 1 or
                // 0.
                data.Registration activityCategory = (data.Registration)o;
                statement.bindLong(1, (long)activityCategory.id);
                statement.bindString(2, activityCategory.name);
                statement.bindLong(3, (long)activityCategory.position);
                statement.bindString(4, activityCategory.photo);
                statement.bindLong(5, activityCategory.showParticipants ? 1L : 0L);
                statement.bindLong(6, activityCategory.canCancel ? 1L : 0L);
                statement.bindLong(7, (long)activityCategory.canCancelUntil);

                return;
            case 5:
                // An app.model.Attendance fills the Activity table. users is bound as a single
                // string in the last of 15 slots.
                app.model.Attendance activity = (app.model.Attendance)o;
                statement.bindLong(1, (long)activity.id);
                statement.bindLong(2, (long)activity.categoryId);
                statement.bindString(3, activity.name);
                statement.bindString(4, activity.description);
                statement.bindLong(5, (long)activity.position);
                statement.bindString(6, activity.photo);
                statement.bindString(7, activity.video);
                statement.bindLong(8, (long)activity.start);
                statement.bindLong(9, (long)activity.end);
                statement.bindLong(10, activity.canRegister ? 1L : 0L);
                statement.bindLong(11, (long)activity.amountLimit);
                statement.bindLong(12, (long)activity.usedCounter);
                statement.bindLong(13, (long)activity.registered);
                statement.bindLong(14, activity.hideDates ? 1L : 0L);
                statement.bindString(15, activity.users);

                return;
            case 6:
                // The comment's id and wallId are both bound, the same pair the comment delete
                // matches on.
                WallMessageComment comment = (WallMessageComment)o;
                statement.bindLong(1, (long)comment.id);
                statement.bindLong(2, (long)comment.wallId);
                statement.bindString(3, comment.text);
                statement.bindLong(4, (long)comment.createdBy);
                statement.bindLong(5, (long)comment.updatedAt);

                return;
            default:
                // A RequestState fills the WallMessage table. usersLiked is one string column, and
                // liked becomes 1 or 0.
                RequestState wallMessage = (RequestState)o;
                statement.bindLong(1, (long)wallMessage.id);
                statement.bindString(2, wallMessage.text);
                statement.bindString(3, wallMessage.photo);
                statement.bindString(4, wallMessage.video);
                statement.bindLong(5, (long)wallMessage.createdBy);
                statement.bindLong(6, (long)wallMessage.createdAt);
                statement.bindLong(7, (long)wallMessage.likesCount);
                statement.bindLong(8, (long)wallMessage.commentsCount);
                statement.bindLong(9, wallMessage.liked ? 1L : 0L);
                statement.bindLong(10, (long)wallMessage.updatedAt);
                statement.bindString(11, wallMessage.usersLiked);
                statement.bindLong(12, (long)wallMessage.entryStatus);

                return;
        }



    }

}
