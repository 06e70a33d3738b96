/*
 * Fills the screen with a WebView built in code rather than from a layout file. It then loads the
 * URL that the starting intent carries as its "WebUrl" extra.
 */
package com.example.wzcxd2b;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page named by the "WebUrl" extra (the privacy policy or the user agreement).
 */
public class WebActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // Links inside the page open here, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The URL is read only here, in onCreate.
        webView.loadUrl(getIntent().getStringExtra("WebUrl"));
    }
}
