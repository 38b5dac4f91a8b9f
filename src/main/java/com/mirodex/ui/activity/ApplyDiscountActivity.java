/*
 * Opens the apply-for-discount web page, passing the building name and title from the intent
 * extras as query parameters. It closes through a back button in its own layout.
 */
package com.mirodex.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.mirodex.R;
import com.mirodex.utils.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 申请优惠
 */
public class ApplyDiscountActivity extends Activity {

    private WebView webView;
    private String baseUrl = "http://m.homesite.example/app/appyh.html?name=";
    private String encodedName;
    private String encodedTitle;
    private LinearLayout backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply);
        // Both extras are required, because URLEncoder.encode throws NullPointerException for a
        // null value.
        String title = getIntent().getStringExtra("lastActive");
        String name = getIntent().getStringExtra("buildName");
        webView = (WebView) findViewById(R.id.wb_apply);
        backButton = (LinearLayout) findViewById(R.id.btnBack);

        try {
            // Each value is encoded twice, so the page receives escape sequences that are
            // themselves escaped; for example "a b" becomes "a+b" and then "a%2Bb".
            encodedTitle = URLEncoder.encode(URLEncoder.encode(title, "UTF-8"), "UTF-8");
            encodedName = URLEncoder.encode(URLEncoder.encode(name, "UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = baseUrl + encodedName + "&title=" + encodedTitle;
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.finishActivityLeft(ApplyDiscountActivity.this);
            }
        });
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
