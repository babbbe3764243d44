package pl.elnobex.mkonferencja.manager;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Schema migrations of the app's Room databases, told apart by kind. Kind 2 moves the wall
 * database of a conference from version 3 to 4: wall entries gained their moderation status
 * (entryStatus), which older rows get as 0.
 */
public final class DatabaseMigration extends Migration {
    public final int kind;
    public final Object owner;

    public DatabaseMigration(Object owner, int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        switch (this.kind) {
            case 2:
                db.execSQL("ALTER TABLE `WallMessage` ADD COLUMN `entryStatus` INTEGER NOT NULL DEFAULT 0");
                return;
            default:
                return;
        }
    }
}
