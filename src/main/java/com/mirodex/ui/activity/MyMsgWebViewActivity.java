/*
 * Shows the user's messages as a web page. onCreate sets up the title bar, reads the cached user's
 * id and token, and loads a page URL built from them. The WebViewClient keeps ordinary links
 * inside the WebView and hands "tel:" links to the dialer. It shows a loading indicator from each
 * page's start to its finish. onDestroy stops and destroys the WebView and dismisses any indicator
 * still showing.
 */
package com.mirodex.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yifang.dialog.ToastUtil;
import com.mirodex.R;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;

/**
 * 以网页展示我的消息
 */
public class MyMsgWebViewActivity extends BaseActivity {

    private WebView webView;
    private String baseUrl = "https://mobile-center.example/app/usermymsg.html?userid=";
    private String userId;
    private String userTokenId;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview);
        setBackFinishListener();
        setTitleText("我的消息");
        webView = (WebView) findViewById(R.id.wb_view_one);

        UserBean userBean = AppDataCache.getInstance().getUser();
        userId = userBean.getUserid();
        userTokenId = userBean.getUserTokenId();

        loadWebPage();
    }

    private void loadWebPage() {

        // The id and token are appended as query values, so userid 42 and token abc give
        // "...usermymsg.html?userid=42&userTokenId=abc".
        url = baseUrl + userId + "&userTokenId=" + userTokenId;
        webView.loadUrl(url);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拨打电话功能
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ToastUtil.showLoading(MyMsgWebViewActivity.this, "");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                ToastUtil.dismissLoading();
                // If a "tel:" URL still finishes loading and there is history, the view stops and
                // steps back to the previous page.
                if (url.contains("tel:") && webView.canGoBack()) {
                    webView.stopLoading();
                    webView.goBack();
                }
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        // Clears an indicator whose page never finished before the screen closed.
        ToastUtil.dismissLoading();
        super.onDestroy();
    }
}
