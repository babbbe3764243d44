/*
 * Keeps a per-event local Room store of products and product categories in step with the server,
 * and sends product registrations and bids. A sync goes through applySyncData, which turns JSON
 * arrays into ProductRecord and ProductOption rows, inserts live ones, deletes those whose status
 * is "d", and saves the highest version seen under PRODUCT_VERSION and PRODUCT_CATEGORY_VERSION.
 * It then stores the user's available points, registrations and bids. fetchIntegratedProducts
 * builds its request URL from those saved versions, so each sync's saved versions shape the next
 * request. The read methods query the same database by hand with RoomSQLiteQuery and copy cursor
 * columns onto new objects.
 */
package pl.elnobex.mkonferencja.manager.product;

import network.Call;

import config.ConfigValue;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.Room;
import app.serial.AppUtils;
import app.network.callbacks.ResultCallback;
import app.callbacks2.ResponseCallback;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ApiManager;

import androidx.room.util.DBUtil;
import ui.UiHelper;
import androidx.room.EntityDeletionOrUpdateAdapter;

/**
 * Gets get, post, saveVersion and getStoredVersion from ApiManager. The database field is the only
 * state its methods share: sync writes rows into it and every read method queries it.
 */
public final class ProductManager extends ApiManager
{
    /**
     * One database file per event slug, so products of different events never share rows; it is
     * public so callers can reach the DAOs and helpers such as markRegistered directly.
     */
    public final ProductDatabase database;

    public ProductManager(Context context, String eventSlug)
    {
        // appContext, used below to build the database, is an inherited field, so super(context)
        // must run before the builder is created.
        super(context);
        // The file name is the slug with a fixed prefix; for example the slug "expo" gives a
        // database named "product_expo".
        RoomDatabase.Builder builder = Room.databaseBuilder(appContext, ProductDatabase.class, "product_" + eventSlug);
        builder.allowMainThreadQueries();
        // When the schema version changes and no migration exists, Room drops and recreates the
        // tables, so locally stored products, categories, registrations and bids are lost.
        builder.fallbackToDestructiveMigration();

        // The builder is declared with a raw type, so build() returns RoomDatabase and must be
        // cast back to ProductDatabase.
        database = (ProductDatabase) builder.build();
    }

