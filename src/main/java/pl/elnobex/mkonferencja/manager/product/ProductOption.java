package pl.elnobex.mkonferencja.manager.product;

/**
 * A product category (ProductCategory table of the product database): its name, order, picture
 * and whether ordering from it needs a delivery address (1) or not (0).
 */
public final class ProductOption {
    public int id;
    public String name;
    public int position;
    public String photo;
    public int needsAddress;
    /**
     * "d" when the server reports the category as deleted.
     */
    public String status;

    /** 1 when products of this category need a delivery address (needsAddress). */
    public final int getAddressType() {
        return this.needsAddress;
    }

    public final String getTitle() {
        return this.name;
    }

    public final String getImageUrl() {
        return this.photo;
    }
}
