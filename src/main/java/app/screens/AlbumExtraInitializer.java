package app.screens;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import pl.elnobex.mkonferencja.model.Item;

/**
 * Fills the intent of the gallery album screen for an album: its id ("albumId") and title
 * ("title"), as LaunchIntentLambda kind 1 does.
 */
public final class AlbumExtraInitializer extends Lambda implements Function1 {
    public final Item album;
    public final int kind;

    public AlbumExtraInitializer(Item album, int kind) {
        super(1);
        this.album = album;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        new LaunchIntentLambda(this.album, this.kind).invoke((Intent) obj);
        return Unit.INSTANCE;
    }
}