    /**
     * Static, so it takes the manager to write into as an argument. Each of the four JSON sections
     * is processed only when present, in a fixed order: products and categories are written before
     * my_products and my_auctions, so markRegistered and updateBidValue act on rows inserted
     * earlier in the same call. The available points value is always written when settings exist.
     */
    public static void applySyncData(ProductManager manager, JSONObject obj)
    {
        int i;
        JSONArray productsObj;
        JSONArray productCategoryObj;

        // optJSONArray returns null both when the key is missing and when its value is not an
        // array, and either case skips the whole product block.
        productsObj = obj.optJSONArray("products");
        if (productsObj != null)
        {
            ProductRecord product;
            List<ProductRecord> products;
            List<ProductRecord> productsToRemove;
            ConfigValue productVersion;
            products = new ArrayList<>();
            productsToRemove = new ArrayList<>();
            // Collects the highest version among this batch's records; it is passed to saveVersion
            // after the loop.
            productVersion = new ConfigValue();
            for (i = 0; i < productsObj.length(); i++)
            {
                JSONObject productObj = productsObj.optJSONObject(i);
                // Entries without an id yield no record and are neither inserted nor deleted, and
                // their version is not counted.
                if (!productObj.has("id"))
                {
                    product = null;
                }
                else
                {
                    product = new ProductRecord();
                    // optInt returns 0 for a missing or non-numeric key, so absent integer fields
                    // are stored as 0.
                    product.id = productObj.optInt("id");
                    product.categoryId = productObj.optInt("product_category_id");
                    product.name = AppUtils.getJsonStringOrEmpty("name", productObj);
                    product.description = AppUtils.getJsonStringOrEmpty("description", productObj);
                    product.photo = AppUtils.getJsonStringOrEmpty("photo", productObj);
                    product.video = AppUtils.getJsonStringOrEmpty("video", productObj);
                    product.attributes = AppUtils.getJsonStringOrEmpty("attributes", productObj);
                    // A missing price gives 0.0, which is narrowed to float to match the record
                    // field.
                    product.price = (float) productObj.optDouble("price", 0.0);
                    product.currency = AppUtils.getJsonStringOrEmpty("currency", productObj);
                    product.video = AppUtils.getJsonStringOrEmpty("video", productObj);
                    product.position = productObj.optInt("position");
                    product.start = productObj.optInt("start");
                    product.end = productObj.optInt("end");
                    product.canRegister = productObj.optBoolean("can_register");
                    product.amountLimit = productObj.optInt("amountLimit");
                    product.usedCounter = productObj.optInt("usedCounter");
                    product.auctionable = productObj.optBoolean("auctionable");
                    product.auctionStartsAt = productObj.optInt("auctionStartsAt");
                    product.auctionEndsAt = productObj.optInt("auctionEndsAt");
                    // The one-argument optDouble returns NaN, not 0, when the key is missing, so
                    // absent auction prices, steps and bids are stored as NaN.
                    product.auctionStartingPrice = productObj.optDouble("auctionStartingPrice");
                    product.auctionStep = productObj.optDouble("auctionStep");
                    product.auctionFinished = productObj.optBoolean("auctionFinished");
                    product.auctionCurrentBid = productObj.optDouble("auctionCurrentBid");
                    product.status = AppUtils.getJsonStringOrEmpty("status", productObj);
                    // The stored version becomes the running maximum; for records with versions 3,
                    // 7 and 5 it ends at 7, whatever their order in the array.
                    int v = productObj.optInt("version");
                    if (productVersion.version < v)
                    {
                        productVersion.version = v;
                    }
                    // The key is set only inside this branch, that is, once at least one record
                    // has an id.
                    productVersion.key = "PRODUCT_VERSION";
                }
                if (product != null)
                {
                    // Only the exact status "d" sends a record to deletion; any other status,
                    // empty included, keeps it as a live row. TextUtils.equals also accepts null
                    // on either side.
                    if (TextUtils.equals(product.status, "d"))
                    {
                        productsToRemove.add(product);
                    }
                    else
                    {
                        products.add(product);
                    }
                }
            }
            ApiManager.saveVersion(productVersion);

            // An empty list skips the transaction entirely, so a batch made only of deletions
            // opens no insert transaction.
            if (products.size() > 0)
            {
                ProductDao dao;
                dao = manager.database.getProductDao();
                // toArray with a zero-length array allocates a correctly sized ProductRecord[] for
                // the adapter's varargs.
                ProductRecord[] items = products.toArray(new ProductRecord[0]);
                ((RoomDatabase) dao.database).assertNotMainThread();
                ((RoomDatabase) dao.database).beginTransaction();
                // All inserts share one transaction. If insert throws, endTransaction runs without
                // setTransactionSuccessful, so the whole batch rolls back and no row from it is
                // kept.
                try
                {
                    ((EntityInsertionAdapter) dao.insertionAdapter).insert(items);
                    ((RoomDatabase) dao.database).setTransactionSuccessful();
                }
                finally
                {
                    ((RoomDatabase) dao.database).endTransaction();
                }
            }
            // Deletions run in their own transaction after the inserts, so a failed delete does
            // not undo rows already committed above.
            if (productsToRemove.size() > 0)
            {
                ProductDao dao;
                dao = manager.database.getProductDao();
                ProductRecord[] items = productsToRemove.toArray(new ProductRecord[0]);
                ((RoomDatabase) dao.database).assertNotMainThread();
                ((RoomDatabase) dao.database).beginTransaction();
                try
                {
                    ((EntityDeletionOrUpdateAdapter) dao.deletionAdapter).handleMultiple(items);
                    ((RoomDatabase) dao.database).setTransactionSuccessful();
                }
                finally
                {
                    ((RoomDatabase) dao.database).endTransaction();
                }
            }
        }

        // Categories follow the same steps as products: parse, split on status "d", save the
        // highest version, insert, then delete.
        productCategoryObj = obj.optJSONArray("product_categories");
        if (productCategoryObj != null)
        {
            ProductOption productCategory;
            List<ProductOption> categories;
            List<ProductOption> categoriesToRemove;
            ConfigValue categoryVersion;
            categories = new ArrayList<>();
            categoriesToRemove = new ArrayList<>();
            // Kept apart from productVersion, so the two versions advance independently and land
            // under different keys.
            categoryVersion = new ConfigValue();
            for (i = 0; i < productCategoryObj.length(); i++)
            {
                JSONObject categoryObj = productCategoryObj.optJSONObject(i);
                if (!categoryObj.has("id"))
                {
                    productCategory = null;
                }
                else
                {
                    productCategory = new ProductOption();
                    productCategory.id = categoryObj.optInt("id");
                    productCategory.name = AppUtils.getJsonStringOrEmpty("name", categoryObj);
                    productCategory.photo = AppUtils.getJsonStringOrEmpty("photo", categoryObj);
                    // The JSON boolean is stored as 1 or 0; the readers below copy that int back
                    // unchanged rather than turning it into a boolean.
                    productCategory.needsAddress = categoryObj.optBoolean("needsAddress") ? 1 : 0;
                    productCategory.position = categoryObj.optInt("position");
                    productCategory.status = AppUtils.getJsonStringOrEmpty("status", categoryObj);
                    // A missing version reads as 0 and so never raises the maximum.
                    int v = categoryObj.optInt("version");
                    if (categoryVersion.version < v)
                    {
                        categoryVersion.version = v;
                    }
                    categoryVersion.key = "PRODUCT_CATEGORY_VERSION";
                }
                if (productCategory != null)
                {
                    if (TextUtils.equals(productCategory.status, "d"))
                    {
                        categoriesToRemove.add(productCategory);
                    }
                    else
                    {
                        categories.add(productCategory);
                    }
                }
            }
            ApiManager.saveVersion(categoryVersion);

            // Live categories are inserted in one transaction; if any insert throws, none of them
            // are kept.
            if (categories.size() > 0)
            {
                CategoryDao dao;
                dao = manager.database.getCategoryDao();
                ProductOption[] items = categories.toArray(new ProductOption[0]);
                ((RoomDatabase) dao.database).assertNotMainThread();
                ((RoomDatabase) dao.database).beginTransaction();
                try
                {
                    ((EntityInsertionAdapter) dao.insertionAdapter).insert(items);
                    ((RoomDatabase) dao.database).setTransactionSuccessful();
                }
                finally
                {
                    ((RoomDatabase) dao.database).endTransaction();
                }
            }
            // Deleted categories are removed in a second transaction, after the inserts have
            // committed.
            if (categoriesToRemove.size() > 0)
            {
                CategoryDao dao;
                dao = manager.database.getCategoryDao();
                ProductOption[] items = categoriesToRemove.toArray(new ProductOption[0]);
                ((RoomDatabase) dao.database).assertNotMainThread();
                ((RoomDatabase) dao.database).beginTransaction();
                try
                {
                    ((EntityDeletionOrUpdateAdapter) dao.deletionAdapter).handleMultiple(items);
                    ((RoomDatabase) dao.database).setTransactionSuccessful();
                }
                finally
                {
                    ((RoomDatabase) dao.database).endTransaction();
                }
            }
        }

        JSONArray myProducts = obj.optJSONArray("my_products");
        // A missing key reads as 0, and that 0 is still written below, replacing any stored points
        // value.
        int availablePointsForProducts = obj.optInt("availablePointsForProducts");

        // store available points in the settings
        MKApp app = MKApp.instance;
        // When the app has no settings object yet, the points are not stored anywhere.
        if (app.getSettings() != null)
        {
            MKApp.instance.getSettings().preferences.putInt("availablePointsForProducts", availablePointsForProducts);
        }

        //save registered products and attributes
        if (myProducts != null)
        {
            // Each entry marks one product and attribute pair as registered; entries are applied
            // one by one, outside any shared transaction.
            for (i = 0; i < myProducts.length(); i++)
            {
                JSONObject o = myProducts.optJSONObject(i);
                // Missing product_id or attribute_id read as 0 and are passed on as 0.
                int p = o.optInt("product_id");
                int a = o.optInt("attribute_id");
                manager.database.markRegistered(p, a);
            }
        }

        //save bid values
        JSONArray myAuctions = obj.optJSONArray("my_auctions");
        if (myAuctions != null)
        {
            for (i = 0; i < myAuctions.length(); i++)
            {
                JSONObject o = myAuctions.optJSONObject(i);
                int p = o.optInt("product_id");
                // A missing bid reads as NaN, which is then written as the product's bid value.
                double bid = o.optDouble("bid");
                // The argument order is bid first, then product id.
                manager.database.updateBidValue(bid, p);
            }
        }
    }

