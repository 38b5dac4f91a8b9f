/*
 * Shows the user's activity page in a WebView. The address is built from a fixed base, the cached
 * user's id and a userTokenId query parameter. onCreate sets up the title and back handling, reads
 * the user and loads the page. onDestroy stops and destroys the WebView before the base class
 * tears down.
 */
package com.mirodex.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirodex.R;
import com.mirodex.bean.UserBean;
import com.mirodex.component.AppDataCache;
import com.mirodex.ui.base.BaseActivity;

public class MyActWebViewActivity extends BaseActivity {

    private String  baseUrl = "https://uc.m.housing.example/app/usermyactiv.html?userid=";
    private String userToken;
    private String userId;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        setBackFinishListener();
        this.setTitleText("我的活动");
        webView = (WebView) this.findViewById(R.id.wb_view_one);
        // A cached user must exist here, because its id and token are read directly.
        UserBean userdata = AppDataCache.getInstance().getUser();
        userId = userdata.getUserid();
        userToken = userdata.getUserTokenId();
        loadMyActivityPage();
    }

    private void loadMyActivityPage(){
        String url = baseUrl + userId+"&userTokenId="+userToken;
        webView.loadUrl(url);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before onCreate assigned the view.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
