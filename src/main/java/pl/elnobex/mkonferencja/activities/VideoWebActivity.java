/*
 * Shows an embedded video given as an HTML fragment in the "data" intent extra, inside a WebView
 * with JavaScript and DOM storage enabled. The fragment's quoted numeric width and height
 * attributes are rewritten to 100% so the embed fills the view. For a Twitch player embed, the
 * value of its parent parameter becomes the base URL and fullscreen is switched off. The result is
 * wrapped in an html body and loaded with that base URL, or as plain data for other embeds.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;

import app.handlers.ChatActivityBase;
import app.handlers.VideoWebViewClient;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.regex.Pattern;

import views.AgendaQuestionsBinding;

import app.json.JsonUtils;
import kotlin.text.StringsKt;

public final class VideoWebActivity extends ChatActivityBase {
  public AgendaQuestionsBinding binding;

  @Override
  public final void finish() {
    super.finish();
    overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
  }

  @Override
  public final void onCreate(Bundle paramBundle) {
    View view = getLayoutInflater().inflate(2131558466, null, false);
    // id follows each lookup, so the exception names the first missing view among the six.
    int id = 2131361931;
    FloatingActionButton button = (FloatingActionButton) ViewBindings.findChildViewById(view, 2131361931);
    if (button != null) {
      id = 2131362084;
      FragmentContainerView container = (FragmentContainerView) ViewBindings.findChildViewById(view, 2131362084);
      if (container != null) {
        id = 2131362854;
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131362854);
        if (swipeRefresh != null) {
          id = 2131362934;
          TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362934);
          if (textView != null) {
            id = 2131363145;
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363145);
            if (layout != null) {
              id = 2131363172;
              WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131363172);
              if (webView != null) {
                binding = new AgendaQuestionsBinding((ConstraintLayout) view, button, container, swipeRefresh,
                    textView, layout, webView);
                setContentView(binding.getRoot());
                // The bound layout is already set when ChatActivityBase.onCreate runs.
                super.onCreate(paramBundle);
                ((SwipeRefreshLayout) binding.contentView).setEnabled(false);
                WebSettings settings = ((WebView) binding.webView).getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setDomStorageEnabled(true);
                ((WebView) binding.webView).setBackgroundColor(0);
                if (Build.VERSION.SDK_INT >= 26) {
                  settings.setSafeBrowsingEnabled(false);
                }
                ((WebView) binding.webView).setWebViewClient(new VideoWebViewClient(this));
                String str = getIntent().getStringExtra("data");
                if (str != null) {
                  // Flag 66 is CASE_INSENSITIVE (2) plus UNICODE_CASE (64), so WIDTH='640' also
                  // matches. Only quoted all-digit values are replaced: width="640" becomes
                  // width="100%", while width="50%" is left alone.
                  Pattern pattern = Pattern.compile("width=[\"'][0-9]+[\"']", 66);
                  str = pattern.matcher(str).replaceAll("width=\"100%\"");
                  pattern = Pattern.compile("height=[\"'][0-9]+[\"']", 66);
                  str = pattern.matcher(str).replaceAll("height=\"100%\"");
                } else {
                  str = null;
                }
                String baseUrl = null;
                if (str != null) {
                  CharSequence charSequence = str;
                  if (StringsKt.contains(charSequence, "player.twitch.tv/", false)) {
                    int i = StringsKt.indexOf((String)charSequence, "parent=", 0, false);
                    String str2 = str.substring(i);
                    int j = -1;
                    i = 0;
                    int k = str2.length();
                    while (i < k) {
                      if (str2.charAt(i) == '"') {
                        j = i;
                        break;
                      }
                      i++;
                    }
                    str2 = str2.substring(0, j);
                    str2 = StringsKt.replace(str2, "parent=", "", false);
                    if (!StringsKt.contains(str2, "http", false)) {
                      str2 = "https://".concat(str2);
                    }
                    baseUrl = str2;
                  }
                }
                // allowfullscreen is turned off only in the Twitch case, and only its exact form
                // with true in double quotes is replaced.
                if (baseUrl != null && baseUrl.length() > 0 && str != null) {
                  str = StringsKt.replace(str, "allowfullscreen=\"true\"", "allowfullscreen=\"false\"", false);
                }
                // The parent host is used as both the base URL and the history URL, so the loaded
                // page gets that origin.
                if (baseUrl != null && baseUrl.length() > 0) {
                  ((WebView) binding.webView).loadDataWithBaseURL(baseUrl, JsonUtils.join("<html><body>", str, "</body></html>"), "text/html", "utf-8", baseUrl);
                  return;
                }
                ((WebView) binding.webView).loadData(JsonUtils.join("<html><body>", str, "</body></html>"), "text/html", "utf-8");
                return;
              }
            }
          }
        }
      }
    }
    // Reached when any of the six lookups returned null.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

}
