package database;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Cursor helpers of the database readers.
 */
public final class CursorUtils {

    private CursorUtils() {
    }

    /**
     * Moves the cursor to its first row and returns an empty list sized for its rows; the caller
     * then reads the rows while the cursor is not after the last one.
     */
    public static ArrayList prepareList(Cursor cursor) {
        cursor.moveToFirst();
        return new ArrayList(cursor.getCount());
    }

    public static ArrayList createList(Cursor cursor) {
        return prepareList(cursor);
    }

    public static ArrayList listFromCursor(Cursor cursor) {
        return prepareList(cursor);
    }
}
