/*
 * Fills the extras of an Intent before NewsDetailActivity launches another screen, and picks one
 * of two behaviours by the variant given at construction. Variant 0 wraps the current article's
 * video link in an HTML iframe and stores it under "data". Any other variant copies the article's
 * photo into a new PhotoEntity and stores it under "photo". The class is used as a one-argument
 * Kotlin function: invoke casts its argument to Intent, hands it to apply and returns Unit.
 */
package app.handlers;

import android.content.Intent;
import kotlin.Unit;
import app.model.Article;
import entity.PhotoEntity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.elnobex.mkonferencja.activities.NewsDetailActivity;
import pl.elnobex.mkonferencja.model.Item;
import kotlin.text.StringsKt;

public final class IntentExtrasBuilder extends Lambda implements Function1 {
    /**
     * Chooses the branch in apply: 0 builds the video iframe, and every other value attaches the
     * photo.
     */
    public final int variant;
    public final NewsDetailActivity activity;

    public IntentExtrasBuilder(NewsDetailActivity newsDetailActivity, int i) {
        super(1);
        this.variant = i;
        this.activity = newsDetailActivity;
    }

    public final void apply(Intent intent) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                Article article = this.activity.article;
                Intrinsics.checkNotNull(article);
                String video = article.video;
                Intrinsics.checkNotNullExpressionValue(video, "video");
                // The match is case-sensitive (false), and only the public page prefix is swapped
                // for the player embed prefix, so a page link ending in 123 becomes an embed link
                // ending in /video/123; any other link passes through unchanged.
                intent.putExtra("data", "<iframe src=\"" + StringsKt.replace(video, "https://vimeo.com/", "https://player.vimeo.com/video/", false) + "\" width=\"100%\" height=\"100%\" frameborder=\"0\" allow=\"autoplay; fullscreen\" allowfullscreen></iframe>");
                return;
            default:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                PhotoEntity photoEntity = new PhotoEntity();
                Article article2 = this.activity.article;
                // A missing article gives a PhotoEntity with a null photo. The video branch
                // instead requires the article and throws when it is missing.
                photoEntity.photo = article2 != null ? article2.photo : null;
                // The cast to Item fixes which putExtra overload is chosen at compile time.
                intent.putExtra("photo", (Item) photoEntity);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                apply((Intent) obj);
                return unit;
            default:
                apply((Intent) obj);
                return unit;
        }
    }
}
