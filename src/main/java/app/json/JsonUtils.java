package app.json;

import app.serial.AppUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Small static helpers shared by the screens and managers: error-code tests on server replies,
 * cursor lists, bitmaps, permissions and string joins. The JSON readers pass through to AppUtils.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Tests whether the text of value (an error body, usually a JSONObject) contains needle, for
     * example an error code such as "1011".
     */
    public static boolean containsCode(Object value, String label, String needle, boolean ignoreCase) {
        String text = value.toString();
        Intrinsics.checkNotNullExpressionValue(text, label);
        return StringsKt.contains(text, needle, ignoreCase);
    }

    public static boolean contains(Object value, String label, String needle, boolean ignoreCase) {
        return containsCode(value, label, needle, ignoreCase);
    }

    public static boolean containsText(Object value, String label, String needle, boolean ignoreCase) {
        return containsCode(value, label, needle, ignoreCase);
    }

    public static boolean containsErrorCode(Object value, String label, String needle, boolean ignoreCase) {
        return containsCode(value, label, needle, ignoreCase);
    }

    public static boolean hasErrorCode(Object value, String label, String needle, boolean ignoreCase) {
        return containsCode(value, label, needle, ignoreCase);
    }

    public static boolean jsonContains(Object value, String label, String needle, boolean ignoreCase) {
        return containsCode(value, label, needle, ignoreCase);
    }

    public static boolean toStringContains(Object value, String label, String needle, boolean ignoreCase) {
        return containsCode(value, label, needle, ignoreCase);
    }

    public static boolean hasStringValue(Object value, String label, String needle, boolean ignoreCase) {
        return containsCode(value, label, needle, ignoreCase);
    }

    /**
     * Moves the cursor to its first row and returns an empty list for the caller, which then reads
     * the rows while the cursor is not after the last one.
     */
    public static ArrayList prepareList(Cursor cursor) {
        cursor.moveToFirst();
        return new ArrayList(cursor.getCount());
    }

    public static ArrayList listFromCursor(Cursor cursor) {
        return prepareList(cursor);
    }

    public static ArrayList startList(Cursor cursor) {
        return prepareList(cursor);
    }

    /**
     * A BitmapDrawable gives its own bitmap; any other drawable is drawn into a new ARGB bitmap of
     * its intrinsic size (1 x 1 when it has none).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width <= 0 ? 1 : width, height <= 0 ? 1 : height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap bitmapFromDrawable(Drawable drawable) {
        return drawableToBitmap(drawable);
    }

    /**
     * A mutable copy of base with top drawn over it at (left, topOffset).
     */
    public static Bitmap overlay(Bitmap base, Bitmap top, int left, int topOffset) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(top, (float) left, (float) topOffset, null);
        return result;
    }

    /**
     * Writes the bitmap as a JPEG of full quality to path.
     */
    public static void saveBitmap(Bitmap bitmap, String path) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the image behind a content Uri; null when it cannot be opened.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes an image file, sampled down so that its longer side is at most maxSize.
     */
    public static Bitmap decodeBitmap(String path, int maxSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > maxSize) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String prefix, long value) {
        return prefix + value;
    }

    public static String intToString(String prefix, int value) {
        return prefix + value;
    }

    public static String fragmentTag(String prefix, long value) {
        return prefix + value;
    }

    public static String prefixed(String prefix, Object value) {
        return prefix + value;
    }

    public static String appendAndBuild(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    public static String getJsonStringOrEmpty(String key, JSONObject json) {
        return AppUtils.getJsonStringOrEmpty(key, json);
    }

    public static String getJsonString(String key, JSONObject json) {
        return AppUtils.getJsonStringOrEmpty(key, json);
    }

    public static String optString(String key, JSONObject json) {
        return AppUtils.getJsonStringOrEmpty(key, json);
    }

    public static String readString(String key, JSONObject json) {
        return AppUtils.getJsonStringOrEmpty(key, json);
    }

    public static boolean isNullOrEmptyArray(JSONArray array) {
        return AppUtils.isNullOrEmptyArray(array);
    }

    public static boolean isEmpty(JSONArray array) {
        return AppUtils.isNullOrEmptyArray(array);
    }

    public static boolean isNotNullOrEmpty(CharSequence text) {
        return AppUtils.isNotNullOrEmpty(text);
    }

    public static boolean isNullOrBlank(CharSequence text) {
        return AppUtils.isBlankOrNullText(text);
    }

    public static void validateString(String message) {
        AppUtils.validateString(message);
    }

    public static void log(String message) {
        AppUtils.validateString(message);
    }

    public static void copyFile(File source, File destination) throws IOException {
        AppUtils.copyFile(source, destination);
    }

    public static boolean deleteRecursively(File file, boolean preserveSubgroups) {
        return AppUtils.deleteRecursively(file, preserveSubgroups);
    }

    /**
     * Runs the call on the calling thread and returns its response; an I/O failure is thrown to
     * the caller.
     */
    public static okhttp3.Response awaitCallback(okhttp3.Call call) throws IOException {
        return call.execute();
    }

    /**
     * The descriptor of a contextual serializer the module gave, or null when it has none.
     */
    public static kotlinx.serialization.descriptors.SerialDescriptor ensureSerializer(kotlinx.serialization.KSerializer serializer) {
        return serializer != null ? serializer.getDescriptor() : null;
    }
}
