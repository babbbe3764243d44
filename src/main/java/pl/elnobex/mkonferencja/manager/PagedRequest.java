package pl.elnobex.mkonferencja.manager;

import androidx.room.migration.Migration;

/**
 * The first two ints go to the superclass, and the third is kept as pageSize.
 */
public final class PagedRequest extends Migration {
    public final int pageSize;
    public final ApiManager client;

    public PagedRequest(ApiManager apiManager, int i, int i2, int i3) {
        super(i, i2);
        this.pageSize = i3;
        this.client = apiManager;
    }

    /**
     * Moves the activity database of a conference one version up (4 to 5, then 5 to 6). Its two
     * tables only cache what the activity sync sends, so they are rebuilt in the current layout and
     * left empty; the next sync fills them again.
     */
    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Activity`");
        db.execSQL("DROP TABLE IF EXISTS `ActivityCategory`");
        new RoomSchemaDelegate(null, 6, 0).createAllTables(db);
    }
}
