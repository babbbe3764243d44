/*
 * Room database for the product tables that hands out the two DAOs and offers two direct updates
 * on the Product table. Each update matches a single row by id, bound as a string argument.
 */
package pl.elnobex.mkonferencja.manager.product;

import android.content.ContentValues;

import android.database.sqlite.SQLiteDatabase;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

abstract class ProductDatabase extends RoomDatabase
{

    public ProductDatabase()
    {
    }

    public abstract ProductDao getProductDao();

    public abstract CategoryDao getCategoryDao();

    public void updateBidValue(double bidValue, int id)
    {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        // The flag is always set to 1 alongside the amount; if no row has this id, the update
        // changes nothing and its returned count is ignored.
        values.put("bid", 1);
        values.put("bidValue", bidValue);
        db.update("Product", SQLiteDatabase.CONFLICT_NONE, values, "id = ?", new String[]{id + ""});
    }

    public void markRegistered(int id, int attrId)
    {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("registered", 1);
        values.put("attrId", attrId);
        db.update("Product", SQLiteDatabase.CONFLICT_NONE, values, "id = ?", new String[]{"" + id});
    }
}
