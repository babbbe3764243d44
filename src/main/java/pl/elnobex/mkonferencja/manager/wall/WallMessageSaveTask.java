/*
 * Runnable that applies one batch of local changes to the wall database and then calls
 * ApiManager.complete on a ConfigValue. In mode 0 it treats both lists as RequestState rows in the
 * message table. In any other mode it treats them as FileEntry rows handled by the comment DAO,
 * each list in its own transaction.
 */
package pl.elnobex.mkonferencja.manager.wall;

import androidx.room.RoomDatabase;

import config.ConfigValue;

import data.FileEntry;
import data.FileStore;
import model.RequestState;

import java.util.ArrayList;

import pl.elnobex.mkonferencja.manager.ApiManager;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

public final class WallMessageSaveTask implements Runnable
{
    public final WallManager database;
    public final ArrayList messages;
    public final ArrayList comments;
    public final ConfigValue callback;
    public final int mode;

    public WallMessageSaveTask(final WallManager database, final ArrayList comments, final ArrayList callback, final ConfigValue mode, int i)
    {
        // The arguments map to the fields by position. The second argument becomes messages, the
        // rows to insert. The third becomes comments, the rows to delete. The fourth becomes
        // callback, the value completed at the end. The fifth becomes mode.
        this.mode = i;
        this.database = database;
        this.messages = comments;
        this.comments = callback;
        this.callback = mode;
    }

    @Override
    public final void run()
    {
        // mode 0 works on wall messages, any other mode on their comments
        switch (this.mode)
        {
            case 0:
            {
                final WallManager database = this.database;
                WallDatabase db = database.database;

                // toArray with a typed empty array returns a RequestState[], so the cast holds. An
                // element of another type makes toArray throw ArrayStoreException.
                db.messageDao().insert((RequestState[]) messages.toArray(new RequestState[0]));
                db.messageDao().delete((RequestState[]) comments.toArray(new RequestState[0]));
                // complete is reached only if both writes return normally. An exception from
                // either one skips it.
                ApiManager.complete(callback);
                break;
            }
            default:
            {
                final WallManager database = this.database;
                WallDatabase db = database.database;

                // each batch is written in its own transaction
                final FileStore dao = db.commentDao();
                // The list is copied to an array before the transaction opens. In this branch
                // every element must be a FileEntry.
                final FileEntry[] inserted = (FileEntry[]) messages.toArray(new FileEntry[0]);
                ((RoomDatabase) dao.database).assertNotSuspendingTransaction();
                ((RoomDatabase) dao.database).beginTransaction();
                // endTransaction() sits in finally, so it runs even if the adapter throws.
                // setTransactionSuccessful() is reached only on normal return.
                try
                {
                    ((EntityInsertionAdapter) dao.insertionAdapter).insert(inserted);
                    ((RoomDatabase) dao.database).setTransactionSuccessful();
                }
                finally
                {
                    ((RoomDatabase) dao.database).endTransaction();
                }

                // commentDao returns the instance cached on the first call, so dao2 is the same
                // object as dao.
                final FileStore dao2 = db.commentDao();
                // The deletes run in a second transaction. If they fail, the inserts already
                // committed above stay in place.
                final FileEntry[] deleted = (FileEntry[]) comments.toArray(new FileEntry[0]);
                ((RoomDatabase) dao2.database).assertNotSuspendingTransaction();
                ((RoomDatabase) dao2.database).beginTransaction();
                try
                {
                    ((EntityDeletionOrUpdateAdapter) dao2.deletionAdapter).handleMultiple(deleted);
                    ((RoomDatabase) dao2.database).setTransactionSuccessful();
                }
                finally
                {
                    ((RoomDatabase) dao2.database).endTransaction();
                }
                // complete runs only after both transactions have ended without an exception.
                ApiManager.complete(callback);
            }
        }
    }
}
