/*
 * Ties the swipe-refresh spinner of VideoWebActivity to page loading in its WebView: onPageStarted
 * turns the spinner on and onPageFinished turns it off.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import views.AgendaQuestionsBinding;
import pl.elnobex.mkonferencja.activities.VideoWebActivity;
import kotlin.jvm.internal.Intrinsics;

public final class VideoWebViewClient extends WebViewClient {
    public final VideoWebActivity activity;

    public VideoWebViewClient(VideoWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        AgendaQuestionsBinding agendaQuestionsBinding = this.activity.binding;
        // binding must be set on the activity before any page loads; otherwise
        // throwUninitializedPropertyAccessException throws and the spinner is never touched.
        if (agendaQuestionsBinding != null) {
            ((SwipeRefreshLayout) agendaQuestionsBinding.refreshLayout).setRefreshing(false);
            // The spinner is updated before the default WebViewClient handling runs.
            super.onPageFinished(webView, str);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        AgendaQuestionsBinding agendaQuestionsBinding = this.activity.binding;
        if (agendaQuestionsBinding != null) {
            ((SwipeRefreshLayout) agendaQuestionsBinding.refreshLayout).setRefreshing(true);
            super.onPageStarted(webView, str, bitmap);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
