/*
 * Handles the four values of an order form: street, postcode, city and phone. All four are first
 * saved in EncryptedPrefs under fixed keys, whether they are filled or not. If any value is blank
 * or null, a confirm dialog is shown whose confirm action, ProductDetailContinuation kind 1,
 * restarts the order. Otherwise a progress message is shown and the product registration is sent
 * with the address.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import app.serial.AppUtils;
import ui.UiHelper;
import pl.elnobex.mkonferencja.activities.ProductDetailActivity;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import pl.elnobex.mkonferencja.manager.product.ProductManager;
import pl.elnobex.mkonferencja.manager.product.ProductRecord;

public final class ProductOrderFormCallback extends Lambda implements Function4 {
    public final ProductDetailActivity activity;
    public final EncryptedPrefs form;
    public final ProductRecord product;
    public final String text;

    public ProductOrderFormCallback(EncryptedPrefs encryptedPrefs, ProductDetailActivity productDetailActivity, ProductRecord productRecord, String str) {
        // super(4) declares four arguments, which invoke reads in the order street, postcode,
        // city, phone.
        super(4);
        this.form = encryptedPrefs;
        this.activity = productDetailActivity;
        this.product = productRecord;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        String str = (String) obj;
        String str2 = (String) obj2;
        String str3 = (String) obj3;
        String str4 = (String) obj4;
        // Saving comes before validation, so incomplete entries are stored too.
        EncryptedPrefs encryptedPrefs = this.form;
        encryptedPrefs.put("street", str);
        encryptedPrefs.put("postcode", str2);
        encryptedPrefs.put("city", str3);
        encryptedPrefs.put("phone", str4);
        ProductDetailActivity productDetailActivity = this.activity;
        ProductRecord productRecord = this.product;
        // One blank field is enough to stop the order. For example, a filled street, postcode and
        // city with an empty phone still leads to the dialog and sends no request.
        if (AppUtils.isBlankOrNullText(str) || AppUtils.isBlankOrNullText(str2) || AppUtils.isBlankOrNullText(str3) || AppUtils.isBlankOrNullText(str4)) {
            String string = productDetailActivity.getString(2131952084);
            String string2 = productDetailActivity.getString(2131952307);
            UiHelper.showConfirmDialog(productDetailActivity, null, string, null, string2, new ProductDetailContinuation(productDetailActivity, productRecord, this.text, 1), null, null, 981);
        } else {
            ProductDetailCompanion companion = ProductDetailActivity.Companion;
            productDetailActivity.showMessage(2131952449);
            ProductManager productManager = productDetailActivity.presenter;
            // Without a presenter only the progress message appears.
            if (productManager != null) {
                String str5 = this.text;
                productManager.registerForProduct(productRecord.productId, str5, str, str2, str3, str4, new ProductRegistrationCallback(productRecord, str5, productDetailActivity, 0));
            }
        }
        return Unit.INSTANCE;
    }
}