    /**
     * Builds the registration body and posts it to the API's /product/register.json. Optional
     * values that are null are left out of the body, not sent as null. Every argument, together
     * with the caller's callback, goes to ProductCallback, which receives the server response.
     */
    public void registerForProduct(int productId, String attributeId, String address, String zipCode, String place, String phone, ResultCallback callback)
    {
        MKApp app = MKApp.instance;
        String url = app.getCredentials().getApiUrl() + "/product/register.json";
        JSONObject o = new JSONObject();
        try
        {
            // The product id is sent as a number, while attributeId stays the string the caller
            // passed.
            o.put("product", productId);
            if (attributeId != null)
            {
                // Address, postal code, city and phone are sent as street, postalCode, city and
                // phone; a null value leaves its key out of the body.
                o.put("attribute", attributeId);
            }
            if (address != null)
            {
                o.put("street", address);
            }
            if (zipCode != null)
            {
                o.put("postalCode", zipCode);
            }
            if (place != null)
            {
                o.put("city", place);
            }
            if (phone != null)
            {
                o.put("phone", phone);
            }
        }
        catch (JSONException e)
        {
            // The exception is only printed, and the request below is still sent with whatever
            // fields were added before the failure.
            e.printStackTrace();
        }
        post(url, o).enqueue(new ProductCallback(this, callback, productId, attributeId, address, zipCode, place, phone));
    }

