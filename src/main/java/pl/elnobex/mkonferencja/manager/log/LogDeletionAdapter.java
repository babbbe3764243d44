/*
 * One Room deletion adapter class that serves several tables. kind picks both the DELETE statement
 * and the binding. Kind 0 deletes Event rows by id, and kinds 1 to 4 delete product and activity
 * rows by id. Kind 5 deletes comments by id and wallId, and every other value deletes WallMessage
 * rows. Because bind casts o to the entity type of its kind, passing another type throws
 * ClassCastException.
 */
package pl.elnobex.mkonferencja.manager.log;

import model.RequestState;
import model.WallMessageComment;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

final public class LogDeletionAdapter extends EntityDeletionOrUpdateAdapter
{

    // selects the entity table this adapter deletes from
    public final int kind;
    public final Object owner;

    public LogDeletionAdapter(Object owner, RoomDatabase database, int kind) {
        super(database);

            this.kind = kind;
            this.owner = owner;

    }



    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Event` WHERE `id` = ?";
            case 1:
                return "DELETE FROM `ProductCategory` WHERE `id` = ?";
            case 2:
                return "DELETE FROM `Product` WHERE `id` = ?";
            case 3:
                return "DELETE FROM `ActivityCategory` WHERE `id` = ?";
            case 4:
                return "DELETE FROM `Activity` WHERE `id` = ?";
            case 5:
                // Comments match on both id and wallId, so bind() binds two values for this kind
                // only.
                return "DELETE FROM `WallMessageComment` WHERE `id` = ? AND `wallId` = ?";
            // The default covers every value other than 0 to 5, such as 6 or -1, and all of them
            // delete from WallMessage.
            default:
                return "DELETE FROM `WallMessage` WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {

        switch (this.kind) {
            case 0:
                // Ids are widened to long because bindLong takes a long; placeholder 1 is the id
                // in every query.
                statement.bindLong(1, (long)((EventEntity)o).id);
                return;
            case 1:
                statement.bindLong(1, (long)((pl.elnobex.mkonferencja.manager.product.ProductOption)o).id);
                return;
            case 2:
                statement.bindLong(1, (long)((pl.elnobex.mkonferencja.manager.product.ProductRecord)o).id);
                return;
            case 3:
                statement.bindLong(1, (long)((data.Registration)o).id);
                return;
            case 4:
                statement.bindLong(1, (long)((app.model.Attendance)o).id);
                return;
            // Comments are kind 5 here but kind 6 in LogInsertionAdapter, so the two adapters
            // cannot share a kind number for the same table.
            case 5:
                WallMessageComment comment = (WallMessageComment)o;
                statement.bindLong(1, (long)comment.id);
                statement.bindLong(2, (long)comment.wallId);

                return;
            default:
                statement.bindLong(1, (long)((RequestState)o).id);
                return;
        }



    }

}
