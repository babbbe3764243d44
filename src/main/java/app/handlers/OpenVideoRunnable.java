/*
 * Runnable bound to a NewsDetailActivity that hides its progress indicator and then opens one of
 * the current article's two video links. Variant 0 opens videoAlt and any other variant opens
 * video. Both branches throw if the article or the chosen link is null.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;
import app.model.Article;
import pl.elnobex.mkonferencja.activities.NewsDetailActivity;
import screens.BaseScreen;

public final class OpenVideoRunnable implements Runnable {
    public final int variant;
    public final NewsDetailActivity activity;

    public OpenVideoRunnable(NewsDetailActivity newsDetailActivity, int i) {
        this.variant = i;
        this.activity = newsDetailActivity;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                int i = BaseScreen.screenId;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Progress is hidden before the null checks, so it is dismissed even when a
                // missing article or link then throws.
                this.activity.hideProgress();
                Article article = this.activity.article;
                Intrinsics.checkNotNull(article);
                String videoAlt = article.videoAlt;
                Intrinsics.checkNotNullExpressionValue(videoAlt, "videoAlt");
                this.activity.openVideo(videoAlt);
                break;
            default:
                int i2 = BaseScreen.screenId;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.hideProgress();
                Article article2 = this.activity.article;
                Intrinsics.checkNotNull(article2);
                String video = article2.video;
                Intrinsics.checkNotNullExpressionValue(video, "video");
                this.activity.openVideo(video);
                break;
        }
    }
}
