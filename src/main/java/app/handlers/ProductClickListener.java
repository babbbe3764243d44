/*
 * Handles taps on a product detail screen in one of two ways, chosen by the kind fixed at
 * construction. It either opens the gallery screen, with extras filled in by an ActionHandler, or
 * starts an order for the screen's current product.
 */
package app.handlers;

import pl.elnobex.mkonferencja.R;
import android.content.Intent;
import android.view.View;

import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.activities.ProductDetailActivity;

public final class ProductClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. 1 orders with the screen's extra text, 2 orders with none,
     * and every other value, 0 included, opens the gallery.
     */
    public final int kind;
    public final ProductDetailActivity activity;

    public ProductClickListener(ProductDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ProductDetailActivity productDetailActivity = this.activity;
        switch (this.kind) {
            case 0:
                ActionHandler extrasHandler = new ActionHandler(4, productDetailActivity);
                Intent intent = new Intent(productDetailActivity, GalleryDetailActivity.class);
                // The extras are added before startActivity so the gallery receives them. The
                // transition override follows the start so it applies to this launch.
                extrasHandler.invoke(intent);
                productDetailActivity.startActivity(intent, null);
                productDetailActivity.overridePendingTransition(R.anim.open_enter, R.anim.anim_hold);
                return;
            case 1:
                productDetailActivity.startOrder(productDetailActivity.product, productDetailActivity.extraText);
                return;
            case 2:
                productDetailActivity.startOrder(productDetailActivity.product, null);
                return;
            default:
                ActionHandler galleryExtrasHandler = new ActionHandler(4, productDetailActivity);
                Intent galleryIntent = new Intent(productDetailActivity, GalleryDetailActivity.class);
                galleryExtrasHandler.invoke(galleryIntent);
                productDetailActivity.startActivity(galleryIntent, null);
                productDetailActivity.overridePendingTransition(R.anim.open_enter, R.anim.anim_hold);
                return;
        }
    }
}