    /**
     * Posts the bid to the API's /product/bid.json. The product id and amount are also handed to
     * ProductPriceCallback, which handles the response.
     */
    public void placeBid(int productId, double amount, ResultCallback callback)
    {
        MKApp app = MKApp.instance;
        String uri = app.getCredentials().getApiUrl() + "/product/bid.json";
        JSONObject o = new JSONObject();
        try
        {
            o.put("product", productId);
            // org.json rejects NaN and infinite numbers, so such an amount makes put throw; the
            // bid field is then left out and the request is still sent.
            o.put("bid", amount);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        // The request is enqueued and the method returns at once; the result arrives only through
        // the callback.
        post(uri, o).enqueue(new ProductPriceCallback(this, callback, productId, amount));
    }

    public void clearProducts()
    {
        // Empties every table of this event's database, products and categories alike. The stored
        // sync versions are not touched here.
        database.clearAllTables();
    }

    /**
     * Returns null when no category has the given id. Only id, name, position, photo and
     * needsAddress are copied; status is not read back.
     */
    public ProductOption getCategory(int categoryId)
    {
        ProductOption result = null;
        CategoryDao dao = database.getCategoryDao();
        // The second argument is the number of bind slots, one here for the id placeholder.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ProductCategory WHERE id = ?", 1);
        statement.bindLong(1, categoryId);
        ((RoomDatabase) dao.database).assertNotMainThread();
        // With false, the cursor is used as returned rather than copied into memory first; null
        // means the query has no cancellation signal.
        Cursor query = DBUtil.query((RoomDatabase) dao.database, statement, false, null);
        try
        {
            // Column positions are looked up once by name before any row is read, so later getInt
            // and getString calls use plain indexes.
            int id = UiHelper.getColumnIndexOrThrow(query, "id");
            int name = UiHelper.getColumnIndexOrThrow(query, "name");
            int position = UiHelper.getColumnIndexOrThrow(query, "position");
            int photo = UiHelper.getColumnIndexOrThrow(query, "photo");
            int needsAddress = UiHelper.getColumnIndexOrThrow(query, "needsAddress");
            // id is the primary key, so at most one row is expected; moveToFirst is false on an
            // empty result and leaves result null.
            if (query.moveToFirst())
            {
                result = new ProductOption();
                result.id = query.getInt(id);
                result.name = query.getString(name);
                result.position = query.getInt(position);
                result.photo = query.getString(photo);
                result.needsAddress = query.getInt(needsAddress);
            }
        }
        finally
        {
            // The cursor is closed before the statement is released, and both run even when
            // reading a column throws.
            query.close();
            statement.release();
        }
        return result;
    }

    /**
     * Returns null when no product has the given id; otherwise copies every listed column,
     * including the local registered, attrId, bid and bidValue columns that sync never sets from
     * product JSON.
     */
    public ProductRecord getProduct(int productId)
    {
        ProductRecord result = null;
        ProductDao dao = database.getProductDao();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Product WHERE id = ?", 1);
        statement.bindLong(1, productId);
        ((RoomDatabase) dao.database).assertNotMainThread();
        Cursor query = DBUtil.query((RoomDatabase) dao.database, statement, false, null);
        try
        {
            int id = UiHelper.getColumnIndexOrThrow(query, "id");
            int categoryId = UiHelper.getColumnIndexOrThrow(query, "categoryId");
            int name = UiHelper.getColumnIndexOrThrow(query, "name");
            int description = UiHelper.getColumnIndexOrThrow(query, "description");
            int position = UiHelper.getColumnIndexOrThrow(query, "position");
            int photo = UiHelper.getColumnIndexOrThrow(query, "photo");
            int video = UiHelper.getColumnIndexOrThrow(query, "video");
            int currency = UiHelper.getColumnIndexOrThrow(query, "currency");
            int attributes = UiHelper.getColumnIndexOrThrow(query, "attributes");
            // price is read as float to match how applySyncData stores it.
            int price = UiHelper.getColumnIndexOrThrow(query, "price");
            int startTimestamp = UiHelper.getColumnIndexOrThrow(query, "start");
            int endTimestamp = UiHelper.getColumnIndexOrThrow(query, "end");
            int canRegister = UiHelper.getColumnIndexOrThrow(query, "canRegister");
            int amountLimit = UiHelper.getColumnIndexOrThrow(query, "amountLimit");
            int usedCounter = UiHelper.getColumnIndexOrThrow(query, "usedCounter");
            int registered = UiHelper.getColumnIndexOrThrow(query, "registered");
            int attrId = UiHelper.getColumnIndexOrThrow(query, "attrId");
            int auctionable = UiHelper.getColumnIndexOrThrow(query, "auctionable");
            int auctionStartsAt = UiHelper.getColumnIndexOrThrow(query, "auctionStartsAt");
            int auctionEndsAt = UiHelper.getColumnIndexOrThrow(query, "auctionEndsAt");
            int auctionStartingPrice = UiHelper.getColumnIndexOrThrow(query, "auctionStartingPrice");
            int auctionStep = UiHelper.getColumnIndexOrThrow(query, "auctionStep");
            int auctionFinished = UiHelper.getColumnIndexOrThrow(query, "auctionFinished");
            int auctionCurrentBid = UiHelper.getColumnIndexOrThrow(query, "auctionCurrentBid");
            int bid = UiHelper.getColumnIndexOrThrow(query, "bid");
            int bidValue = UiHelper.getColumnIndexOrThrow(query, "bidValue");
            if (query.moveToFirst())
            {
                result = new ProductRecord();
                result.id = query.getInt(id);
                result.categoryId = query.getInt(categoryId);
                result.name = query.getString(name);
                result.description = query.getString(description);
                result.position = query.getInt(position);
                result.photo = query.getString(photo);
                result.video = query.getString(video);
                result.currency = query.getString(currency);
                result.attributes = query.getString(attributes);
                result.price = query.getFloat(price);
                result.start = query.getInt(startTimestamp);
                result.end = query.getInt(endTimestamp);
                // Booleans are stored as integers, so any nonzero value reads back as true.
                result.canRegister = query.getInt(canRegister) != 0;
                result.amountLimit = query.getInt(amountLimit);
                result.usedCounter = query.getInt(usedCounter);
                // registered is kept as an int, and countRegisteredProducts counts only rows where
                // it is exactly 1.
                result.registered = query.getInt(registered);
                result.attrId = query.getInt(attrId);
                result.auctionable = query.getInt(auctionable) != 0;
                result.auctionStartsAt = query.getInt(auctionStartsAt);
                result.auctionEndsAt = query.getInt(auctionEndsAt);
                result.auctionStartingPrice = query.getDouble(auctionStartingPrice);
                result.auctionStep = query.getDouble(auctionStep);
                result.auctionFinished = query.getInt(auctionFinished) != 0;
                result.auctionCurrentBid = query.getDouble(auctionCurrentBid);
                result.bid = query.getInt(bid);
                result.bidValue = query.getDouble(bidValue);
                // Called only after every column has been copied, so it sees a fully filled
                // record.
                result.fillScreenFields();
            }
        }
        finally
        {
            query.close();
            statement.release();
        }
        return result;
    }

    /**
     * Returns every category ordered by position; with no rows the result is an empty list, not
     * null, because the list is created before the loop.
     */
    public ArrayList<ProductOption> getCategories()
    {
        ArrayList<ProductOption> result = null;
        CategoryDao dao = database.getCategoryDao();
        // Zero bind slots, because this query has no placeholders.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM ProductCategory ORDER BY position", 0);
        ((RoomDatabase) dao.database).assertNotMainThread();
        Cursor query = DBUtil.query((RoomDatabase) dao.database, statement, false, null);
        try
        {
            int id = UiHelper.getColumnIndexOrThrow(query, "id");
            int name = UiHelper.getColumnIndexOrThrow(query, "name");
            int position = UiHelper.getColumnIndexOrThrow(query, "position");
            int photo = UiHelper.getColumnIndexOrThrow(query, "photo");
            int needsAddress = UiHelper.getColumnIndexOrThrow(query, "needsAddress");
            // The cursor's row count presets the list capacity; moveToNext then walks from before
            // the first row to the last.
            result = new ArrayList<>(query.getCount());
            while (query.moveToNext())
            {
                ProductOption item = new ProductOption();
                item.id = query.getInt(id);
                item.name = query.getString(name);
                item.position = query.getInt(position);
                item.photo = query.getString(photo);
                item.needsAddress = query.getInt(needsAddress);
                result.add(item);
            }
        }
        finally
        {
            query.close();
            statement.release();
        }
        return result;
    }

    /**
     * Returns the products of one category ordered by position, each mapped exactly as in
     * getProduct; an unknown category gives an empty list.
     */
    public ArrayList<ProductRecord> getProductsByCategory(int categoryId)
    {
        ArrayList<ProductRecord> result = null;
        ProductDao dao = database.getProductDao();
        // Rows with equal positions come back in whatever order SQLite returns them.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Product WHERE categoryId = ? ORDER BY position", 1);
        statement.bindLong(1, categoryId);
        ((RoomDatabase) dao.database).assertNotMainThread();
        Cursor query = DBUtil.query((RoomDatabase) dao.database, statement, false, null);
        try
        {
            int id = UiHelper.getColumnIndexOrThrow(query, "id");
            int item_categoryId = UiHelper.getColumnIndexOrThrow(query, "categoryId");
            int name = UiHelper.getColumnIndexOrThrow(query, "name");
            int description = UiHelper.getColumnIndexOrThrow(query, "description");
            int position = UiHelper.getColumnIndexOrThrow(query, "position");
            int photo = UiHelper.getColumnIndexOrThrow(query, "photo");
            int video = UiHelper.getColumnIndexOrThrow(query, "video");
            int currency = UiHelper.getColumnIndexOrThrow(query, "currency");
            int attributes = UiHelper.getColumnIndexOrThrow(query, "attributes");
            int price = UiHelper.getColumnIndexOrThrow(query, "price");
            int startTimestamp = UiHelper.getColumnIndexOrThrow(query, "start");
            int endTimestamp = UiHelper.getColumnIndexOrThrow(query, "end");
            int canRegister = UiHelper.getColumnIndexOrThrow(query, "canRegister");
            int amountLimit = UiHelper.getColumnIndexOrThrow(query, "amountLimit");
            int usedCounter = UiHelper.getColumnIndexOrThrow(query, "usedCounter");
            int registered = UiHelper.getColumnIndexOrThrow(query, "registered");
            int attrId = UiHelper.getColumnIndexOrThrow(query, "attrId");
            int auctionable = UiHelper.getColumnIndexOrThrow(query, "auctionable");
            int auctionStartsAt = UiHelper.getColumnIndexOrThrow(query, "auctionStartsAt");
            int auctionEndsAt = UiHelper.getColumnIndexOrThrow(query, "auctionEndsAt");
            int auctionStartingPrice = UiHelper.getColumnIndexOrThrow(query, "auctionStartingPrice");
            int auctionStep = UiHelper.getColumnIndexOrThrow(query, "auctionStep");
            int auctionFinished = UiHelper.getColumnIndexOrThrow(query, "auctionFinished");
            int auctionCurrentBid = UiHelper.getColumnIndexOrThrow(query, "auctionCurrentBid");
            int bid = UiHelper.getColumnIndexOrThrow(query, "bid");
            int bidValue = UiHelper.getColumnIndexOrThrow(query, "bidValue");
            // The list is created even when the cursor is empty, so callers never receive null
            // once the query has succeeded.
            result = new ArrayList<>(query.getCount());
            while (query.moveToNext())
            {
                ProductRecord item = new ProductRecord();
                item.id = query.getInt(id);
                item.categoryId = query.getInt(item_categoryId);
                item.name = query.getString(name);
                item.description = query.getString(description);
                item.position = query.getInt(position);
                item.photo = query.getString(photo);
                item.video = query.getString(video);
                item.currency = query.getString(currency);
                item.attributes = query.getString(attributes);
                item.price = query.getFloat(price);
                item.start = query.getInt(startTimestamp);
                item.end = query.getInt(endTimestamp);
                item.canRegister = query.getInt(canRegister) != 0;
                item.amountLimit = query.getInt(amountLimit);
                item.usedCounter = query.getInt(usedCounter);
                item.registered = query.getInt(registered);
                item.attrId = query.getInt(attrId);
                item.auctionable = query.getInt(auctionable) != 0;
                item.auctionStartsAt = query.getInt(auctionStartsAt);
                item.auctionEndsAt = query.getInt(auctionEndsAt);
                item.auctionStartingPrice = query.getDouble(auctionStartingPrice);
                item.auctionStep = query.getDouble(auctionStep);
                item.auctionFinished = query.getInt(auctionFinished) != 0;
                item.auctionCurrentBid = query.getDouble(auctionCurrentBid);
                item.bid = query.getInt(bid);
                item.bidValue = query.getDouble(bidValue);
                item.fillScreenFields();
                result.add(item);
            }
        }
        finally
        {
            query.close();
            statement.release();
        }
        return result;
    }

    /**
     * Returns all products of this event ordered by position, across every category, with the same
     * column mapping as getProduct.
     */
    public ArrayList<ProductRecord> getAllProducts()
    {
        ArrayList<ProductRecord> result = null;
        ProductDao dao = database.getProductDao();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Product ORDER BY position", 0);
        ((RoomDatabase) dao.database).assertNotMainThread();
        Cursor query = DBUtil.query((RoomDatabase) dao.database, statement, false, null);
        try
        {
            int id = UiHelper.getColumnIndexOrThrow(query, "id");
            int categoryId = UiHelper.getColumnIndexOrThrow(query, "categoryId");
            int name = UiHelper.getColumnIndexOrThrow(query, "name");
            int description = UiHelper.getColumnIndexOrThrow(query, "description");
            int position = UiHelper.getColumnIndexOrThrow(query, "position");
            int photo = UiHelper.getColumnIndexOrThrow(query, "photo");
            int video = UiHelper.getColumnIndexOrThrow(query, "video");
            int currency = UiHelper.getColumnIndexOrThrow(query, "currency");
            int attributes = UiHelper.getColumnIndexOrThrow(query, "attributes");
            int price = UiHelper.getColumnIndexOrThrow(query, "price");
            int startTimestamp = UiHelper.getColumnIndexOrThrow(query, "start");
            int endTimestamp = UiHelper.getColumnIndexOrThrow(query, "end");
            int canRegister = UiHelper.getColumnIndexOrThrow(query, "canRegister");
            int amountLimit = UiHelper.getColumnIndexOrThrow(query, "amountLimit");
            int usedCounter = UiHelper.getColumnIndexOrThrow(query, "usedCounter");
            int registered = UiHelper.getColumnIndexOrThrow(query, "registered");
            int attrId = UiHelper.getColumnIndexOrThrow(query, "attrId");
            int auctionable = UiHelper.getColumnIndexOrThrow(query, "auctionable");
            int auctionStartsAt = UiHelper.getColumnIndexOrThrow(query, "auctionStartsAt");
            int auctionEndsAt = UiHelper.getColumnIndexOrThrow(query, "auctionEndsAt");
            int auctionStartingPrice = UiHelper.getColumnIndexOrThrow(query, "auctionStartingPrice");
            int auctionStep = UiHelper.getColumnIndexOrThrow(query, "auctionStep");
            int auctionFinished = UiHelper.getColumnIndexOrThrow(query, "auctionFinished");
            int auctionCurrentBid = UiHelper.getColumnIndexOrThrow(query, "auctionCurrentBid");
            int bid = UiHelper.getColumnIndexOrThrow(query, "bid");
            int bidValue = UiHelper.getColumnIndexOrThrow(query, "bidValue");
            // Capacity is preset from the cursor's row count before the rows are read.
            result = new ArrayList<>(query.getCount());
            while (query.moveToNext())
            {
                ProductRecord item = new ProductRecord();
                item.id = query.getInt(id);
                item.categoryId = query.getInt(categoryId);
                item.name = query.getString(name);
                item.description = query.getString(description);
                item.position = query.getInt(position);
                item.photo = query.getString(photo);
                item.video = query.getString(video);
                item.currency = query.getString(currency);
                item.attributes = query.getString(attributes);
                item.price = query.getFloat(price);
                item.start = query.getInt(startTimestamp);
                item.end = query.getInt(endTimestamp);
                item.canRegister = query.getInt(canRegister) != 0;
                item.amountLimit = query.getInt(amountLimit);
                item.usedCounter = query.getInt(usedCounter);
                item.registered = query.getInt(registered);
                item.attrId = query.getInt(attrId);
                item.auctionable = query.getInt(auctionable) != 0;
                item.auctionStartsAt = query.getInt(auctionStartsAt);
                item.auctionEndsAt = query.getInt(auctionEndsAt);
                item.auctionStartingPrice = query.getDouble(auctionStartingPrice);
                item.auctionStep = query.getDouble(auctionStep);
                item.auctionFinished = query.getInt(auctionFinished) != 0;
                item.auctionCurrentBid = query.getDouble(auctionCurrentBid);
                item.bid = query.getInt(bid);
                item.bidValue = query.getDouble(bidValue);
                item.fillScreenFields();
                result.add(item);
            }
        }
        finally {
            query.close();
            statement.release();
        }
        return result;
    }

    /**
     * Counts products whose registered column is exactly 1; with no such rows count(*) returns 0.
     */
    public int countRegisteredProducts()
    {
        int result = 0;
        ProductDao dao = database.getProductDao();

        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM Product WHERE registered = 1", 0);
        ((RoomDatabase) dao.database).assertNotMainThread();
        Cursor query = DBUtil.query((RoomDatabase) dao.database, statement, false, null);
        try
        {
            // count(*) always yields one row; the moveToFirst check only guards the read.
            if (query.moveToFirst())
            {
                result = query.getInt(0);
            }
        }
        finally
        {
            query.close();
            statement.release();
        }
        return result;
    }

    /**
     * Requests the combined products and categories feed for the device language. Both stored
     * versions are path segments; for example, saved versions "4" and "9" with language "pl" give
     * dataUrl + "/4/9/products-integrated.json?lang=pl". The call is enqueued before it is
     * returned, so the caller gets a handle to a request already in flight.
     */
    public Call fetchIntegratedProducts(ResultCallback resultCallback)
    {
        Locale locale = Locale.getDefault();
        MKApp app = MKApp.instance;

        // These are the keys applySyncData writes, so a sync that saves higher versions changes
        // the URL of the next fetch.
        String productCategoryVersion = ApiManager.getStoredVersion("PRODUCT_CATEGORY_VERSION");
        String productVersion = ApiManager.getStoredVersion("PRODUCT_VERSION");
        String url = app.getCredentials().getDataUrl() + "/" + productCategoryVersion + "/" + productVersion + "/products-integrated.json?lang=" + locale.getLanguage();
        Call call = get(url);
        call.enqueue(new ResponseCallback(this, resultCallback, 5));
        return call;
    }

    /**
     * The product list screen's name for fetchIntegratedProducts: fetches the products and their
     * categories and returns the enqueued call.
     */
    public Call placeBid(ResultCallback resultCallback)
    {
        return fetchIntegratedProducts(resultCallback);
    }
}
