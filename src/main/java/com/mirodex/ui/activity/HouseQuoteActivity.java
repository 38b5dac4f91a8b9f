/*
 * Shows one web page in a WebView with JavaScript enabled. The on-screen back button and the
 * device back key both step back through the page history first; the screen closes only when no
 * history is left. onDestroy stops loading and frees the WebView.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirodex.R;
import com.mirodex.utils.CommonUtils;

/**
 * WebView for the fixed decoration quote page, in the form of HouseAuditActivity: back steps
 * through the page history, then finishes.
 */
public class HouseQuoteActivity extends Activity {

    /**
     * Read once in onCreate, so a subclass that assigns it in its constructor gets its own page
     * loaded.
     */
    protected String pageUrl = "http://decor.example/quote_app.html";
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_quote);
        webView = (WebView) findViewById(R.id.wb_house_quote);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView, which gives the history
        // that back steps through.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(pageUrl);
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    CommonUtils.finishActivityLeft(HouseQuoteActivity.this);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // With no page history the key gets the default handling, not finishActivityLeft as the
        // on-screen button does.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
