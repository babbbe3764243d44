/*
 * Coroutine body that fills the product list fragment's fields from its productLoader without
 * suspending. It reads categories into searchResults. An empty list loads every product, while
 * exactly one category selects that category's id. Whenever selectedPosition then differs from -1,
 * whether just set or left over from before, products are replaced by that category's products.
 */
package app.screens;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.manager.product.ProductManager;
import pl.elnobex.mkonferencja.manager.product.ProductOption;

public final class ProductVariantLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductListFragment owner;

    public ProductVariantLoader(ProductListFragment productListFragment, Continuation continuation) {
        super(2, continuation);
        this.owner = productListFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs it with Unit, the usual entry for a
        // two-argument suspend lambda.
        return ((ProductVariantLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProductVariantLoader(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result is a failure; otherwise the body runs straight through
        // and returns Unit.
        ResultKt.throwOnFailure(obj);
        ProductListFragment productListFragment = this.owner;
        ProductManager productManager = productListFragment.productLoader;
        productListFragment.searchResults = productManager != null ? productManager.getCategories() : null;
        ArrayList arrayList = productListFragment.searchResults;
        // A null list, as when productLoader is null, skips both branches.
        if (arrayList != null && arrayList.size() == 0) {
            ProductManager productManager2 = productListFragment.productLoader;
            productListFragment.products = productManager2 != null ? productManager2.getAllProducts() : null;
        }
        ArrayList arrayList2 = productListFragment.searchResults;
        if (arrayList2 != null && arrayList2.size() == 1) {
            ArrayList arrayList3 = productListFragment.searchResults;
            ProductOption productOption;
            // A single null element gives -1, which leaves products unchanged by the step below.
            productListFragment.selectedPosition = (arrayList3 == null || (productOption = (ProductOption) arrayList3.get(0)) == null) ? -1 : productOption.id;
        }
        int i = productListFragment.selectedPosition;
        // Example: categories holding one entry with id 7 set selectedPosition to 7, so products
        // become getProductsByCategory(7); with an empty list and selectedPosition still -1,
        // products stay as all products.
        if (i != -1) {
            ProductManager productManager3 = productListFragment.productLoader;
            productListFragment.products = productManager3 != null ? productManager3.getProductsByCategory(i) : null;
        }
        return Unit.INSTANCE;
    }
}
