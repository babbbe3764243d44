package app.handlers;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import pl.elnobex.mkonferencja.manager.product.ProductRecord;

/**
 * Puts the product a push named into the intent of the product screen ("product" extra).
 */
public final class ProductIntentFiller implements Function1<Intent, Unit> {
    /** The filler shared by pushes that hand no product over: the extra stays empty. */
    public static final ProductIntentFiller INSTANCE = new ProductIntentFiller(null);

    private final ProductRecord product;

    public ProductIntentFiller(ProductRecord product) {
        this.product = product;
    }

    @Override
    public Unit invoke(Intent intent) {
        intent.putExtra("product", product);
        return Unit.INSTANCE;
    }
}
