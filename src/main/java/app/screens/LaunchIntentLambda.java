/*
 * Fills an intent for the screen about to open from one Item, with kind choosing the extras. Kind
 * 0 puts the whole item as photo, 1 puts its id and title, 2 puts an HTML iframe that wraps the
 * item's video URL, and any other kind puts the raw video URL as url. The generic Function1 invoke
 * casts its argument to Intent and delegates for every kind, returning Unit.
 */
package app.screens;

import android.content.Intent;

import pl.elnobex.mkonferencja.model.Item;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class LaunchIntentLambda extends Lambda implements Function1 {
    public final int kind;
    public final Item item;

    public LaunchIntentLambda(Item item, int kind) {
        super(1);
        this.kind = kind;
        this.item = item;
    }

    /**
     * Fills the intent of the screen about to open, as invoke.
     */
    public final void fillIntent(Intent intent) {
        invoke(intent);
    }

    public final void invoke(Intent intent) {
        switch (kind) {
            case 0:
                intent.putExtra("photo", item);
                return;
            case 1:
                intent.putExtra("albumId", item.getItemId());
                intent.putExtra("title", item.title);
                return;
            case 2:
                String video = item.video;
                // A video page URL is rewritten to the embeddable player form, so a page address
                // ending in /123 becomes the player's /video/123 address. A URL without that page
                // prefix is left unchanged.
                String videoUrl = video != null ? StringsKt.replace(video, "https://vimeo.com/", "https://player.vimeo.com/video/", false) : null;
                intent.putExtra("data", "<iframe src=\"" + videoUrl + "\" width=\"100%\" height=\"100%\" frameborder=\"0\" allow=\"autoplay; fullscreen\" allowfullscreen></iframe>");
                return;
            default:
                intent.putExtra("url", item.video);
                return;
        }
    }

    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                invoke((Intent) o);
                return unit;
            case 1:
                invoke((Intent) o);
                return unit;
            case 2:
                invoke((Intent) o);
                return unit;
            default:
                invoke((Intent) o);
                return unit;
        }
    }
}
