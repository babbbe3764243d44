package pl.elnobex.mkonferencja.manager.product;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents product data
 */
public final class ProductRecord implements Serializable
{
    public int productId;

    public int vatRate;

    public int categoryId;

    public String title;

    public String nameEn;

    public String nameLocal;

    public String description;

    public double grossPrice;

    public double netPrice;

    public int stock;

    public int amountLimit;

    public String code;

    public String unitName;

    public int unitId;

    public boolean visible;

    public int position;

    public float weight;

    public double discount;

    public double bonus;

    public int sortOrder;

    public int typeId;

    public int hallId;

    public boolean active;

    public boolean promoted;

    public int minQuantity;

    public int maxQuantity;

    public String amountLimitsJson;

    // Columns of the Product table (see ProductDatabase_Impl) as the server sends them and
    // ProductManager reads them.
    public int id;

    public String name;

    public String photo;

    public String video;

    public String currency;

    public String attributes;

    public float price;

    public int start;

    public int end;

    public boolean canRegister;

    public int usedCounter;

    public int registered;

    public int attrId;

    public boolean auctionable;

    public int auctionStartsAt;

    public int auctionEndsAt;

    public double auctionStartingPrice;

    public double auctionStep;

    public boolean auctionFinished;

    public double auctionCurrentBid;

    public int bid;

    public double bidValue;

    public String status;

    /**
     * Returns sum of all limits for product
     * @return product total limit
     */
    public final int totalAmountLimit()
    {
        // A string of 5 characters or fewer, such as "[]", counts as having no per-entry limits.
        // In that case the single amountLimit field is used.
        if (amountLimitsJson != null && amountLimitsJson.length() > 5)
        {
            try
            {
                JSONArray limits = new JSONArray(amountLimitsJson);
                int limit, count = 0;

                // Entries are summed: [{"amountLimit":3},{"amountLimit":4}] gives 7. An entry
                // without the key throws and makes the result 0.
                for (int i = 0, z = limits.length(); i < z; i++)
                {
                    JSONObject record = limits.getJSONObject(i);
                    limit = record.getInt("amountLimit");

                    count += limit;
                }

                return count;
            }
            catch (JSONException ex)
            {
                // A parse failure returns 0, not the amountLimit fallback.
                ex.printStackTrace();
                return 0;
            }
        }

        return amountLimit;
    }

    public String getTitle() {
        return title != null ? title : name;
    }

    /**
     * The product list, the product's screen and its order read a stored product under the names above the
     * table's columns: this fills them from the columns, as the table's reads give them. The category goes to
     * typeId first, because the screens read categoryId and position as the auction's start and end.
     */
    public void fillScreenFields() {
        productId = id;
        typeId = categoryId;
        title = name;
        code = photo;
        nameLocal = currency;
        amountLimitsJson = attributes;
        weight = price;
        visible = canRegister;
        sortOrder = usedCounter;
        vatRate = registered;
        stock = attrId;
        active = auctionable;
        categoryId = auctionStartsAt;
        position = auctionEndsAt;
        netPrice = auctionStartingPrice;
        grossPrice = auctionStep;
        promoted = auctionFinished;
        discount = auctionCurrentBid;
        unitId = bid;
        bonus = bidValue;
    }
}
