package com.belnovia.esanvpn;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * Keeps the links of a promotion page inside its own WebView.
 */
public final class PromotionWebViewClient extends WebViewClient {
    public final Fragment sheet;
    public final String url;

    public PromotionWebViewClient(Fragment sheet, String url) {
        this.sheet = sheet;
        this.url = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
