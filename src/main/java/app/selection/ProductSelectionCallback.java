package app.selection;

import pl.elnobex.mkonferencja.manager.product.CategoryDao;

/**
 * Told when the exhibitor map is ready to show the product locations.
 */
public interface ProductSelectionCallback {
    void onProductSelected(CategoryDao map);
}
