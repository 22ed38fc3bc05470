package ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

/**
 * A promotion row: a click shows its page, or hides it again, and turns the row's arrow.
 */
public final class PromotionClickListener implements View.OnClickListener {
    public final WebView webView;
    public final ImageView icon;
    public final int index;

    public PromotionClickListener(WebView webView, ImageView icon, int index) {
        this.webView = webView;
        this.icon = icon;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        boolean show = webView.getVisibility() != View.VISIBLE;
        webView.setVisibility(show ? View.VISIBLE : View.GONE);
        icon.setRotation(show ? 180f : 0f);
    }
}
