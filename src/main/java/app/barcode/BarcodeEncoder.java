package app.barcode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import java.util.Map;

/**
 * Draws the user's registration code (a QR code or a barcode) as a bitmap.
 */
public final class BarcodeEncoder {
    /** Width and height of the drawn code in pixels. */
    public static final int SIZE = 600;

    private BarcodeEncoder() {
    }

    public static Bitmap createBitmap(String contents, BarcodeFormat format, Map<EncodeHintType, ?> hints) throws WriterException {
        return new com.journeyapps.barcodescanner.BarcodeEncoder().encodeBitmap(contents, format, SIZE, SIZE, hints);
    }
}
