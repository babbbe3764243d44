/*
 * Adapts a Kotlin one-argument function to the map contract: each map call hands its Product
 * argument straight to the stored function and returns the result unchanged.
 */
package layout.map;

import L0.AboutCompanion;
import L0.Product;

import kotlin.jvm.functions.Function1;

public final class MapForwarder implements AboutCompanion {
    public final Function1 delegate;

    public MapForwarder(Function1 function) {
        this.delegate = function;
    }

    @Override // L0.AboutCompanion
    public final Object map(Product keySet) {
        return this.delegate.invoke(keySet);
    }
}
