/*
 * Builds the fragment's album and photo lists from the Photo table and shows them. invoke makes a
 * fresh instance through create and runs invokeSuspend straight away; the body never suspends, so
 * it finishes before invoke returns Unit. invokeSuspend chooses the queries from
 * fragment.lastPosition and reads rows with readItems. It then refills the fragment's headerItems
 * and galleryItems, tells each adapter to redraw and sets the empty view. All state it touches
 * belongs to the fragment.
 */
package app.screens;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import java.util.ArrayList;

import adapters.GalleryRecyclerViewAdapter;
import app.adapters.WallAdapter;
import common.EmptyViewBinding;
import databinding.GalleryBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.model.Item;

/**
 * Reads the gallery from the event database into the fragment. Albums and photos share the Photo
 * table, albums with photoAlbum -2. With lastPosition -2 (the top level) the albums become the
 * header rows and the photos that belong to no stored album the gallery items; with an album's id
 * in lastPosition the album's photos are the items and there are no headers.
 */
public final class GalleryLoadData extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalleryListFragment fragment;

    public GalleryLoadData(GalleryListFragment galleryListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = galleryListFragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The continuation passed in becomes the new instance's, and its body runs at once rather
        // than being scheduled.
        GalleryLoadData coroutine = (GalleryLoadData) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the fragment is carried into the copy; the scope argument is not used.
        return new GalleryLoadData(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is thrown here, before the database is opened.
        ResultKt.throwOnFailure(result);
        GalleryListFragment fragment = this.fragment;
        MKApp app = MKApp.instance;
        // Throws if the app instance has not been set, so the database is never read without it.
        Intrinsics.checkNotNull(app);
        SQLiteDatabase db = app.getSessionStore().getReadableDatabase();
        ArrayList<Item> headers = new ArrayList<>();
        ArrayList<Item> photos;
        if (fragment.lastPosition == -2) {
            headers = readItems(db, "photoAlbum = ?", new String[]{"-2"});
            // The subquery collects album ids. With rows (id 1, album -2), (2, album 1) and (3,
            // album 9), headers hold row 1, and photos hold only row 3, since album 9 is not a
            // stored album.
            photos = readItems(db, "photoAlbum <> ? AND photoAlbum NOT IN (SELECT id FROM Photo WHERE photoAlbum = ?)", new String[]{"-2", "-2"});
        } else {
            // With the same rows and lastPosition 1, photos hold row 2 and headers stay empty.
            photos = readItems(db, "photoAlbum = ?", new String[]{String.valueOf(fragment.lastPosition)});
        }

        // Each list is cleared and refilled in place, keeping the same object, and its adapter is
        // notified afterwards; a null list or adapter is skipped.
        ArrayList headerItems = fragment.headerItems;
        if (headerItems != null) {
            headerItems.clear();
            headerItems.addAll(headers);
        }
        WallAdapter headerAdapter = fragment.headerAdapter;
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
        ArrayList galleryItems = fragment.galleryItems;
        if (galleryItems != null) {
            galleryItems.clear();
            galleryItems.addAll(photos);
        }
        GalleryRecyclerViewAdapter galleryAdapter = fragment.galleryAdapter;
        if (galleryAdapter != null) {
            galleryAdapter.notifyDataSetChanged();
        }
        // The empty text shows only when there is neither an album nor a photo.
        GalleryBinding views = fragment.binding;
        EmptyViewBinding emptyView = views != null ? views.emptyView : null;
        if (emptyView != null) {
            emptyView.getRoot().setVisibility(headers.isEmpty() && photos.isEmpty() ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }

    /**
     * The Photo rows matching where, by position. The cursor is closed in finally.
     */
    public static ArrayList<Item> readItems(SQLiteDatabase db, String where, String[] args) {
        ArrayList<Item> items = new ArrayList<>();
        // Only the fixed where text goes into the SQL, and values are bound through args. The
        // column order here fixes the indexes 0 to 9 read below.
        Cursor cursor = db.rawQuery("SELECT id, photoAlbum, title, photo, photoOriginal, video, position, limitPerUser, dateFrom, dateTo FROM Photo WHERE " + where + " ORDER BY position", args);
        try {
            while (cursor.moveToNext()) {
                Item item = new Item();
                item.id = cursor.getInt(0);
                item.photoAlbum = cursor.getInt(1);
                item.title = cursor.getString(2);
                item.photo = cursor.getString(3);
                item.photoOriginal = cursor.getString(4);
                item.video = cursor.getString(5);
                item.position = cursor.getInt(6);
                item.limitPerUser = cursor.getInt(7);
                item.dateFrom = cursor.getInt(8);
                item.dateTo = cursor.getInt(9);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
