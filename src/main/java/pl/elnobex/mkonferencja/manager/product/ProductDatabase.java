package pl.elnobex.mkonferencja.manager.product;

import C3.E_2;

import android.content.ContentValues;

import g2.v_2;

abstract class ProductDatabase extends v_2
{

    public ProductDatabase()
    {
    }

    public abstract ProductDao getProductDao();

    public abstract CategoryDao getCategoryDao();

    /**
     * Sets the bid flag to 1 and stores the new value in the same row. The id is passed as the
     * only string argument.
     */
    public void updateBidValue(double bidValue, int id)
    {
        k2.b_2 db = i().T();
        ContentValues values = new ContentValues();
        values.put("bid", 1);
        values.put("bidValue", bidValue);
        db.F("Product", values, new String[]{id + ""});
    }

    /**
     * Sets the registered flag and the chosen attrId together in one write. The id is passed as a
     * string.
     */
    public void markRegistered(int id, int attrId)
    {
        k2.b_2 db = i().T();
        ContentValues values = new ContentValues();
        values.put("registered", 1);
        values.put("attrId", attrId);
        db.F("Product", values, new String[]{E_2.i("", id)});
    }
}
