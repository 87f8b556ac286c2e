/*
 * Loads the URL from the intent's "url" extra into a WebView and copies each page title into the
 * header.
 */
package com.user.quhua.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.user.quhua.R;
import com.user.quhua.base.BaseActivity;

/**
 * Shows a web page (an app asset or a link) in a WebView, titled with the page's title.
 */
public class HtmlActivity extends BaseActivity {
    /**
     * Set from the "url" extra in onIntentHandle and loaded in onInitCircle; null when the extra
     * is absent.
     */
    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_html;
    }

    @Override
    public void onIntentHandle(Intent intent) {
        super.onIntentHandle(intent);
        url = intent.getStringExtra("url");
    }

    @Override
    public void onInitCircle() {
        super.onInitCircle();
        TextView tvTitle = findViewById(R.id.tvTitle);
        WebView webView = findViewById(R.id.webView);
        // Links open inside this screen.
        webView.setWebViewClient(new WebViewClient());
        // Runs every time a page reports its title, so following a link inside the WebView
        // retitles the screen.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(url);
        findViewById(R.id.btnBack).setOnClickListener(v -> finish());
    }
}
