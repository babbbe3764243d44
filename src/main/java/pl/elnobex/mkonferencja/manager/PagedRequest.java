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
}
