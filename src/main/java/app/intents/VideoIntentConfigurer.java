package app.intents;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fills the intent of the video or web screen with the address to open ("url"). Kinds 4 and 6
 * open a web page, 5 and 7 a video.
 */
public final class VideoIntentConfigurer extends Lambda implements Function1 {
    public final String url;
    public final int kind;

    public VideoIntentConfigurer(String url, int kind) {
        super(1);
        this.url = url;
        this.kind = kind;
    }

    public final void configure(Intent intent) {
        intent.putExtra("url", this.url);
    }

    public final void applyExtras(Intent intent) {
        configure(intent);
    }

    /**
     * The same as configure, under the name the static page screen calls it by.
     */
    public final void c(Intent intent) {
        configure(intent);
    }

    @Override
    public final Object invoke(Object obj) {
        configure((Intent) obj);
        return Unit.INSTANCE;
    }
}
