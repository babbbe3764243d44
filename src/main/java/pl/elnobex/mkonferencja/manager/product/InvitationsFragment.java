package pl.elnobex.mkonferencja.manager.product;

import app.network.callbacks.ResultCallback;

/**
 * Repeats a product registration of a ProductCallback once the session token has been renewed,
 * with the same product, attribute, address fields and listener.
 */
public final class InvitationsFragment implements Runnable
{
    public final ProductCallback owner;
    public final int productId;
    public final String attributeId;
    public final String address;
    public final String zipCode;
    public final String place;
    public final String phone;
    public final ResultCallback listener;

    public InvitationsFragment(ProductCallback owner, int productId, String attributeId, String address, String zipCode, String place, String phone, ResultCallback listener)
    {
        this.owner = owner;
        this.productId = productId;
        this.attributeId = attributeId;
        this.address = address;
        this.zipCode = zipCode;
        this.place = place;
        this.phone = phone;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        owner.owner.registerForProduct(productId, attributeId, address, zipCode, place, phone, listener);
    }
}
