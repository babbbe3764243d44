package layout.map;

import L0.AboutCompanion;
import L0.Product;

import n7.c_2;

public final class MapForwarder implements AboutCompanion {
    public final c_2 delegate;

    public MapForwarder(c_2 function) {
        this.delegate = function;
    }

    @Override // L0.AboutCompanion
    public final Object map(Product keySet) {
        // Passes the key set unchanged to the delegate and returns whatever it returns.
        return this.delegate.c(keySet);
    }
}
