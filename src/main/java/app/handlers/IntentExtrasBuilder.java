package app.handlers;

import android.content.Intent;
import b7.Unit;
import entities.Article;
import entities.PhotoEntity;
import l5.Intrinsics;
import n7.Function1;
import o7.Lambda;
import pl.elnobex.mkonferencja.activities.NewsDetailActivity;
import pl.elnobex.mkonferencja.model.Item;

public final class IntentExtrasBuilder extends Lambda implements Function1 {
    /**
     * Variant 0 builds the video embed; any other value builds the photo extra.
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
                Intrinsics.k(intent, "$this$launchActivity");
                Article article = this.activity.article;
                Intrinsics.h(article);
                String video = article.video;
                Intrinsics.j(video, "video");
                // The embed fills the whole view and allows autoplay and fullscreen.
                intent.putExtra("data", "<iframe src=\"" + w7.o_2.j0(video, "https://vimeo.com/", "https://player.vimeo.com/video/") + "\" width=\"100%\" height=\"100%\" frameborder=\"0\" allow=\"autoplay; fullscreen\" allowfullscreen></iframe>");
                return;
            default:
                Intrinsics.k(intent, "$this$launchActivity");
                PhotoEntity photoEntity = new PhotoEntity();
                Article article2 = this.activity.article;
                // With no article, the photo extra carries a null photo.
                photoEntity.photo = article2 != null ? article2.image : null;
                intent.putExtra("photo", (Item) photoEntity);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.a;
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
