/*
 * Copies a request's current value into the companion; the constructor stores request, product and
 * companion, and bindValue rereads them on every call.
 */
package app.binding;

import client.ApiClient;
import data.BindingValue;
import app.dispatch.ComponentDispatcher;
import http.HttpRequest;
import intent.IntentConfigurer;
import model.AboutCompanion;
import model.Product;

public final class ValueBinder extends ApiClient {

    public final HttpRequest owner;

    public ValueBinder(HttpRequest owner, Product product, AboutCompanion companion) {
        this.owner = owner;
        dispatcher = new IntentConfigurer(new ComponentDispatcher(18));
        this.product = product;
        this.companion = companion;
    }

    public final void bindValue() {
        // hand the owner's current value to the companion
        AboutCompanion companion = (AboutCompanion) this.companion;
        // A value of another type throws ClassCastException here, while null is stored as is.
        companion.value = (BindingValue) owner.value;
    }

}
