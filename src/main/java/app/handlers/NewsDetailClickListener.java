/*
 * Dispatches clicks in NewsDetailActivity by the action code given at construction. Codes 0 and 1
 * open the gallery screen, 2 plays or opens the article's media, and any other code asks a
 * logged-in user to confirm an action on the article, sending anyone else to login. Each branch
 * reads the article from the activity at click time, not when the listener is built. The media
 * branch picks a player by checking substrings of the video URL in a fixed order.
 */
package app.handlers;

import pl.elnobex.mkonferencja.R;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import media.encoder.EncoderTask;
import dialogs.AudioPlayerCompanion;
import dialogs.AudioPlayerDialogFragment;
import app.model.Article;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.activities.NewsDetailActivity;
import pl.elnobex.mkonferencja.activities.VideoWebActivity;
import app.network.callbacks.UserService;
import tasks.BackgroundTask;
import ui.UiHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NewsDetailClickListener implements View.OnClickListener {

    public final int action;
    public final NewsDetailActivity activity;

    public NewsDetailClickListener(NewsDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String selector = null;
        NewsDetailActivity newsDetailActivity = this.activity;
        switch (action) {
            case 0: {
                // open the gallery
                NewsDetailCompanion companion = NewsDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(newsDetailActivity, "this$0");
                // The builder fills the intent's extras from the activity and must run before
                // startActivity, so that the launched gallery receives them.
                IntentExtrasBuilder builder = new IntentExtrasBuilder(newsDetailActivity, 1);
                Intent intent = new Intent(newsDetailActivity, GalleryDetailActivity.class);
                builder.invoke(intent);
                newsDetailActivity.startActivity(intent, null);
                // Called right after startActivity so these animations apply to this launch;
                // anim_hold keeps the current screen in place underneath.
                newsDetailActivity.overridePendingTransition(R.anim.open_enter, R.anim.anim_hold);
                return;
            }
            case 1: {
                // open the gallery
                NewsDetailCompanion companion = NewsDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(newsDetailActivity, "this$0");
                IntentExtrasBuilder builder = new IntentExtrasBuilder(newsDetailActivity, 1);
                Intent intent = new Intent(newsDetailActivity, GalleryDetailActivity.class);
                builder.invoke(intent);
                newsDetailActivity.startActivity(intent, null);
                newsDetailActivity.overridePendingTransition(R.anim.open_enter, R.anim.anim_hold);
                return;
            }
            case 2: {
                // play audio, open the web player, open YouTube or play the video file
                NewsDetailCompanion companion = NewsDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(newsDetailActivity, "this$0");
                Article article = newsDetailActivity.article;
                // Throws NullPointerException if no article is loaded; the next check does the
                // same for a null video URL.
                Intrinsics.checkNotNull(article);
                String videoUrl = article.video;
                Intrinsics.checkNotNullExpressionValue(videoUrl, "video");
                // Checks are case-sensitive and run in order, so a URL containing both "mp3" and
                // "youtube" plays as audio, while "MP3" matches none of the first three checks.
                if (StringsKt.contains(videoUrl, "mp3", false)) {
                    AudioPlayerCompanion playerCompanion = AudioPlayerDialogFragment.Companion;
                    Article article2 = newsDetailActivity.article;
                    Intrinsics.checkNotNull(article2);
                    String videoUrl2 = article2.video;
                    playerCompanion.getClass();
                    AudioPlayerDialogFragment audioDialog = new AudioPlayerDialogFragment();
                    // A null URL leaves the dialog's own default audioUrl in place.
                    if (videoUrl2 != null) {
                        audioDialog.audioUrl = videoUrl2;
                    }
                    audioDialog.showDialog(newsDetailActivity.getSupportFragmentManager(), "AudioPlayerDialogFragment");
                } else if (StringsKt.contains(videoUrl, "vimeo", false)) {
                    // Builder code 0 fills the extras for the web video screen, unlike code 1 used
                    // for the gallery.
                    IntentExtrasBuilder builder = new IntentExtrasBuilder(newsDetailActivity, 0);
                    Intent intent = new Intent(newsDetailActivity, VideoWebActivity.class);
                    builder.invoke(intent);
                    newsDetailActivity.startActivity(intent, null);
                    newsDetailActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                } else if (StringsKt.contains(videoUrl, "youtube", false)) {
                    UiHelper.openYoutubeVideo(newsDetailActivity, videoUrl);
                } else if (TextUtils.isEmpty(newsDetailActivity.article != null ? newsDetailActivity.article.videoStatus : selector)) {
                    newsDetailActivity.playVideo(videoUrl);
                } else {
                    newsDetailActivity.showMessage(2131952133);
                    // isActive is set before the task starts, so while it stays true, later taps
                    // only show the message and no second BackgroundTask is started.
                    if (!newsDetailActivity.isActive) {
                        newsDetailActivity.isActive = true;
                        BackgroundTask task = new BackgroundTask(newsDetailActivity);
                        task.start();
                    }
                }
                return;
            }
            default: {
                // the confirmation dialog is shown only to a logged-in user
                NewsDetailCompanion companion = NewsDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(newsDetailActivity, "this$0");
                Article article = newsDetailActivity.article;
                Intrinsics.checkNotNull(article);
                int articleId = article.id;
                new Handler(Looper.getMainLooper());
                newsDetailActivity.getApplicationContext();
                MKApp.Companion.getClass();
                MKApp mkapp = MKApp.instance;
                Intrinsics.checkNotNull(mkapp);
                // A logged-out user gets the login screen and no dialog.
                if (!UserService.isLoggedIn()) {
                    newsDetailActivity.openLogin();
                } else {
                    // EncoderTask carries the article id taken before the dialog opens, so
                    // confirming acts on that article even if the activity's article changes
                    // later.
                    UiHelper.showConfirmDialog(newsDetailActivity, null, newsDetailActivity.getString(2131951730),
                            newsDetailActivity.getString(2131952283), newsDetailActivity.getString(2131952545),
                            new EncoderTask(articleId, 3, newsDetailActivity), null, null, 977);
                }
                return;
            }
        }
    }
}
