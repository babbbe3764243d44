package pl.elnobex.mkonferencja.manager.log;

import g2.v_2;

import model.RequestState;
import model.WallMessageComment;

/**
 * Builds the insert SQL and binds one entity per row. kind picks the table, and e() and m() must
 * agree on kind and column order.
 */
final public class LogInsertionAdapter extends g2.e_2
{

    // selects the entity table this adapter inserts into
    public final int kind;
    public final Object owner;

    public LogInsertionAdapter(Object owner, v_2 database, int kind) {
        super(database, 1);

            this.kind = kind;
            this.owner = owner;

    }



    @Override
    public final String e() {
        switch (this.kind) {
            case 0:
                // nullif turns an id of 0 into NULL, so a new event can be inserted without
                // setting its id. OR ABORT makes a constraint conflict fail the statement instead
                // of replacing the stored row.
                return "INSERT OR ABORT INTO `Event` (`id`,`sessionId`,`createdAt`,`module`,`eventType`,`eventDetail`,`eventId`,`conferenceGroup`,`conference`,`deviceCode`,`systemVersion`,`appVersion`,`deviceType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                return "INSERT OR ABORT INTO `Session` (`id`,`start`,`end`,`conferenceGroup`,`conference`,`deviceCode`,`systemVersion`,`appVersion`,`deviceType`,`ended`,`sent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // The catalogue tables use OR REPLACE, so a row whose key already exists
                // overwrites the stored one. Ids are bound as given, 0 included.
                return "INSERT OR REPLACE INTO `ProductCategory` (`id`,`name`,`position`,`photo`,`needsAddress`) VALUES (?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `Product` (`id`,`categoryId`,`name`,`description`,`position`,`photo`,`video`,`currency`,`attributes`,`price`,`start`,`end`,`canRegister`,`amountLimit`,`usedCounter`,`registered`,`attrId`,`auctionable`,`auctionStartsAt`,`auctionEndsAt`,`auctionStartingPrice`,`auctionStep`,`auctionFinished`,`auctionCurrentBid`,`bid`,`bidValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `ActivityCategory` (`id`,`name`,`position`,`photo`,`showParticipants`,`canCancel`,`canCancelUntil`) VALUES (?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `Activity` (`id`,`categoryId`,`name`,`description`,`position`,`photo`,`video`,`start`,`end`,`canRegister`,`amountLimit`,`usedCounter`,`registered`,`hideDates`,`users`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `WallMessageComment` (`id`,`wallId`,`text`,`createdBy`,`updatedAt`) VALUES (?,?,?,?,?)";
            default:
                // Every kind not listed above lands here, negative values included.
                return "INSERT OR REPLACE INTO `WallMessage` (`id`,`text`,`photo`,`video`,`createdBy`,`createdAt`,`likesCount`,`commentsCount`,`liked`,`updatedAt`,`usersLiked`,`entryStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void m(k2.i_2 statement, Object o) {

        // o must be the entity class that matches kind. Any other type fails with
        // ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                EventEntity event = (EventEntity)o;
                // Placeholders are 1-based and follow the column list in e(). Adding or reordering
                // a column means shifting every later index.
                statement.M(1, (long)event.id);
                statement.M(2, (long)event.sessionId);
                statement.M(3, (long)event.createdAt);
                statement.M(4, (long)event.module);
                statement.M(5, (long)event.eventType);
                statement.M(6, (long)event.eventDetail);
                statement.M(7, (long)event.eventId);
                // Q and p take the value first and the index second, the reverse of M.
                statement.Q(event.conferenceGroup, 8);
                statement.Q(event.conference, 9);
                statement.Q(event.deviceCode, 10);
                statement.Q(event.systemVersion, 11);
                statement.Q(event.appVersion, 12);
                statement.M(13, (long)event.deviceType);

                return;
            case 1:
                SessionEntity session = (SessionEntity)o;
                statement.M(1, (long)session.id);
                statement.M(2, (long)session.start);
                statement.M(3, (long)session.end);
                statement.Q(session.conferenceGroup, 4);
                statement.Q(session.conference, 5);
                statement.Q(session.deviceCode, 6);
                statement.Q(session.systemVersion, 7);
                statement.Q(session.appVersion, 8);
                statement.M(9, (long)session.deviceType);
                // Booleans are stored as 1 or 0.
                statement.M(10, session.ended ? 1L : 0L);
                statement.M(11, session.sent ? 1L : 0L);

                return;
            case 2:
                pl.elnobex.mkonferencja.manager.product.ProductOption productCategory = (pl.elnobex.mkonferencja.manager.product.ProductOption)o;
                statement.M(1, (long)productCategory.id);
                statement.Q(productCategory.name, 2);
                statement.M(3, (long)productCategory.position);
                statement.Q(productCategory.photo, 4);
                statement.M(5, (long)productCategory.needsAddress);

                return;
            case 3:
                pl.elnobex.mkonferencja.manager.product.ProductRecord product = (pl.elnobex.mkonferencja.manager.product.ProductRecord)o;
                statement.M(1, (long)product.id);
                statement.M(2, (long)product.categoryId);
                statement.Q(product.name, 3);
                statement.Q(product.description, 4);
                statement.M(5, (long)product.position);
                statement.Q(product.photo, 6);
                statement.Q(product.video, 7);
                statement.Q(product.currency, 8);
                statement.Q(product.attributes, 9);
                statement.p(product.price, 10);
                statement.M(11, (long)product.start);
                statement.M(12, (long)product.end);
                statement.M(13, product.canRegister ? 1L : 0L);
                statement.M(14, (long)product.amountLimit);
                statement.M(15, (long)product.usedCounter);
                statement.M(16, (long)product.registered);
                statement.M(17, (long)product.attrId);
                statement.M(18, product.auctionable ? 1L : 0L);
                statement.M(19, (long)product.auctionStartsAt);
                statement.M(20, (long)product.auctionEndsAt);
                statement.p(product.auctionStartingPrice, 21);
                statement.p(product.auctionStep, 22);
                statement.M(23, product.auctionFinished ? 1L : 0L);
                statement.p(product.auctionCurrentBid, 24);
                statement.M(25, (long)product.bid);
                statement.p(product.bidValue, 26);

                return;
            case 4:
                model.Registration activityCategory = (model.Registration)o;
                statement.M(1, (long)activityCategory.id);
                statement.Q(activityCategory.name, 2);
                statement.M(3, (long)activityCategory.position);
                statement.Q(activityCategory.photo, 4);
                statement.M(5, activityCategory.showParticipants ? 1L : 0L);
                statement.M(6, activityCategory.canCancel ? 1L : 0L);
                statement.M(7, (long)activityCategory.canCancelUntil);

                return;
            case 5:
                model.Attendance activity = (model.Attendance)o;
                statement.M(1, (long)activity.id);
                statement.M(2, (long)activity.categoryId);
                statement.Q(activity.name, 3);
                statement.Q(activity.description, 4);
                statement.M(5, (long)activity.position);
                statement.Q(activity.photo, 6);
                statement.Q(activity.video, 7);
                statement.M(8, (long)activity.start);
                statement.M(9, (long)activity.end);
                statement.M(10, activity.canRegister ? 1L : 0L);
                statement.M(11, (long)activity.amountLimit);
                statement.M(12, (long)activity.usedCounter);
                statement.M(13, (long)activity.registered);
                statement.M(14, activity.hideDates ? 1L : 0L);
                statement.Q(activity.users, 15);

                return;
            case 6:
                WallMessageComment comment = (WallMessageComment)o;
                statement.M(1, (long)comment.id);
                statement.M(2, (long)comment.wallId);
                statement.Q(comment.text, 3);
                statement.M(4, (long)comment.createdBy);
                statement.M(5, (long)comment.updatedAt);

                return;
            default:
                // RequestState objects are written to the WallMessage table.
                RequestState wallMessage = (RequestState)o;
                statement.M(1, (long)wallMessage.id);
                statement.Q(wallMessage.text, 2);
                statement.Q(wallMessage.photo, 3);
                statement.Q(wallMessage.video, 4);
                statement.M(5, (long)wallMessage.createdBy);
                statement.M(6, (long)wallMessage.createdAt);
                statement.M(7, (long)wallMessage.likesCount);
                statement.M(8, (long)wallMessage.commentsCount);
                statement.M(9, wallMessage.liked ? 1L : 0L);
                statement.M(10, (long)wallMessage.updatedAt);
                statement.Q(wallMessage.usersLiked, 11);
                statement.M(12, (long)wallMessage.entryStatus);

                return;
        }



    }

}
