package pl.elnobex.mkonferencja.manager.log;

import g2.v_2;

import model.RequestState;
import model.WallMessageComment;

/**
 * This is the delete counterpart of LogInsertionAdapter, but the kind numbers differ. Here 0 is
 * Event and 1 is ProductCategory, and there is no Session case, so a kind value cannot be reused
 * between the two adapters.
 */
final public class LogDeletionAdapter extends g2.e_2
{

    // selects the entity table this adapter deletes from
    public final int kind;
    public final Object owner;

    public LogDeletionAdapter(Object owner, v_2 database, int kind) {
        super(database, 0);

            this.kind = kind;
            this.owner = owner;

    }



    @Override
    public final String e() {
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
                // Comments match on both id and wallId, so m() binds two values for this kind
                // only.
                return "DELETE FROM `WallMessageComment` WHERE `id` = ? AND `wallId` = ?";
            default:
                return "DELETE FROM `WallMessage` WHERE `id` = ?";
        }
    }

    @Override
    public final void m(k2.i_2 statement, Object o) {

        // o must match kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                statement.M(1, (long)((EventEntity)o).id);
                return;
            case 1:
                statement.M(1, (long)((pl.elnobex.mkonferencja.manager.product.ProductOption)o).id);
                return;
            case 2:
                statement.M(1, (long)((pl.elnobex.mkonferencja.manager.product.ProductRecord)o).id);
                return;
            case 3:
                statement.M(1, (long)((model.Registration)o).id);
                return;
            case 4:
                statement.M(1, (long)((model.Attendance)o).id);
                return;
            case 5:
                WallMessageComment comment = (WallMessageComment)o;
                statement.M(1, (long)comment.id);
                statement.M(2, (long)comment.wallId);

                return;
            default:
                statement.M(1, (long)((RequestState)o).id);
                return;
        }



    }

}
