package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.ui2.BaseFragment;

/**
 * The files module: the module's page (its description) in a web view. When the page asks for a
 * file, the system picker opens and the chosen files (or none) go back to the page through
 * filePathCallback.
 */
public final class FileFragment extends BaseFragment<Object> {
    public String folder;
    public ValueCallback<Uri[]> filePathCallback;
    public WebView webView;

    public final ActivityResultLauncher<Intent> fileChooser = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                ActivityResult activityResult = (ActivityResult) result;
                ValueCallback<Uri[]> callback = filePathCallback;
                filePathCallback = null;
                if (callback != null) {
                    callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(activityResult.getResultCode(), activityResult.getData()));
                }
            });

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // A request still waiting is answered with nothing before the new one is kept.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                filePathCallback = callback;
                fileChooser.launch(params.createIntent());
                return true;
            }
        });
        this.contentView = webView;
        return webView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String page = this.messageText != null ? this.messageText : "";
        webView.loadDataWithBaseURL(null, "<html><body>" + page + "</body></html>", "text/html", "utf-8", null);
    }
}
