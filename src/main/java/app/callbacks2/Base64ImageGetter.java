/*
 * Builds a BitmapDrawable from a base64 source using the application's resources and sets its
 * bounds for Html rendering; any failure along the way yields null instead of an exception.
 */
package app.callbacks2;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Base64;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import pl.elnobex.mkonferencja.MKApp;

// Turns inline base64 PNG sources into drawables, scaled to maxWidth when one is set.
public final class Base64ImageGetter implements Html.ImageGetter {
    /**
     * Null, zero or a negative value keeps the intrinsic size; a positive value sets the width
     * exactly, enlarging small images too.
     */
    public final Integer maxWidth;

    public Base64ImageGetter(Integer num) {
        this.maxWidth = num;
    }

    @Override // android.text.Html.ImageGetter
    public final Drawable getDrawable(String str) {
        try {
            Intrinsics.checkNotNull(str);
            // Removes the PNG data prefix case-sensitively; any other prefix stays in the string
            // and makes decoding fail.
            byte[] bytes = Base64.decode(StringsKt.replace(str, "data:image/png;base64,", "", false), 0);
            // Needs MKApp.appContext to be set; if it is null, the exception is caught and null is
            // returned.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(MKApp.appContext.getResources(), BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            Integer num = this.maxWidth;
            try {
                if (num != null && num.intValue() > 0) {
                    // Height keeps the aspect ratio using integer division: a 200x100 image with
                    // maxWidth 50 gets bounds 50x25.
                    bitmapDrawable.setBounds(0, 0, num.intValue(), (bitmapDrawable.getIntrinsicHeight() * num.intValue()) / bitmapDrawable.getIntrinsicWidth());
                    return bitmapDrawable;
                }
                bitmapDrawable.setBounds(0, 0, bitmapDrawable.getIntrinsicWidth(), bitmapDrawable.getIntrinsicHeight());
                return bitmapDrawable;
            } catch (Exception unused) {
                return null;
            }
        } catch (Exception unused2) {
            return null;
        }
    }
}
